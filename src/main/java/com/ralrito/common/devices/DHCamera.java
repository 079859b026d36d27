/*
 * Camera device whose vendor, kind and model are fixed by its constructor. It has no features, and
 * its status, indicator text and switch state are the constants NONE, an empty string and false.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 摄像头
 */
public class DHCamera extends Device {

	private static final long serialVersionUID = 1L;

	public DHCamera() {
		super(Types.Vendor.DAHUA, Types.Kind.CAMERA, Types.Model.DH_0001);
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

	@Override
	public Feature[] getFeatures() {
		// This device has no features.
		return features = new Feature[0];
	}
}
