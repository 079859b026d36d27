/*
 * Models a power sensor whose only state is an alarm flag. Device status, text and switch status
 * are all derived from that flag, as is the single FeatureAlarm. FeatureAlarm.setValue lets an
 * integer reading change the flag.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 电源传感器
 */
public class MudbusPowerSensorMB0009 extends Device {

	private static final long serialVersionUID = 1L;

	/** 报警状态（false=正常，true=报警） */
	private boolean alarm;

	public MudbusPowerSensorMB0009() {
		super(Types.Vendor.MUDBUS, Types.Kind.SENSOR_POWER, Types.Model.MB_0009);
	}

	public boolean isAlarm() {
		return alarm;
	}

	public void setAlarm(boolean alarm) {
		this.alarm = alarm;
	}

	@Override
	public Types.Status getFeatureStatus() {
		// An alarm maps to BEEP and no alarm maps to NONE. No fault status is produced here.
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
		// Built on the first call and cached, so FeatureAlarm at index 0 keeps using this sensor's
		// alarm field.
		if (features == null) {
			features = new Feature[] {
					new FeatureAlarm(0)
			};
		}
		return features;
	}

	public class FeatureAlarm extends Feature {

		public FeatureAlarm(int index) {
			super("POWER", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return alarm ? Types.Status.BEEP : Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "电源";
		}

		@Override
		public int getValue() {
			return alarm ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			// A positive value sets the alarm, and zero or a negative value clears it. setValue(2)
			// therefore reads back as 1.
			alarm = value > 0;
		}

		@Override
		public String getText() {
			return alarm ? "报警" : "正常";
		}
	}
}
