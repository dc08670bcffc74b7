/*
 * Runs a full-screen splash screen that either shows a Huawei splash ad or goes straight to the
 * game activity. onCreate locks orientation, goes full screen, takes the splash listener from
 * HuaWeiAdSDK and checks the stored protocol agreement. If it exists, loadAd configures and
 * requests the ad; otherwise a protocol dialog and permission request run first, then jump is
 * called with no ad. Every path ends in jump, which starts the game once while hasPaused is clear.
 * A timeout message, lifecycle callbacks and multi-window checks also call jump, and isRequesting
 * stops onRestart from leaving during the permission flow.
 */
package com.u8.sdk.ad.huawei;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.listeners.AdListener;
import com.huawei.openalliance.ad.views.PPSSplashView;
import com.u8.sdk.ad.IAdListener;
import com.u8.sdk.ad.huawei.api.SharedInfoService;
import com.u8.sdk.permission.IPermissionResultListener;
import com.u8.sdk.permission.IProtocolListener;
import com.u8.sdk.permission.U8Permission;
import com.u8.sdk.permission.U8PermissionDialog;
import com.u8.sdk.permission.U8PermissionInfo;
import com.u8.sdk.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class SplashAdActivity extends Activity {

    private static final String TAG = "SplashActivity";

    /**
     * The only message timeoutHandler sends; loadAd removes it before re-sending it, and onStop
     * removes it.
     */
    private static final int MSG_AD_TIMEOUT = 1001;

    /**
     * 广告超时时间
     */
    private static final int AD_TIMEOUT = 10000;

    /**
     * 来源标识，接入方可根据具体需求自定义。
     */
    private int deviceType = 4;

    private IAdListener adListener;

    /**
     * 开屏广告自定义布局超时逻辑，避免出现白屏
     */
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (hasWindowFocus()) {
                jump();
            }

            return false;
        }
    });

    // 1: 竖屏, 0: 横屏
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Guard for jump: set the first time jump runs and in onStop, cleared in onRestart, so the
     * game activity is started at most once per visible period.
     */
    private boolean hasPaused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * 锁定屏幕方向并全屏显示开屏广告界面
         */
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // May be null; every ad callback below checks it before use.
        this.adListener = HuaWeiAdSDK.getInstance().getSplashListener();

        //拉取广告之前需要检测协议授权情况，未同意则展示协议并执行请求权限流程，已同意则直接拉取广告。
        checkProtocol();
    }

    private void loadAd() {
        Log.d(TAG, "loadAd");
        // The layout is set before the multi-window check so that the findViewById calls below can
        // find the splash view and logo.
        setContentView(ResourceHelper.getIdentifier(this, "R.layout.u8_huawei_ad_splash_layout"));

        // In multi-window mode the ad is skipped entirely and the game starts at once.
        if (isMultiWin()) {
            jump();
        } else {
            HiAd.getInstance(this).enableUserInfo(true);

            String ori = HuaWeiAdSDK.getInstance().getSplashOrientation();

            // Any other value, including null, gives portrait.
            if ("landscape".equalsIgnoreCase(ori)) {
                this.orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            } else {
                this.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }

            /**
             * 设置开屏广告id，每个广告位ID有唯一对应的值
             */
            String adId = HuaWeiAdSDK.getInstance().getSplashCodeID();
            Log.d("U8SDK", "huawei sdk splash ad id:" + adId);

            // The slot parameters carry a single ad ID, the splash code ID from HuaWeiAdSDK.
            List<String> adIds = new ArrayList<>(1);
            adIds.add(adId);

            /**
             * 第一步 设置开屏广告展示请求参数AdSlotParam对象
             * AdSlotParam.Builder 开屏类广告请求参数类
             */
            AdSlotParam.Builder adSlotParamBuilder = new AdSlotParam.Builder();
            adSlotParamBuilder.setAdIds(adIds)
                    .setDeviceType(deviceType)
                    .setOrientation(orientation);
            if (HuaWeiAdSDK.getInstance().isTest()) {
                adSlotParamBuilder.setTest(true);
            }

            HiAdSplash hiAdSplash = HiAdSplash.getInstance(this);
            hiAdSplash.setSloganDefTime(2000);

            /**
             * 第二步 判断当前广告位是否可以进行展示
             */
            if (!hiAdSplash.isAvailable(adSlotParamBuilder.build())) {
                // 这个广告位不可用，跳过并结束闪屏页面
                jump();
            } else {
                /**
                 * 开屏广告视图
                 */
                PPSSplashView splashView = findViewById(ResourceHelper.getIdentifier(this, "R.id.u8_hw_ad_splash_view"));

                /**
                 * 设置开屏类广告请求参数AdSlotParam对象
                 */
                splashView.setAdSlotParam(adSlotParamBuilder.build());

                /**
                 * 设置slogan的资源
                 */
                splashView.setSloganResId(ResourceHelper.getIdentifier(this, "R.drawable.default_slogan"));

                /**
                 * 设置logo界面控件、logo资源以及应用名称
                 */
                splashView.setLogo(findViewById(ResourceHelper.getIdentifier(this, "R.id.u8_hwad_splash_logo")));
                splashView.setLogoResId(ResourceHelper.getIdentifier(this, "R.drawable.u8_huawei_app_logo"));
                splashView.setMediaNameResId(ResourceHelper.getIdentifier(this, "R.string.u8_hw_ad_app_name"));

                /**
                 * 第三步 设置开屏必要的监听器
                 */
                splashView.setAdListener(new AdListener() {
                    // A load failure reports onFailed and leaves for the game at once, while
                    // onAdLoaded below only reports, keeping the splash up until dismissal or the
                    // timeout.
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("U8SDK", "sdk splash ad onAdFailedToLoaded called.code:" + errorCode);

                        if (SplashAdActivity.this.adListener != null) {
                            SplashAdActivity.this.adListener.onFailed(56, "ad load failed");
                        }
                        // 结束闪屏页，进入app
                        jump();
                    }

                    @Override
                    public void onAdLoaded() {
                        Log.d("U8SDK", "sdk splash ad onAdLoaded called");

                        if (SplashAdActivity.this.adListener != null) {
                            SplashAdActivity.this.adListener.onLoaded();
                        }
                    }

                    @Override
                    public void onAdDismissed() {
                        if (SplashAdActivity.this.adListener != null) {
                            SplashAdActivity.this.adListener.onClosed();
                        }

                        // 广告结束，进入app.
                        jump();
                    }
                });

                /**
                 * 第四步 拉取并展示广告
                 */
                splashView.loadAd();

                /**
                 * 第五步 防止出现白屏问题。此处采用消息机制进行控制，做超时处理。
                 * 如果超出时间之前获取不到广告，则跳转到app中
                 */
                timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
                // Removing any pending message first keeps at most one timeout queued; if no
                // dismissal arrives within 10000 ms and the window has focus, the handler calls
                // jump.
                timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
            }
        }
    }

    /**
     * 结束当前闪屏页面，进入app
     */
    private void jump() {
        // The first call sets the flag, so later calls from the timeout, ad callbacks or
        // permission flow do nothing until onRestart clears it.
        if (!hasPaused) {
            hasPaused = true;
            Log.d(TAG, "splash ad jump into application");
            startGameActivity();
        }
    }

    /**
     * 启动游戏activity
     */
    private void startGameActivity() {
        try {
            // The game activity is looked up by class name; if that throws, the exception is
            // printed, finish is skipped and the splash stays on screen.
            Class<?> mainClass = Class.forName("org.cocos2dx.cpp.AppActivity");
            Intent intent = new Intent(this, mainClass);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Entering multi-window mode after launch also skips straight to the game.
        if (isMultiWin()) {
            jump();
        }
    }

    @Override
    protected void onStop() {
        // 开屏页不可见，取消超时处理并标记为已暂停
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        // Marking paused here blocks jump while the splash is hidden, and removing the message
        // means the timeout cannot fire later.
        hasPaused = true;
        super.onStop();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // The guard is reopened, and because onStop removed the timeout, returning from the
        // background goes straight to the game rather than waiting for the ad, unless the
        // permission flow is still open.
        hasPaused = false;

        if (!isRequesting) {
            jump();
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private boolean isMultiWin() {
        // isInMultiWindowMode exists only from API 24, so older devices always report
        // single-window.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        if (isInMultiWindowMode()) {
            return true;
        }
        return false;
    }

    //--------------------权限请求相关逻辑---------------------
    private static final int CODE_PERMISSION_HWAD = 20200515;
    /**
     * initPermissionsNeedToRequest appends two entries per call, and it runs once per
     * showProtocol.
     */
    private List<U8PermissionInfo> permissions = new ArrayList<>();
    /**
     * True from showProtocol until any permission outcome arrives; onRestart reads it so that it
     * does not leave mid-request.
     */
    private boolean isRequesting = false;

    private void initPermissionsNeedToRequest() {
        permissions.add(new U8PermissionInfo(Manifest.permission.READ_PHONE_STATE, "设备", "PHONE"));
        permissions.add(new U8PermissionInfo(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储", "STORAGE"));
    }

    private void checkProtocol() {
           SharedInfoService shareInfoService = SharedInfoService.getInstance(this);
           boolean isAgree = shareInfoService.getIsAgreeProtocol();

           // Without stored agreement this launch never calls loadAd, because every permission
           // outcome calls jump instead.
           if (!isAgree) {
               showProtocol();
           } else {
               loadAd();
           }
    }

    private void showProtocol() {
        isRequesting = true;
        initPermissionsNeedToRequest();
        U8PermissionDialog.showDialog(this, true, HuaWeiAdSDK.getInstance().getProtocolUrl(), HuaWeiAdSDK.getInstance().getSplashOrientation(), permissions, new IProtocolListener() {
            @Override
            public void onAgreed() {
                // Agreement enables user info and is saved so that later launches go straight to
                // loadAd; a failed save is only printed, and the permission request still follows.
                HiAd.getInstance(SplashAdActivity.this).enableUserInfo(true);
                try {
                    SharedInfoService.getInstance(SplashAdActivity.this).setIsAgreeProtocol(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                requestPermission();
            }
        });
    }

    private List<String> getPermissionNames() {
        List<String> ps = new ArrayList<>();

        for (U8PermissionInfo p : permissions) {
            ps.add(p.getName());
        }

        return ps;
    }

    private void requestPermission() {
        Log.d(TAG, "begin to request permission for huawei ad");
        List<String> ps = getPermissionNames();

        // Granted, denied and canceled outcomes all clear isRequesting and continue to the game,
        // so refusing permissions never blocks startup.
        U8Permission.getInstance().requestPermissions(this, CODE_PERMISSION_HWAD, ps.toArray(new String[0]), new IPermissionResultListener() {
            @Override
            public void onPermissionSuccess() {
                Log.d(TAG, "huawei splash ad. permission request success");
                isRequesting = false;
                jump();
            }

            @Override
            public void onPermissionFailed(String[] failedPermission, String[] foreverDeniedPermissions) {
                Log.d(TAG, "huawei splashad failed. permission request failed.");
                isRequesting = false;
                jump();
            }

            @Override
            public void onPermissionCanceled() {
                Log.d(TAG, "huawei splashad failed. permission request canceled.");
                isRequesting = false;
                jump();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "huawei ad onRequestPermissionsResult called");
        // Hands the system result, including the request code sent as CODE_PERMISSION_HWAD, to
        // U8Permission, which received the result listener in requestPermission.
        U8Permission.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
