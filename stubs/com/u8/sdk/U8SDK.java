// Stand-in for the game SDK's plug-in loader (com.u8.sdk), which loads this plug-in: only what the plug-in calls.
package com.u8.sdk;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/** Holds the Application and the plug-in's params, and hands the game activity's lifecycle on. */
public class U8SDK {
    private static U8SDK instance;

    private Application application;
    private SDKParams sdkParams;
    private final List<ActivityCallbackAdapter> activityCallbacks = new ArrayList<ActivityCallbackAdapter>();

    public static U8SDK getInstance() {
        if (instance == null) {
            instance = new U8SDK();
        }
        return instance;
    }

    public void init(Application application, SDKParams sdkParams) {
        this.application = application;
        this.sdkParams = sdkParams;
    }

    public Application getApplication() {
        return application;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    /** Each plug-in registers its own callback; all of them are kept. */
    public void setActivityCallback(ActivityCallbackAdapter callback) {
        activityCallbacks.add(callback);
    }

    /** Called from the game activity's onResume. */
    public void onResume() {
        for (ActivityCallbackAdapter callback : new ArrayList<ActivityCallbackAdapter>(activityCallbacks)) {
            callback.onResume();
        }
    }
}
