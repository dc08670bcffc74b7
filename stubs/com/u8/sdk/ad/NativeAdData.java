// Stand-in for the game SDK's plug-in loader (com.u8.sdk), which loads this plug-in: only what the plug-in calls.
package com.u8.sdk.ad;

/** Only a parameter type here: native ads are not supported by this plug-in. */
public class NativeAdData {
}
