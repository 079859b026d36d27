/*
 * Models a color light as a Device with an on/off flag, a brightness and a color value, each
 * exposed as one of three features that getFeatures builds lazily. The features read and write the
 * outer fields directly, so changes made through setFeed, setPercent or setColor show up in them
 * at once. getIndicate and getSwitchStatus depend only on the flag.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 调色灯
 */
public class ESToningES0012 extends Device {

	private static final long serialVersionUID = 1L;

	private boolean feed;
	/** 亮度（0-100） */
	private int percent;
	/** 颜色（RGB整数，可带透明度） */
	private int color;

	public ESToningES0012() {
		super(Types.Vendor.EASTSOFT, Types.Kind.TONING, Types.Model.ES_0012);
	}

	public boolean isFeed() {
		return feed;
	}

	public void setFeed(boolean feed) {
		this.feed = feed;
	}

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	@Override
	public Types.Status getFeatureStatus() {
		return Types.Status.NONE;
	}

	@Override
	public String getIndicate() {
		// Brightness is shown only while the light is on: feed true with percent 40 gives "40%",
		// and feed false gives "关闭" whatever percent holds.
		return this.feed ? this.percent + "%" : "关闭";
	}

	@Override
	public boolean getSwitchStatus() {
		return this.feed;
	}

	@Override
	public Feature[] getFeatures() {
		if (features == null) {
			features = new Feature[] {
					new FeatureFeed(0),
					new FeaturePercent(1),
					new FeatureColor(2)
			};
		}
		return features;
	}

	public class FeatureFeed extends Feature {

		public FeatureFeed(int index) {
			super("SWITCH", true, false, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "开关";
		}

		@Override
		public int getValue() {
			return feed ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			// Any positive value switches the light on, and zero or negative switches it off.
			feed = value > 0;
		}

		@Override
		public String getText() {
			return feed ? "开启" : "关闭";
		}
	}

	public class FeaturePercent extends Feature {

		public FeaturePercent(int index) {
			super("Percent", true, false, index, 0, 100, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "亮度";
		}

		@Override
		public int getValue() {
			return percent;
		}

		@Override
		public void setValue(int value) {
			// Stored as given with no clamping here, so 150 or -5 is kept and shown as "150%" or
			// "-5%".
			percent = value;
		}

		@Override
		public String getText() {
			return percent + "%";
		}
	}

	/**
	 * RGB in the range; a value with alpha bits (negative as an int) is kept as given.
	 */
	public class FeatureColor extends Feature {

		public FeatureColor(int index) {
			super("COLOR", true, false, index, 0, 0xFFFFFF, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "颜色";
		}

		@Override
		public int getValue() {
			return color;
		}

		@Override
		public void setValue(int value) {
			color = value;
		}

		@Override
		public String getText() {
			// The mask drops the alpha byte and %06X pads to six hex digits, so 0x80FF8000 prints
			// "#FF8000" and 0x1234 prints "#001234".
			return String.format("#%06X", color & 0xFFFFFF);
		}
	}
}
