// Stand-in for the game SDK's plug-in loader (com.u8.sdk), which loads this plug-in: only what the plug-in calls.
package com.u8.sdk.ad;

/** Like IRewardVideoAdListener, but onLoaded hands over the ad, to be shown later. */
public interface IRewardedAdListener {
    void onFailed(int code, String msg);

    void onLoaded(RewardedVideoAd ad);

    void onReward(String itemName, int itemNum);

    void onShow();

    void onClicked();

    void onClosed();

    void onSkip();
}
