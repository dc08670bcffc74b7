// Stand-in for the game SDK's plug-in loader (com.u8.sdk), which loads this plug-in: only what the plug-in calls.
package com.u8.sdk.ad;

public interface IRewardVideoAdListener extends IAdListener {
    void onReward(String itemName, int itemNum);
}
