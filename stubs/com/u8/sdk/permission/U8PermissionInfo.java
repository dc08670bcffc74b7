// Stand-in for the game SDK's plug-in loader (com.u8.sdk), which loads this plug-in: only what the plug-in calls.
package com.u8.sdk.permission;

/** A permission with the words the dialog shows for it. */
public class U8PermissionInfo {
    private final String name;
    private final String desc;
    private final String group;

    public U8PermissionInfo(String name, String desc, String group) {
        this.name = name;
        this.desc = desc;
        this.group = group;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return desc + " (" + group + "): " + name;
    }
}
