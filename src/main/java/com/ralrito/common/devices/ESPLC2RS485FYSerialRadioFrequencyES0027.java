/*
 * Models a radio-frequency switch unit whose single alarm flag, feed, drives the device status,
 * the indicator text, the switch status and the status feature together. Two features are exposed:
 * a learn command at position 0 and the alarm state at position 1. Both are inner classes that
 * write the enclosing device's fields.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 射频开关采集和控制器
 */
public class ESPLC2RS485FYSerialRadioFrequencyES0027 extends Device {
	private static final long serialVersionUID = 1L;
	/** 射频开关是否报警（false=正常，true=报警） */
	private boolean feed;
	/** 射频开关学习给定值 */
	private boolean learn;

	public ESPLC2RS485FYSerialRadioFrequencyES0027( ) {
		super(Types.Vendor.EASTSOFT ,Types.Kind.SERIAL_RADIO_FREQUENCY ,Types.Model.ES_0027 );
	}

	@Override
	public Types.Status getFeatureStatus() {
		// Only a raised alarm flag yields ALARM.
		return feed ? Types.Status.ALARM : Types.Status.NONE;
	}

	@Override
	public String getIndicate() {
		return feed ? "报警" : "正常";
	}
	
	@Override
	public Feature[] getFeatures() {
		if( features == null ) features = new Feature[]{
				new FeatureLearn( 0 ),
				new FeatureFeed( 1 )
		};
		return features;
	}

	public boolean isFeed() {
		return feed;
	}

	public void setFeed(boolean feed) {
		this.feed = feed;
	}

	@Override
	public boolean getSwitchStatus() {
		return feed;
	}

	public class FeatureFeed extends Feature{
		public FeatureFeed( int pNo ){
			super( "SERIAL_RADIO_FREQUENCY", true, true, pNo, 0, 1, 1, 1 );
		}
		@Override public Types.Status getAlarm() {
			return feed ? Types.Status.ALARM : Types.Status.NONE;
		}
		@Override public String getName() { return "状态"; }
		@Override public int getValue() {
			return feed ? 1 : 0;
		}
		@Override public void setValue(int value) {
			// Any positive value raises the alarm. A value of 0 or below clears it.
			feed = value > 0;
		}
		@Override public String getText() {
			return feed ? "报警" : "正常";
		}
	}

	public class FeatureLearn extends Feature{
		public FeatureLearn( int pNo ){
			super( "SWITCH_LEARN", true, false, pNo, 0, 1, 1, 1 );
		}
		@Override public Types.Status getAlarm() {
			return Types.Status.NONE;
		}
		@Override public String getName() { return "操作"; }
		@Override public int getValue() {
			// When learn is true this reads as 0, and when it is false it reads as 1.
			return learn ? 0 : 1;
		}
		/** 设置学习状态时清除报警 */
		@Override public void setValue(int value) {
			// Any nonzero value, negative ones included, sets learn. feed is cleared for every
			// value passed in.
			learn = value != 0;
			feed = false;
		}
		@Override public String getText() {
			return learn ? "学习" : "无操作";
		}
	}
}
