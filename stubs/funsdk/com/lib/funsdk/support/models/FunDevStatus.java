// Stand-in for the camera SDK's device status (FunDevice.devStatus).
package com.lib.funsdk.support.models;

import java.util.Locale;

public enum FunDevStatus {
    STATUS_ONLINE,
    STATUS_OFFLINE,
    STATUS_SLEEP,
    STATUS_CAN_NOT_WAKE_UP;

    /**
     * The app's string "device_status_" + the lower-case name without "STATUS_", e.g.
     * device_status_offline; android.R.string.unknownName when the app has no such string.
     */
    public int getStatusResId() {
        return AppString.find("device_status_" + name().substring("STATUS_".length()).toLowerCase(Locale.US));
    }
}
