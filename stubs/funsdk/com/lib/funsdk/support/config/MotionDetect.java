// Stand-in for the camera SDK's "Detect.MotionDetect" config: motion alarm switches and level.
package com.lib.funsdk.support.config;

public class MotionDetect extends AlarmSwitches {

    private int mLevel;

    @Override
    public String getConfigName() {
        return "Detect.MotionDetect";
    }

    /**
     * Sensitivity, as the position chosen in the level list.
     */
    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        mLevel = level;
    }
}
