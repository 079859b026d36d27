package com.selnovel.athena_smart_home_c_c_ev.myinterface;

/**
 * Implementations pair show with dismiss.
 */
public interface OnProgressShowListener {
    void show();

    void dismiss();
}
