// Stand-in for the camera SDK's FunDevicePassword: the device passwords the app typed, kept per
// serial (FunSDK.DevSetLocalPwd writes here too); device logins use the kept password.
package com.lib.funsdk.support;

import java.util.HashMap;
import java.util.Map;

public class FunDevicePassword {

    private static FunDevicePassword sInstance;

    private final Map<String, String> mPasswords = new HashMap<>();

    public static synchronized FunDevicePassword getInstance() {
        if (sInstance == null) {
            sInstance = new FunDevicePassword();
        }
        return sInstance;
    }

    static synchronized void reset() {
        sInstance = null;
    }

    public synchronized void saveDevicePassword(String devSn, String pwd) {
        mPasswords.put(devSn, pwd == null ? "" : pwd);
    }

    /**
     * The kept password, or null when none is kept.
     */
    public synchronized String getDevicePassword(String devSn) {
        return mPasswords.get(devSn);
    }
}
