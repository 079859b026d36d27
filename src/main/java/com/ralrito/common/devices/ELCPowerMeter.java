/*
 * Models a three-phase power meter device as plain fields for electrical readings, energy
 * counters, four relays and twelve switch inputs, each with a direct getter and setter. On its
 * first call, getFeatures builds an array of 52 inner Feature objects, one per field, and each
 * object's array position equals the index passed to its constructor. Each Feature is a non-static
 * inner class, so its getValue and setValue read and write the same field of the enclosing meter
 * that the plain accessors use, and a write through either path is seen by the other. Features
 * exchange values as ints: floats are multiplied by a per-feature factor (1000, or 100 for F) and
 * truncated, booleans become 1 or 0, and int fields pass through unchanged. Every alarm and
 * device-level status shown here reports only NONE or false.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types.Kind;
import com.ralrito.common.Types.Model;
import com.ralrito.common.Types.Status;
import com.ralrito.common.Types.Vendor;

public final class ELCPowerMeter extends Device {
	private static final long serialVersionUID = 347449824119551234L;
	
	/**
	 * Float readings from UA to SS are exposed through features scaled by 1000, so an int feature
	 * value of 230500 stands for 230.5 here; all start at 0.0 until a setter or feature writes
	 * them.
	 */
	private float UA;
	private float UB;
	private float UC;
	private float UAB;
	private float UBC;
	private float UCA;
	private float IA;
	private float IB;
	private float IC;
	private float PA;
	private float PB;
	private float PC;
	private float PS;
	private float QA;
	private float QB;
	private float QC;
	private float QS;
	private float PFA;
	private float PFB;
	private float PFC;
	private float PFS;
	private float SA;
	private float SB;
	private float SC;
	private float SS;
	
	/**
	 * F is scaled by 100 in its feature, the W fields are raw ints with scale 1, and the E fields
	 * are floats scaled by 1000, so the W and E groups carry similar display names at different
	 * resolutions.
	 */
	private float F;
	private int WPP;
	private int WPN;
	private int WQP;
	private int WQN;
	private float EPP;
	private float EPN;
	private float EQP;
	private float EQN;
	
	/**
	 * Both are whole-number percentages with scale 1, and they sit at feature indexes 0 and 1,
	 * ahead of every other reading.
	 */
	private int VUD;
	private int CUD;
	
	/**
	 * 继电器1
	 */
	private boolean relay1;
	
	/**
	 * 继电器2
	 */
	private boolean relay2;
	
	/**
	 * 继电器3
	 */
	private boolean relay3;
	
	/**
	 * 继电器4
	 */
	private boolean relay4;
	
	/**
	 * The switch inputs map to feature indexes 40 to 51 in order and, like the relays, read as
	 * false until set.
	 */
	private boolean switch1;
	private boolean switch2;
	private boolean switch3;
	private boolean switch4;
	private boolean switch5;
	private boolean switch6;
	private boolean switch7;
	private boolean switch8;
	private boolean switch9;
	private boolean switch10;
	private boolean switch11;
	private boolean switch12;
	
	/**
	 * Vendor, kind and model are fixed for every instance; no reading is set, so every number
	 * starts at zero and every relay and switch at false.
	 */
	public ELCPowerMeter() {
		super(Vendor.ELECALL, Kind.POWER_METER, Model.ELE_0001);
	}

	@Override
	public Status getFeatureStatus() {
		return Status.NONE;
	}

	@Override
	public Feature[] getFeatures() {
		// The features field comes from the base class; once it is filled, later calls return the
		// same array object, so every caller shares the same Feature instances bound to this
		// meter.
		if(features == null)
			features = new Feature[] {
				new FeatureVUD(0),
				new FeatureCUD(1),
				new FeatureUA(2),
				new FeatureUB(3),
				new FeatureUC(4),
				new FeatureUAB(5),
				new FeatureUBC(6),
				new FeatureUCA(7),
				new FeatureIA(8),
				new FeatureIB(9),
				new FeatureIC(10),
				new FeaturePA(11),
				new FeaturePB(12),
				new FeaturePC(13),
				new FeaturePS(14),
				new FeatureQA(15),
				new FeatureQB(16),
				new FeatureQC(17),
				new FeatureQS(18),
				new FeaturePFA(19),
				new FeaturePFB(20),
				new FeaturePFC(21),
				new FeaturePFS(22),
				new FeatureSA(23),
				new FeatureSB(24),
				new FeatureSC(25),
				new FeatureSS(26),
				new FeatureF(27),
				new FeatureWPP(28),
				new FeatureWPN(29),
				new FeatureWQP(30),
				new FeatureWQN(31),
				new FeatureEPP(32),
				new FeatureEPN(33),
				new FeatureEQP(34),
				new FeatureEQN(35),
				new FeatureRelay1(36),
				new FeatureRelay2(37),
				new FeatureRelay3(38),
				new FeatureRelay4(39),
				new FeatureSwitch01(40),
				new FeatureSwitch02(41),
				new FeatureSwitch03(42),
				new FeatureSwitch04(43),
				new FeatureSwitch05(44),
				new FeatureSwitch06(45),
				new FeatureSwitch07(46),
				new FeatureSwitch08(47),
				new FeatureSwitch09(48),
				new FeatureSwitch10(49),
				new FeatureSwitch11(50),
				new FeatureSwitch12(51)
			};
		
		return features;
	}

	@Override
	public String getIndicate() {
		return PS+"w";
	}
	
	public byte getByteNO() {
		// Byte.parseByte accepts only decimal text from -128 to 127, so a number such as "200" or
		// one with letters throws NumberFormatException instead of returning a value.
		return Byte.parseByte(getNumber());
	}
	
	/**
	 * These accessors touch the boolean fields directly, so setRelay1(true) makes
	 * FeatureRelay1.getValue return 1 and its text "ON" without any further step.
	 */
	public boolean getRelay1() { return relay1; }
	public void setRelay1(boolean v) { relay1 = v; }
	
	public boolean getRelay2() { return relay2; }
	public void setRelay2(boolean v) { relay2 = v; }
	
	public boolean getRelay3() { return relay3; }
	public void setRelay3(boolean v) { relay3 = v; }
	
	public boolean getRelay4() { return relay4; }
	public void setRelay4(boolean v) { relay4 = v; }
	
	public boolean getSwitch1() { return switch1; }
	public void setSwitch1(boolean v) { switch1 = v; }
	
	public boolean getSwitch2() { return switch2; }
	public void setSwitch2(boolean v) { switch2 = v; }
	
	public boolean getSwitch3() { return switch3; }
	public void setSwitch3(boolean v) { switch3 = v; }
	
	public boolean getSwitch4() { return switch4; }
	public void setSwitch4(boolean v) { switch4 = v; }
	
	public boolean getSwitch5() { return switch5; }
	public void setSwitch5(boolean v) { switch5 = v; }
	
	public boolean getSwitch6() { return switch6; }
	public void setSwitch6(boolean v) { switch6 = v; }
	
	public boolean getSwitch7() { return switch7; }
	public void setSwitch7(boolean v) { switch7 = v; }
	
	public boolean getSwitch8() { return switch8; }
	public void setSwitch8(boolean v) { switch8 = v; }
	
	public boolean getSwitch9() { return switch9; }
	public void setSwitch9(boolean v) { switch9 = v; }
	
	public boolean getSwitch10() { return switch10; }
	public void setSwitch10(boolean v) { switch10 = v; }
	
	public boolean getSwitch11() { return switch11; }
	public void setSwitch11(boolean v) { switch11 = v; }
	
	public boolean getSwitch12() { return switch12; }
	public void setSwitch12(boolean v) { switch12 = v; }
	
	/**
	 * The unbalance values are stored and returned as ints with no scaling, the same numbers
	 * FeatureVUD and FeatureCUD report.
	 */
	public int getVUD() { return VUD; }
	public void setVUD(int v) { VUD = v; }
	
	public int getCUD() { return CUD; }
	public void setCUD(int v) { CUD = v; }
	
	/**
	 * Plain accessors work in real units (volts, amps, watts and so on) while the matching
	 * features work in thousandths, so setUA(230.5f) is seen by FeatureUA.getValue as 230500.
	 */
	public float getUA() { return UA; }
	public void setUA(float v) { UA = v; }
	
	public float getUB() { return UB; }
	public void setUB(float v) { UB = v; }
	
	public float getUC() { return UC; }
	public void setUC(float v) { UC = v; }
	
	public float getUAB() { return UAB; }
	public void setUAB(float v) { UAB = v; }
	
	public float getUBC() { return UBC; }
	public void setUBC(float v) { UBC = v; }
	
	public float getUCA() { return UCA; }
	public void setUCA(float v) { UCA = v; }
	
	public float getIA() { return IA; }
	public void setIA(float v) { IA = v; }
	
	public float getIB() { return IB; }
	public void setIB(float v) { IB = v; }
	
	public float getIC() { return IC; }
	public void setIC(float v) { IC = v; }
	
	public float getPA() { return PA; }
	public void setPA(float v) { PA = v; }
	
	public float getPB() { return PB; }
	public void setPB(float v) { PB = v; }
	
	public float getPC() { return PC; }
	public void setPC(float v) { PC = v; }
	
	public float getPS() { return PS; }
	public void setPS(float v) { PS = v; }
	
	public float getQA() { return QA; }
	public void setQA(float v) { QA = v; }
	
	public float getQB() { return QB; }
	public void setQB(float v) { QB = v; }
	
	public float getQC() { return QC; }
	public void setQC(float v) { QC = v; }
	
	public float getQS() { return QS; }
	public void setQS(float v) { QS = v; }
	
	public float getPFA() { return PFA; }
	public void setPFA(float v) { PFA = v; }
	
	public float getPFB() { return PFB; }
	public void setPFB(float v) { PFB = v; }
	
	public float getPFC() { return PFC; }
	public void setPFC(float v) { PFC = v; }
	
	public float getPFS() { return PFS; }
	public void setPFS(float v) { PFS = v; }
	
	public float getSA() { return SA; }
	public void setSA(float v) { SA = v; }
	
	public float getSB() { return SB; }
	public void setSB(float v) { SB = v; }
	
	public float getSC() { return SC; }
	public void setSC(float v) { SC = v; }
	
	public float getSS() { return SS; }
	public void setSS(float v) { SS = v; }
	
	/**
	 * F is stored in hertz; only its feature scales it, by 100 rather than 1000.
	 */
	public float getF() { return F; }
	public void setF(float v) { F = v; }
	
	/**
	 * These counters are whole ints and are not scaled in either direction.
	 */
	public int getWPP() { return WPP; }
	public void setWPP(int v) { WPP = v; }
	
	public int getWPN() { return WPN; }
	public void setWPN(int v) { WPN = v; }
	
	public int getWQP() { return WQP; }
	public void setWQP(int v) { WQP = v; }
	
	public int getWQN() { return WQN; }
	public void setWQN(int v) { WQN = v; }
	
	/**
	 * These energy values are floats in kWh; their features turn 12.5f into 12500 and back.
	 */
	public float getEPP() { return EPP; }
	public void setEPP(float v) { EPP = v; }
	
	public float getEPN() { return EPN; }
	public void setEPN(float v) { EPN = v; }
	
	public float getEQP() { return EQP; }
	public void setEQP(float v) { EQP = v; }
	
	public float getEQN() { return EQN; }
	public void setEQN(float v) { EQN = v; }

	/**
	 * Relay features expose a boolean as 0 or 1 and pass false as the third constructor argument,
	 * where the twelve switch input features pass true; the other arguments match.
	 */
	private class FeatureRelay1 extends Feature {
		public FeatureRelay1(int index) {
			super("SWITCH", true, false, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "继电器1";
		}

		@Override
		public int getValue() {
			// Reports true as 1 and false as 0, matching the 0 to 1 range given to the
			// constructor.
			return relay1 ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			// Any positive value switches the relay on, so 1 and 7 both set true, while 0 and
			// every negative value set false.
			relay1 = value > 0;
		}

		@Override
		public String getText() {
			// The text is built from the field, not from getValue, so it always agrees with the
			// current boolean.
			return relay1 ? "ON" : "OFF";
		}
	}
	
	/**
	 * Same mapping as FeatureRelay1, bound to relay2 and reported at index 37.
	 */
	private class FeatureRelay2 extends Feature {
		public FeatureRelay2(int index) {
			super("SWITCH", true, false, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "继电器2";
		}

		@Override
		public int getValue() {
			return relay2 ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			relay2 = value > 0;
		}

		@Override
		public String getText() {
			return relay2 ? "ON" : "OFF";
		}
	}
	
	/**
	 * Same mapping as FeatureRelay1, bound to relay3 and reported at index 38.
	 */
	private class FeatureRelay3 extends Feature {
		public FeatureRelay3(int index) {
			super("SWITCH", true, false, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "继电器3";
		}

		@Override
		public int getValue() {
			return relay3 ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			relay3 = value > 0;
		}

		@Override
		public String getText() {
			return relay3 ? "ON" : "OFF";
		}
	}
	
	/**
	 * Same mapping as FeatureRelay1, bound to relay4 and reported at index 39.
	 */
	private class FeatureRelay4 extends Feature {
		public FeatureRelay4(int index) {
			super("SWITCH", true, false, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "继电器4";
		}

		@Override
		public int getValue() {
			return relay4 ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			relay4 = value > 0;
		}

		@Override
		public String getText() {
			return relay4 ? "ON" : "OFF";
		}
	}
	
	/**
	 * Switch input features share the relay mapping of 0 or 1, "ON" or "OFF", but pass true as the
	 * third constructor argument.
	 */
	private class FeatureSwitch01 extends Feature {
		public FeatureSwitch01(int index) {
			super("SWITCH", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "开关量01";
		}

		@Override
		public int getValue() {
			return switch1 ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			// As with the relays, only values above zero count as on, so setValue(-1) leaves
			// switch1 false.
			switch1 = value > 0;
		}

		@Override
		public String getText() {
			return switch1 ? "ON" : "OFF";
		}
	}
	
	/**
	 * Bound to switch2 and placed at index 41; the two-digit name keeps the labels sorting in
	 * order.
	 */
	private class FeatureSwitch02 extends Feature {
		public FeatureSwitch02(int index) {
			super("SWITCH", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "开关量02";
		}

		@Override
		public int getValue() {
			return switch2 ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			switch2 = value > 0;
		}

		@Override
		public String getText() {
			return switch2 ? "ON" : "OFF";
		}
	}
	
	/**
	 * Bound to switch3 at index 42; any change here must keep the field, label and index in step.
	 */
	private class FeatureSwitch03 extends Feature {
		public FeatureSwitch03(int index) {
			super("SWITCH", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "开关量03";
		}

		@Override
		public int getValue() {
			return switch3 ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			switch3 = value > 0;
		}

		@Override
		public String getText() {
			return switch3 ? "ON" : "OFF";
		}
	}
	
	private class FeatureSwitch04 extends Feature {
		public FeatureSwitch04(int index) {
			super("SWITCH", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "开关量04";
		}

		@Override
		public int getValue() {
			return switch4 ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			switch4 = value > 0;
		}

		@Override
		public String getText() {
			return switch4 ? "ON" : "OFF";
		}
	}
	
	private class FeatureSwitch05 extends Feature {
		public FeatureSwitch05(int index) {
			super("SWITCH", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "开关量05";
		}

		@Override
		public int getValue() {
			return switch5 ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			switch5 = value > 0;
		}

		@Override
		public String getText() {
			return switch5 ? "ON" : "OFF";
		}
	}
	
	private class FeatureSwitch06 extends Feature {
		public FeatureSwitch06(int index) {
			super("SWITCH", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "开关量06";
		}

		@Override
		public int getValue() {
			return switch6 ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			switch6 = value > 0;
		}

		@Override
		public String getText() {
			return switch6 ? "ON" : "OFF";
		}
	}
	
	private class FeatureSwitch07 extends Feature {
		public FeatureSwitch07(int index) {
			super("SWITCH", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "开关量07";
		}

		@Override
		public int getValue() {
			return switch7 ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			switch7 = value > 0;
		}

		@Override
		public String getText() {
			return switch7 ? "ON" : "OFF";
		}
	}
	
	private class FeatureSwitch08 extends Feature {
		public FeatureSwitch08(int index) {
			super("SWITCH", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "开关量08";
		}

		@Override
		public int getValue() {
			return switch8 ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			switch8 = value > 0;
		}

		@Override
		public String getText() {
			return switch8 ? "ON" : "OFF";
		}
	}
	
	private class FeatureSwitch09 extends Feature {
		public FeatureSwitch09(int index) {
			super("SWITCH", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "开关量09";
		}

		@Override
		public int getValue() {
			return switch9 ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			switch9 = value > 0;
		}

		@Override
		public String getText() {
			return switch9 ? "ON" : "OFF";
		}
	}
	
	private class FeatureSwitch10 extends Feature {
		public FeatureSwitch10(int index) {
			super("SWITCH", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "开关量10";
		}

		@Override
		public int getValue() {
			return switch10 ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			switch10 = value > 0;
		}

		@Override
		public String getText() {
			return switch10 ? "ON" : "OFF";
		}
	}
	
	private class FeatureSwitch11 extends Feature {
		public FeatureSwitch11(int index) {
			super("SWITCH", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "开关量11";
		}

		@Override
		public int getValue() {
			return switch11 ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			switch11 = value > 0;
		}

		@Override
		public String getText() {
			return switch11 ? "ON" : "OFF";
		}
	}
	
	/**
	 * Last switch feature, bound to switch12 at index 51, the final array slot.
	 */
	private class FeatureSwitch12 extends Feature {
		public FeatureSwitch12(int index) {
			super("SWITCH", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "开关量12";
		}

		@Override
		public int getValue() {
			return switch12 ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			switch12 = value > 0;
		}

		@Override
		public String getText() {
			return switch12 ? "ON" : "OFF";
		}
	}
	
	/**
	 * Voltage features scale by 1000, the last constructor argument, which matches the factor used
	 * in getValue and setValue below.
	 */
	private class FeatureUA extends Feature {
		public FeatureUA(int index) {
			super("VOLTAGE", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "A相电压";
		}

		@Override
		public int getValue() {
			// The product is truncated toward zero, not rounded: 220.1234f gives 220123. A reading
			// beyond about 2147483.647 saturates at Integer.MAX_VALUE under Java's float-to-int
			// rule, and NaN becomes 0.
			return (int)(UA * 1000);
		}

		@Override
		public void setValue(int value) {
			// The division is done in double and then narrowed to float, so setValue(230123)
			// stores 230.123f, the nearest float to that value.
			UA = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			// Float.toString prints small readings in exponent form, so 0.0005f shows as "5.0E-4V"
			// and 230.0f as "230.0V".
			return UA+"V";
		}
	}
	
	private class FeatureUB extends Feature {
		public FeatureUB(int index) {
			super("VOLTAGE", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "B相电压";
		}

		@Override
		public int getValue() {
			return (int)(UB * 1000);
		}

		@Override
		public void setValue(int value) {
			UB = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return UB+"V";
		}
	}
	
	private class FeatureUC extends Feature {
		public FeatureUC(int index) {
			super("VOLTAGE", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "C相电压";
		}

		@Override
		public int getValue() {
			return (int)(UC * 1000);
		}

		@Override
		public void setValue(int value) {
			UC = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return UC+"V";
		}
	}
	
	/**
	 * The three line-to-line voltages use the same VOLTAGE category and factor of 1000 as the
	 * phase voltages and differ only in field and label.
	 */
	private class FeatureUAB extends Feature {
		public FeatureUAB(int index) {
			super("VOLTAGE", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "AB线电压";
		}

		@Override
		public int getValue() {
			return (int)(UAB * 1000);
		}

		@Override
		public void setValue(int value) {
			UAB = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return UAB+"V";
		}
	}
	
	private class FeatureUBC extends Feature {
		public FeatureUBC(int index) {
			super("VOLTAGE", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "BC线电压";
		}

		@Override
		public int getValue() {
			return (int)(UBC * 1000);
		}

		@Override
		public void setValue(int value) {
			UBC = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return UBC+"V";
		}
	}
	
	private class FeatureUCA extends Feature {
		public FeatureUCA(int index) {
			super("VOLTAGE", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "CA线电压";
		}

		@Override
		public int getValue() {
			return (int)(UCA * 1000);
		}

		@Override
		public void setValue(int value) {
			UCA = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return UCA+"V";
		}
	}
	
	/**
	 * Current features follow the voltage pattern with unit A; a reading of 1.5f crosses as 1500.
	 */
	private class FeatureIA extends Feature {
		public FeatureIA(int index) {
			super("CURRENT", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "A相电流";
		}

		@Override
		public int getValue() {
			return (int)(IA * 1000);
		}

		@Override
		public void setValue(int value) {
			IA = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return IA+"A";
		}
	}
	
	private class FeatureIB extends Feature {
		public FeatureIB(int index) {
			super("CURRENT", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "B相电流";
		}

		@Override
		public int getValue() {
			return (int)(IB * 1000);
		}

		@Override
		public void setValue(int value) {
			IB = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return IB+"A";
		}
	}
	
	private class FeatureIC extends Feature {
		public FeatureIC(int index) {
			super("CURRENT", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "C相电流";
		}

		@Override
		public int getValue() {
			return (int)(IC * 1000);
		}

		@Override
		public void setValue(int value) {
			IC = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return IC+"A";
		}
	}
	
	/**
	 * Active power may be negative, and truncation toward zero keeps the sign: -1.5f becomes -1500
	 * and setValue(-1500) restores -1.5f.
	 */
	private class FeaturePA extends Feature {
		public FeaturePA(int index) {
			super("POWER", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "A相有功功率";
		}

		@Override
		public int getValue() {
			return (int)(PA * 1000);
		}

		@Override
		public void setValue(int value) {
			PA = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return PA+"W";
		}
	}
	
	private class FeaturePB extends Feature {
		public FeaturePB(int index) {
			super("POWER", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "B相有功功率";
		}

		@Override
		public int getValue() {
			return (int)(PB * 1000);
		}

		@Override
		public void setValue(int value) {
			PB = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return PB+"W";
		}
	}
	
	private class FeaturePC extends Feature {
		public FeaturePC(int index) {
			super("POWER", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "C相有功功率";
		}

		@Override
		public int getValue() {
			return (int)(PC * 1000);
		}

		@Override
		public void setValue(int value) {
			PC = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return PC+"W";
		}
	}
	
	/**
	 * This is the same PS field that getIndicate formats, so a write through this feature also
	 * changes the device summary text.
	 */
	private class FeaturePS extends Feature {
		public FeaturePS(int index) {
			super("POWER", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "总有功功率";
		}

		@Override
		public int getValue() {
			return (int)(PS * 1000);
		}

		@Override
		public void setValue(int value) {
			PS = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return PS+"W";
		}
	}
	
	/**
	 * Reactive power shares the POWER category with active power, so only the name and the "Var"
	 * unit tell them apart.
	 */
	private class FeatureQA extends Feature {
		public FeatureQA(int index) {
			super("POWER", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "A相无功功率";
		}

		@Override
		public int getValue() {
			return (int)(QA * 1000);
		}

		@Override
		public void setValue(int value) {
			QA = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return QA+"Var";
		}
	}
	
	private class FeatureQB extends Feature {
		public FeatureQB(int index) {
			super("POWER", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "B相无功功率";
		}

		@Override
		public int getValue() {
			return (int)(QB * 1000);
		}

		@Override
		public void setValue(int value) {
			QB = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return QB+"Var";
		}
	}
	
	private class FeatureQC extends Feature {
		public FeatureQC(int index) {
			super("POWER", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "C相无功功率";
		}

		@Override
		public int getValue() {
			return (int)(QC * 1000);
		}

		@Override
		public void setValue(int value) {
			QC = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return QC+"Var";
		}
	}
	
	private class FeatureQS extends Feature {
		public FeatureQS(int index) {
			super("POWER", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "总无功功率";
		}

		@Override
		public int getValue() {
			return (int)(QS * 1000);
		}

		@Override
		public void setValue(int value) {
			QS = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return QS+"Var";
		}
	}
	
	/**
	 * Power factor is scaled by 1000 like the others, so 0.875f crosses as 875 and setValue(-500)
	 * stores -0.5f.
	 */
	private class FeaturePFA extends Feature {
		public FeaturePFA(int index) {
			super("FACTOR", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "A相功率因数";
		}

		@Override
		public int getValue() {
			return (int)(PFA * 1000);
		}

		@Override
		public void setValue(int value) {
			PFA = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return PFA+"cosΦ";
		}
	}
	
	private class FeaturePFB extends Feature {
		public FeaturePFB(int index) {
			super("FACTOR", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "B相功率因数";
		}

		@Override
		public int getValue() {
			return (int)(PFB * 1000);
		}

		@Override
		public void setValue(int value) {
			PFB = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return PFB+"cosΦ";
		}
	}
	
	private class FeaturePFC extends Feature {
		public FeaturePFC(int index) {
			super("FACTOR", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "C相功率因数";
		}

		@Override
		public int getValue() {
			return (int)(PFC * 1000);
		}

		@Override
		public void setValue(int value) {
			PFC = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return PFC+"cosΦ";
		}
	}
	
	private class FeaturePFS extends Feature {
		public FeaturePFS(int index) {
			super("FACTOR", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "总功率因数";
		}

		@Override
		public int getValue() {
			return (int)(PFS * 1000);
		}

		@Override
		public void setValue(int value) {
			PFS = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return PFS+"cosΦ";
		}
	}
	
	/**
	 * Apparent power uses its own APPARENT category and the "VA" unit, otherwise following the
	 * same factor of 1000.
	 */
	private class FeatureSA extends Feature {
		public FeatureSA(int index) {
			super("APPARENT", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "A相视在功率";
		}

		@Override
		public int getValue() {
			return (int)(SA * 1000);
		}

		@Override
		public void setValue(int value) {
			SA = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return SA+"VA";
		}
	}
	
	private class FeatureSB extends Feature {
		public FeatureSB(int index) {
			super("APPARENT", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "B相视在功率";
		}

		@Override
		public int getValue() {
			return (int)(SB * 1000);
		}

		@Override
		public void setValue(int value) {
			SB = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return SB+"VA";
		}
	}
	
	private class FeatureSC extends Feature {
		public FeatureSC(int index) {
			super("APPARENT", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "C相视在功率";
		}

		@Override
		public int getValue() {
			return (int)(SC * 1000);
		}

		@Override
		public void setValue(int value) {
			SC = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return SC+"VA";
		}
	}
	
	private class FeatureSS extends Feature {
		public FeatureSS(int index) {
			super("APPARENT", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "总视在功率";
		}

		@Override
		public int getValue() {
			return (int)(SS * 1000);
		}

		@Override
		public void setValue(int value) {
			SS = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return SS+"VA";
		}
	}
	
	/**
	 * Frequency uses a factor of 100 in both directions, so 50.0f reads as 5000 and setValue(4998)
	 * stores 49.98f.
	 */
	private class FeatureF extends Feature {
		public FeatureF(int index) {
			super("FREQUENCY", true, true, index, 0, 1, 1, 100);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "频率";
		}

		@Override
		public int getValue() {
			return (int)(F * 100);
		}

		@Override
		public void setValue(int value) {
			F = (float)(value / 100.0);
		}

		@Override
		public String getText() {
			return F+"Hz";
		}
	}
	
	/**
	 * Whole-number energy counters pass their int straight through, so the full int range
	 * round-trips with no truncation or loss.
	 */
	private class FeatureWPP extends Feature {
		public FeatureWPP(int index) {
			super("ENERGY", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "正向有功电能";
		}

		@Override
		public int getValue() {
			return WPP;
		}

		@Override
		public void setValue(int value) {
			WPP = value;
		}

		@Override
		public String getText() {
			return WPP+"kWh";
		}
	}
	
	private class FeatureWPN extends Feature {
		public FeatureWPN(int index) {
			super("ENERGY", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "反向有功电能";
		}

		@Override
		public int getValue() {
			return WPN;
		}

		@Override
		public void setValue(int value) {
			WPN = value;
		}

		@Override
		public String getText() {
			return WPN+"kWh";
		}
	}
	
	private class FeatureWQP extends Feature {
		public FeatureWQP(int index) {
			super("ENERGY", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "正向无功电能";
		}

		@Override
		public int getValue() {
			return WQP;
		}

		@Override
		public void setValue(int value) {
			WQP = value;
		}

		@Override
		public String getText() {
			return WQP+"kWh";
		}
	}
	
	private class FeatureWQN extends Feature {
		public FeatureWQN(int index) {
			super("ENERGY", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "反向无功电能";
		}

		@Override
		public int getValue() {
			return WQN;
		}

		@Override
		public void setValue(int value) {
			WQN = value;
		}

		@Override
		public String getText() {
			return WQN+"kWh";
		}
	}
	
	/**
	 * This shares its display label with FeatureWPP, so only the index (32 against 28) and the
	 * factor of 1000 distinguish them: 12.5f crosses as 12500.
	 */
	private class FeatureEPP extends Feature {
		public FeatureEPP(int index) {
			super("ENERGY", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "正向有功电能";
		}

		@Override
		public int getValue() {
			return (int)(EPP * 1000);
		}

		@Override
		public void setValue(int value) {
			EPP = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return EPP+"kWh";
		}
	}
	
	private class FeatureEPN extends Feature {
		public FeatureEPN(int index) {
			super("ENERGY", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "反向有功电能";
		}

		@Override
		public int getValue() {
			return (int)(EPN * 1000);
		}

		@Override
		public void setValue(int value) {
			EPN = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return EPN+"kWh";
		}
	}
	
	/**
	 * Like FeatureEPP, this repeats the label of its W counterpart and tells kWh in thousandths.
	 */
	private class FeatureEQP extends Feature {
		public FeatureEQP(int index) {
			super("ENERGY", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "正向无功电能";
		}

		@Override
		public int getValue() {
			return (int)(EQP * 1000);
		}

		@Override
		public void setValue(int value) {
			EQP = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return EQP+"kWh";
		}
	}
	
	private class FeatureEQN extends Feature {
		public FeatureEQN(int index) {
			super("ENERGY", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "反向无功电能";
		}

		@Override
		public int getValue() {
			return (int)(EQN * 1000);
		}

		@Override
		public void setValue(int value) {
			EQN = (float)(value / 1000.0);
		}

		@Override
		public String getText() {
			return EQN+"kWh";
		}
	}
	
	/**
	 * Placed first in the feature array; it files under the VOLTAGE category but reports a raw int
	 * percentage, so 3 reads as 3 and shows as "3%".
	 */
	private class FeatureVUD extends Feature {
		public FeatureVUD(int index) {
			super("VOLTAGE", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "电压不平衡度";
		}

		@Override
		public int getValue() {
			return VUD;
		}

		@Override
		public void setValue(int value) {
			VUD = value;
		}

		@Override
		public String getText() {
			return VUD+"%";
		}
	}
	
	/**
	 * Index 1, CURRENT category, raw int percentage with scale 1, mirroring FeatureVUD.
	 */
	private class FeatureCUD extends Feature {
		public FeatureCUD(int index) {
			super("CURRENT", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm() {
			return Status.NONE;
		}

		@Override
		public String getName() {
			return "电流不平衡度";
		}

		@Override
		public int getValue() {
			return CUD;
		}

		@Override
		public void setValue(int value) {
			CUD = value;
		}

		@Override
		public String getText() {
			return CUD+"%";
		}
	}

	@Override
	public boolean getSwitchStatus() {
		return false;
	} 
}
