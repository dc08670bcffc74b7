// Stand-in for the ad service's SDK (com.huawei.openalliance.ad): serves an ad for a non-empty ad id, fails for a null or empty one.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.huawei.openalliance.ad.inter.data.INativeAd;

/** The view that holds a native ad; its download button is registered on it. */
public class PPSNativeView extends RelativeLayout {
    private INativeAd nativeAd;

    public PPSNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void register(INativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    /** The button can be registered once an ad is. */
    public boolean register(AppDownloadButton button) {
        if (nativeAd == null) {
            return false;
        }
        button.setNativeAd(nativeAd);
        return true;
    }
}
