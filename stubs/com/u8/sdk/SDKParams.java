// Stand-in for the game SDK's plug-in loader (com.u8.sdk), which loads this plug-in: only what the plug-in calls.
package com.u8.sdk;

import android.text.TextUtils;

import java.util.Properties;

/** The plug-in's settings as the loader read them; a missing key gives null, 0 or false. */
public class SDKParams {
    private final Properties values;

    public SDKParams(Properties values) {
        this.values = values;
    }

    public String getString(String key) {
        String value = values.getProperty(key);
        return value == null ? null : value.trim();
    }

    public int getInt(String key) {
        String value = getString(key);
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}
