// Stand-in for the camera SDK's "Alarm.LocalAlarm" config: local IO alarm input switches.
package com.lib.funsdk.support.config;

public class LocalAlarm extends AlarmSwitches {

    @Override
    public String getConfigName() {
        return "Alarm.LocalAlarm";
    }
}
