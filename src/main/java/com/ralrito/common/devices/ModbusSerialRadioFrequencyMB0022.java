/*
 * Models a radio-frequency switch unit with an alarm flag, feed, and a learn flag. Both can be set
 * directly or through two features: a learn/reset command at position 0 and the alarm state at
 * position 1. The alarm flag alone decides the device status, the indicator and the switch status.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

public class ModbusSerialRadioFrequencyMB0022 extends Device {

	private static final long serialVersionUID = 1L;

	private boolean feed;
	private boolean learn;

	public ModbusSerialRadioFrequencyMB0022() {
		super(Types.Vendor.MUDBUS, Types.Kind.SERIAL_RADIO_FREQUENCY, Types.Model.MB_0022);
	}

	@Override
	public Types.Status getFeatureStatus() {
		return feed ? Types.Status.ALARM : Types.Status.NONE;
	}

	@Override
	public String getIndicate() {
		return feed ? "报警" : "正常";
	}

	@Override
	public Feature[] getFeatures() {
		if (features == null) {
			features = new Feature[] {
					new FeatureLearn(0),
					new FeatureFeed(1)
			};
		}
		return features;
	}

	public boolean isFeed() {
		return feed;
	}

	public void setFeed(boolean feed) {
		this.feed = feed;
	}

	public boolean isLearn() {
		return learn;
	}

	public void setLearn(boolean learn) {
		this.learn = learn;
	}

	@Override
	public boolean getSwitchStatus() {
		return feed;
	}
	
	public class FeatureFeed extends Feature {
		
		public FeatureFeed(int index) {
			super("SERIAL_RADIO_FREQUENCY", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return feed ? Types.Status.ALARM : Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "状态";
		}

		@Override
		public int getValue() {
			return feed ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			// A positive value raises the alarm. A value of 0 or below clears it.
			feed = value > 0;
		}

		@Override
		public String getText() {
			return feed ? "报警" : "正常";
		}
		
	}
	
	public class FeatureLearn extends Feature {
		
		public FeatureLearn(int index) {
			super("SWITCH_LEARN", true, false, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "操作";
		}

		@Override
		public int getValue() {
			// Reads as 0 while learning and as 1 otherwise, matching the two codes setValue acts
			// on.
			return learn ? 0 : 1;
		}

		@Override
		public void setValue(int value) {
			// A value of 0 enters learning. A value of 1 leaves learning and clears the alarm. Any
			// other value, such as 2, leaves learning but keeps the alarm as it was.
			learn = value == 0;
			switch(value) {
			case 1:
				feed = false;
				break;
			}
		}

		@Override
		public String getText() {
			// Reflects the learn flag only: it shows the learn label while learning and the
			// reset-alarm label otherwise.
			return learn ? "学习" : "重置报警";
		}
		
	}

}
