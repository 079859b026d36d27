// Stand-in for the camera SDK's "Alarm.AlarmOut" config: alarm output on/off and its type.
package com.lib.funsdk.support.config;

public class AlarmOut extends BaseConfig {

    private boolean mEnable;
    private int mType;

    @Override
    public String getConfigName() {
        return "Alarm.AlarmOut";
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    /**
     * Output type, as the position chosen in the type list.
     */
    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }
}
