/*
 * Drives the plug-in end to end under Robolectric and prints what happens, with no assertions.
 * Params come from the file named by the params system property, or else from the bundled example,
 * and PluginHost starts the adapter on a built game activity. Each ad kind is then called in turn
 * with a named RecordingListener. The splash part follows the launch path by hand: it builds
 * SplashAdActivity from the intent the game started, answers the protocol dialog and the
 * permission request, then advances the clock.
 */
package com.u8.sdk.ad.huawei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.u8.sdk.U8SDK;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileInputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.Properties;

/**
 * The start: runs the plug-in as the loader would, under Robolectric, and prints every callback.
 * mvn -B test -Dtest=HuaWeiAdExample [-Dparams=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class HuaWeiAdExample {

    @Test
    public void run() throws Exception {
        String file = System.getProperty("params");
        // A params file replaces the bundled example entirely rather than overlaying it.
        Properties params = file == null ? PluginHost.params() : new Properties();
        if (file != null) {
            try (InputStream in = new FileInputStream(file)) {
                params.load(in);
            }
        }
        System.out.println("SDK params: " + params);

        // setup() takes the activity through create, start and resume, so its content view exists
        // to host banners and containers.
        Activity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        HuaWeiAd ad = PluginHost.start(game, params);
        for (String method : new String[] {"showBannerAd", "showPopupAd", "showVideoAd", "showRewardVideoAd",
                "loadRewardVideoAd", "showSplashAd", "loadNativeAd", "bindAdToView"}) {
            System.out.println("isSupportMethod(" + method + ") = " + ad.isSupportMethod(method));
        }

        // Every ad call gets its own named listener, so printed lines show which call each
        // callback belongs to.
        ad.showBannerAd(Gravity.BOTTOM, new RecordingListener("banner at bottom"));
        FrameLayout holder = new FrameLayout(game);
        ((ViewGroup) game.findViewById(android.R.id.content)).addView(holder);
        ad.showBannerAd(holder, new RecordingListener("banner in container"));
        System.out.println("banner container holds " + holder.getChildCount() + " view(s)");
        // Showing in the same container a second time prints whether the container stayed attached
        // and how many children it was left with.
        ad.showBannerAd(holder, new RecordingListener("banner in the same container"));
        System.out.println("same container again: attached " + (holder.getParent() != null)
                + ", holds " + holder.getChildCount() + " view(s)");

        ad.showPopupAd(new RecordingListener("popup"));
        // Null when the params pick a popup type that opens no dialog, such as the interstitial;
        // the dialog checks are then skipped.
        Dialog popup = ShadowDialog.getLatestDialog();
        if (popup != null) {
            // Gives UiHelper's background thread time to fetch the image; idle() then runs the
            // posted setImageBitmap on the main looper.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("popup dialog showing: " + popup.isShowing());
            // Resuming the game is expected to dismiss the popup, as PopupAdDialogTest asserts.
            U8SDK.getInstance().onResume();
            System.out.println("after the game's onResume, popup dialog showing: " + popup.isShowing());
        }

        ad.showVideoAd(new RecordingListener("video"));
        ad.showRewardVideoAd("gold", 100, new RecordingListener("reward video"));
        RecordingListener loaded = new RecordingListener("load reward video");
        ad.loadRewardVideoAd("gem", 5, loaded);
        // Set only if loading succeeded and onLoaded(RewardedVideoAd) fired.
        if (loaded.rewardedAd != null) {
            System.out.println("showing the loaded reward video");
            loaded.rewardedAd.show(game);
        }

        // Two launches: the first meets the protocol dialog while the flag is unset, and agreeing
        // stores the flag, so the second goes straight to the ad.
        for (int launch = 1; launch <= 2; launch++) {
            System.out.println("splash, launch " + launch);
            HuaWeiAdSDK.getInstance().showSplashAd(game, new RecordingListener("splash"));
            Intent intent = shadowOf(game).getNextStartedActivity();
            // No intent means showSplashAd started nothing, as happens with an empty splash id in
            // SplashAdActivityTest.
            if (intent == null) {
                break;
            }
            Activity splash = Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
            // The isShowing check skips an alert dialog left over from an earlier launch.
            AlertDialog protocol = ShadowAlertDialog.getLatestAlertDialog();
            if (protocol != null && protocol.isShowing()) {
                System.out.println("protocol dialog: " + shadowOf(protocol).getMessage());
                protocol.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
                System.out.println("permissions asked: " + String.join(", ", asked));
                int[] granted = new int[asked.length];
                java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                // 20200515 is the request code the activity asks with, as SplashAdActivityTest
                // asserts; every permission is answered as granted.
                splash.onRequestPermissionsResult(20200515, asked, granted);
            }
            // Advances the main looper's clock five seconds, so timed steps such as the end of the
            // splash display can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("splash started: " + (next == null ? null : next.getComponent().getClassName()));
        }
    }
}
