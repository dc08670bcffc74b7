/*
 * Tests the native popup dialog. With the example params, showPopupAd opens a dialog whose
 * container holds a PPSNativeView filled from the loaded native ad: title, label, download button,
 * close word and image. Resuming the game dismisses the dialog without a callback. The close
 * layout dismisses it before onClosed is reported. An empty native id fails before any dialog is
 * created.
 */
package com.u8.sdk.ad.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.openalliance.ad.views.PPSNativeView;
import com.u8.sdk.U8SDK;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PopupAdDialogTest {

    private Activity game;
    private final RecordingListener listener = new RecordingListener("test");

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Looks ids up by name in the app's package; getIdentifier returns 0 for an unknown name.
     */
    private int id(String name) {
        return game.getResources().getIdentifier(name, "id", game.getPackageName());
    }

    @Test
    public void nativePopupShowsItsAdAndIsDismissedOnResume() throws Exception {
        PluginHost.start(game, PluginHost.params()).showPopupAd(listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        View root = ((android.view.ViewGroup) dialog.findViewById(id("u8_hwad_popup_container"))).getChildAt(0);
        assertTrue(root instanceof PPSNativeView);
        // NativeAdLoader builds the title as "Native ad " plus the slot id, so native-popup-slot-1
        // is the native popup id in the example params.
        assertEquals("Native ad native-popup-slot-1", ((TextView) root.findViewById(id("u8_hwad_ad_title_tv"))).getText());
        assertEquals("广告", ((TextView) root.findViewById(id("u8_hwad_ad_label_tv"))).getText());
        Button download = root.findViewById(id("u8_hwad_ad_download_btn"));
        assertEquals(View.VISIBLE, download.getVisibility());
        assertTrue(download.getText().length() > 0);
        TextView closeWord = (TextView) ((android.view.ViewGroup) root.findViewById(id("u8_hwad_close_layout"))).getChildAt(0);
        assertTrue(closeWord.getText().length() > 0);

        ImageView image = root.findViewById(id("u8_hwad_ad_img_iv"));
        // The image arrives through UiHelper's background thread. The loop waits up to 100 × 50
        // ms, five seconds, and idles the main looper each round to run the posted setImageBitmap.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());

        // Dismissal on resume sends no callback, so the events list stays empty.
        U8SDK.getInstance().onResume();
        assertFalse(dialog.isShowing());
        assertEquals(Collections.emptyList(), listener.events);
    }

    @Test
    public void closeLayoutDismissesThenReportsClosed() throws Exception {
        PluginHost.start(game, PluginHost.params());
        // Records whether the dialog was still showing when onClosed ran, which proves dismissal
        // comes first.
        RecordingListener closing = new RecordingListener("close") {
            @Override
            public void onClosed() {
                events.add("onClosed, dialog showing: " + ShadowDialog.getLatestDialog().isShowing());
            }
        };
        // Calls PopupAdDialog.show directly with an orientation string and slot id, bypassing the
        // adapter; PluginHost.start above initialises the SDK first.
        PopupAdDialog.show(game, "portrait", "native-slot-2", closing);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(id("u8_hwad_close_layout")).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Collections.singletonList("onClosed, dialog showing: false"), closing.events);
    }

    @Test
    public void emptyNativeIdFailsWithoutDialog() throws Exception {
        PluginHost.start(game, PluginHost.params("HUAWEI_AD_POPUP_NATIVE_POS_ID", "")).showPopupAd(listener);
        assertEquals(Collections.singletonList("onFailed(56, native popup ad onAdFailed)"), listener.events);
        // No latest dialog means the failed load created none.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
