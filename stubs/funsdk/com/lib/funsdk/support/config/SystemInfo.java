// Stand-in for the camera SDK's "SystemInfo" config: serial and versions of the device.
package com.lib.funsdk.support.config;

import com.lib.funsdk.support.models.FunDevice;

public class SystemInfo extends BaseConfig {

    // The stand-in's devices all run this software.
    private static final String SOFTWARE_VERSION = "1.0.0";

    private String mSerialNo;
    private String mHardwareVersion;
    private String mSoftwareVersion;

    @Override
    public String getConfigName() {
        return "SystemInfo";
    }

    /**
     * Serial of the device, its type name as hardware version, the stand-in's software version.
     */
    @Override
    public void readFrom(FunDevice funDevice) {
        mSerialNo = funDevice.devSn;
        mHardwareVersion = funDevice.devType == null ? "" : funDevice.devType.name();
        mSoftwareVersion = SOFTWARE_VERSION;
    }

    public String getSerialNo() {
        return mSerialNo;
    }

    public String getHardwareVersion() {
        return mHardwareVersion;
    }

    public String getSoftwareVersion() {
        return mSoftwareVersion;
    }
}
