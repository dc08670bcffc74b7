/*
 * Implements the U8 IAd interface for Huawei ads by handing each call to the HuaWeiAdSDK
 * singleton, adding the Activity captured at construction where the SDK method needs one. The
 * constructor also turns on HiAd user info and logging and has the singleton register its resume
 * callback. An instance should therefore be built with a live Activity before any show or load
 * call.
 */
package com.u8.sdk.ad.huawei;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.openalliance.ad.inter.HiAd;
import com.u8.sdk.IAd;
import com.u8.sdk.ad.IAdListener;
import com.u8.sdk.ad.INativeAdListener;
import com.u8.sdk.ad.IRewardVideoAdListener;
import com.u8.sdk.ad.IRewardedAdListener;
import com.u8.sdk.ad.NativeAdData;
import com.u8.sdk.utils.Arrays;

import java.util.List;

public class HuaWeiAd implements IAd {
    private Activity activity;
    /**
     * Checked by isSupportMethod; a method name absent from this array is reported as unsupported.
     */
    private String[] supportedMethods = {"showBannerAd","showVideoAd","showRewardVideoAd","loadRewardVideoAd","showPopupAd"};

    public HuaWeiAd(Activity ctx){
        this.activity = ctx;
        HiAd.getInstance(ctx).enableUserInfo(true);
        HiAd.getInstance(ctx).initLog(true,4);
        // Registers the activity callback that dismisses the native popup dialog each time the
        // host activity resumes.
        HuaWeiAdSDK.getInstance().initWhenOnCreate();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(this.supportedMethods,methodName);
    }

    @Override
    public void showBannerAd(int align, final IAdListener listener) {
       HuaWeiAdSDK.getInstance().showBannerAd(this.activity,align,listener);
    }

    @Override
    public void showBannerAd(ViewGroup adContainer, final IAdListener listener) {
       HuaWeiAdSDK.getInstance().showBannerAd(this.activity,adContainer,listener);
    }

    @Override
    public void showSplashAd(IAdListener listener) {
    }

    @Override
    public void showPopupAd(final IAdListener listener) {
       HuaWeiAdSDK.getInstance().showPopupAd(this.activity,listener);
    }

    @Override
    public void showVideoAd(final IAdListener listener) {
       HuaWeiAdSDK.getInstance().showVideoAd(this.activity,listener);
    }

    @Override
    public void showRewardVideoAd(final String itemName, final int itemNum, final IRewardVideoAdListener listener) {
       HuaWeiAdSDK.getInstance().showRewardVideoAd(this.activity,itemName,itemNum,listener);
    }

    @Override
    public void loadRewardVideoAd(final String itemName, final int itemNum, IRewardedAdListener listener) {
        HuaWeiAdSDK.getInstance().loadRewardVideoAd(this.activity,itemName,itemNum,listener);
    }

    @Override
    public void loadNativeAd(Activity activity, INativeAdListener listener) {
        // Uses the activity passed to this method, not the one stored at construction;
        // bindAdToView below does the same.
        HuaWeiAdSDK.getInstance().loadNativeAd(activity,listener);
    }

    @Override
    public boolean bindAdToView(Activity activity, final NativeAdData nativeAdData,
                                ViewGroup container, List<View> clickableViews, View adTag, final IAdListener listener) {
        return HuaWeiAdSDK.getInstance().bindAdToView(activity,nativeAdData,container,clickableViews,adTag,listener);
    }


}
