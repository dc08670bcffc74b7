// Stand-in for the game SDK's plug-in loader (com.u8.sdk), which loads this plug-in: only what the plug-in calls.
package com.u8.sdk.ad;

public interface IAdListener {
    void onFailed(int code, String msg);

    void onLoaded();

    void onShow();

    void onClicked();

    void onClosed();

    void onSkip();
}
