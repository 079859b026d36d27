// Stand-in for the camera SDK's record file entry. The app only names the type in listener
// signatures; the stand-in has no device files, so it carries nothing.
package com.lib.sdk.struct;

public class H264_DVR_FILE_DATA {
}
