/*
 * Unit tests of the HuaWeiAd adapter's calls. Each test restarts the plug-in through PluginHost
 * with the example params plus a few overrides, then checks the views added to the game activity
 * and the callbacks recorded, in order. Together they pin the supported-method list, banner sizing
 * and replacement, and the failure codes for an empty ad id: 57 for banner and interstitial popup,
 * 56 for reward video.
 */
package com.u8.sdk.ad.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.views.PPSBannerView;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HuaWeiAdTest {

    private Activity game;
    /**
     * One listener per test: later calls in a test append to the same list, so expected lists
     * include earlier events.
     */
    private final RecordingListener listener = new RecordingListener("test");

    @Before
    public void setUp() {
        // A fresh game activity per test gives each test a clean content view.
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private HuaWeiAd start(String... overrides) throws Exception {
        return PluginHost.start(game, PluginHost.params(overrides));
    }

    @Test
    public void initAnswersSupportFromItsList() throws Exception {
        HuaWeiAd ad = start();
        // showSplashAd is reported unsupported here; splash goes through HuaWeiAdSDK instead, as
        // SplashAdActivityTest does.
        for (String method : new String[] {"showBannerAd", "showVideoAd", "showRewardVideoAd", "loadRewardVideoAd", "showPopupAd"}) {
            assertTrue(method, ad.isSupportMethod(method));
        }
        for (String method : new String[] {"showSplashAd", "loadNativeAd", "bindAdToView", "unknown"}) {
            assertFalse(method, ad.isSupportMethod(method));
        }
    }

    @Test
    public void bannerAtGravityTakesItsSizeAndReplacesTheFirst() throws Exception {
        ViewGroup content = game.findViewById(android.R.id.content);
        start().showBannerAd(Gravity.BOTTOM, listener);
        // The banner's wrapper is the last child added to the content view.
        ViewGroup first = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) first.getLayoutParams()).gravity);
        View banner = first.getChildAt(0);
        banner.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // With the example params the banner measures 300 by 100. Below, zeroing only the height
        // falls back to 320 by 50.
        assertEquals(300, banner.getMeasuredWidth());
        assertEquals(100, banner.getMeasuredHeight());
        assertEquals(Collections.singletonList("onLoaded"), listener.events);

        // A width alone is no custom size.
        start("HUAWEI_AD_BANNER_HEIGHT", "0").showBannerAd(Gravity.TOP, listener);
        // The second show detaches the first wrapper from the content view and empties it, so one
        // banner stays on screen.
        assertNull(first.getParent());
        assertEquals(0, first.getChildCount());
        ViewGroup second = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) second.getLayoutParams()).gravity);
        banner = second.getChildAt(0);
        banner.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(320, banner.getMeasuredWidth());
        assertEquals(50, banner.getMeasuredHeight());
    }

    @Test
    public void bannerInContainerOrFailsWithoutId() throws Exception {
        FrameLayout container = new FrameLayout(game);
        ViewGroup content = game.findViewById(android.R.id.content);
        content.addView(container);
        start().showBannerAd(container, listener);
        // Given a container, the banner view goes straight into it, with no wrapper.
        assertTrue(container.getChildAt(0) instanceof PPSBannerView);
        assertEquals(Collections.singletonList("onLoaded"), listener.events);

        // The same container again keeps its place and holds only the new banner.
        start().showBannerAd(container, listener);
        assertEquals(content, container.getParent());
        // A single child proves the earlier banner was removed before the new one was added.
        assertEquals(1, container.getChildCount());

        RecordingListener failed = new RecordingListener("empty banner id");
        // An empty banner id reaches the listener as code 57 with a load-failed message.
        start("HUAWEI_AD_BANNER_POS_ID", "").showBannerAd(new FrameLayout(game), failed);
        assertEquals(Collections.singletonList("onFailed(57, banner ad load failed)"), failed.events);
    }

    @Test
    public void interstitialPopupPlaysOrFailsWithoutId() throws Exception {
        // Popup type 0 picks the interstitial. InterstitialAd.show fires all its events inside the
        // call, so all three are recorded before the assertion.
        start("HUAWEI_AD_POPUP_TYPE", "0").showPopupAd(listener);
        assertEquals(Arrays.asList("onLoaded", "onShow", "onClosed"), listener.events);

        RecordingListener failed = new RecordingListener("empty popup id");
        start("HUAWEI_AD_POPUP_TYPE", "0", "HUAWEI_AD_POPUP_POS_ID", "").showPopupAd(failed);
        assertEquals(1, failed.events.size());
        // Only the code is checked here; the message text is left free.
        assertTrue(failed.events.get(0).startsWith("onFailed(57, "));
    }

    @Test
    public void videoPassesEventsWithoutReward() throws Exception {
        start().showVideoAd(listener);
        // A plain video records no onReward between show and close.
        assertEquals(Arrays.asList("onLoaded", "onShow", "onClosed"), listener.events);
    }

    @Test
    public void rewardVideoRewardsTheGivenItemOrFailsWithoutId() throws Exception {
        start().showRewardVideoAd("gold", 100, listener);
        assertEquals(Arrays.asList("onLoaded", "onShow", "onReward(gold, 100)", "onClosed"), listener.events);

        RecordingListener failed = new RecordingListener("empty reward id");
        start("HUAWEI_AD_VIDEO_POS_ID", "").showRewardVideoAd("gold", 100, failed);
        assertEquals(Collections.singletonList("onFailed(56, reward ad load failed)"), failed.events);
    }

    @Test
    public void loadedRewardVideoPlaysOnlyWhenShown() throws Exception {
        start().loadRewardVideoAd("gem", 5, listener);
        // Loading alone plays nothing: only the load callback fires, and it hands over the ad in
        // rewardedAd.
        assertEquals(Collections.singletonList("onLoaded(RewardedVideoAd)"), listener.events);

        // Showing the loaded ad appends the playback events to the same list, rewarding the item
        // and count given at load time.
        listener.rewardedAd.show(game);
        assertEquals(Arrays.asList("onLoaded(RewardedVideoAd)", "onShow", "onReward(gem, 5)", "onClosed"),
                listener.events);
    }
}
