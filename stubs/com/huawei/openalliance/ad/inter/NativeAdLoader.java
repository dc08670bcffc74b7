// Stand-in for the ad service's SDK (com.huawei.openalliance.ad): serves an ad for a non-empty ad id, fails for a null or empty one.
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Loads one native ad for each ad id, its image a solid picture written to the app's cache. */
public class NativeAdLoader {
    private final Context context;
    private final String[] adIds;
    private NativeAdListener listener;

    public NativeAdLoader(Context context, String[] adIds) {
        this.context = context;
        this.adIds = adIds;
    }

    public void enableDirectReturnVideoAd(boolean enable) {
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores count and test, builds one ad per id locally and calls the listener before
     * returning. The real loader fetches ads over the network and reports back later.
     */
    public void loadAds(int count, boolean test) {
        Map<String, List<INativeAd>> ads = new HashMap<String, List<INativeAd>>();
        for (String adId : adIds) {
            if (TextUtils.isEmpty(adId)) {
                listener.onAdFailed(HiAd.ERROR_NO_AD_ID);
                return;
            }
            List<INativeAd> list = new ArrayList<INativeAd>();
            list.add(new NativeAd("Native ad " + adId, new ImageInfo(writeImage(adId))));
            ads.put(adId, list);
        }
        listener.onAdsLoaded(ads);
    }

    private String writeImage(String adId) {
        File file = new File(context.getCacheDir(), "native_ad_" + adId.hashCode() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x00, 0x89, 0x7b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.fromFile(file).toString();
    }

    private static class NativeAd implements INativeAd {
        private final String title;
        private final ImageInfo image;

        NativeAd(String title, ImageInfo image) {
            this.title = title;
            this.image = image;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getLabel() {
            return "广告";
        }

        @Override
        public List<ImageInfo> getImageInfos() {
            return Collections.singletonList(image);
        }
    }
}
