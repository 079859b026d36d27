// Stand-in for the camera SDK's "OPTimeSetting" config: sets the device clock.
package com.lib.funsdk.support.config;

import com.lib.funsdk.support.models.FunDevice;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class OPTimeSetting extends BaseConfig {

    private String mSysTime;

    @Override
    public String getConfigName() {
        return "OPTimeSetting";
    }

    /**
     * The time to set, as "yyyy-MM-dd HH:mm:ss".
     */
    public void setmSysTime(String sysTime) {
        mSysTime = sysTime;
    }

    @Override
    public void writeTo(FunDevice funDevice) {
        if (mSysTime == null) {
            throw new IllegalArgumentException("no time set");
        }
        try {
            funDevice.setDevTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .parse(mSysTime).getTime());
        } catch (ParseException e) {
            throw new IllegalArgumentException(mSysTime, e);
        }
    }
}
