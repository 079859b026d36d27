// Stand-in for the camera SDK's battery level listener. The app implements it but never registers
// it, so nothing calls it.
package com.lib.funsdk.support;

public interface OnFunDevBatteryLevelListener {

    void onRegister(boolean isSuccess);

    void onBatteryLevel(int devStorageStatus, int electable, int level);
}
