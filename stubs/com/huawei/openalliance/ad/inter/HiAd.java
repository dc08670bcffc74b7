// Stand-in for the ad service's SDK (com.huawei.openalliance.ad): serves an ad for a non-empty ad id, fails for a null or empty one.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

/** The SDK's global switches; the stand-in has no user data or log to switch. */
public class HiAd {
    /** The error code of every failed request in the stand-in: the ad id was null or empty. */
    public static final int ERROR_NO_AD_ID = 1;

    private static HiAd instance;

    public static HiAd getInstance(Context context) {
        if (instance == null) {
            instance = new HiAd();
        }
        return instance;
    }

    public void enableUserInfo(boolean enable) {
    }

    public void initLog(boolean enable, int level) {
    }
}
