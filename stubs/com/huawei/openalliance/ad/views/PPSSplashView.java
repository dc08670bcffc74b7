// Stand-in for the ad service's SDK (com.huawei.openalliance.ad): serves an ad for a non-empty ad id, fails for a null or empty one.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.listeners.AdListener;

/** The splash ad: shown over the slogan for DISPLAY_MILLIS, then dismissed. */
public class PPSSplashView extends FrameLayout {
    public static final int DISPLAY_MILLIS = 3000;

    private AdSlotParam adSlotParam;
    private int sloganResId;
    private View logo;
    private int logoResId;
    private int mediaNameResId;
    private AdListener listener;

    public PPSSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSlotParam(AdSlotParam adSlotParam) {
        this.adSlotParam = adSlotParam;
    }

    public void setSloganResId(int sloganResId) {
        this.sloganResId = sloganResId;
    }

    public void setLogo(View logo) {
        this.logo = logo;
    }

    public void setLogoResId(int logoResId) {
        this.logoResId = logoResId;
    }

    public void setMediaNameResId(int mediaNameResId) {
        this.mediaNameResId = mediaNameResId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Shows no ad content in this stub and dismisses on a fixed timer; the real view fetches and
     * displays a splash ad.
     */
    public void loadAd() {
        setBackgroundResource(sloganResId);
        if (!HiAdSplash.getInstance(getContext()).isAvailable(adSlotParam)) {
            listener.onAdFailedToLoad(HiAd.ERROR_NO_AD_ID);
            return;
        }
        listener.onAdLoaded();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        }, DISPLAY_MILLIS);
    }

    public AdSlotParam getAdSlotParam() {
        return adSlotParam;
    }

    public int getSloganResId() {
        return sloganResId;
    }

    public View getLogo() {
        return logo;
    }

    public int getLogoResId() {
        return logoResId;
    }

    public int getMediaNameResId() {
        return mediaNameResId;
    }
}
