/*
 * Models a three-channel switch as one device whose channel states live in a single boolean array.
 * Three FeatureSwitch instances, one per channel, index into that array, so setSwitch, isSwitch
 * and the features all share one state, and getIndicate and getSwitchStatus summarize every
 * channel.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 三路单火线开关
 */
public class ESSingleFireES0022 extends Device {

	private static final long serialVersionUID = 1L;

	/** 各路开关状态，下标0对应开关1 */
	private final boolean[] switches = new boolean[3];

	public ESSingleFireES0022() {
		super(Types.Vendor.EASTSOFT, Types.Kind.SINGLE_FIRE_LINE, Types.Model.ES_0022);
	}

	@Override
	public Types.Status getFeatureStatus() {
		return Types.Status.NONE;
	}

	@Override
	public String getIndicate() {
		// For example "开关1:开启 开关2:关闭".
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < switches.length; i++) {
			if (i > 0) {
				s.append(' ');
			}
			s.append("开关").append(i + 1).append(':').append(switches[i] ? "开启" : "关闭");
		}
		return s.toString();
	}

	@Override
	public boolean getSwitchStatus() {
		// True while any channel is on.
		for (boolean b : switches) {
			if (b) {
				return true;
			}
		}
		return false;
	}

	@Override
	public Feature[] getFeatures() {
		// One switch per channel; channel n is at index n-1.
		if (features == null) {
			features = new Feature[] {
					new FeatureSwitch(0),
					new FeatureSwitch(1),
					new FeatureSwitch(2)
			};
		}
		return features;
	}

	public boolean isSwitch(int channel) {
		// channel is zero-based, so channel 0 is 开关1; a channel outside 0 to 2 throws
		// ArrayIndexOutOfBoundsException.
		return switches[channel];
	}

	public void setSwitch(int channel, boolean value) {
		switches[channel] = value;
	}

	public class FeatureSwitch extends Feature {

		public FeatureSwitch(int index) {
			super("Switch", true, false, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return Types.Status.NONE;
		}

		@Override
		public String getName() {
			// INDEX is zero-based, so INDEX 2 is named 开关3.
			return "开关" + (INDEX + 1);
		}

		@Override
		public int getValue() {
			return switches[INDEX] ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			// Any positive value turns this channel on; 0 or negative turns it off, leaving the
			// other channels untouched.
			switches[INDEX] = value > 0;
		}

		@Override
		public String getText() {
			return switches[INDEX] ? "开启" : "关闭";
		}
	}
}
