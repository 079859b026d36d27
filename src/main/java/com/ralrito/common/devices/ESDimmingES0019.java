/*
 * Two-channel dimmer that keeps each channel's on flag and brightness in parallel arrays indexed
 * from 0. getFeatures builds four inner features once, a switch and a brightness for each channel.
 * Each feature finds its channel as INDEX / 2, so the array order in getFeatures and that division
 * must stay in step. The channel getters and setters take a 0-based channel and work on the same
 * arrays.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 双路调光器
 */
public class ESDimmingES0019 extends Device {

	private static final long serialVersionUID = 1L;

	/** 各路开关状态与亮度（0-100），下标0对应第1路 */
	private final boolean[] feeds = new boolean[2];
	private final int[] percents = new int[2];

	public ESDimmingES0019() {
		super(Types.Vendor.EASTSOFT, Types.Kind.DIMMING, Types.Model.ES_0019);
	}

	@Override
	public Types.Status getFeatureStatus() {
		return Types.Status.NONE;
	}

	@Override
	public String getIndicate() {
		// For example "1:50% 2:关闭".
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < feeds.length; i++) {
			if (i > 0) {
				s.append(' ');
			}
			s.append(i + 1).append(':').append(feeds[i] ? percents[i] + "%" : "关闭");
		}
		return s.toString();
	}

	@Override
	public boolean getSwitchStatus() {
		// On while either channel is on; both array slots are checked directly.
		return feeds[0] || feeds[1];
	}

	@Override
	public Feature[] getFeatures() {
		// Channel n has its switch at index 2(n-1) and its brightness right after it.
		if (features == null) {
			features = new Feature[] {
					new FeatureFeed(0),
					new FeaturePercent(1),
					new FeatureFeed(2),
					new FeaturePercent(3)
			};
		}
		return features;
	}

	public boolean isFeed(int channel) {
		return feeds[channel];
	}

	/**
	 * A channel outside 0-1 throws ArrayIndexOutOfBoundsException; the same holds for the other
	 * channel accessors.
	 */
	public void setFeed(int channel, boolean value) {
		feeds[channel] = value;
	}

	public int getPercent(int channel) {
		return percents[channel];
	}

	public void setPercent(int channel, int value) {
		percents[channel] = value;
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
			// INDEX / 2 maps indexes 0 and 2 to channels 0 and 1, so the feature at index 2 is
			// named "开关2".
			return "开关" + (INDEX / 2 + 1);
		}

		@Override
		public int getValue() {
			return feeds[INDEX / 2] ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			// Any positive value turns the channel on; 0 or a negative value turns it off.
			feeds[INDEX / 2] = value > 0;
		}

		@Override
		public String getText() {
			return feeds[INDEX / 2] ? "开启" : "关闭";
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
			return "亮度" + (INDEX / 2 + 1);
		}

		@Override
		public int getValue() {
			// For example, index 3 gives 3 / 2 = 1 and reads percents[1], the second channel's
			// brightness.
			return percents[INDEX / 2];
		}

		@Override
		public void setValue(int value) {
			percents[INDEX / 2] = value;
		}

		@Override
		public String getText() {
			return percents[INDEX / 2] + "%";
		}
	}
}
