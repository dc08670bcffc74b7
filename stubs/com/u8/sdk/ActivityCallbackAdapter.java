// Stand-in for the game SDK's plug-in loader (com.u8.sdk), which loads this plug-in: only what the plug-in calls.
package com.u8.sdk;

/** Lifecycle callback of the game activity; plug-ins override what they need. */
public class ActivityCallbackAdapter {
    public void onResume() {
    }
}
