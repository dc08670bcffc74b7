/*
 * Reads and writes the protocol-agreement flag. Every accessor goes straight to the preferences
 * file, so separate instances see the same value.
 */
package com.u8.sdk.ad.huawei.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The plug-in's stored state, kept in SharedPreferences so that it outlives the process: whether
 * the user has agreed to the protocol.
 */
public class SharedInfoService {

    private static final String PREFS_NAME = "u8_huawei_ad";
    private static final String KEY_AGREE_PROTOCOL = "is_agree_protocol";

    private final SharedPreferences preferences;

    private SharedInfoService(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns a new wrapper on each call; no instance is cached.
     */
    public static SharedInfoService getInstance(Context context) {
        return new SharedInfoService(context);
    }

    public boolean getIsAgreeProtocol() {
        return preferences.getBoolean(KEY_AGREE_PROTOCOL, false);
    }

    public void setIsAgreeProtocol(boolean agree) {
        // apply() updates the in-memory preferences at once and writes to disk later, so a read
        // right after this already sees the new value.
        preferences.edit().putBoolean(KEY_AGREE_PROTOCOL, agree).apply();
    }
}
