/*
 * Represents a gateway as a Device with no readable state: its status, indicator text and switch
 * state are fixed constants, and it exposes no features.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 网关
 */
public class ESGateWayES0001 extends Device {

	private static final long serialVersionUID = 1L;

	public ESGateWayES0001() {
		super(Types.Vendor.EASTSOFT, Types.Kind.GATEWAY, Types.Model.ES_0001);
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
	 * Each call stores a new empty array in features instead of reusing a cached one, so callers
	 * get zero features every time.
	 */
	@Override
	public Feature[] getFeatures() {
		// This device has no features.
		return features = new Feature[0];
	}
}
