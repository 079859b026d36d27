// Stand-in for the camera SDK's "Detect.BlindDetect" config: video-block alarm switches.
package com.lib.funsdk.support.config;

public class BlindDetect extends AlarmSwitches {

    @Override
    public String getConfigName() {
        return "Detect.BlindDetect";
    }
}
