// Stand-in for the ad service's SDK (com.huawei.openalliance.ad): serves an ad for a non-empty ad id, fails for a null or empty one.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.data.BannerSize;
import com.huawei.openalliance.ad.inter.listeners.BannerAdListener;

/** A banner: a solid block of the banner's size once its ad is loaded. */
public class PPSBannerView extends View {
    private String adId;
    private BannerSize bannerSize = BannerSize.BANNER;
    private BannerAdListener listener;

    public PPSBannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBannerSize(BannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    /** The stand-in's banner never refreshes. */
    public void setBannerRefresh(long seconds) {
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Paints a solid colour in this stub instead of fetching and drawing an ad as the real banner
     * does.
     */
    public void loadAd() {
        if (TextUtils.isEmpty(adId)) {
            listener.onAdFailedToLoad(HiAd.ERROR_NO_AD_ID);
            return;
        }
        setBackgroundColor(Color.rgb(0xff, 0xb3, 0x00));
        listener.onAdLoaded();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(bannerSize.getWidth() * density), widthMeasureSpec),
                resolveSize(Math.round(bannerSize.getHeight() * density), heightMeasureSpec));
    }
}
