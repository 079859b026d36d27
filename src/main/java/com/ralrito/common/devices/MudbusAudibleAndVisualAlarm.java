/*
 * Represents an audible and visual alarm with two independent on/off outputs, beep and light, each
 * exposed by an inner feature that writes the device's field directly. The device reports BEEP
 * status and "开" while either output is on. Its switch status, however, follows beep alone.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

public class MudbusAudibleAndVisualAlarm extends Device {

	private static final long serialVersionUID = 1L;

	private boolean beep;
	private boolean light;
	
	public MudbusAudibleAndVisualAlarm() {
		super(Types.Vendor.MUDBUS, Types.Kind.AUDIBLE_VISUAL_ALARM, Types.Model.MB_0015);
	}

	public boolean isBeep() {
		return beep;
	}

	public void setBeep(boolean beep) {
		this.beep = beep;
	}

	public boolean isLight() {
		return light;
	}

	public void setLight(boolean light) {
		this.light = light;
	}

	@Override
	public Types.Status getFeatureStatus() {
		// Either output being on yields BEEP, so light alone still changes the status.
		return !beep && !light ? Types.Status.NONE : Types.Status.BEEP;
	}

	@Override
	public String getIndicate() {
		return !beep && !light ? "关" : "开";
	}

	@Override
	public Feature[] getFeatures() {
		if (features == null) {
			features = new Feature[] {
					new FeatureBeep(0),
					new FeatureLight(1)
			};
		}
		return features;
	}

	@Override
	public boolean getSwitchStatus() {
		// Only beep counts here: with beep off and light on, this returns false while
		// getFeatureStatus returns BEEP.
		return beep;
	}
	
	public class FeatureBeep extends Feature {
		
		public FeatureBeep(int index) {
			super("BEEP", true, false, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			// Both features use BEEP as their alarm status, so the alarm value alone does not tell
			// sound from light.
			return beep ? Types.Status.BEEP : Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "蜂鸣器1";
		}

		@Override
		public int getValue() {
			return beep ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			beep = value > 0;
		}

		@Override
		public String getText() {
			return beep ? "ON" : "OFF";
		}
		
	}
	
	public class FeatureLight extends Feature {
		
		public FeatureLight(int index) {
			super("LIGHT", true, false, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return light ? Types.Status.BEEP : Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "闪光";
		}

		@Override
		public int getValue() {
			return light ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			// Any positive value turns the light on; zero or a negative value turns it off, as in
			// FeatureBeep.
			light = value > 0;
		}

		@Override
		public String getText() {
			return light ? "ON" : "OFF";
		}
		
	}

}
