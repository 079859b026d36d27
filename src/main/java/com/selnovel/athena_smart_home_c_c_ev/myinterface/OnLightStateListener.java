/*
 * Callback reporting an on/off change together with the view and device index.
 */
package com.selnovel.athena_smart_home_c_c_ev.myinterface;

import android.view.View;

public interface OnLightStateListener {
    void onChangeState(boolean isOpen, View view, int deviceCheck);
}
