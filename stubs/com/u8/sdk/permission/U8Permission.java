// Stand-in for the game SDK's plug-in loader (com.u8.sdk), which loads this plug-in: only what the plug-in calls.
package com.u8.sdk.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/** Asks Android for permissions and turns the activity's result into the listener's calls. */
public class U8Permission {
    private static U8Permission instance;

    private int requestCode;
    private IPermissionResultListener listener;

    public static U8Permission getInstance() {
        if (instance == null) {
            instance = new U8Permission();
        }
        return instance;
    }

    public void requestPermissions(Activity activity, int requestCode, String[] permissions,
                                   IPermissionResultListener listener) {
        this.requestCode = requestCode;
        this.listener = listener;
        activity.requestPermissions(permissions, requestCode);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode != this.requestCode || listener == null) {
            return;
        }
        IPermissionResultListener resultListener = listener;
        listener = null;
        if (grantResults.length == 0) {
            resultListener.onPermissionCanceled();
            return;
        }
        List<String> denied = new ArrayList<String>();
        List<String> foreverDenied = new ArrayList<String>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                if (!activity.shouldShowRequestPermissionRationale(permissions[i])) {
                    foreverDenied.add(permissions[i]);
                }
            }
        }
        if (denied.isEmpty()) {
            resultListener.onPermissionSuccess();
        } else {
            resultListener.onPermissionFailed(denied.toArray(new String[0]), foreverDenied.toArray(new String[0]));
        }
    }
}
