/*
 * Callbacks that mark the start and the end of a wheel's scrolling.
 */
package com.selnovel.athena_smart_home_c_c_ev.view;

public interface OnWheelScrollListener {
	void onScrollingStarted(AbstractWheel wheel);
	void onScrollingFinished(AbstractWheel wheel);
}
