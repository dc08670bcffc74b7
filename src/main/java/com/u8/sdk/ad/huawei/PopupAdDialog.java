/*
 * Shows one Huawei native ad inside a centered, non-cancelable dialog over an Activity. A caller
 * builds the object, either with the static show or with the four-argument constructor followed by
 * loadAd. loadAd then requests ads for the stored code ID, and the load callback keeps the first
 * ad in nativeAd and calls doShow, which inflates the popup layout and fills it through
 * createBigImg4InterstitialAdView. The close control calls dismiss and then the listener's
 * onClosed, while load failures go to onFailed instead. doShow depends on nativeAd, so it runs
 * only from the successful load callback.
 */
package com.u8.sdk.ad.huawei;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.huawei.openalliance.ad.views.AppDownloadButton;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.u8.sdk.ad.IAdListener;
import com.u8.sdk.ad.huawei.api.UiHelper;
import com.u8.sdk.log.Log;
import com.u8.sdk.utils.ResourceHelper;

import java.util.List;
import java.util.Map;

public class PopupAdDialog {

    private Dialog dialog;
    private Activity context;

    private INativeAd nativeAd;
    private String nativeCodeID;
    private String orientation;
    private IAdListener listener;

    public PopupAdDialog(Activity context) {
        this.context = context;
        this.dialog = new Dialog(context, ResourceHelper.getIdentifier(context, "R.style.u8_huawei_ad_dialog_bg"));
        // With both cancel flags off, back presses and outside touches do nothing, so the dialog
        // leaves only through the close layout wired in createBigImg4InterstitialAdView or an
        // explicit dismiss call.
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);

        Window win = dialog.getWindow();
        win.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public PopupAdDialog(Activity context, String codeID, String orientation, IAdListener listener) {
        this(context);
        // Only stores the load parameters; nothing is requested until loadAd runs.
        this.nativeCodeID = codeID;
        this.orientation = orientation;
        this.listener = listener;

        Log.d("U8SDK", "native popup dialog: " + this.orientation);
    }


    private void doShow() {
        // The dialog is shown before its window attributes are read and rewritten, and the content
        // view is set afterwards, so the centered wrap-content window sizes itself to the inflated
        // ad.
        dialog.show();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        WindowManager wm = (WindowManager) this.context.getSystemService(Activity.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        Window win = this.dialog.getWindow();
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        win.setContentView(ResourceHelper.getIdentifier(this.context, "R.layout.u8_huawei_ad_popup_layout"));
        // 找到广告容器，加载广告
        LinearLayout adFrameLayout = (LinearLayout) ResourceHelper.getViewByWindow(win, "R.id.u8_hwad_popup_container");
        View adView = this.createBigImg4InterstitialAdView(nativeAd, adFrameLayout);
        // Clearing first keeps exactly one ad view in the container even if the layout already
        // holds children.
        adFrameLayout.removeAllViews();
        adFrameLayout.addView(adView);
    }

    public void loadAd() {
        HiAd.getInstance(this.context).enableUserInfo(true);

        NativeAdLoader nativeAdLoader = new NativeAdLoader(this.context, new String[] {this.nativeCodeID});
        nativeAdLoader.enableDirectReturnVideoAd(true);
        nativeAdLoader.setListener(new NativeAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<INativeAd>> adMap) {
                // A missing or empty map ends the flow with onFailed, and no dialog is shown; the
                // listener is called without a null check, so it must be set before loadAd.
                if (adMap == null || adMap.isEmpty()) {
                    android.util.Log.e("U8SDK","native popup ad checkAdMap failed, ad.size:"
                            + (adMap == null ? null : 0));
                    PopupAdDialog.this.listener.onFailed(56, "no ad");
                    return;
                }
                Log.i("U8SDK", "native popup ad onAdsLoaded");

                // The map is keyed by code ID, matching the single-element array given to the
                // loader, and only the first ad under that key is used.
                PopupAdDialog.this.nativeAd = adMap.get(PopupAdDialog.this.nativeCodeID).get(0);
                PopupAdDialog.this.doShow();
            }

            @Override
            public void onAdFailed(int errorCode) {
                Log.e("U8SDK", "native popup ad.onAdFailed, errorCode:" + errorCode);

                PopupAdDialog.this.listener.onFailed(56, "native popup ad onAdFailed");
            }
        });
        nativeAdLoader.loadAds(4, HuaWeiAdSDK.getInstance().isTest());
    }

    /**
     * Inflates the popup layout with no parent, binds the given ad's title, label and first image,
     * and returns the root for the caller to attach; the container argument only supplies the
     * inflater's context.
     */
    public View createBigImg4InterstitialAdView(INativeAd nativeAd, ViewGroup nativeAdContainer) {

        LayoutInflater inflater = LayoutInflater.from(nativeAdContainer.getContext());
        View adRootView = inflater.inflate(ResourceHelper.getIdentifier(this.context, "R.layout.u8_huawei_ad_popup"), null);

        // 原生广告展示容器
        PPSNativeView nativeView = adRootView.findViewById(ResourceHelper.getIdentifier(this.context, "R.id.u8_hwad_ad_root_layout"));
        // 为PPSNativeView注册原生广告数据
        nativeView.register(nativeAd);
        // 标题TextView
        TextView adTitle = adRootView.findViewById(ResourceHelper.getIdentifier(this.context, "R.id.u8_hwad_ad_title_tv"));
        // 广告图片视图
        ImageView adImage = adRootView.findViewById(ResourceHelper.getIdentifier(this.context, "R.id.u8_hwad_ad_img_iv"));
        // 图片下方的"广告"文案
        TextView adLabel = adRootView.findViewById(ResourceHelper.getIdentifier(this.context, "R.id.u8_hwad_ad_label_tv"));
        // 下载按钮
        AppDownloadButton appDownloadButton =
                adRootView.findViewById(ResourceHelper.getIdentifier(this.context, "R.id.u8_hwad_ad_download_btn"));
        // 关闭按钮
        RelativeLayout closeLayout =
                adRootView.findViewById(ResourceHelper.getIdentifier(this.context, "R.id.u8_hwad_close_layout"));
        // 为各个视图绑定数据
        adTitle.setText(nativeAd.getTitle());
        adLabel.setText(nativeAd.getLabel());
        // 注册下载按钮
        if (nativeView.register(appDownloadButton)) {
            appDownloadButton.setVisibility(View.VISIBLE);
            appDownloadButton.refreshStatus();
        } else {
            appDownloadButton.setVisibility(View.GONE);
        }

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss runs before onClosed, so the listener is told after the dialog is gone
                // and nativeAd is cleared.
                dismiss();
                PopupAdDialog.this.listener.onClosed();
            }
        });
        // 展示图片信息流广告
        UiHelper.loadImg(nativeAd.getImageInfos().get(0), adImage);
        return adRootView;
    }

    public void dismiss() {
        if (null != nativeAd) {
            // Releases the loaded ad; only a new successful load callback sets it again.
            this.nativeAd = null;
        }

        // Dismissing is skipped when the dialog is not showing, so repeated calls do nothing
        // extra, and any exception from dismiss is only printed.
        if (this.dialog != null && this.dialog.isShowing()) {
            try {
                this.dialog.dismiss();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns as soon as the request starts; the dialog appears later from the load callback, or
     * never if the load fails.
     */
    public static PopupAdDialog show(Activity context, String orientation, String nativePopupCodeID, IAdListener listener) {
        Log.d("U8SDK", "begin show popup dialog");
        PopupAdDialog popupAdDialog = new PopupAdDialog(context);
        popupAdDialog.listener = listener;
        popupAdDialog.nativeCodeID = nativePopupCodeID;
        popupAdDialog.orientation = orientation;
        popupAdDialog.loadAd();

        return popupAdDialog;
    }
}
