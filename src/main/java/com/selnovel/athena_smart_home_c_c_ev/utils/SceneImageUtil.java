/*
 * Picks the drawable shown for a scene from the scene's numeric image code.
 */
package com.selnovel.athena_smart_home_c_c_ev.utils;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.ralrito.common.Scene;

public class SceneImageUtil {
    public static int getImageResource(Scene mScene) {
        int resId = 0;
        // Codes 0 to 6 each select one drawable. Any other code matches no case, and the method
        // returns 0, which is not a valid resource id.
        switch (mScene.getImage()) {
            case 0:
                resId = R.drawable.pattern_athome;
                break;
            case 1:
                resId = R.drawable.pattern_leavehome;
                break;
            case 2:
                resId = R.drawable.pattern_getup;
                break;
            case 3:
                resId = R.drawable.pattern_sleep_scene;
                break;
            case 4:
                resId = R.drawable.pattern_video;
                break;
            case 5:
                resId = R.drawable.pattern_defense;
                break;
            case 6:
                resId = R.drawable.pattern_other;
                break;
        }
        return resId;
    }
}
