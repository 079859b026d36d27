/*
 * Callback that reports a wheel's value change from old to new.
 */
package com.selnovel.athena_smart_home_c_c_ev.view;

public interface OnWheelChangedListener {
	void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
