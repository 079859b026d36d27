/*
 * Listener a device-selection screen calls with room, device and curtain-control events.
 */
package com.selnovel.athena_smart_home_c_c_ev.myinterface;

import android.view.View;

/**
 * 设备选择的监听器
 */

public interface OnEvirementCheckListener {
    void onCheck(String roomName, int roomCheck, boolean isMultiSelect, int deviceCheck);

    /**
     * Takes an array of device ids with one feature index and value.
     */
    void onCurtainControl(int[] deviceId, int featureIndex, int featureValue, View view);

    void onChildClick(String roomName, int roomCheck);
}
