/*
 * Single-method callback that passes one int value, i, on a delete.
 */
package com.selnovel.athena_smart_home_c_c_ev.myinterface;

public interface DeleteMessageListener {
    public void onDelete(int i);
}
