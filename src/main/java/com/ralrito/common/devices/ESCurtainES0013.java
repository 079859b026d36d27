/*
 * Models a curtain controller as three integer features over the fields control, feed and percent.
 * Each feature is an inner class that reads and writes those fields of its enclosing device
 * directly, so a value set through a feature is the same one the device getters return.
 * getFeatures builds the feature array once and reuses it. The device reports no alarm status and
 * no switch state, and its indicator shows the opening percentage.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 窗帘控制器
 */
public class ESCurtainES0013 extends Device {
	private static final long serialVersionUID = 1L;
	/** 控制方式（true=状态控制，false=开合度控制）*/
	private boolean control;
	/** 电机运转（0=关，1=开，2=停）*/
	private int feed;
	/** 开启百分比（0-100）*/
	private int percent;

	public ESCurtainES0013( ) {
		super(Types.Vendor.EASTSOFT ,Types.Kind.CURTAIN_CONTROLLER ,Types.Model.ES_0013 );
	}

	@Override
	public Feature[] getFeatures() {
		// Lazily fills the inherited features array on the first call. The constructor argument is
		// the feature's position, 0 to 2 in this order.
		if( features == null ) features = new Feature[]{
				new FeatureControl( 0 ),
				new FeatureFeed( 1 ),
				new FeaturePercent( 2 )
		};
		return features;
	}

	public boolean isControl() {
		return control;
	}

	public void setControl(boolean control) {
		this.control = control;
	}

	public int getFeed() {
		return feed;
	}

	public void setFeed(int feed) {
		this.feed = feed;
	}

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

	@Override
	public Types.Status getFeatureStatus() {
		return Types.Status.NONE;
	}
	
	@Override
	public String getIndicate(){
		// With percent at 45 this yields "45%". No range check is applied, so whatever setPercent
		// or the percent feature stored is shown.
		return percent + "%";
	}

	@Override public boolean getSwitchStatus() {
		return false;
	}

	public class FeatureControl extends Feature{
		public FeatureControl( int pNo ){
			super( "Control", true, false, pNo, 0, 1, 1, 1 );
		}
		@Override public Types.Status getAlarm() {
			return Types.Status.NONE;
		}
		@Override public String getName() { return "控制方式"; }
		/** 0=状态控制，1=开合度控制 */
		@Override public int getValue() {
			// Maps the boolean onto the feature's 0..1 values: status control reads as 0 and
			// opening-degree control reads as 1.
			return control ? 0 : 1;
		}
		@Override public void setValue(int value) {
			// Any value of 0 or below selects status control, so -1 also reads back as 0. A value
			// of 1 or more selects opening-degree control.
			control = value <= 0;
		}

		@Override public String getText() {
			return control ? "状态控制" : "开合度控制";
		}
	}

	public class FeatureFeed extends Feature{
		public FeatureFeed( int pNo ){
			super( "SWITCH", true, false, pNo, 0, 2, 1, 1 );
		}
		@Override public Types.Status getAlarm() {
			return Types.Status.NONE;
		}
		@Override public String getName() { return "开关"; }
		@Override public int getValue() {
			return feed;
		}
		@Override public void setValue(int value) {
			feed = value;
		}
		@Override public String getText() {
			String result = "";
			// For any value other than 0, 1 or 2 the text stays empty.
			switch( feed ){
				case 0: result = "关闭"; break;
				case 1: result = "开启"; break;
				case 2: result = "暂停"; break;
			}
			return result;
		}
	}

	public class FeaturePercent extends Feature{
		public FeaturePercent( int pNo ){
			super( "Percent", true, false, pNo, 0, 100, 1, 1 );
		}
		@Override public Types.Status getAlarm() {
			return Types.Status.NONE;
		}
		@Override public String getName() { return "开启百分比"; }
		@Override public int getValue() {
			return percent;
		}
		@Override public void setValue(int value) {
			// Stored as given, without clamping to 0..100.
			percent = value;
		}
		@Override
		public String getText() {
			return percent + "%";
		}
	}
}
