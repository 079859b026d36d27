// Stand-in for the camera SDK's video stream choice (FunVideoView.setStreamType).
package com.lib.funsdk.support.models;

public enum FunStreamType {
    STREAM_MAIN,
    STREAM_SECONDARY
}
