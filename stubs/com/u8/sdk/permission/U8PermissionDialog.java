// Stand-in for the game SDK's plug-in loader (com.u8.sdk), which loads this plug-in: only what the plug-in calls.
package com.u8.sdk.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

/** Shows the protocol and the permissions to be asked for; agreeing calls onAgreed. */
public class U8PermissionDialog {
    public static void showDialog(Activity activity, boolean showProtocol, String protocolUrl, String orientation,
                                  List<U8PermissionInfo> permissions, final IProtocolListener listener) {
        StringBuilder message = new StringBuilder();
        if (showProtocol) {
            message.append("用户协议: ").append(protocolUrl).append('\n');
        }
        for (U8PermissionInfo permission : permissions) {
            message.append(permission).append('\n');
        }
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与权限")
                .setMessage(message.toString().trim())
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onAgreed();
                    }
                })
                .show();
    }
}
