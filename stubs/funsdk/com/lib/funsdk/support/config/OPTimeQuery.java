// Stand-in for the camera SDK's "OPTimeQuery" command: reads the device clock.
package com.lib.funsdk.support.config;

import com.lib.funsdk.support.models.FunDevice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OPTimeQuery extends BaseConfig {

    private String mOPTimeQuery;

    @Override
    public String getConfigName() {
        return "OPTimeQuery";
    }

    @Override
    public void readFrom(FunDevice funDevice) {
        mOPTimeQuery = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(funDevice.getDevTime()));
    }

    /**
     * The device time as "yyyy-MM-dd HH:mm:ss", null until fetched.
     */
    public String getOPTimeQuery() {
        return mOPTimeQuery;
    }
}
