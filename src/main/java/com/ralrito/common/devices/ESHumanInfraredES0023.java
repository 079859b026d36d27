/*
 * Models a motion sensor whose one boolean alarm drives all it reports: BEEP or NONE status, the
 * text 有人 or 无人, the switch state and one cached Feature. FeatureAlarm is an inner class, so it
 * reads and writes the enclosing device's alarm field directly, and a setValue through it is seen
 * at once by the device's getters.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 人体红外传感器
 */
public class ESHumanInfraredES0023 extends Device {

	private static final long serialVersionUID = 1L;

	/** 报警状态（false=无人，true=有人） */
	private boolean alarm;

	public ESHumanInfraredES0023() {
		super(Types.Vendor.EASTSOFT, Types.Kind.HUMAN_INFRARED, Types.Model.ES_0023);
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
		return this.alarm ? "有人" : "无人";
	}

	@Override
	public boolean getSwitchStatus() {
		return this.alarm;
	}

	@Override
	public Feature[] getFeatures() {
		// Built on the first call and then reused, so later calls return the same array and the
		// same FeatureAlarm bound to this device.
		if (features == null) {
			features = new Feature[] {
					new FeatureAlarm(0)
			};
		}
		return features;
	}

	public class FeatureAlarm extends Feature {

		public FeatureAlarm(int index) {
			super("HUMAN_INFRARED", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return alarm ? Types.Status.BEEP : Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "人体红外";
		}

		@Override
		public int getValue() {
			return alarm ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			// Any positive value means someone is present; 0 and negative values clear the alarm,
			// so setValue(2) then getValue() returns 1.
			alarm = value > 0;
		}

		@Override
		public String getText() {
			return alarm ? "有人" : "无人";
		}
	}
}
