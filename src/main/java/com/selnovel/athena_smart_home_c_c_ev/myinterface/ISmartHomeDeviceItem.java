/*
 * Same three-int callback shape as ISmartHomeDevice, plus the affected Device object.
 */
package com.selnovel.athena_smart_home_c_c_ev.myinterface;

import com.ralrito.common.Device;

/**
 * 每个设备的接口
 */

public interface ISmartHomeDeviceItem {
    void updateRecyclerview(int roomCheck, int deviceCheck, int isChecked,Device device);
}
