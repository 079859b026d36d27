// Stand-in for the camera SDK's record file entry: one alarm record file of a camera, with its
// start and end time and the alarm that made it. toString is the line the app lists.
package com.lib.sdk.struct;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class H264_DVR_FILE_DATA {

    public final Date beginTime;
    public final Date endTime;
    public final String alarm;

    public H264_DVR_FILE_DATA(Date beginTime, Date endTime, String alarm) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.alarm = alarm;
    }

    @Override
    public String toString() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return format.format(beginTime) + "-" + format.format(endTime) + " " + alarm;
    }
}
