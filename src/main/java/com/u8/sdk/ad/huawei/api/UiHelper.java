/*
 * Gives ad views their pictures without blocking the UI. Each call starts its own thread, and the
 * view is touched only from a runnable posted to the main looper, as Android requires of view
 * changes.
 */
package com.u8.sdk.ad.huawei.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.u8.sdk.log.Log;

import java.io.InputStream;
import java.net.URL;

public class UiHelper {

    /**
     * Fetches the image at the info's URL on a background thread, then sets it on the view on the
     * main thread. A failed fetch is logged and the view is left as it is.
     */
    public static void loadImg(final ImageInfo imageInfo, final ImageView imageView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the stream whether decoding succeeds or throws.
                try (InputStream in = new URL(imageInfo.getUrl()).openStream()) {
                    // A stream that is not an image decodes to null, which is still posted and set
                    // on the view.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    Log.e("U8SDK", "load image failed: " + imageInfo.getUrl() + " " + e);
                }
            }
        }).start();
    }
}
