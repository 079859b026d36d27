/*
 * Featureless device of kind ADAPTER and model NONE. Its status, indicator text and switch state
 * are fixed at NONE, an empty string and false.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 适配器
 */
public class Adpater extends Device {

	private static final long serialVersionUID = 1L;

	/**
	 * Vendor OTHER.
	 */
	public Adpater() {
		// Delegates to the vendor constructor, so both constructors build the same kind and model.
		this(Types.Vendor.OTHER);
	}

	public Adpater(Types.Vendor vendor) {
		super(vendor, Types.Kind.ADAPTER, Types.Model.NONE);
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
