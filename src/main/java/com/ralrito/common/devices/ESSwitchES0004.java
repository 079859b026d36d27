/*
 * Models a single on/off switch whose feed flag drives its indicator text, its switch state and
 * one cached Feature. FeatureFeed reads and writes that flag directly, so setFeed and the
 * feature's setValue share state.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 开关
 */
public class ESSwitchES0004 extends Device {

	private static final long serialVersionUID = 1L;

	private boolean feed;

	public ESSwitchES0004() {
		super(Types.Vendor.EASTSOFT, Types.Kind.SWITCH, Types.Model.ES_0004);
	}

	public boolean isFeed() {
		return feed;
	}

	public void setFeed(boolean feed) {
		this.feed = feed;
	}

	@Override
	public Types.Status getFeatureStatus() {
		return Types.Status.NONE;
	}

	@Override
	public String getIndicate() {
		return this.feed ? "开启" : "关闭";
	}

	@Override
	public boolean getSwitchStatus() {
		return this.feed;
	}

	@Override
	public Feature[] getFeatures() {
		// Created on the first call and reused afterwards, so every caller sees the same
		// FeatureFeed.
		if (features == null) {
			features = new Feature[] {
					new FeatureFeed(0)
			};
		}
		return features;
	}

	public class FeatureFeed extends Feature {

		public FeatureFeed(int index) {
			super("SWITCH", true, false, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "开关";
		}

		@Override
		public int getValue() {
			return feed ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			// Any positive value switches on; 0 or negative switches off.
			feed = value > 0;
		}

		@Override
		public String getText() {
			return feed ? "开启" : "关闭";
		}
	}
}
