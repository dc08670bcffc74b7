// Stand-in for the ad service's SDK (com.huawei.openalliance.ad): serves an ad for a non-empty ad id, fails for a null or empty one.
package com.huawei.openalliance.ad.inter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Loads one reward ad for each ad id; a shown ad plays through and rewards. */
public class RewardAdLoader {
    private final String[] adIds;
    private RewardAdListener listener;

    public RewardAdLoader(Context context, String[] adIds) {
        this.adIds = adIds;
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores count and test and calls back at once in this stub; the real loader fetches ads over
     * the network and answers later.
     */
    public void loadAds(int count, boolean test) {
        Map<String, List<IRewardAd>> ads = new HashMap<String, List<IRewardAd>>();
        for (String adId : adIds) {
            if (TextUtils.isEmpty(adId)) {
                listener.onAdFailed(HiAd.ERROR_NO_AD_ID);
                return;
            }
            List<IRewardAd> list = new ArrayList<IRewardAd>();
            list.add(new RewardAd());
            ads.put(adId, list);
        }
        listener.onAdsLoaded(ads);
    }

    private static class RewardAd implements IRewardAd {
        @Override
        public boolean isExpired() {
            return false;
        }

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public void setMute(boolean mute) {
        }

        @Override
        public void show(Activity activity, IRewardAdStatusListener statusListener) {
            statusListener.onAdShown();
            statusListener.onRewarded();
            statusListener.onAdCompleted();
        }
    }
}
