/*
 * Callback contract that reports a network connectivity change as one boolean.
 */
package com.selnovel.athena_smart_home_c_c_ev.listener;

public interface OnNetworkConnectedListener {
    void onNetworkConnected(boolean connected);
}
