/*
 * Models a water meter as a Device holding one reading and five boolean flags, each exposed
 * through an inner Feature subclass. The feature objects are built once, on the first getFeatures
 * call, and read or write the meter's own fields directly. A value set through a feature therefore
 * shows up in the getters and in getFeatureStatus, and the reverse also holds. Overall status is
 * FAULT unless the ROM, signal and clock flags are all true.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

public final class KSWaterMeter extends Device {
	private static final long serialVersionUID = 1L;
	
	/**
	 * All flags start false, so a new meter reports FAULT from getFeatureStatus until rom, signal
	 * and clock are set.
	 */
	private float degree;
	private boolean feed;
	private boolean flow;
	private boolean rom;
	private boolean signal;
	private boolean clock;
	
	public KSWaterMeter() {
		super(Types.Vendor.KAISTAR, Types.Kind.METER_WATER, Types.Model.KS_0006);
	}
	
	@Override
	public Feature[] getFeatures() {
		// Built lazily and cached in the inherited field, so repeated calls return the same array;
		// each id passed matches the feature's index in it.
		if(features == null) {
			features = new Feature[]{
					new FeatureDegree(0),
					new FeatureFeed(1),
					new FeatureFlow(2),
					new FeatureROM(3),
					new FeatureSignal(4),
					new FeatureClock(5) };
		}
		return features;
	}

	@Override
	public Types.Status getFeatureStatus() {
		// Feed and flow play no part here, so a false flow raises only its own BEEP alarm, not a
		// device FAULT.
		return rom && signal && clock ? Types.Status.NONE : Types.Status.FAULT;
	}

	@Override
	public String getIndicate() {
		// Relies on float-to-string concatenation; for example, 12.5 gives "12.5m³".
		return degree + "m³";
	}

	@Override
	public boolean getSwitchStatus() { return false; }

	public float getDegree() { return degree; }
	public void setDegree(float value) {degree = value;}
	public boolean getFeed() { return feed; }
	public void setFeed(boolean value) {feed = value; }
	public boolean getFlow() { return flow;	}
	public void setFlow(boolean value) {flow = value; }
	public boolean isRom() { return rom; }
	public void setRom(boolean value) { rom = value;}
	public boolean isSignal() { return signal;}
	public void setSignal(boolean value) { signal = value; }
	public boolean isClock() {  return clock; }
	public void setClock(boolean value) {clock = value; }

	public class FeatureDegree extends Feature {
		public FeatureDegree(int id) { super("DEGREE", true, true, id, 0, 0, 0, 100); }
		@Override public String getName() { return "水量";}
		@Override public Types.Status getAlarm() {return Types.Status.NONE;}
		/**
		 * Exposes the reading as an integer in hundredths, truncated toward zero; for example,
		 * 1.257 gives 125.
		 */
		@Override public int getValue() { return (int)(degree * 100); }
		/**
		 * Inverse of getValue: 125 becomes 1.25. Dividing by the double 100d keeps the fraction
		 * that integer division would drop.
		 */
		@Override public void setValue(int value) { degree = (float)(value / 100d);	}
		@Override public String getText() { return KSWaterMeter.this.degree + "m³"; }
	}
	
	public class FeatureFeed extends Feature {
		public FeatureFeed(int id) { super("FEED", true, true, id, 0, 1, 1, 1); }
		@Override public String getName() { return "供水";}
		@Override public Types.Status getAlarm() {return Types.Status.NONE;}
		@Override public int getValue() { return (feed)?1:0; }
		/**
		 * Any positive value counts as on; zero and negatives count as off. The other flag
		 * features use the same rule.
		 */
		@Override public void setValue(int value) { feed = (value > 0);	}
		@Override public String getText() { return (feed)?"ON":"OFF"; }
	}
	
	public class FeatureFlow extends Feature {
		public FeatureFlow(int id) { super("FLOW", true, true, id, 0, 1, 1, 1); }
		@Override public String getName() { return "流向";}
		/**
		 * Here false means reversed flow ("BACK"), which raises BEEP rather than FAULT.
		 */
		@Override public Types.Status getAlarm() {return (flow == false)? Types.Status.BEEP: Types.Status.NONE;}
		@Override public int getValue() { return (flow)?1:0; }
		@Override public void setValue(int value) { flow = (value > 0);	}
		@Override public String getText() { return (flow)?"OK":"BACK"; }
	}
	
	public class FeatureROM extends Feature {
		public FeatureROM(int id) { super("ROM", false, true, id, 0, 1, 1, 1); }
		@Override public String getName() { return "存储";}
		@Override public Types.Status getAlarm() {return (rom == false)? Types.Status.FAULT: Types.Status.NONE;}
		@Override public int getValue() { return (rom)?1:0; }
		@Override public void setValue(int value) { rom = (value > 0);	}
		@Override public String getText() { return (rom)?"OK":"FAUL"; }
	}
	
	public class FeatureSignal extends Feature {
		public FeatureSignal(int id) { super("SIGNAL", false, true, id, 0, 1, 1, 1); }
		@Override public String getName() { return "信号";}
		@Override public Types.Status getAlarm() {return (signal == false)? Types.Status.FAULT: Types.Status.NONE;}
		@Override public int getValue() { return (signal)?1:0; }
		@Override public void setValue(int value) { signal = (value > 0);	}
		@Override public String getText() { return (signal)?"OK":"FAUL"; }
	}
		
	public class FeatureClock extends Feature {
		public FeatureClock(int id) { super("CLOCK", false, true, id, 0, 1, 1, 1); }
		@Override public String getName() { return "时钟";}
		@Override public Types.Status getAlarm() {return (clock == false)? Types.Status.FAULT: Types.Status.NONE;}
		@Override public int getValue() { return (clock)?1:0; }
		@Override public void setValue(int value) { clock = (value > 0);	}
		@Override public String getText() { return (clock)?"OK":"FAUL"; }
	}
}
