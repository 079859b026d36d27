// Part of the camera SDK stand-in: the common type of the device configs that FunDevice keeps by
// name and FunSupport fetches and sets.
package com.lib.funsdk.support.config;

import com.lib.funsdk.support.models.FunDevice;

import java.io.Serializable;

public abstract class BaseConfig implements Serializable {

    /**
     * An empty config for a name the stand-in knows, else null.
     */
    public static BaseConfig create(String name) {
        if (name == null) {
            return null;
        }
        switch (name) {
            case "SystemInfo":
                return new SystemInfo();
            case "OPTimeQuery":
                return new OPTimeQuery();
            case "OPTimeSetting":
                return new OPTimeSetting();
            case "Detect.MotionDetect":
                return new MotionDetect();
            case "Detect.BlindDetect":
                return new BlindDetect();
            case "Alarm.LocalAlarm":
                return new LocalAlarm();
            case "Alarm.AlarmOut":
                return new AlarmOut();
            default:
                return null;
        }
    }

    public abstract String getConfigName();

    /**
     * Fills the config from the device when it is fetched. A config that only holds what was set
     * keeps its values.
     */
    public void readFrom(FunDevice funDevice) {
    }

    /**
     * Applies the config to the device when it is set; throws IllegalArgumentException for a value
     * the device cannot take.
     */
    public void writeTo(FunDevice funDevice) {
    }
}
