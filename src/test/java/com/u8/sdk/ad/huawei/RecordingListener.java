/*
 * Implements both ad listener interfaces, so one object can serve banner, popup, video and splash
 * calls. Each callback becomes a string that is printed with the listener's name and appended to
 * events. Tests compare that list against the expected calls in order.
 */
package com.u8.sdk.ad.huawei;

import com.u8.sdk.ad.IRewardVideoAdListener;
import com.u8.sdk.ad.IRewardedAdListener;
import com.u8.sdk.ad.RewardedVideoAd;

import java.util.ArrayList;
import java.util.List;

/** Prints and records every callback of an ad call, with its arguments. */
public class RecordingListener implements IRewardVideoAdListener, IRewardedAdListener {

    /**
     * Public so that a subclass can add its own entries, as the onClosed override in
     * PopupAdDialogTest does.
     */
    public final List<String> events = new ArrayList<String>();
    public RewardedVideoAd rewardedAd;
    private final String name;

    public RecordingListener(String name) {
        this.name = name;
    }

    private void record(String event) {
        System.out.println("[" + name + "] " + event);
        events.add(event);
    }

    @Override
    public void onFailed(int code, String msg) {
        record("onFailed(" + code + ", " + msg + ")");
    }

    @Override
    public void onLoaded() {
        record("onLoaded");
    }

    @Override
    public void onLoaded(RewardedVideoAd ad) {
        // Kept so a test can show the loaded ad later; loadRewardVideoAd hands the ad over here
        // instead of playing it.
        rewardedAd = ad;
        record("onLoaded(RewardedVideoAd)");
    }

    @Override
    public void onReward(String itemName, int itemNum) {
        record("onReward(" + itemName + ", " + itemNum + ")");
    }

    @Override
    public void onShow() {
        record("onShow");
    }

    @Override
    public void onClicked() {
        record("onClicked");
    }

    @Override
    public void onClosed() {
        record("onClosed");
    }

    @Override
    public void onSkip() {
        record("onSkip");
    }
}
