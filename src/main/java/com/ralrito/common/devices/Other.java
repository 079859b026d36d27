/*
 * Stands for a device with no readings: no status, empty indicate text, switch off and no
 * features.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 其他设备
 */
public class Other extends Device {

	private static final long serialVersionUID = 1L;

	public Other() {
		super(Types.Vendor.OTHER, Types.Kind.OTHER, Types.Model.NONE);
	}

	@Override
	public Types.Status getFeatureStatus() {
		return Types.Status.NONE;
	}

	@Override
	public String getIndicate() {
		return "";
	}

	@Override
	public boolean getSwitchStatus() {
		return false;
	}

	/**
	 * Unlike the other devices, this caches nothing: each call stores and returns a fresh empty
	 * array.
	 */
	@Override
	public Feature[] getFeatures() {
		// This device has no features.
		return features = new Feature[0];
	}
}
