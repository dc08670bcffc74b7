// Stand-in for the ad service's SDK (com.huawei.openalliance.ad): serves an ad for a non-empty ad id, fails for a null or empty one.
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;

import java.util.List;

public class HiAdSplash {
    private static HiAdSplash instance;

    public static HiAdSplash getInstance(Context context) {
        if (instance == null) {
            instance = new HiAdSplash();
        }
        return instance;
    }

    /** The stand-in shows no slogan of its own. */
    public void setSloganDefTime(int millis) {
    }

    /** A splash ad can be shown for a slot whose first ad id is non-empty. */
    public boolean isAvailable(AdSlotParam param) {
        List<String> adIds = param.getAdIds();
        return adIds != null && !adIds.isEmpty() && !TextUtils.isEmpty(adIds.get(0));
    }
}
