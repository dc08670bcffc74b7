/*
 * Keeps the Huawei ad configuration and the live ad objects in one lazily created singleton, and
 * turns each U8 ad request into calls on the Huawei ads library, relaying its listener events to
 * the U8 listener passed in. initSDK must run first, because every show and load method reads
 * position IDs and options that parseSDKParams copies from SDKParams. Banner, interstitial and
 * native popup requests replace whatever ad of that kind the singleton still holds. The native
 * popup dialog is also dismissed from the resume callback that initWhenOnCreate registers, and
 * splash settings and the splash listener are read back through the getters.
 */
package com.u8.sdk.ad.huawei;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.InterstitialAd;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.BannerSize;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.BannerAdListener;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;
import com.huawei.openalliance.ad.views.PPSBannerView;
import com.u8.sdk.ActivityCallbackAdapter;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.ad.IAdListener;
import com.u8.sdk.ad.INativeAdListener;
import com.u8.sdk.ad.IRewardVideoAdListener;
import com.u8.sdk.ad.IRewardedAdListener;
import com.u8.sdk.ad.NativeAdData;
import com.u8.sdk.ad.RewardedVideoAd;
import com.u8.sdk.utils.U8AdUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuaWeiAdSDK {

    /**
     * The banner currently shown; showBannerAd drops it before building a new one, so at most one
     * banner is held at a time.
     */
    private PPSBannerView bannerAd;

    private InterstitialAd popupAd;
    private IRewardAd mRewardVideoAd;
    private Map<Integer,INativeAd> nativeAds;

    private int bannerWidth = 0;
    private int bannerHeight = 0;
    /**
     * Splash settings are only stored here; besides the getters, only splashCodeID is read in this
     * class, by showSplashAd.
     */
    private String splashCodeID;
    private String splashOrientation;
    private boolean splashAuto;
    private String bannerCodeID;
    private String popupCodeID;
    private String nativePopupCodeID;
    private String nativePopupOrientation;
    /**
     * Selects the popup kind in showPopupAd: 0 gives an interstitial, any other value the native
     * popup dialog.
     */
    private int popupType;
    private String rewardVideoCodeID;
    private String nativeCodeID;
    /**
     * Passed as the test flag to RewardAdLoader.loadAds; setTest can override the value read from
     * params.
     */
    private boolean test;
    /**
     * Container holding bannerAd, kept so the next showBannerAd can clear it or destroy it.
     */
    private ViewGroup bannerAdContainer;
    /**
     * Set by showSplashAd before the splash activity starts, so it is already in place when
     * getSplashListener is called.
     */
    private IAdListener splashListener;
    /**
     * Current native popup dialog; replaced by showNativePopupAd and dismissed, but not cleared,
     * by the resume callback.
     */
    private PopupAdDialog nativePopDialog;
    private String protocolUrl;
    private static HuaWeiAdSDK instance;

    private HuaWeiAdSDK(){
        this.nativeAds = new HashMap<Integer, INativeAd>();
    }

    /**
     * Creates the instance on the first call; HuaWeiAd and every other caller then share its
     * fields.
     */
    public static HuaWeiAdSDK getInstance(){
        if(instance == null){
            instance = new HuaWeiAdSDK();
        }
        return instance;
    }



    /**
     * Copies every ad setting from SDKParams into fields with no validation, so an absent key
     * leaves whatever SDKParams returns for it.
     */
    private void parseSDKParams(SDKParams sdkParams) {

        this.test = sdkParams.getBoolean("HW_AD_TEST");
        this.splashCodeID = sdkParams.getString("HUAWEI_AD_SPLASH_POS_ID");
        this.splashOrientation = sdkParams.getString("HUAWEI_AD_SPLASH_ORIENTATION");
        this.splashAuto = sdkParams.getBoolean("HUAWEI_AD_SPLASH_AUTO");
        this.bannerCodeID =  sdkParams.getString("HUAWEI_AD_BANNER_POS_ID");
        // Width and height are used as a custom banner size only when both are positive.
        this.bannerWidth = sdkParams.getInt("HUAWEI_AD_BANNER_WIDTH");
        this.bannerHeight = sdkParams.getInt("HUAWEI_AD_BANNER_HEIGHT");
        this.popupType = sdkParams.getInt("HUAWEI_AD_POPUP_TYPE");
        this.popupCodeID = sdkParams.getString("HUAWEI_AD_POPUP_POS_ID");
        this.nativePopupCodeID = sdkParams.getString("HUAWEI_AD_POPUP_NATIVE_POS_ID");
        this.nativePopupOrientation = sdkParams.getString("HUAWEI_AD_POPUP_ORIENTATION");
        this.rewardVideoCodeID =  sdkParams.getString("HUAWEI_AD_VIDEO_POS_ID");
        this.nativeCodeID =  sdkParams.getString("HUAWEI_AD_NATIVE_POS_ID");
        this.protocolUrl = sdkParams.getString("HUAWEI_PROTOCOL_URL");

    }

    /**
     * Parses params and enables HiAd logging on the application context; any exception is printed
     * and caught here, so the caller gets no failure signal.
     */
    public void initSDK(SDKParams params) {
        try {
            Log.d("U8SDK","huawei ad sdk init begin...");
            parseSDKParams(params);
            HiAd.getInstance(U8SDK.getInstance().getApplication()).initLog(true,3);

            Log.d("U8SDK","huawei ad sdk init end.");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void initWhenOnCreate() {
        // On every resume of the host activity an open native popup dialog is dismissed; the field
        // still refers to it until showNativePopupAd replaces it.
        U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onResume() {
                Log.d("U8SDK","ad onResume called. nativePopDialog:" + nativePopDialog);
                if(nativePopDialog != null){
                    nativePopDialog.dismiss();
                }

            }
        });
    }

    public void showSplashAd(Activity activity,IAdListener listener) {
        Log.d("U8SDK","showSplashAd called.");
        // With no splash position ID the listener gets onFailed(57) at once and no activity is
        // started.
        if(TextUtils.isEmpty(this.splashCodeID)){
            Log.d("U8SDK","showPlashAd failed. splashCodeID is empty");
            listener.onFailed(57,"splashCodeID is empty");
            return;
        }

        // Stored before startActivity so the listener is already set by the time the started
        // activity runs.
        this.splashListener = listener;
        Intent intent = new Intent(activity, SplashAdActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Builds a container placed by gravity through U8AdUtils and passes it to the container
     * overload, which then keeps it in bannerAdContainer.
     */
    public void showBannerAd(Activity activity,int gravity, IAdListener listener) {
        ViewGroup view = U8AdUtils.generateBannerViewContainer(activity,gravity);
        this.showBannerAd(activity,view,listener);
    }

    /**
     * Only one banner is kept. The previous banner's views are cleared and its container, unless it
     * is passed again, destroyed before the new container is adopted.
     */
    public void showBannerAd(Activity activity,final ViewGroup bannerAdContainer, final IAdListener listener) {
        try {
            if (this.bannerAd != null) {
                this.bannerAdContainer.removeAllViews();
                this.bannerAd = null;
            }
            // Example: a first call with container A adopts A; a second call with A clears A's
            // views and reuses it; a later call with B clears A, destroys A, then adopts B.
            if(this.bannerAdContainer != null && this.bannerAdContainer != bannerAdContainer){
                U8AdUtils.destroySelf(this.bannerAdContainer);
                this.bannerAdContainer = null;
            }

            this.bannerAdContainer = bannerAdContainer;

            // The banner spans the container's width and takes its own height.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            this.bannerAd = new PPSBannerView(activity);
            this.bannerAd.setLayoutParams(lp);
            this.bannerAd.setAdId(this.bannerCodeID);
            // Example: width 320 and height 50 give a 320x50 BannerSize; if either is 0, the
            // library's standard BANNER size is used.
            if(this.bannerWidth > 0 && this.bannerHeight > 0){
                this.bannerAd.setBannerSize(new BannerSize(this.bannerWidth, this.bannerHeight));
            }else{
                this.bannerAd.setBannerSize(BannerSize.BANNER);
            }

            this.bannerAd.setBannerRefresh(60);
            // Load failures, loads and closes are forwarded; every load failure is reported as
            // code 57 and the Huawei error code is not passed on.
            this.bannerAd.setAdListener(new BannerAdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.d("U8SDK","banner ad onAdFailedToLoad called.");
                    listener.onFailed(57,"banner ad load failed" );
                }

                @Override
                public void onAdLoaded() {
                    Log.d("U8SDK","banner ad on ad loaded called.");
                    listener.onLoaded();
                }


                @Override
                public void onAdClosed() {
                    Log.d("U8SDK","banner ad onAdClosed called");
                    listener.onClosed();
                }
            });
            if (this.bannerAd != null) {
                this.bannerAdContainer.addView(this.bannerAd);
            }

            // loadAd runs after the view is attached, so onAdLoaded or onAdFailedToLoad reaches
            // the listener later; an exception anywhere above becomes onFailed(57).
            this.bannerAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFailed(57,"load ad failed with exception:" + e.getMessage());
        }
    }


    public void showPopupAd(Activity activity,IAdListener listener) {
        // Example: HUAWEI_AD_POPUP_TYPE 0 shows an interstitial, while 1 or any other value opens
        // the native popup dialog.
        if(this.popupType == 0){
            showNormalPopupAd(activity,listener);
        }else{
            showNativePopupAd(activity,listener);
        }
    }

    private void showNativePopupAd(final Activity activity, final IAdListener listener) {
        Log.d("U8SDK","begin show popup dialog");
        // Dismisses and drops any previous dialog so that one native popup is held at a time; the
        // new PopupAdDialog then loads its own ad with the native position ID and orientation.
        if(this.nativePopDialog != null){
            this.nativePopDialog.dismiss();
            this.nativePopDialog = null;
        }
        this.nativePopDialog = new PopupAdDialog(activity,this.nativePopupCodeID,this.nativePopupOrientation,listener);
        this.nativePopDialog .loadAd();


    }


    public void showNormalPopupAd(final Activity activity,final IAdListener listener) {
        try {
            // Each call creates a fresh InterstitialAd in popupAd; the listener reads that field,
            // not a local, so it shows whichever interstitial popupAd holds when this load
            // completes.
            HiAd.getInstance(activity).enableUserInfo(true);
            this.popupAd = new InterstitialAd(activity);
            this.popupAd.setAdId(this.popupCodeID);
            this.popupAd.setAdListener(new InterstitialAdListener() {

                @Override
                public void onAdLoaded() {
                    Log.d("U8SDK","sdk onAdLoaded called.");
                    // onLoaded is sent before the show attempt, so a listener can receive onLoaded
                    // followed by onFailed when popupAd is not loaded.
                    listener.onLoaded();
                    //加载成功后需要主动调用show方法展示广告
                    if (popupAd != null && popupAd.isLoaded()) {
                        popupAd.show();
                    } else {
                        listener.onFailed(57,"popup ad show failed.");
                    }
                }

                @Override
                public void onAdFailed(int errorCode) {
                    Log.e("U8SDK","sdk onAdFailed called. code:" + errorCode);
                    // Interstitial failures use code 57 and carry the library error code only
                    // inside the message text.
                    listener.onFailed(57,"sdk ad failed." + errorCode);
                }

                @Override
                public void onAdClosed() {
                    Log.d("U8SDK","sdk onAdClosed called");
                    listener.onClosed();
                }


                @Override
                public void onAdClicked() {
                    Log.d("U8SDK","sdk onAdClicked called");
                    listener.onClicked();
                }

                // Leaving the app from the ad is reported as onSkip and onAdOpened as onShow,
                // while impressions are only logged.
                @Override
                public void onAdLeave() {
                    Log.d("U8SDK","sdk onAdLeave called");
                    listener.onSkip();
                }


                @Override
                public void onAdOpened() {
                    Log.d("U8SDK","sdk onAdOpened called");
                    listener.onShow();
                }

                @Override
                public void onAdImpression() {
                    Log.d("U8SDK","sdk onAdImpression called");
                }
            });
            this.popupAd.loadAd();
        } catch (Exception e) {
            // Any exception while building or loading the interstitial is reported as onFailed(57)
            // with the exception message.
            listener.onFailed(57,"sdk showPopupAd failed with exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Plays a reward video with no reward: it calls showRewardVideoAd with item "none" and count
     * 0, drops onReward, and relays every other event unchanged.
     */
    public void showVideoAd(Activity activity, final IAdListener listener) {
        Log.d("U8SDK","showVideoAd called.");
        showRewardVideoAd(activity,"none",0,new IRewardVideoAdListener() {
            @Override
            public void onReward(String itemName, int itemNum) {
                Log.d("U8SDK","video ad ignore reward....");
            }

            @Override
            public void onFailed(int errorCode, String message) {
                listener.onFailed(errorCode,message);
            }

            @Override
            public void onLoaded() {

                listener.onLoaded();
            }

            @Override
            public void onShow() {
                listener.onShow();
            }

            @Override
            public void onClicked() {
                listener.onClicked();
            }

            @Override
            public void onClosed() {
                listener.onClosed();

            }

            @Override
            public void onSkip() {
                listener.onSkip();
            }
        });
    }


    /**
     * Loads reward ads for rewardVideoCodeID and, once a usable one arrives, plays it at once on
     * the UI thread; loadRewardVideoAd loads the same way but leaves playing to the caller.
     */
    public void showRewardVideoAd(Activity activity,final String itemName, final int itemNum, final IRewardVideoAdListener listener) {
        Log.d("U8SDK","showRewardVideoAd called.");
        try {
            if(this.mRewardVideoAd != null){
                this.mRewardVideoAd = null;
            }
            HiAd.getInstance(activity).enableUserInfo(true);
            // The loader is a local, so each call starts a separate request with its own listener.
            RewardAdLoader rewardAdLoader = new RewardAdLoader(activity,
                    new String[]{this.rewardVideoCodeID});

            rewardAdLoader.setListener(new RewardAdListener() {
                @Override
                public void onAdsLoaded(Map<String, List<IRewardAd>> ad) {
                    // A null or empty result, a null first ad, or an expired or invalid ad all end
                    // in onFailed(56, "no ad") and nothing is shown.
                    if (ad == null || ad.isEmpty()) {
                        Log.e("U8SDK","RewardAdListener checkAdMap failed, ad.size:"
                                + (ad == null ? null : 0));
                        listener.onFailed(56,"no ad");
                        return;
                    }

                    // Only the first ad listed under the reward position ID is used, even though
                    // several are requested below.
                    final IRewardAd rewardAd = ad.get(rewardVideoCodeID).get(0);
                    if (rewardAd == null) {
                        Log.e("U8SDK","RewardAdListener rewardAd is null");
                        listener.onFailed(56,"no ad");
                        return;
                    }

                    if (rewardAd.isExpired() || !rewardAd.isValid()) {
                        Log.e("U8SDK","RewardAdListener rewardAd is expired or is not valid");
                        listener.onFailed(56,"no ad");
                        return;
                    }
                    // The ad is muted before playing, and onLoaded is reported before the show is
                    // posted to the UI thread.
                    rewardAd.setMute(true);
                    listener.onLoaded();

                    //播放广告需要在主线程调用
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Huawei events map as follows: onRewarded becomes onReward with the
                            // caller's item name and count, onAdShown becomes onShow,
                            // onAdCompleted becomes onClosed, onAdClosed becomes onSkip, and
                            // onAdError becomes onFailed(57) with its two codes only logged.
                            rewardAd.show(activity, new IRewardAdStatusListener() {
                                @Override
                                public void onRewarded() {
                                    Log.i("U8SDK","huawei ad : 激励广告任务完成，发放奖励");
                                    Log.d("U8SDK","reward ad on rewarded called. ");
                                    listener.onReward(itemName,itemNum);

                                }

                                @Override
                                public void onAdShown() {
                                    Log.d("U8SDK","reward ad on opened called");
                                    listener.onShow();
                                }


                                @Override
                                public void onAdClicked() {
                                    Log.d("U8SDK","reward ad on click called");
                                    listener.onClicked();
                                }


                                @Override
                                public void onAdCompleted() {
                                    Log.d("U8SDK","reward ad on completed called");
                                    listener.onClosed();
                                }


                                @Override
                                public void onAdClosed() {
                                    Log.i("U8SDK","激励广告任务未完成，不发放奖励");
                                    listener.onSkip();
                                }

                                @Override
                                public void onAdError(int code, int code2) {
                                    Log.e("U8SDK","激励视频广告错误。 code:" + code + ";code2:" +  code2);
                                    listener.onFailed(57,"reward ad failed." );
                                }
                            });
                        }
                    });
                }

                // Library load failures become onFailed(56), while exceptions while setting up the
                // loader become onFailed(57) in the catch below.
                @Override
                public void onAdFailed(int errorCode) {
                    Log.e("U8SDK","RewardAdListener.onAdFailed, errorCode:" + errorCode);
                    listener.onFailed(56,"reward ad load failed" );
                }
            });
            // 参数1为请求激励广告的个数,参数2是否为测试广告
            rewardAdLoader.loadAds(4, this.test);
        } catch (Exception e) {
            listener.onFailed(57,"oppo reward video ad failed with exception." + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Runs the same load and checks as showRewardVideoAd, but on success it gives the listener a
     * RewardedVideoAd whose show(activity) plays the ad later, on that activity's UI thread.
     */
    public void loadRewardVideoAd(Activity activity,final String itemName, final int itemNum, final IRewardedAdListener listener) {
        Log.d("U8SDK","loadRewardVideoAd called.");
        try {
            if(this.mRewardVideoAd != null){
                this.mRewardVideoAd = null;
            }
            HiAd.getInstance(activity).enableUserInfo(true);
            RewardAdLoader rewardAdLoader = new RewardAdLoader(activity,
                    new String[]{this.rewardVideoCodeID});

            rewardAdLoader.setListener(new RewardAdListener() {
                @Override
                public void onAdsLoaded(Map<String, List<IRewardAd>> ad) {
                    if (ad == null || ad.isEmpty()) {
                        Log.e("U8SDK","RewardAdListener checkAdMap failed, ad.size:"
                                + (ad == null ? null : 0));
                        listener.onFailed(56,"no ad");
                        return;
                    }

                    final IRewardAd rewardAd = ad.get(rewardVideoCodeID).get(0);
                    if (rewardAd == null) {
                        Log.e("U8SDK","RewardAdListener rewardAd is null");
                        listener.onFailed(56,"no ad");
                        return;
                    }

                    if (rewardAd.isExpired() || !rewardAd.isValid()) {
                        Log.e("U8SDK","RewardAdListener rewardAd is expired or is not valid");
                        listener.onFailed(56,"no ad");
                        return;
                    }
                    rewardAd.setMute(true);
                    // The wrapper captures rewardAd, so show may be called at any later time;
                    // isExpired and isValid are checked here at load time only.
                    listener.onLoaded(new RewardedVideoAd() {
                        @Override
                        public void show(final Activity activity) {
                            Log.d("U8SDK","begin to show huawei reward video ad.");
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The event mapping matches showRewardVideoAd: reward to
                                    // onReward, shown to onShow, completed to onClosed, closed to
                                    // onSkip, error to onFailed(57).
                                    rewardAd.show(activity, new IRewardAdStatusListener() {
                                        @Override
                                        public void onRewarded() {
                                            Log.i("U8SDK","huawei ad : 激励广告任务完成，发放奖励");
                                            Log.d("U8SDK","reward ad on rewarded called. ");
                                            listener.onReward(itemName,itemNum);

                                        }

                                        @Override
                                        public void onAdShown() {
                                            Log.d("U8SDK","reward ad on opened called");
                                            listener.onShow();
                                        }


                                        @Override
                                        public void onAdClicked() {
                                            Log.d("U8SDK","reward ad on click called");
                                            listener.onClicked();
                                        }


                                        @Override
                                        public void onAdCompleted() {
                                            Log.d("U8SDK","reward ad on completed called");
                                            listener.onClosed();
                                        }


                                        @Override
                                        public void onAdClosed() {
                                            Log.i("U8SDK","激励广告任务未完成，不发放奖励");
                                            listener.onSkip();
                                        }

                                        @Override
                                        public void onAdError(int code, int code2) {
                                            Log.e("U8SDK","激励视频广告错误。 code:" + code + ";code2:" +  code2);
                                            listener.onFailed(57,"reward ad failed." );
                                        }
                                    });
                                }
                            });
                        }
                    });


                }

                // Library load failures are reported as code 56, the same as the empty-result
                // checks above.
                @Override
                public void onAdFailed(int errorCode) {
                    Log.e("U8SDK","RewardAdListener.onAdFailed, errorCode:" + errorCode);
                    listener.onFailed(56,"reward ad load failed" );
                }
            });
            // 参数1为请求激励广告的个数,参数2是否为测试广告
            rewardAdLoader.loadAds(4, this.test);
        } catch (Exception e) {
            listener.onFailed(57,"oppo reward video ad failed with exception." + e.getMessage());
            e.printStackTrace();
        }

    }

    public void loadNativeAd(Activity activity, INativeAdListener listener) {
        // not implemented
    }

    public boolean bindAdToView(Activity activity,  NativeAdData nativeAdData, ViewGroup container, List<View> clickableViews, View adTag, IAdListener listener) {
        return true;
    }


    /**
     * These getters return whatever initSDK parsed, or null and false if it has not run yet.
     */
    public String getSplashCodeID() {
        return splashCodeID;
    }

    public String getSplashOrientation() {
        return splashOrientation;
    }

    public boolean isSplashAuto() {
        return splashAuto;
    }

    public IAdListener getSplashListener() {
        return this.splashListener;
    }

    public boolean isTest() {
        return test;
    }

    /**
     * Overrides the test flag read from params; it applies to the next reward ad load.
     */
    public void setTest(boolean test) {
        this.test = test;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }
}
