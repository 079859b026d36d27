/*
 * Models a three-phase electricity meter holding one float consumption reading. Its only feature
 * exposes that reading as an integer count of hundredths. Unlike the other devices, getFeatures
 * builds a new array on every call and overwrites the inherited cache.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 华邦 三相电表
 */
public final class HBElectricityMeter3 extends Device {
	private static final long serialVersionUID = 1L;
	/** 用电度数 kw/h */
	private float degree;

	public HBElectricityMeter3( ) {
		super(Types.Vendor.HUABANG ,Types.Kind.METER_ELECTRICITY_THREE ,Types.Model.HB_0001 );
	}

	@Override	public Types.Status getFeatureStatus() {
		return Types.Status.NONE;
	}
	@Override	public String getIndicate() {
		// Float concatenation prints the Float.toString form, so 12.0 shows as "12.0kw/h".
		return degree + "kw/h";
	}

	public float getDegree() {
		return degree;
	}

	public void setDegree(float value) {
		degree = value;
	}

	@Override
	public Feature[] getFeatures() {
		// A new array and feature are created on each call, so instances are not stable between
		// calls.
		return features = new Feature[]{ new FeatureDegree( 0 ) };
	}

	@Override	public boolean getSwitchStatus() {
		return false;
	}
	
	public class FeatureDegree extends Feature{
		public FeatureDegree( int pNo ){
			super( "DEGREE", true, true, pNo, 0, 0, 0, 100 );
		}
		@Override public Types.Status getAlarm() {
			return Types.Status.NONE;
		}
		@Override public String getName() { return "电量"; }
		/** 以百分之一度为单位 */
		@Override public int getValue() {
			// The cast truncates toward zero: 1.5 gives 150, and 1.567 gives about 156.7, which
			// becomes 156.
			return (int) (degree * 100f);
		}
		@Override public void setValue(int value) {
			// Divides in double and then narrows to float: 1234 becomes 12.34.
			degree = (float) (value / 100.0);
		}
		@Override public String getText() {
			return degree + "kw/h";
		}
	}
}
