// Stand-in for the ad service's SDK (com.huawei.openalliance.ad): serves an ad for a non-empty ad id, fails for a null or empty one.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.huawei.openalliance.ad.inter.data.INativeAd;

/** Downloads the native ad's app; it shows the download state. */
public class AppDownloadButton extends Button {
    private INativeAd nativeAd;

    public AppDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setNativeAd(INativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    /**
     * Only sets a fixed label in this stub; the real button tracks and performs the download.
     */
    public void refreshStatus() {
        setText(nativeAd == null ? "" : "下载");
    }
}
