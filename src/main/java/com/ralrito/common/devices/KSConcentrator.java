/*
 * Represents a concentrator Device that carries no state: it has no features, an empty indicator
 * and a switch status that is always false.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 集中器
 */
public class KSConcentrator extends Device {

	private static final long serialVersionUID = 1L;

	public KSConcentrator() {
		super(Types.Vendor.KAISTAR, Types.Kind.CONCENTRATOR, Types.Model.KS_0001);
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
	 * Each call assigns and returns a fresh empty array instead of caching one.
	 */
	@Override
	public Feature[] getFeatures() {
		// This device has no features.
		return features = new Feature[0];
	}
}
