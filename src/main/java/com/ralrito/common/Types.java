/*
 * Defines fixed int codes for link types, vendors, device kinds and models, repair actions,
 * statuses, origins and uses, plus helpers that treat some of these codes as bit flags. Every enum
 * stores one int per constant and returns it from getValue. A static valueOf(int) switch turns an
 * int back into a constant and throws IllegalArgumentException for any code it does not list. Day,
 * Month and Week implement EnumMarge with single-bit codes, so several of them pack into one int
 * mask: marge sets a flag, separate clears it and contains tests it. Nothing holds state, and
 * every method is static and depends only on its arguments.
 */
package com.ralrito.common;

/**
 * Final with a private constructor, so Types is used only through its static helpers and nested
 * types. Nested enums and interfaces are implicitly static, so callers refer to them as
 * Types.Kind, Types.Day and so on, without any Types instance.
 */
public final class Types {

    /**
     * Blocks instantiation from outside the class; there are no instance fields, so nothing would
     * be gained by creating one.
     */
    private Types() {}

    /**
     * Adds a flag to a mask by bitwise OR and returns the new mask. The int argument is a copy, so
     * the caller's variable changes only if it stores the result. Adding a flag already present
     * changes nothing: marge(0x41, Week.MONDAY) stays 0x41, while marge(0x1, Week.SUNDAY) gives
     * 0x1 | 0x40 = 0x41. A NONE constant has code 0 and returns source unchanged. A null value
     * throws NullPointerException at getValue().
     */
    public static int marge(int source, EnumMarge value) {
        return source | value.getValue();
    }

    /**
     * Clears a flag from a mask and returns the new mask. Day, Month and Week are the types that
     * implement EnumMarge here, and each of their codes is a single bit or 0, so the XOR below
     * turns off exactly that one bit.
     */
    public static int separate(int source, EnumMarge value) {
        // The overlap test is needed because XOR flips bits: without it, removing a flag that is
        // absent would switch it on. Trace with Week and source 0x5 (MONDAY|WEDNESDAY). For
        // WEDNESDAY 0x4, 0x4 & 0x5 is nonzero, so the result is 0x5 ^ 0x4 = 0x1. For TUESDAY 0x2,
        // 0x2 & 0x5 is 0, so 0x5 is returned unchanged rather than becoming 0x7.
        if ((value.getValue() & source) != 0)
            source ^= value.getValue();
        // Returns the local copy, so the caller must assign this value back for the removal to
        // take effect, just as with marge.
        return source;
    }

    /**
     * 判断 value 是否被包含在 source 中
     *
     * @param source    总值
     * @param value     要检查的值
     * @return 是否包含
     */
    public static boolean contains(int source, EnumMarge value) {
        // Result is true when the flag's code and the mask share at least one bit. A NONE constant
        // has code 0, so contains(mask, NONE) is false for every mask, including 0. Day.LAST is
        // the sign bit, so a mask holding it is a negative int, but the AND still works:
        // contains(0x80000001, Day.LAST) is true.
        return (value.getValue() & source) != 0;
    }

    /**
     * Int form of the same test, for masks or codes already held as ints. With a multi-bit value
     * it reports any shared bit, not all of them. For example, contains(0x41, 0x3) is true because
     * 0x41 & 0x3 = 0x1, even though bit 0x2 is not set. A value of 0 gives false for every source.
     */
    public static boolean contains(int source, int value) {
        return (source & value) != 0;
    }

    /**
     * Contract shared by every enum in this class: getValue returns the int the constant was
     * constructed with. Each enum's static valueOf(int) maps that same number back to the
     * constant.
     */
    public interface EnumValue {
        int getValue();
    }

    /**
     * Marker subtype with no methods of its own; it restricts marge, separate and contains(int,
     * EnumMarge) to flag enums. Day, Month and Week reuse the same low bits: Day.D1, Month.JANUARY
     * and Week.MONDAY are all 0x1. A mask therefore does not record which enum built it, so day,
     * month and week masks must be kept in separate ints.
     */
    public interface EnumMarge extends EnumValue { }

    /**
     * Link codes run from 1 to 4, and no constant has code 0, so valueOf(0) throws, as does any
     * negative code or any code above 4.
     */
    public enum Link implements EnumValue {
        ETHERNET(1), SERIAL_PORT(2), ELECTRIC_LINE(3), RS485(4);

        /**
         * Set once by the constructor and returned by getValue. The switch in valueOf repeats each
         * of these numbers by hand, so changing a code here requires the matching case to be
         * changed as well.
         */
        private final int code;

        Link(int c) {
            code = c;
        }


        @Override
        public int getValue() {
            return code;
        }

        /**
         * Reverse lookup from a code to a constant. It overloads the compiler-generated
         * valueOf(String), which still looks constants up by name; passing an int selects this
         * method. For example, valueOf(2) gives SERIAL_PORT.
         */
        public static final Link valueOf(int value) {
            // Declared with no initial value. Java's definite-assignment rule accepts the return
            // below only because every case assigns result and the default branch throws. A case
            // added with a break but without an assignment would therefore fail to compile.
            Link result;
            switch (value) {
                case 1:
                    result = ETHERNET;
                    break;
                case 2:
                    result = SERIAL_PORT;
                    break;
                case 3:
                    result = ELECTRIC_LINE;
                    break;
                case 4:
                    result = RS485;
                    break;
                default:
                    // Any code outside the cases above ends here. The exception carries no message
                    // naming the bad value, so callers that decode stored or received codes must
                    // catch it or check the code themselves.
                    throw new IllegalArgumentException();
            }

            return result;
        }

    }

    /**
     * Vendor codes run from 0 to 13 with gaps: 5 and 7 have no constant, so valueOf throws for
     * them, as it does for negative codes and codes above 13.
     */
    public enum Vendor implements EnumValue {
        OTHER(0), KAISTAR(1), HUABANG(2), LINGRUI(3), ELECALL(4), RFIN(6), MUDBUS(8), EASTSOFT(9), DAHUA(10), FLYING(11), VOLEX(12), TCPIP(13);

        private final int code;

        Vendor(int c) {
            code = c;
        }

        @Override
        public int getValue() {
            return code;
        }

        /**
         * Each case mirrors one constructor argument above. If a constant is added without a
         * matching case, getValue still returns its code but valueOf throws for that code, so the
         * int round trip breaks.
         */
        public static final Vendor valueOf(int value) {

            Vendor result;

            switch (value) {
                case 0:
                    result = OTHER;
                    break;
                case 1:
                    result = KAISTAR;
                    break;
                case 2:
                    result = HUABANG;
                    break;
                case 3:
                    result = LINGRUI;
                    break;
                case 4:
                    result = ELECALL;
                    break;
                case 6:
                    result = RFIN;
                    break;
                case 8:
                    result = MUDBUS;
                    break;
                case 9:
                    result = EASTSOFT;
                    break;
                case 10:
                    result = DAHUA;
                    break;
                case 11:
                    result = FLYING;
                    break;
                case 12:
                    result = VOLEX;
                    break;
                case 13:
                    result = TCPIP;
                    break;
                default:
                    throw new IllegalArgumentException();
            }
            return result;
        }

    }

    public enum Kind implements EnumValue {
        /**
         * Codes are spread over 0 to 99 with gaps, for example 23, 26, 50 and 62 have no constant.
         * Names such as NONE and OTHER also appear in other enums, but each is scoped to its own
         * type: Kind.OTHER is 99 while Vendor.OTHER is 0.
         */
        NONE(0), CONCENTRATOR(1), REPEATER(2), ADAPTER(3), METER_ELECTRICITY_ONE(11), METER_ELECTRICITY_THREE(12), METER_WATER(
                13), METER_GAS(14), METER_HEAT(
                15), SENSOR_SMOKE(21), SENSOR_SWITCHING_OPEN(22), SENSOR_POWER(24), SENSOR_SWITCHING_OFF(25), AUDIBLE_VISUAL_ALARM(
                27), SENSOR_TEMPERATURE(32), SENSOR_MOISTURE(33), SENSOR_MOISTURE_TEMPERATURE(34), SENSOR_ILLUMINANCE(
                35), SOIL_SENSOR_MOISTURE_TEMPERATURE(36), SENSOR_PM(37), CURTAIN_CONTROLLER(
                38), SENSOR_METHANE(39), SENSOR_CO(40), SWITCH(41), WINDOWS_CONTROLLER(42), VALVE(51), TRANSFORMER_TEMPERATURE_CONTROLLER(
                60), POWER_METER(61), AIR_CONDITIONER(63), COMBUSTIBLE_GAS_SENSOR(
                64), GATEWAY(70), SWITCH_FOUR(71), SWITCH_TWO(72), SWITCH_TOUCH_TWO(73), DRY_CONTACT(
                74), DIMMING(75), TONING(76), TELEVISION(77), SMART_LOCK(
                78), SINGLE_FIRE_LINE(79), HUMAN_INFRARED(80), NETWORKED_THERMOSTAT(81), WINDOW_PUSHER(82), INFRARED_TRANSPONDER(83), CAMERA(
                90), SERIAL_RADIO_FREQUENCY(91), OTHER(
                99);

        private final int code;

        Kind(int code) {
            this.code = code;
        }

        @Override
        public int getValue() {
            return code;
        }


        /**
         * Matches exact codes only, with no range or nearest-code fallback. valueOf(13) gives
         * METER_WATER, and valueOf(16) throws because no constant lies between 15 and 21.
         */
        public static final Kind valueOf(int value) {

            Kind result;

            // Every constant declared above has a case here, and there is one case per code. Java
            // compares switch labels by value, so the order of the cases has no effect on the
            // result.
            switch(value) {
                case 0:
                    result = NONE;
                    break;
                case 1:
                    result = CONCENTRATOR;
                    break;
                case 2:
                    result = REPEATER;
                    break;
                case 3:
                    result = ADAPTER;
                    break;
                case 11:
                    result = METER_ELECTRICITY_ONE;
                    break;
                case 12:
                    result = METER_ELECTRICITY_THREE;
                    break;
                case 13:
                    result = METER_WATER;
                    break;
                case 14:
                    result = METER_GAS;
                    break;
                case 15:
                    result = METER_HEAT;
                    break;
                case 21:
                    result = SENSOR_SMOKE;
                    break;
                case 22:
                    result = SENSOR_SWITCHING_OPEN;
                    break;
                case 24:
                    result = SENSOR_POWER;
                    break;
                case 25:
                    result = SENSOR_SWITCHING_OFF;
                    break;
                case 27:
                    result = AUDIBLE_VISUAL_ALARM;
                    break;
                case 32:
                    result = SENSOR_TEMPERATURE;
                    break;
                case 33:
                    result = SENSOR_MOISTURE;
                    break;
                case 34:
                    result = SENSOR_MOISTURE_TEMPERATURE;
                    break;
                case 35:
                    result = SENSOR_ILLUMINANCE;
                    break;
                case 36:
                    result = SOIL_SENSOR_MOISTURE_TEMPERATURE;
                    break;
                case 37:
                    result = SENSOR_PM;
                    break;
                case 38:
                    result = CURTAIN_CONTROLLER;
                    break;
                case 39:
                    result = SENSOR_METHANE;
                    break;
                case 40:
                    result = SENSOR_CO;
                    break;
                case 41:
                    result = SWITCH;
                    break;
                case 42:
                    result = WINDOWS_CONTROLLER;
                    break;
                case 51:
                    result = VALVE;
                    break;
                case 60:
                    result = TRANSFORMER_TEMPERATURE_CONTROLLER;
                    break;
                case 61:
                    result = POWER_METER;
                    break;
                case 63:
                    result = AIR_CONDITIONER;
                    break;
                case 64:
                    result = COMBUSTIBLE_GAS_SENSOR;
                    break;
                case 70:
                    result = GATEWAY;
                    break;
                case 71:
                    result = SWITCH_FOUR;
                    break;
                case 72:
                    result = SWITCH_TWO;
                    break;
                case 73:
                    result = SWITCH_TOUCH_TWO;
                    break;
                case 74:
                    result = DRY_CONTACT;
                    break;
                case 75:
                    result = DIMMING;
                    break;
                case 76:
                    result = TONING;
                    break;
                case 77:
                    result = TELEVISION;
                    break;
                case 78:
                    result = SMART_LOCK;
                    break;
                case 79:
                    result = SINGLE_FIRE_LINE;
                    break;
                case 80:
                    result = HUMAN_INFRARED;
                    break;
                case 81:
                    result = NETWORKED_THERMOSTAT;
                    break;
                case 82:
                    result = WINDOW_PUSHER;
                    break;
                case 83:
                    result = INFRARED_TRANSPONDER;
                    break;
                case 90:
                    result = CAMERA;
                    break;
                case 91:
                    result = SERIAL_RADIO_FREQUENCY;
                    break;
                case 99:
                    result = OTHER;
                    break;
                default:
                    throw new IllegalArgumentException();
            }

            return result;

        }

    }


    /**
     * 设备型号
     */
    public enum Model implements EnumValue {
        /**
         * Codes are unique but not in declaration order. MB_0020_01 (1091) is declared between
         * MB_0020 (109) and MB_0021 (110), and the ES constants with four-digit codes are
         * interleaved with the three-digit ones. As a result, ordinal() and compareTo follow
         * declaration order, not code order, so getValue must be used for the stored number.
         */
        NONE(0), KS_0001(1), KS_0002(2),
        KS_0003(3), KS_0004(4), KS_0005(5),
        KS_0006(6), KS_0007(7), KS_0008(8),
        KS_0009(9), KS_0010(10),
        KS_0011(11), KS_0012(12), KS_0013(13),
        KS_0014(14), KS_0015(15), KS_0016(16),
        KS_0017(17), KS_0018(18), KS_0019(19),
        KS_0020(20),

        HB_0001(50),

        LR_0001(60),

        ELE_0001(70),
        RF_0001(80),

        MB_0001(90), MB_0002(91), MB_0003(92),
        MB_0004(93), MB_0005(94), MB_0006(95),
        MB_0007(96), MB_0008(97), MB_0009(98),
        MB_0010(99), MB_0011(100), MB_0012(101),
        MB_0013(102), MB_0014(103), MB_0015(104),
        MB_0016(105), MB_0017(106), MB_0018(107),
        MB_0019(108), MB_0020(109), MB_0020_01(1091),
        MB_0021(110), MB_0022(111),

        ES_0001(200), ES_0002(201),
        ES_0003(202), ES_0003_01(2021),
        ES_0003_02(2022), ES_0003_03(2023), ES_0003_04(2024),
        ES_0004(203), ES_0005(204), ES_0005_01(2041),
        ES_0005_02(2042), ES_0006(205), ES_0006_01(2051),
        ES_0006_02(2052), ES_0007(206), ES_0008(207),
        ES_0008_01(2071), ES_0008_02(2072), ES_0008_03(2073),
        ES_0008_04(2074), ES_0009(208), ES_0010(209),
        ES_0011(210), ES_0012(211), ES_0013(212),
        ES_0014(213), ES_0015(214), ES_0016(215),
        ES_0017(216), ES_0018(217), ES_0019(218),
        ES_0019_01(2181), ES_0019_02(2182), ES_0020(219),
        ES_0020_01(2191), ES_0020_02(2192), ES_0020_03(2193),
        ES_0020_04(2194), ES_0022(220), ES_0022_01(2201),
        ES_0022_02(2202), ES_0022_03(2203), ES_0023(221),
        ES_0024(222), ES_0025(223), ES_0026(224),
        ES_0027(225),

        DH_0001(300),
        FY_0001(301),
        OTHER_0001(400),
        VL_0001(401),
        T_0001(402);

        private final int code;

        Model(int code) {
            this.code = code;
        }

        @Override
        public int getValue() {
            return code;
        }


        /**
         * Same exact-match lookup as the other enums, but the cases for four-digit codes are
         * grouped after 402 instead of following the declaration order. Both lists must therefore
         * be checked when a model is added or renumbered.
         */
        public static final Model valueOf(int value) {

            Model result;

            switch(value) {
                case 0:
                    result = NONE;
                    break;
                case 1:
                    result = KS_0001;
                    break;
                case 2:
                    result = KS_0002;
                    break;
                case 3:
                    result = KS_0003;
                    break;
                case 4:
                    result = KS_0004;
                    break;
                case 5:
                    result = KS_0005;
                    break;
                case 6:
                    result = KS_0006;
                    break;
                case 7:
                    result = KS_0007;
                    break;
                case 8:
                    result = KS_0008;
                    break;
                case 9:
                    result = KS_0009;
                    break;
                case 10:
                    result = KS_0010;
                    break;
                case 11:
                    result = KS_0011;
                    break;
                case 12:
                    result = KS_0012;
                    break;
                case 13:
                    result = KS_0013;
                    break;
                case 14:
                    result = KS_0014;
                    break;
                case 15:
                    result = KS_0015;
                    break;
                case 16:
                    result = KS_0016;
                    break;
                case 17:
                    result = KS_0017;
                    break;
                case 18:
                    result = KS_0018;
                    break;
                case 19:
                    result = KS_0019;
                    break;
                case 20:
                    result = KS_0020;
                    break;
                case 50:
                    result = HB_0001;
                    break;
                case 60:
                    result = LR_0001;
                    break;
                case 70:
                    result = ELE_0001;
                    break;
                case 80:
                    result = RF_0001;
                    break;
                case 90:
                    result = MB_0001;
                    break;
                case 91:
                    result = MB_0002;
                    break;
                case 92:
                    result = MB_0003;
                    break;
                case 93:
                    result = MB_0004;
                    break;
                case 94:
                    result = MB_0005;
                    break;
                case 95:
                    result = MB_0006;
                    break;
                case 96:
                    result = MB_0007;
                    break;
                case 97:
                    result = MB_0008;
                    break;
                case 98:
                    result = MB_0009;
                    break;
                case 99:
                    result = MB_0010;
                    break;
                case 100:
                    result = MB_0011;
                    break;
                case 101:
                    result = MB_0012;
                    break;
                case 102:
                    result = MB_0013;
                    break;
                case 103:
                    result = MB_0014;
                    break;
                case 104:
                    result = MB_0015;
                    break;
                case 105:
                    result = MB_0016;
                    break;
                case 106:
                    result = MB_0017;
                    break;
                case 107:
                    result = MB_0018;
                    break;
                case 108:
                    result = MB_0019;
                    break;
                case 109:
                    result = MB_0020;
                    break;
                case 110:
                    result = MB_0021;
                    break;
                case 111:
                    result = MB_0022;
                    break;
                case 200:
                    result = ES_0001;
                    break;
                case 201:
                    result = ES_0002;
                    break;
                case 202:
                    result = ES_0003;
                    break;
                case 203:
                    result = ES_0004;
                    break;
                case 204:
                    result = ES_0005;
                    break;
                case 205:
                    result = ES_0006;
                    break;
                case 206:
                    result = ES_0007;
                    break;
                case 207:
                    result = ES_0008;
                    break;
                case 208:
                    result = ES_0009;
                    break;
                case 209:
                    result = ES_0010;
                    break;
                case 210:
                    result = ES_0011;
                    break;
                case 211:
                    result = ES_0012;
                    break;
                case 212:
                    result = ES_0013;
                    break;
                case 213:
                    result = ES_0014;
                    break;
                case 214:
                    result = ES_0015;
                    break;
                case 215:
                    result = ES_0016;
                    break;
                case 216:
                    result = ES_0017;
                    break;
                case 217:
                    result = ES_0018;
                    break;
                case 218:
                    result = ES_0019;
                    break;
                case 219:
                    result = ES_0020;
                    break;
                case 220:
                    result = ES_0022;
                    break;
                case 221:
                    result = ES_0023;
                    break;
                case 222:
                    result = ES_0024;
                    break;
                case 223:
                    result = ES_0025;
                    break;
                case 224:
                    result = ES_0026;
                    break;
                case 225:
                    result = ES_0027;
                    break;
                case 300:
                    result = DH_0001;
                    break;
                case 301:
                    result = FY_0001;
                    break;
                case 400:
                    result = OTHER_0001;
                    break;
                case 401:
                    result = VL_0001;
                    break;
                case 402:
                    result = T_0001;
                    break;
                // Each four-digit code is its own case. valueOf does not derive it from a
                // three-digit code or fall back to one, so valueOf(1095) throws even though 109
                // and 110 are both known.
                case 1091:
                    result = MB_0020_01;
                    break;
                case 2021:
                    result = ES_0003_01;
                    break;
                case 2022:
                    result = ES_0003_02;
                    break;
                case 2023:
                    result = ES_0003_03;
                    break;
                case 2024:
                    result = ES_0003_04;
                    break;
                case 2041:
                    result = ES_0005_01;
                    break;
                case 2042:
                    result = ES_0005_02;
                    break;
                case 2051:
                    result = ES_0006_01;
                    break;
                case 2052:
                    result = ES_0006_02;
                    break;
                case 2071:
                    result = ES_0008_01;
                    break;
                case 2072:
                    result = ES_0008_02;
                    break;
                case 2073:
                    result = ES_0008_03;
                    break;
                case 2074:
                    result = ES_0008_04;
                    break;
                case 2181:
                    result = ES_0019_01;
                    break;
                case 2182:
                    result = ES_0019_02;
                    break;
                case 2191:
                    result = ES_0020_01;
                    break;
                case 2192:
                    result = ES_0020_02;
                    break;
                case 2193:
                    result = ES_0020_03;
                    break;
                case 2194:
                    result = ES_0020_04;
                    break;
                case 2201:
                    result = ES_0022_01;
                    break;
                case 2202:
                    result = ES_0022_02;
                    break;
                case 2203:
                    result = ES_0022_03;
                    break;
                default:
                    // Unlisted model codes throw. Examples are codes between the listed blocks,
                    // such as 21, 112 or 226, and four-digit codes such as 2025.
                    throw new IllegalArgumentException();
            }

            return result;

        }


    }



    /**
     * Day-of-month flags. D1 to D31 take bits 0 to 30 in order, so Dn has code 1 << (n - 1); for
     * example, D5 is 1 << 4 = 0x10 and D31 is 1 << 30 = 0x40000000. LAST takes bit 31. NONE is 0
     * and matches no bit in contains.
     */
    public enum Day implements EnumMarge {
        NONE(0), D1(0x1), D2(0x2), D3(0x4), D4(0x8), D5(0x10), D6(0x20), D7(0x40), D8(0x80), D9(0x100), D10(0x200), D11(0x400),
        D12(0x800), D13(0x1000),D14(0x2000), D15(0x4000), D16(0x8000),D17(0x10000), D18(0x20000), D19(0x40000), D20(0x80000), D21(0x100000),
        D22(0x200000), D23(0x400000), D24(0x800000), D25(0x1000000),D26(0x2000000), D27(0x4000000), D28(0x8000000), D29(0x10000000), D30(0x20000000),
        /**
         * 0x80000000 is a valid Java int literal whose value is Integer.MIN_VALUE (-2147483648).
         * LAST.getValue() is therefore negative, and any mask containing it compares as less than
         * zero. Test it with contains, not with sign or range comparisons.
         */
        D31(0x40000000), LAST(0x80000000);

        private final int code;

        Day(int code) {
            this.code = code;
        }

        @Override
        public int getValue() {
            return code;
        }

        /**
         * Accepts only 0 or a single bit. A combined mask such as 0x3 (D1|D2) throws, so to decode
         * a stored mask, test each constant with contains instead of passing the mask to this
         * method.
         */
        public static final Day valueOf(int value) {
            Day result;
            switch (value) {
                case 0:
                    result = NONE;
                    break;
                case 0x1:
                    result = D1;
                    break;
                case 0x2:
                    result = D2;
                    break;
                case 0x4:
                    result = D3;
                    break;
                case 0x8:
                    result = D4;
                    break;
                case 0x10:
                    result = D5;
                    break;
                case 0x20:
                    result = D6;
                    break;
                case 0x40:
                    result = D7;
                    break;
                case 0x80:
                    result = D8;
                    break;
                case 0x100:
                    result = D9;
                    break;
                case 0x200:
                    result = D10;
                    break;
                case 0x400:
                    result = D11;
                    break;
                case 0x800:
                    result = D12;
                    break;
                case 0x1000:
                    result = D13;
                    break;
                case 0x2000:
                    result = D14;
                    break;
                case 0x4000:
                    result = D15;
                    break;
                case 0x8000:
                    result = D16;
                    break;
                case 0x10000:
                    result = D17;
                    break;
                case 0x20000:
                    result = D18;
                    break;
                case 0x40000:
                    result = D19;
                    break;
                case 0x80000:
                    result = D20;
                    break;
                case 0x100000:
                    result = D21;
                    break;
                case 0x200000:
                    result = D22;
                    break;
                case 0x400000:
                    result = D23;
                    break;
                case 0x800000:
                    result = D24;
                    break;
                case 0x1000000:
                    result = D25;
                    break;
                case 0x2000000:
                    result = D26;
                    break;
                case 0x4000000:
                    result = D27;
                    break;
                case 0x8000000:
                    result = D28;
                    break;
                case 0x10000000:
                    result = D29;
                    break;
                case 0x20000000:
                    result = D30;
                    break;
                case 0x40000000:
                    result = D31;
                    break;
                // This label has the same int value as LAST's code, -2147483648, so a negative
                // argument is matched here as well.
                case 0x80000000:
                    result = LAST;
                    break;
                default:
                    throw new IllegalArgumentException();
            }
            return result;
        }
    }

    /**
     * Month flags: JANUARY is bit 0 and each later month takes the next bit, up to DECEMBER at
     * 0x800, leaving bits 12 to 31 unused. For example, a mask for March and June is 0x4 | 0x20 =
     * 0x24.
     */
    public enum Month implements EnumMarge {
        NONE(0), JANUARY(0x1), FEBRUARY(0x2), MARCH(0x4), APRIL(0x8), MAY(0x10), JUNE(0x20),
        JULY(0x40), AUGUST(0x80), SEPTEMBER(0x100), OCTOBER(0x200), NOVEMBER(0x400), DECEMBER(0x800);

        private final int code;

        Month(int code) {
            this.code = code;
        }

        @Override
        public int getValue() {
            return code;
        }

        /**
         * Same single-flag rule as Day.valueOf: valueOf(0x20) gives JUNE, while valueOf(0x24)
         * throws because it holds two flags.
         */
        public static final Month valueOf(int value) {
            Month result;

            switch (value) {
                case 0:
                    result = NONE;
                    break;
                case 0x1:
                    result = JANUARY;
                    break;
                case 0x2:
                    result = FEBRUARY;
                    break;
                case 0x4:
                    result = MARCH;
                    break;
                case 0x8:
                    result = APRIL;
                    break;
                case 0x10:
                    result = MAY;
                    break;
                case 0x20:
                    result = JUNE;
                    break;
                case 0x40:
                    result = JULY;
                    break;
                case 0x80:
                    result = AUGUST;
                    break;
                case 0x100:
                    result = SEPTEMBER;
                    break;
                case 0x200:
                    result = OCTOBER;
                    break;
                case 0x400:
                    result = NOVEMBER;
                    break;
                case 0x800:
                    result = DECEMBER;
                    break;
                default:
                    throw new IllegalArgumentException();
            }

            return result;
        }
    }

    /**
     * Weekday flags from MONDAY at bit 0 to SUNDAY at 0x40. Every day together is 0x7F, and
     * SATURDAY with SUNDAY is 0x20 | 0x40 = 0x60.
     */
    public enum Week implements EnumMarge {
        NONE(0), MONDAY(0x1), TUESDAY(0x2), WEDNESDAY(0x4), THURSDAY(0x8), FRIDAY(0x10), SATURDAY(0x20), SUNDAY(0x40);

        private final int code;

        Week(int c) {
            code = c;
        }

        @Override
        public int getValue() {
            return code;
        }

        /**
         * Decodes only NONE or one weekday; combined masks such as 0x60 or 0x7F throw.
         */
        public static final Week valueOf(int value) {
            Week result;

            switch (value) {
                case 0:
                    result = NONE;
                    break;
                case 0x1:
                    result = MONDAY;
                    break;
                case 0x2:
                    result = TUESDAY;
                    break;
                case 0x4:
                    result = WEDNESDAY;
                    break;
                case 0x8:
                    result = THURSDAY;
                    break;
                case 0x10:
                    result = FRIDAY;
                    break;
                case 0x20:
                    result = SATURDAY;
                    break;
                case 0x40:
                    result = SUNDAY;
                    break;
                default:
                    throw new IllegalArgumentException();
            }

            return result;
        }
    }

    /**
     * Codes run from 0 to 2 with no gaps. Unlike the enums that start with NONE, code 0 here is
     * CHECK, so an int field left at its default 0 decodes to CHECK.
     */
    public enum Repair implements EnumValue {
        CHECK(0), REPAIR(1), REPLACE(2);

        private final int code;

        Repair(int c) {
            code = c;
        }

        @Override
        public int getValue() {
            return code;
        }

        public static final Repair valueOf(int value) {
            Repair result;

            switch (value) {
                case 0:
                    result = CHECK;
                    break;
                case 1:
                    result = REPAIR;
                    break;
                case 2:
                    result = REPLACE;
                    break;
                default:
                    throw new IllegalArgumentException();
            }

            return result;
        }
    }

    /**
     * Codes run from 0 to 6 with no gaps. Constant names are used exactly as declared, so a lookup
     * by name through valueOf(String) must match that spelling.
     */
    public enum Option implements EnumValue {
        NONE(0), LOGIN_SLOW(1), DEVIEC_SLOW(2), OPERATION_COMPLEX(3), CRASH(4), BUG(5), OTHER(6);
        private final int code;

        Option(int c) {
            code = c;
        }

        @Override
        public int getValue() {
            return code;
        }

        public static final Option valueOf(int value) {
            Option result;

            switch (value) {
                case 0:
                    result = NONE;
                    break;
                case 1:
                    result = LOGIN_SLOW;
                    break;
                case 2:
                    result = DEVIEC_SLOW;
                    break;
                case 3:
                    result = OPERATION_COMPLEX;
                    break;
                case 4:
                    result = CRASH;
                    break;
                case 5:
                    result = BUG;
                    break;
                case 6:
                    result = OTHER;
                    break;
                default:
                    throw new IllegalArgumentException();
            }

            return result;
        }
    }

    public enum Status implements EnumValue {
        /**
         * Two code blocks, 0 to 6 and 20 to 28. Codes 7 to 19 and anything above 28 have no
         * constant.
         */
        NONE(0), OFFLINE(1), THRESHOLD(2), WORK(3), FAULT(4), BEEP(5), ALARM(6),
        C_OVERFLOW(20), C_UNKNOWN(21), C_DRIVER(22), C_ADDRESS(23), C_COMMAND(24), C_FORMAT(25), C_RELAY(26), C_BUSY(27), C_TIMEOUT(28);

        private final int code;

        Status(int c) {
            code = c;
        }

        @Override
        public int getValue() {
            return code;
        }

        /**
         * Lookup follows the two blocks: valueOf(20) gives C_OVERFLOW, and valueOf(10) falls to
         * the default branch and throws.
         */
        public static final Status valueOf(int value) {
            Status result;

            switch (value) {
                case 0:
                    result = NONE;
                    break;
                case 1:
                    result = OFFLINE;
                    break;
                case 2:
                    result = THRESHOLD;
                    break;
                case 3:
                    result = WORK;
                    break;
                case 4:
                    result = FAULT;
                    break;
                case 5:
                    result = BEEP;
                    break;
                case 6:
                    result = ALARM;
                    break;
                case 20:
                    result = C_OVERFLOW;
                    break;
                case 21:
                    result = C_UNKNOWN;
                    break;
                case 22:
                    result = C_DRIVER;
                    break;
                case 23:
                    result = C_ADDRESS;
                    break;
                case 24:
                    result = C_COMMAND;
                    break;
                case 25:
                    result = C_FORMAT;
                    break;
                case 26:
                    result = C_RELAY;
                    break;
                case 27:
                    result = C_BUSY;
                    break;
                case 28:
                    result = C_TIMEOUT;
                    break;
                default:
                    throw new IllegalArgumentException();
            }

            return result;
        }

    }

    public enum Origin implements EnumValue {
        /**
         * Codes run from 0 to 5 with no gaps, and UNKNOWN takes 0, so a zero code decodes to
         * UNKNOWN rather than throwing.
         */
        UNKNOWN(0), USER(1), TASK(2), DEVICE(3), SCENE(4), LINKAGE(5);

        private final int code;

        Origin(int c) {
            code = c;
        }

        @Override
        public int getValue() {
            return code;
        }

        public static final Origin valueOf(int value) {
            Origin result;
            switch (value) {
                case 0:
                    result = UNKNOWN;
                    break;
                case 1:
                    result = USER;
                    break;
                case 2:
                    result = TASK;
                    break;
                case 3:
                    result = DEVICE;
                    break;
                case 4:
                    result = SCENE;
                    break;
                case 5:
                    result = LINKAGE;
                    break;
                default:
                    throw new IllegalArgumentException();
            }

            return result;
        }
    }


    /**
     * 设备用途
     */
    public enum Use implements EnumValue {
        /**
         * Codes form sparse blocks: 0 to 6, 30 to 35, 60 and 61, and 101 to 107. Codes between the
         * blocks, such as 7, 36 or 100, have no constant.
         */
        NONE(0),SENSOR_WATER(1), SENSOR_DOOR(2), SENSOR_INFRARED(3),SENSOR_GLASSES_BROKEN(4),SENSOR_RAIN(5),SENSOR_HUMAN_INFRARED(6), LAMP(30), FAN(31),
        PWOER(32),HEATER(33),WATER_CHANGER(34),OXYGEN_STICK(35), SPRAY_VALUE(60), WATER_VALUE(61), FLAMMABLE_GAS_ALARM(101),SMOKE_FIRE_ALARM(102),LEAKAGE_ALARM(103),
        EMERGENCY_SOS_ALARM(104),INFRARED_HUMAN_ALARM(105),GLASS_BREAKAGE_ALARM(106), ENTRANCE_DOOR_ALARM(107);
        private final int code;

        Use(int code) {
            this.code = code;
        }

        @Override
        public int getValue() {
            return code;
        }

        /**
         * Exact-match lookup over the blocks above. For example, valueOf(61) gives WATER_VALUE,
         * and valueOf(62) throws.
         */
        public static final Use valueOf(int value) {
            Use result;
            switch (value) {
                case 0:
                    result = NONE;
                    break;
                case 1:
                    result = SENSOR_WATER;
                    break;
                case 2:
                    result = SENSOR_DOOR;
                    break;
                case 3:
                    result = SENSOR_INFRARED;
                    break;
                case 4:
                    result = SENSOR_GLASSES_BROKEN;
                    break;
                case 5:
                    result = SENSOR_RAIN;
                    break;
                case 6:
                    result = SENSOR_HUMAN_INFRARED;
                    break;
                case 30:
                    result = LAMP;
                    break;
                case 31:
                    result = FAN;
                    break;
                case 32:
                    result = PWOER;
                    break;
                case 33:
                    result = HEATER;
                    break;
                case 34:
                    result = WATER_CHANGER;
                    break;
                case 35:
                    result = OXYGEN_STICK;
                    break;
                case 60:
                    result = SPRAY_VALUE;
                    break;
                case 61:
                    result = WATER_VALUE;
                    break;
                case 101:
                    result = FLAMMABLE_GAS_ALARM;
                    break;
                case 102:
                    result = SMOKE_FIRE_ALARM;
                    break;
                case 103:
                    result = LEAKAGE_ALARM;
                    break;
                case 104:
                    result = EMERGENCY_SOS_ALARM;
                    break;
                case 105:
                    result = INFRARED_HUMAN_ALARM;
                    break;
                case 106:
                    result = GLASS_BREAKAGE_ALARM;
                    break;
                case 107:
                    result = ENTRANCE_DOOR_ALARM;
                    break;
                default:
                    throw new IllegalArgumentException();
            }
            return result;
        }
    }



}
