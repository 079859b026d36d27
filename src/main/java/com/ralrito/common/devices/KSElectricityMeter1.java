/*
 * Models an electricity meter whose reading, feed switch, buzzer and three health flags live in
 * plain fields. They are readable through bean accessors or through six inner Feature objects that
 * write the same fields of the enclosing instance. Feature values are integers: booleans travel as
 * 1 and 0, and the float reading travels as hundredths. getFeatureStatus combines the health flags
 * and buzzer into one status, and getFeatures builds its array once and then reuses it.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

public final class KSElectricityMeter1 extends Device {

    private static final long serialVersionUID = 1L;

    private boolean beep;   // Buzzer on/off
    /**
     * The reading in kw/h is kept as a float, so FeatureDegree converts it to and from hundredths.
     */
    private float degree;    // Current degree
    private boolean feed;   // Feed switch on/off
    /**
     * rom, signal and clock all start false, so a new meter reports FAULT until all three are set
     * true.
     */
    private boolean rom;    // ROM normal or faulty
    private boolean signal; // Signal normal or faulty
    private boolean clock;  // Clock normal or faulty

    public KSElectricityMeter1() {
        super(Types.Vendor.KAISTAR, Types.Kind.METER_ELECTRICITY_ONE, Types.Model.KS_0003);
    }

    @Override
    public Feature[] getFeatures() {
        // Built only on the first call; each index passed matches the object's array position.
        if (features == null) {
            features = new Feature[6];
            features[0] = new FeatureDegree(0); // 电度表
            features[1] = new FeatureFeed(1); // 开关
            features[2] = new FeatureBeep(2); // 蜂鸣器
            features[3] = new FeatureROM(3); // 只读存储器
            features[4] = new FeatureSignal(4); // 信号
            features[5] = new FeatureClock(5); // 时钟
        }

        return features;
    }

    @Override
    public Types.Status getFeatureStatus() {
        // The fault check runs first, so a faulty flag hides an active buzzer: rom false and beep
        // true give FAULT, not BEEP.
        if (!rom || !signal || !clock) {
            return Types.Status.FAULT;        // Alarm: ROM or signal or clock faulty
        }

        return beep ?
                Types.Status.BEEP :        // Status: alarming
                Types.Status.NONE;        // Status: none
    }

    @Override
    public String getIndicate() {
        // Uses the float's default text, so 12.5 prints as "12.5kw/h".
        return degree + "kw/h"; // 当前电量 (单位: kw/h)
    }

    public float getDegree() {
        return degree;
    }

    public void setDegree(float value) {
        this.degree = value;
    }

    public boolean isFeed() {
        return feed;
    }

    public void setFeed(boolean value) {
        this.feed = value;
    }

    /**
     * Reads the beep field, the same one FeatureBeep writes and getFeatureStatus checks.
     */
    public boolean isBuzzer() {
        return beep;
    }

    public void setBuzzer(boolean value) {
        this.beep = value;
    }

    public boolean isRom() {
        return rom;
    }

    public void setRom(boolean value) {
        this.rom = value;
    }

    public boolean isSignal() {
        return signal;
    }

    public void setSignal(boolean value) {
        this.signal = value;
    }

    public boolean isClock() {
        return clock;
    }

    public void setClock(boolean value) {
        this.clock = value;
    }

    @Override
    public boolean getSwitchStatus() {
        // Switch status follows the feed flag alone.
        return feed;
    }

    public class FeatureDegree extends Feature {
        public FeatureDegree(int index) {
            super("DEGREE", true, true, index, 0, 0, 0, 100);
        }

        @Override
        public Types.Status getAlarm() {
            return Types.Status.NONE;
        }

        @Override
        public String getName() {
            return "电量";
        }

        @Override
        public int getValue() {
            // The cast truncates toward zero, and float rounding can lose a hundredth: 12.345f
            // times 100 is near 1234.5 and becomes 1234. Readings above about 21474836 saturate at
            // Integer.MAX_VALUE.
            int value = (int) (degree * 100);        // Serial: kw/h * 100
            return value;
        }

        /**
         * The division is done in double before narrowing, so 1234 becomes 12.34 rather than the
         * integer result 12.
         */
        @Override
        public void setValue(int v) {
            degree = (float) (v / 100.0);
        }

        @Override
        public String getText() {
            return degree + "kw/h";
        }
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
            return "供电";
        }

        @Override
        public int getValue() {
            return feed ? 1 : 0; // On: 1, Off: 0
        }

        /**
         * Any positive value turns feed on, while 0 and negatives turn it off; the other boolean
         * features use the same rule.
         */
        @Override
        public void setValue(int v) {
            feed = v > 0;
        }

        @Override
        public String getText() {
            return feed ? "开启" : "关闭";
        }
    }

    public class FeatureBeep extends Feature {
        public FeatureBeep(int index) {
            super("BEEP", true, false, index, 0, 1, 1, 1);
        }

        @Override
        public Types.Status getAlarm() {
            // Mirrors the BEEP branch of getFeatureStatus for this feature alone.
            return beep ?
                    Types.Status.BEEP :  // Alarm: alarming
                    Types.Status.NONE;    // Alarm: none
        }

        @Override
        public String getName() {
            return "蜂鸣";
        }

        @Override
        public int getValue() {
            return beep ? 1 : 0; // On: 1, Off: 0
        }

        @Override
        public void setValue(int v) {
            beep = v > 0;
        }

        @Override
        public String getText() {
            return beep ? "蜂鸣" : "关闭";
        }
    }

    public class FeatureROM extends Feature {
        public FeatureROM(int index) {
            super("ROM", false, true, index, 0, 1, 1, 1);
        }

        @Override
        public Types.Status getAlarm() {
            // A false flag gives FAULT here and also makes getFeatureStatus return FAULT.
            return rom ?
                    Types.Status.NONE :  // Alarm: none
                    Types.Status.FAULT;    // Alarm: faulty
        }

        @Override
        public String getName() {
            return "存储";
        }

        @Override
        public int getValue() {
            return rom ? 1 : 0; // OK: 1, faulty: 0
        }

        @Override
        public void setValue(int v) {
            rom = v > 0;
        }

        @Override
        public String getText() {
            return rom ? "OK" : "FAUL";
        }
    }

    public class FeatureSignal extends Feature {
        public FeatureSignal(int index) {
            super("SIGNAL", false, true, index, 0, 1, 1, 1);
        }

        @Override
        public Types.Status getAlarm() {
            // Same rule as FeatureROM: signal false gives FAULT here and in getFeatureStatus.
            return signal ?
                    Types.Status.NONE :  // Alarm: none
                    Types.Status.FAULT;    // Alarm: faulty
        }

        @Override
        public String getName() {
            return "信号";
        }

        @Override
        public int getValue() {
            return signal ? 1 : 0; // OK: 1, faulty: 0
        }

        @Override
        public void setValue(int v) {
            signal = v > 0;
        }

        @Override
        public String getText() {
            return signal ? "OK" : "FAUL";
        }
    }

    public class FeatureClock extends Feature {
        public FeatureClock(int index) {
            super("CLOCK", false, true, index, 0, 1, 1, 1);
        }

        @Override
        public Types.Status getAlarm() {
            // Same rule as FeatureROM: clock false gives FAULT here and in getFeatureStatus.
            return clock ?
                    Types.Status.NONE :  // Alarm: none
                    Types.Status.FAULT;    // Alarm: faulty
        }

        @Override
        public String getName() {
            return "时钟";
        }

        @Override
        public int getValue() {
            return clock ? 1 : 0; // OK: 1, faulty: 0
        }

        @Override
        public void setValue(int v) {
            clock = v > 0;
        }

        @Override
        public String getText() {
            return clock ? "OK" : "FAUL";
        }
    }
}
