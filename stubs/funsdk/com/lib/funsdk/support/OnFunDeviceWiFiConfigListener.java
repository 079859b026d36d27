// Stand-in for the camera SDK's Wi-Fi config listener: told of a device that joined the Wi-Fi.
package com.lib.funsdk.support;

import com.lib.funsdk.support.models.FunDevice;

public interface OnFunDeviceWiFiConfigListener {

    void onDeviceWiFiConfigSetted(FunDevice funDevice);
}
