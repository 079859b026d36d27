/*
 * LitePal maps this class to a table; id has no setter because LitePal fills it on save, and
 * nothing here stops two rows for one deviceId.
 */
package com.selnovel.athena_smart_home_c_c_ev.db;

import org.litepal.crud.LitePalSupport;

/**
 * 屏蔽报警通知的设备：有记录表示不接收该设备的通知
 */
public class DeviceNoticeDB extends LitePalSupport {

    private int id;
    private String deviceId;

    public int getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
