/*
 * Callback taking three ints: a room index, a device index and a checked state.
 */
package com.selnovel.athena_smart_home_c_c_ev.myinterface;

/**
 * 每个设备的接口
 */

public interface ISmartHomeDevice {
    void updateRecyclerview(int roomCheck, int deviceCheck, int isChecked);
}
