/*
 * Models a smoke sensor with one alarm flag behind all of its outputs: BEEP or NONE as status,
 * alarm or normal text, the switch status, and a single feature valued 1 or 0. Because the feature
 * is an inner class, it reads and writes the alarm field of the device that built it.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 烟雾传感器
 */
public class MudbusSmokeSensorMB0011 extends Device {

	private static final long serialVersionUID = 1L;

	/** 报警状态（false=正常，true=报警） */
	private boolean alarm;

	public MudbusSmokeSensorMB0011() {
		super(Types.Vendor.MUDBUS, Types.Kind.SENSOR_SMOKE, Types.Model.MB_0011);
	}

	public boolean isAlarm() {
		return alarm;
	}

	public void setAlarm(boolean alarm) {
		this.alarm = alarm;
	}

	@Override
	public Types.Status getFeatureStatus() {
		return this.alarm ? Types.Status.BEEP : Types.Status.NONE;
	}

	@Override
	public String getIndicate() {
		return this.alarm ? "报警" : "正常";
	}

	@Override
	public boolean getSwitchStatus() {
		return this.alarm;
	}

	@Override
	public Feature[] getFeatures() {
		if (features == null) {
			features = new Feature[] {
					new FeatureAlarm(0)
			};
		}
		return features;
	}

	public class FeatureAlarm extends Feature {

		public FeatureAlarm(int index) {
			super("SMOKE", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return alarm ? Types.Status.BEEP : Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "烟雾";
		}

		@Override
		public int getValue() {
			return alarm ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			// Any positive value raises the alarm and 0 or a negative clears it, so getValue gives
			// back only 1 or 0.
			alarm = value > 0;
		}

		@Override
		public String getText() {
			return alarm ? "报警" : "正常";
		}
	}
}
