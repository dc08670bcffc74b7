/*
 * Tests SplashAdActivity's launch flow, which branches on the agreement flag in SharedInfoService.
 * With the flag unset, a protocol dialog names the protocol page and the permissions; agreeing
 * stores the flag, requests the permissions and starts the game whatever the answer. With the flag
 * set, a PPSSplashView configured from the params is shown, and the game starts once the display
 * time passes. An empty splash id makes showSplashAd fail without starting the activity.
 */
package com.u8.sdk.ad.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.huawei.openalliance.ad.views.PPSSplashView;
import com.u8.sdk.ad.huawei.api.SharedInfoService;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {

    private Activity game;
    /**
     * The same application context the activity uses, so flags set here through SharedInfoService
     * are the ones it reads.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Starts the plug-in with the example params for every test; some tests start it again
        // with an override.
        PluginHost.start(game, PluginHost.params());
    }

    /**
     * A finished splash must both start AppActivity and finish itself.
     */
    private static void assertStartedGame(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchAsksProtocolAndPermissionsThenStartsGame() {
        // Three answers to the permission request: all granted, one denied, and an empty result,
        // as Android gives for a cancelled request. Each answer must still lead to the game.
        int[][] results = {{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED},
                {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}, {}};
        for (int[] result : results) {
            // Reset each round, since the previous round's agreement stored the flag as true.
            SharedInfoService.getInstance(app).setIsAgreeProtocol(false);
            Activity splash = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            String message = shadowOf(dialog).getMessage().toString();
            assertTrue(message, message.contains("https://example.com/protocol.html"));
            assertTrue(message, message.contains(Manifest.permission.READ_PHONE_STATE));
            assertTrue(message, message.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(SharedInfoService.getInstance(app).getIsAgreeProtocol());
            ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
            assertEquals(20200515, request.requestCode);
            assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    Arrays.asList(request.requestedPermissions));
            // Robolectric records requestPermissions as a started activity with this action, so it
            // is taken off the queue here, before the game start is checked.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());

            splash.onRequestPermissionsResult(20200515, request.requestedPermissions, result);
            assertStartedGame(splash);
            // The first launch creates no splash view; the ad is skipped.
            assertNull(splash.findViewById(id("u8_hw_ad_splash_view", "id")));
        }
    }

    @Test
    public void laterLaunchShowsSplashAdThenStartsGame() {
        SharedInfoService.getInstance(app).setIsAgreeProtocol(true);
        RecordingListener listener = new RecordingListener("splash");
        HuaWeiAdSDK.getInstance().showSplashAd(game, listener);
        // The activity is built from the intent that showSplashAd started from the game, so
        // whatever that intent carries reaches it.
        Activity splash = Robolectric.buildActivity(SplashAdActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();

        PPSSplashView view = splash.findViewById(id("u8_hw_ad_splash_view", "id"));
        // The slot gets the example params' splash id, orientation 0 (landscape) and test mode.
        assertEquals(Collections.singletonList("splash-slot-1"), view.getAdSlotParam().getAdIds());
        assertEquals(0, view.getAdSlotParam().getOrientation());
        assertTrue(view.getAdSlotParam().isTest());
        assertEquals(id("default_slogan", "drawable"), view.getSloganResId());
        assertEquals(id("u8_huawei_app_logo", "drawable"), view.getLogoResId());
        assertEquals(id("u8_hw_ad_app_name", "string"), view.getMediaNameResId());
        assertSame(splash.findViewById(id("u8_hwad_splash_logo", "id")), view.getLogo());
        // onLoaded arrives as soon as the view is set up; onClosed comes only after the display
        // time.
        assertEquals(Collections.singletonList("onLoaded"), listener.events);

        // Advancing the clock by the view's DISPLAY_MILLIS ends the display; onClosed is then
        // recorded and the game started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PPSSplashView.DISPLAY_MILLIS));
        assertEquals(Arrays.asList("onLoaded", "onClosed"), listener.events);
        assertStartedGame(splash);
    }

    @Test
    public void splashWithoutListenerInPortraitStillStartsGame() throws Exception {
        SharedInfoService.getInstance(app).setIsAgreeProtocol(true);
        PluginHost.start(game, PluginHost.params("HUAWEI_AD_SPLASH_ORIENTATION", "portrait"));
        // A null listener must not stop the flow: the game still starts.
        HuaWeiAdSDK.getInstance().showSplashAd(game, null);
        Activity splash = Robolectric.buildActivity(SplashAdActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        // The portrait override maps to orientation 1.
        assertEquals(1, ((PPSSplashView) splash.findViewById(id("u8_hw_ad_splash_view", "id"))).getAdSlotParam().getOrientation());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PPSSplashView.DISPLAY_MILLIS));
        assertStartedGame(splash);
    }

    @Test
    public void emptySplashIdFailsAndStartsNothing() throws Exception {
        PluginHost.start(game, PluginHost.params("HUAWEI_AD_SPLASH_POS_ID", ""));
        RecordingListener listener = new RecordingListener("splash");
        HuaWeiAdSDK.getInstance().showSplashAd(game, listener);
        // The empty id is caught in showSplashAd itself, before any activity is started.
        assertEquals(Collections.singletonList("onFailed(57, splashCodeID is empty)"), listener.events);
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    /**
     * Resolves any resource type by name in the application's package, so drawables, strings and
     * ids can be compared with the view's values.
     */
    private int id(String name, String type) {
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }
}
