// Stand-in for the game SDK's plug-in loader (com.u8.sdk), which loads this plug-in: only what the plug-in calls.
package com.u8.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.u8.sdk.ad.IAdListener;
import com.u8.sdk.ad.INativeAdListener;
import com.u8.sdk.ad.IRewardVideoAdListener;
import com.u8.sdk.ad.IRewardedAdListener;
import com.u8.sdk.ad.NativeAdData;

import java.util.List;

/** The ad plug-in's face to the loader. */
public interface IAd {
    boolean isSupportMethod(String methodName);

    void showBannerAd(int align, IAdListener listener);

    void showBannerAd(ViewGroup adContainer, IAdListener listener);

    void showSplashAd(IAdListener listener);

    void showPopupAd(IAdListener listener);

    void showVideoAd(IAdListener listener);

    void showRewardVideoAd(String itemName, int itemNum, IRewardVideoAdListener listener);

    void loadRewardVideoAd(String itemName, int itemNum, IRewardedAdListener listener);

    void loadNativeAd(Activity activity, INativeAdListener listener);

    boolean bindAdToView(Activity activity, NativeAdData nativeAdData, ViewGroup container,
                         List<View> clickableViews, View adTag, IAdListener listener);
}
