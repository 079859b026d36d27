// Stand-in for the camera SDK's FunDevice: one camera as the app and FunSupport see it, with its
// login state, its clock and the configs fetched or set by name.
package com.lib.funsdk.support.models;

import com.lib.funsdk.support.config.BaseConfig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FunDevice implements Serializable {

    private static int sNextId = 1;

    public String devSn;
    public String devName;
    public String loginName;
    public String loginPsw;
    public FunDevType devType;
    public FunDevStatus devStatus;
    public boolean isRemote;
    public int CurrChannel;
    /**
     * Null until FunSupport.requestGetDevChnName has run.
     */
    public FunChannel channel;

    private final int mId;
    private boolean mLogin;
    // Device clock minus phone clock, in ms.
    private long mClockOffset;
    private final Map<String, BaseConfig> mConfigs = new HashMap<>();

    public FunDevice() {
        synchronized (FunDevice.class) {
            mId = sNextId++;
        }
    }

    /**
     * Unique per object made in this process; a copy passed through an Intent keeps it.
     */
    public int getId() {
        return mId;
    }

    public String getDevSn() {
        return devSn;
    }

    public String getDevName() {
        return devName;
    }

    public FunDevType getDevType() {
        return devType;
    }

    public boolean hasLogin() {
        return mLogin;
    }

    /**
     * A logged-in device keeps its connection until logout.
     */
    public boolean hasConnected() {
        return mLogin;
    }

    /**
     * The stand-in has no PTZ control.
     */
    public boolean isSupportPTZ() {
        return false;
    }

    /**
     * The config last fetched or set under this name, or null.
     */
    public Object getConfig(String name) {
        return mConfigs.get(name);
    }

    /**
     * The config under this name, made (empty) when missing; null for a name the stand-in does not
     * know.
     */
    public Object checkConfig(String name) {
        BaseConfig config = mConfigs.get(name);
        if (config == null) {
            config = BaseConfig.create(name);
            if (config != null) {
                mConfigs.put(name, config);
            }
        }
        return config;
    }

    public void invalidConfig(String name) {
        mConfigs.remove(name);
    }

    // The members below are used by the stand-in's FunSupport, FunSDK and configs, not by the app.

    public void setLogin(boolean login) {
        mLogin = login;
    }

    public void setConfig(BaseConfig config) {
        mConfigs.put(config.getConfigName(), config);
    }

    /**
     * Drops every config and sets the clock back to the phone's, as a factory reset does.
     */
    public void resetConfigs() {
        mConfigs.clear();
        mClockOffset = 0;
    }

    public long getDevTime() {
        return System.currentTimeMillis() + mClockOffset;
    }

    public void setDevTime(long time) {
        mClockOffset = time - System.currentTimeMillis();
    }
}
