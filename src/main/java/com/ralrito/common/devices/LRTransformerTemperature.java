/*
 * Models a transformer temperature controller as a Device holding four float phase readings,
 * overheat, trip and fan flags, four sensor fault flags and a set of stored settings. The inner
 * Feature classes are non-static, so each one reads and writes the fields of the device that built
 * it, and a change made through a feature shows at once in the getters, getFeatureStatus and
 * getIndicate, and the reverse. getFeatures builds that array lazily on its first call.
 * Temperatures pass through the feature interface as int tenths of a degree, and flags pass as 0
 * or 1.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

public final class LRTransformerTemperature extends Device {

	private static final long serialVersionUID = 1L;

	/**
	 * Phase readings in whole degrees with fractions; FeatureA to FeatureD expose them as tenths,
	 * and getIndicate shows the single largest one.
	 */
	private float a;
	private float b;
	private float c;
	private float d;
	/**
	 * Raises THRESHOLD in getFeatureStatus, but only when no sensor fault flag is set.
	 */
	private boolean over;
	private boolean fan;
	private boolean trip;
	/**
	 * If any of the four sensor flags is true, getFeatureStatus returns FAULT.
	 */
	private boolean sensorA;
	private boolean sensorB;
	private boolean sensorC;
	private boolean sensorD;
	/**
	 * Of the settings, only thresholdOverheat is read in this class, by the four temperature
	 * features' getAlarm; the other thresholds, display and autoFan are only stored and returned
	 * through their accessors.
	 */
	private int thresholdOffFan;
	private int thresholdOnFan;
	private int thresholdOverheat;
	private int thresholdTrip;
	private boolean display;
	private boolean autoFan;
	
	public LRTransformerTemperature() {
		super(Types.Vendor.LINGRUI, Types.Kind.TRANSFORMER_TEMPERATURE_CONTROLLER, Types.Model.LR_0001);
	}
	
	/**
	 * Built once and cached in the inherited features field, so later calls return the same
	 * instances. Each index argument equals the feature's position in the array. D comes last, so
	 * the indices of the others stay those that scenes and linkages already store.
	 */
	@Override
	public Feature[] getFeatures() {
		if (features == null) {
			features = new Feature[] {
					new FeatureA(0),
					new FeatureB(1),
					new FeatureC(2),
					new FeatureOver(3),
					new FeatureTrip(4),
					new FeatureFan(5),
					new FeatureSA(6),
					new FeatureSB(7),
					new FeatureSC(8),
					new FeatureSD(9),
					new FeatureD(10)
			};
		}
		return features;
	}
	
	@Override
	public Types.Status getFeatureStatus() {
		// Sensor faults are checked first, so FAULT outranks THRESHOLD; trip, fan and the
		// per-phase temperature alarms do not affect the result.
		if (sensorA || sensorB|| sensorC || sensorD) {
			return Types.Status.FAULT;
		} else if (over) {
			return Types.Status.THRESHOLD;
		} else {
			return Types.Status.NONE;
		}
	}
	
	@Override
	public String getIndicate() {
		// Each branch needs a strict maximum over the other three readings. For a=50, b=70, c=60,
		// d=40 the second branch returns "70.0" followed by the Celsius sign.
		if (a > b && a > c && a > d) {
			return new StringBuilder().append(a).append("\u2103").toString();
		} else if (b > a && b > c && b > d) {
			return new StringBuilder().append(b).append("\u2103").toString();
		} else if (c > a && c > b && c > d) {
			return new StringBuilder().append(c).append("\u2103").toString();
		} else if (d > a && d > b && d > c) {
			return new StringBuilder().append(d).append("\u2103").toString();
		} else {
			// Reached when the highest value is tied or a reading is NaN, because every comparison
			// then fails. For a=50, b=60, c=60, d=40 neither b nor c is strictly largest, so the
			// result is "50.0" with the sign.
			return new StringBuilder().append(a).append("\u2103").toString();
		}
	}

	public float getA() {
		return a;
	}

	public void setA(float a) {
		this.a = a;
	}

	public float getB() {
		return b;
	}

	public void setB(float b) {
		this.b = b;
	}

	public float getC() {
		return c;
	}

	public void setC(float c) {
		this.c = c;
	}

	public float getD() {
		return d;
	}

	public void setD(float d) {
		this.d = d;
	}

	public boolean isOver() {
		return over;
	}

	public void setOver(boolean over) {
		this.over = over;
	}

	public boolean isTrip() {
		return trip;
	}

	public void setTrip(boolean trip) {
		this.trip = trip;
	}

	public boolean isFan() {
		return fan;
	}

	public void setFan(boolean fan) {
		this.fan = fan;
	}

	public boolean isSensorA() {
		return sensorA;
	}

	public void setSensorA(boolean sensorA) {
		this.sensorA = sensorA;
	}

	public boolean isSensorB() {
		return sensorB;
	}

	public void setSensorB(boolean sensorB) {
		this.sensorB = sensorB;
	}

	public boolean isSensorC() {
		return sensorC;
	}

	public void setSensorC(boolean sensorC) {
		this.sensorC = sensorC;
	}

	public boolean isSensorD() {
		return sensorD;
	}

	public void setSensorD(boolean sensorD) {
		this.sensorD = sensorD;
	}

	public int getThresholdOffFan() {
		return thresholdOffFan;
	}

	public void setThresholdOffFan(int thresholdOffFan) {
		this.thresholdOffFan = thresholdOffFan;
	}

	public int getThresholdOnFan() {
		return thresholdOnFan;
	}

	public void setThresholdOnFan(int thresholdOnFan) {
		this.thresholdOnFan = thresholdOnFan;
	}

	public int getThresholdOverheat() {
		return thresholdOverheat;
	}

	public void setThresholdOverheat(int thresholdOverheat) {
		this.thresholdOverheat = thresholdOverheat;
	}

	public int getThresholdTrip() {
		return thresholdTrip;
	}

	public void setThresholdTrip(int thresholdTrip) {
		this.thresholdTrip = thresholdTrip;
	}

	public boolean isDisplay() {
		return display;
	}

	public void setDisplay(boolean display) {
		this.display = display;
	}

	public boolean isAutoFan() {
		return autoFan;
	}

	public void setAutoFan(boolean autoFan) {
		this.autoFan = autoFan;
	}
	
	@Override
	public boolean getSwitchStatus() {
		// Constant false for this device, whatever the flags are.
		return false;
	}
	
	/**
	 * Bound to field a of the enclosing device; FeatureB, FeatureC and FeatureD repeat this scheme
	 * for b, c and d.
	 */
	public class FeatureA extends Feature {
		
		public FeatureA(int index) {
			super("TEMPERATURE", true, true, index, -20, 200, 1, 10);
		}

		@Override
		public Types.Status getAlarm() {
			// Compares the float reading with the int threshold in whole degrees: with a threshold
			// of 120, a=119.9 gives NONE and a=120.0 gives THRESHOLD.
			return a >= thresholdOverheat ? Types.Status.THRESHOLD : Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "A相温度";
		}

		@Override
		public int getValue() {
			// The cast truncates toward zero, so a=36.57 gives 365 and a=-5.45 gives -54; digits
			// past the first decimal are lost.
			return (int) (a * 10);
		}

		@Override
		public void setValue(int value) {
			// Dividing by 10.0 turns tenths back into degrees, so 365 stores 36.5; dividing by the
			// int 10 would drop the fraction.
			a = (float) (value / 10.0);
		}

		@Override
		public String getText() {
			return new StringBuilder().append(a).append("\u2103").toString();
		}
		
	}
	
	/**
	 * Same scheme as FeatureA, reading and writing b.
	 */
	public class FeatureB extends Feature {
		
		public FeatureB(int index) {
			super("TEMPERATURE", true, true, index, -20, 200, 1, 10);
		}

		@Override
		public Types.Status getAlarm() {
			return b >= thresholdOverheat ? Types.Status.THRESHOLD : Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "B相温度";
		}

		@Override
		public int getValue() {
			return (int) (b * 10);
		}

		@Override
		public void setValue(int value) {
			b = (float) (value / 10.0);
		}

		@Override
		public String getText() {
			return new StringBuilder().append(b).append("\u2103").toString();
		}
		
	}
	
	/**
	 * Same scheme as FeatureA, reading and writing c.
	 */
	public class FeatureC extends Feature {
		
		public FeatureC(int index) {
			super("TEMPERATURE", true, true, index, -20, 200, 1, 10);
		}

		@Override
		public Types.Status getAlarm() {
			return c >= thresholdOverheat ? Types.Status.THRESHOLD : Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "C相温度";
		}

		@Override
		public int getValue() {
			return (int) (c * 10);
		}

		@Override
		public void setValue(int value) {
			c = (float) (value / 10.0);
		}

		@Override
		public String getText() {
			return new StringBuilder().append(c).append("\u2103").toString();
		}
		
	}
	
	/**
	 * Same scheme as FeatureA, reading and writing d; it sits at the last index of the features
	 * array.
	 */
	public class FeatureD extends Feature {
		
		public FeatureD(int index) {
			super("TEMPERATURE", true, true, index, -20, 200, 10, 10);
		}

		@Override
		public Types.Status getAlarm() {
			return d >= thresholdOverheat ? Types.Status.THRESHOLD : Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "D相温度";
		}

		@Override
		public int getValue() {
			return (int) (d * 10);
		}

		@Override
		public void setValue(int value) {
			d = (float) (value / 10.0);
		}

		@Override
		public String getText() {
			return new StringBuilder().append(d).append("\u2103").toString();
		}
		
	}
	
	/**
	 * Exposes the same over flag that getFeatureStatus checks, so a set through this feature
	 * changes the device status.
	 */
	public class FeatureOver extends Feature {
		
		public FeatureOver(int index) {
			super("SWITCH", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return over ? Types.Status.THRESHOLD : Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "超温";
		}

		@Override
		public int getValue() {
			return over ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			// Any positive value turns the flag on; zero and negative values turn it off. The
			// other flag features follow the same rule.
			over = value > 0;
		}

		@Override
		public String getText() {
			return over ? "ON" : "OFF";
		}
		
	}
	
	public class FeatureFan extends Feature {
		
		public FeatureFan(int index) {
			super("SWITCH", true, false, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			// A running fan reports THRESHOLD here, although getFeatureStatus ignores the fan
			// flag.
			return fan ? Types.Status.THRESHOLD : Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "风机";
		}

		@Override
		public int getValue() {
			return fan ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			fan = value > 0;
		}

		@Override
		public String getText() {
			return fan ? "ON" : "OFF";
		}
		
	}
	
	/**
	 * Mirrors trip as 0 or 1; its alarm is THRESHOLD while set, but the device status does not
	 * read it.
	 */
	public class FeatureTrip extends Feature {
		
		public FeatureTrip(int index) {
			super("SWITCH", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return trip ? Types.Status.THRESHOLD : Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "跳闸";
		}

		@Override
		public int getValue() {
			return trip ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			trip = value > 0;
		}

		@Override
		public String getText() {
			return trip ? "ON" : "OFF";
		}
		
	}
	
	/**
	 * Sensor features report FAULT rather than THRESHOLD, which matches the priority that
	 * getFeatureStatus gives to sensor flags.
	 */
	public class FeatureSA extends Feature {
		
		public FeatureSA(int index) {
			super("SENSOR", false, true, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return sensorA ? Types.Status.FAULT : Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "传感器A";
		}

		@Override
		public int getValue() {
			return sensorA ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			sensorA = value > 0;
		}

		@Override
		public String getText() {
			// Fault text is "FAUL", otherwise "OK"; FeatureSB to FeatureSD use the same strings.
			return sensorA ? "FAUL" : "OK";
		}
		
	}
	
	public class FeatureSB extends Feature {
		
		public FeatureSB(int index) {
			super("SENSOR", false, true, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return sensorB ? Types.Status.FAULT : Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "传感器B";
		}

		@Override
		public int getValue() {
			return sensorB ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			sensorB = value > 0;
		}

		@Override
		public String getText() {
			return sensorB ? "FAUL" : "OK";
		}
		
	}
	
	public class FeatureSC extends Feature {
		
		public FeatureSC(int index) {
			super("SENSOR", false, true, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return sensorC ? Types.Status.FAULT : Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "传感器C";
		}

		@Override
		public int getValue() {
			return sensorC ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			sensorC = value > 0;
		}

		@Override
		public String getText() {
			return sensorC ? "FAUL" : "OK";
		}
		
	}
	
	public class FeatureSD extends Feature {
		
		public FeatureSD(int index) {
			super("SENSOR", false, true, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return sensorD ? Types.Status.FAULT : Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "传感器D";
		}

		@Override
		public int getValue() {
			return sensorD ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			sensorD = value > 0;
		}

		@Override
		public String getText() {
			return sensorD ? "FAUL" : "OK";
		}
		
	}

}
