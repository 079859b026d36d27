/*
 * A no-argument callback, so implementers learn only of success, not which entry.
 */
package com.selnovel.athena_smart_home_c_c_ev.myinterface;

/**
 * 当场景的定时触发删除后回调
 */

public interface IDeleteSceneStartTime {
    void onDeleteSceneStartTimeSuccess();
}
