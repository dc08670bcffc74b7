/*
 * Sets up the plug-in for tests. params() reads the bundled example from the test classpath and
 * lays overrides on top, and start() passes them through U8SDK into HuaWeiAdSDK before building
 * the adapter.
 */
package com.u8.sdk.ad.huawei;

import android.app.Activity;

import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Does the plug-in loader's part: hands over the Application and params, inits, builds the adapter. */
public class PluginHost {

    /** The example params file, with the given key, value pairs put over it. */
    public static Properties params(String... overrides) throws IOException {
        Properties params = new Properties();
        try (InputStream in = PluginHost.class.getResourceAsStream("/huawei_ad_params.properties")) {
            params.load(in);
        }
        // Arguments pair up as key then value, so their count must be even; a later pair for the
        // same key wins.
        for (int i = 0; i < overrides.length; i += 2) {
            params.setProperty(overrides[i], overrides[i + 1]);
        }
        return params;
    }

    public static HuaWeiAd start(Activity gameActivity, Properties params) {
        // initSDK reads the params back from U8SDK, so U8SDK must be initialised first. Each call
        // runs both inits again, which tests use to switch params partway through.
        U8SDK.getInstance().init(RuntimeEnvironment.getApplication(), new SDKParams(params));
        HuaWeiAdSDK.getInstance().initSDK(U8SDK.getInstance().getSDKParams());
        return new HuaWeiAd(gameActivity);
    }
}
