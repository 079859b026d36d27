// Part of the camera SDK stand-in: the switches shared by the alarm configs (on, record, capture,
// push message), as the alarm configuration screen shows them.
package com.lib.funsdk.support.config;

public abstract class AlarmSwitches extends BaseConfig {

    private boolean mEnable;
    private boolean mRecord;
    private boolean mCapture;
    private boolean mPushMsg;

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public boolean isRecord() {
        return mRecord;
    }

    public void setRecord(boolean record) {
        mRecord = record;
    }

    public boolean isCapture() {
        return mCapture;
    }

    public void setCapture(boolean capture) {
        mCapture = capture;
    }

    public boolean isPushMsg() {
        return mPushMsg;
    }

    public void setPushMsg(boolean pushMsg) {
        mPushMsg = pushMsg;
    }
}
