/*
 * Callback that tells which item index was clicked on a wheel.
 */
package com.selnovel.athena_smart_home_c_c_ev.view;

public interface OnWheelClickedListener {
	void onItemClicked(AbstractWheel wheel, int itemIndex);
}
