/*
 * Single-method callback whose only argument is the Scene, named servoScene.
 */
package com.selnovel.athena_smart_home_c_c_ev.myinterface;

import com.ralrito.common.Scene;

/**
 * 回调返回新建的场景
 */

public interface ICreateSceneCallBack {
    void getNewScene(Scene servoScene);
}
