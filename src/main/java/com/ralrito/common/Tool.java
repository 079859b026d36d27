/*
 * Static helpers for a device-management program: text and number formatting (MD5 hex, dates,
 * percentages, decimal and hex color codes, local IP lookup) plus a device catalog. The catalog
 * lookups chain together: getVendors lists vendors, getKindsByVendor gives the kinds for one
 * vendor, and getModelsByVendor gives the models for a vendor and kind pair. The is... predicates
 * then place a device into functional groups by its Model, often refined by a Use code or by a
 * keyword found in its name. The Device-argument predicates cover mostly ES models. Apart from the
 * shared date formatter, the methods keep no state and need no call order.
 */
package com.ralrito.common;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import com.ralrito.common.Types.Kind;
import com.ralrito.common.Types.Model;
import com.ralrito.common.Types.Status;
import com.ralrito.common.Types.Use;
import com.ralrito.common.Types.Vendor;

/**
 * Every member is static and the private constructor blocks instances, so the class is used only
 * through Tool.method calls.
 */
public final class Tool {

	/**
	 * Returned in place of null by getString, toLowerCase and dateFormat, and used as the starting
	 * value in int2RGB.
	 */
	public final static String EMPTY = "";
	/**
	 * stringToDate parses with this fixed pattern, so its input must be a four-digit year, month
	 * and day, then 24-hour time with seconds.
	 */
	public final static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	private Tool() {};
	
	
	/**
	 * 获取程序当前工作路径
	 */
	public static final String getWorkPath(){
		// The JVM's user.dir property, which is the directory the process was started from unless
		// it is overridden at launch.
		String path = System.getProperty("user.dir");
		return path;
		}
	
	
	/**
	 * Hashes the string's bytes in the platform default charset. It returns the digest as
	 * lowercase hex, built from a positive BigInteger. A null argument throws NullPointerException
	 * at getBytes.
	 */
	public static final String MD5(String md5){
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(md5.getBytes());
			return new BigInteger(1,messageDigest.digest()).toString(16);
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this branch is wrapped as unchecked and
			// callers need no checked handling.
			throw new RuntimeException(e); 
		}
	}
	
	public static final String getString(Object obj){
				// A null argument gives EMPTY rather than the text "null".
				return (obj == null)?EMPTY:obj.toString();
		}
	
	
	public static final boolean isEmpty(final String string){
		// Only null or zero length counts as empty; a string of spaces is not empty.
		return (string == null || string.length() <= 0);
	}
	
	
	/**
	 * Uses the default-locale date-time style, not the simpleDateFormat pattern, so its output
	 * need not be in the form stringToDate accepts.
	 */
	public static final String dateFormat(Date date){
		if(date == null)
			return EMPTY;
		DateFormat format = DateFormat.getDateTimeInstance();
		return format.format(date);
	}
	
	/**
	 * Returns null for null input and also for text that fails to parse; a parse failure is
	 * printed and not thrown, so callers must check for null.
	 */
	public static final Date stringToDate(String string){
		if(string == null){
			return null;
		}else{
		try {
			return simpleDateFormat.parse(string);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}
	}
	
	public static final String toLowerCase(Object obj){
		// Lowercases with the default locale; null gives EMPTY.
		return (obj == null)?EMPTY:(obj.toString().toLowerCase());
	}
	
	
	 /**
	  * Formats p1/p2 as a percentage with at most two fraction digits in the default locale. For
	  * example, percent(1, 3) gives 1/3 = 0.3333, times 100 is 33.333, which shows as "33.33%".
	  * Float division means p2 = 0 does not throw; the result is the infinity or NaN text.
	  */
	 public static String percent(int p1,int p2){
	        String str;
	        float p3 = (float) p1 / (float) p2;
	        NumberFormat nf=NumberFormat.getInstance();
	        nf.setMaximumFractionDigits(2);
	        str=nf.format(p3*100.0F)+"%";
	        return str;
	    }
	 
	 /**
	  * Turns the int into a Status through Status.valueOf, then picks a Chinese display label.
	  * Statuses without their own case, such as the C_ codes that getStatusForErrorCode returns,
	  * all get the label in the default branch.
	  */
	 public static String getStatusString(int status_type){
		 Status st = Status.valueOf(status_type);
		 String str = null;
		 switch (st) {
		 case NONE:
			str = "正常";
			break;
		case OFFLINE:
			str = "离线";
			break;
		case ALARM:
			str = "状态报警";
			break;
		case BEEP:
			str = "声光报警";
			break;
		case FAULT:
			str = "硬件故障";
			break;
		case THRESHOLD:
			str = "阈值告警";
			break;
		case WORK:
			str = "工作异常";
			break;
		default:
			str = "通讯异常";
			break;
		}
		return str;		 
	 }	
	 
	  /**
	   * Builds a new list on each call, in the order shown. A vendor with no case gives an empty
	   * list, and a null vendor throws NullPointerException at the switch. Most vendor cases begin
	   * with ADAPTER.
	   */
	  public static List<Kind> getKindsByVendor(Vendor vender){
		  List<Kind> kinds = new ArrayList<Kind>();
		  switch (vender) {
		case OTHER:
			kinds.add(Kind.OTHER);
			break;
		case KAISTAR:
			kinds.add(Kind.CONCENTRATOR);
			kinds.add(Kind.REPEATER);
			kinds.add(Kind.METER_ELECTRICITY_ONE);
			kinds.add(Kind.METER_ELECTRICITY_THREE);
			kinds.add(Kind.METER_GAS);
			kinds.add(Kind.METER_WATER);
			kinds.add(Kind.SENSOR_ILLUMINANCE);
			kinds.add(Kind.SENSOR_MOISTURE);
			kinds.add(Kind.SENSOR_TEMPERATURE);
			kinds.add(Kind.SENSOR_MOISTURE_TEMPERATURE);
			kinds.add(Kind.SOIL_SENSOR_MOISTURE_TEMPERATURE);
			kinds.add(Kind.SENSOR_PM);
			kinds.add(Kind.SENSOR_SMOKE);
			kinds.add(Kind.SENSOR_SWITCHING_OPEN);
			kinds.add(Kind.SENSOR_SWITCHING_OFF);
			kinds.add(Kind.CURTAIN_CONTROLLER);
			kinds.add(Kind.WINDOWS_CONTROLLER);
			kinds.add(Kind.VALVE);
			kinds.add(Kind.SWITCH);
			kinds.add(Kind.AIR_CONDITIONER);
			break;
		case HUABANG:
			kinds.add(Kind.ADAPTER);
			kinds.add(Kind.METER_ELECTRICITY_THREE);
			break;
		case LINGRUI:
			kinds.add(Kind.ADAPTER);
			kinds.add(Kind.TRANSFORMER_TEMPERATURE_CONTROLLER);
			break;
		case ELECALL:
			kinds.add(Kind.ADAPTER);
			kinds.add(Kind.POWER_METER);
			break;
		case RFIN:
			kinds.add(Kind.ADAPTER);
			kinds.add(Kind.SENSOR_TEMPERATURE);
			break;
		case MUDBUS:
			kinds.add(Kind.ADAPTER);
			kinds.add(Kind.SENSOR_ILLUMINANCE);
			kinds.add(Kind.SENSOR_MOISTURE_TEMPERATURE);
			kinds.add(Kind.SOIL_SENSOR_MOISTURE_TEMPERATURE);
			kinds.add(Kind.SENSOR_METHANE);
			kinds.add(Kind.SENSOR_PM);
			kinds.add(Kind.SENSOR_POWER);
			kinds.add(Kind.SENSOR_CO);
			kinds.add(Kind.SENSOR_SMOKE);	
			kinds.add(Kind.SENSOR_SWITCHING_OFF);
			kinds.add(Kind.SWITCH);
			kinds.add(Kind.AUDIBLE_VISUAL_ALARM);
			kinds.add(Kind.SENSOR_SWITCHING_OPEN);
			kinds.add(Kind.COMBUSTIBLE_GAS_SENSOR);
			kinds.add(Kind.SERIAL_RADIO_FREQUENCY);
			break;
		case EASTSOFT:
			kinds.add(Kind.GATEWAY);
			kinds.add(Kind.SWITCH_FOUR);
			kinds.add(Kind.SWITCH_TWO);	
			kinds.add(Kind.SWITCH);
			kinds.add(Kind.SWITCH_TOUCH_TWO);
			kinds.add(Kind.SENSOR_MOISTURE_TEMPERATURE);
			kinds.add(Kind.DRY_CONTACT);
			kinds.add(Kind.DIMMING);	
			kinds.add(Kind.TONING);
			kinds.add(Kind.CURTAIN_CONTROLLER);	
			kinds.add(Kind.AIR_CONDITIONER);
			kinds.add(Kind.TELEVISION);
			kinds.add(Kind.SMART_LOCK);
			kinds.add(Kind.SENSOR_PM);
			kinds.add(Kind.SENSOR_ILLUMINANCE);
			kinds.add(Kind.SINGLE_FIRE_LINE);
			kinds.add(Kind.HUMAN_INFRARED);
			kinds.add(Kind.NETWORKED_THERMOSTAT);
			kinds.add(Kind.WINDOW_PUSHER);
			kinds.add(Kind.INFRARED_TRANSPONDER);
			kinds.add(Kind.SERIAL_RADIO_FREQUENCY);
			break;
		case DAHUA:
			kinds.add(Kind.ADAPTER);
			kinds.add(Kind.CAMERA);
			break;
		case FLYING:
			kinds.add(Kind.ADAPTER);
			kinds.add(Kind.SERIAL_RADIO_FREQUENCY);
			break;
		case VOLEX:
			kinds.add(Kind.ADAPTER);
			kinds.add(Kind.SMART_LOCK);
			break;
		case TCPIP:
			kinds.add(Kind.ADAPTER);
			kinds.add(Kind.SMART_LOCK);
			break;
		default:
			break;
		}
			
		return kinds;
	  }
	
	
	  /**
	   * Every kind that getKindsByVendor lists for a vendor has a case here, so those pairs always
	   * yield at least one model. Any other pair gives an empty list. For OTHER the kind is never
	   * read and may be null; for other vendors a null kind throws at the inner switch.
	   */
	  public static List<Model> getModelsByVendor(Vendor vendor,Kind kind){
		  List<Model> models = new ArrayList<Model>();
		  switch (vendor) {
		// OTHER gives Model.NONE whatever the kind.
		case OTHER:
			models.add(Model.NONE);
			break;
		case KAISTAR:
			switch (kind) {
			case CONCENTRATOR:
				models.add(Model.KS_0001);
				break;
			case REPEATER:
				models.add(Model.KS_0002);
				break;
			case METER_ELECTRICITY_ONE:
				models.add(Model.KS_0003);
				break;
			case METER_ELECTRICITY_THREE:
				models.add(Model.KS_0004);
				break;
			case METER_WATER:
				models.add(Model.KS_0006);
				break;
			case METER_GAS:
				models.add(Model.KS_0005);
				break;
			case SENSOR_SMOKE:
				models.add(Model.KS_0013);
				break;
			case SENSOR_SWITCHING_OPEN:
				models.add(Model.KS_0014);
				break;
			case SENSOR_SWITCHING_OFF:
				models.add(Model.KS_0015);
				break;
			case SENSOR_TEMPERATURE:
				models.add(Model.KS_0009);
				break;
			case SENSOR_MOISTURE:
				models.add(Model.KS_0008);
				break;
			case SENSOR_MOISTURE_TEMPERATURE:
				models.add(Model.KS_0010);
				break;
			case SENSOR_ILLUMINANCE:
				models.add(Model.KS_0007);
				break;
			case SOIL_SENSOR_MOISTURE_TEMPERATURE:
				models.add(Model.KS_0011);
				break;
			case SENSOR_PM:
				models.add(Model.KS_0012);
				break;
			case CURTAIN_CONTROLLER:
				models.add(Model.KS_0016);
				break;
			case SWITCH:
				models.add(Model.KS_0019);
				break;
			case WINDOWS_CONTROLLER:
				models.add(Model.KS_0017);
				break;
			case VALVE:
				models.add(Model.KS_0018);
				break;
			case AIR_CONDITIONER:
				models.add(Model.KS_0020);
				break;
			default:
				break;
			}
			break;
		case HUABANG:
			switch (kind) {
			// ADAPTER maps to Model.NONE here and in each later vendor case that has an ADAPTER
			// entry.
			case ADAPTER:
				models.add(Model.NONE);
				break;		
			case METER_ELECTRICITY_THREE:
				models.add(Model.HB_0001);
				break;
			default:
				break;
			}
			break;
		case LINGRUI:
			switch (kind) {
			case ADAPTER:
				models.add(Model.NONE);
				break;		
			case TRANSFORMER_TEMPERATURE_CONTROLLER:
				models.add(Model.LR_0001);
				break;
			default:
				break;
			}
			break;
		case ELECALL:
			switch (kind) {
			case ADAPTER:
				models.add(Model.NONE);
				break;	
			case POWER_METER:
				models.add(Model.ELE_0001);
				break;
			default:
				break;
			}
			break;
		case RFIN:
			switch (kind) {
			case ADAPTER:
				models.add(Model.NONE);
				break;	
			case SENSOR_TEMPERATURE:
				models.add(Model.RF_0001);
				break;
			default:
				break;
			}			
			break;
		case MUDBUS:
			switch (kind) {
			case ADAPTER:
				models.add(Model.NONE);
				break;				
			// Some kinds give more than one model. For example, SENSOR_SWITCHING_OFF here gives
			// MB_0013, MB_0017 and MB_0019, in that order.
			case SENSOR_SMOKE:
				models.add(Model.MB_0011);
				models.add(Model.MB_0012);
				break;		
			case SENSOR_SWITCHING_OPEN:
				models.add(Model.MB_0016);
				break;	
			case SENSOR_POWER:
				models.add(Model.MB_0009);
				models.add(Model.MB_0018);
				break;	
			case SENSOR_SWITCHING_OFF:
				models.add(Model.MB_0013);
				models.add(Model.MB_0017);
				models.add(Model.MB_0019);
				break;
			case AUDIBLE_VISUAL_ALARM:
				models.add(Model.MB_0015);
				break;
			case SENSOR_MOISTURE_TEMPERATURE:
				models.add(Model.MB_0002);
				models.add(Model.MB_0003);
				models.add(Model.MB_0004);
				break;
			case SENSOR_ILLUMINANCE:
				models.add(Model.MB_0001);
				break;	
			case SOIL_SENSOR_MOISTURE_TEMPERATURE:
				models.add(Model.MB_0005);
				break;
			case SENSOR_PM:
				models.add(Model.MB_0008);
				break;
			case SENSOR_METHANE:
				models.add(Model.MB_0006);
				break;
			case SENSOR_CO:
				models.add(Model.MB_0010);
				break;
			case SWITCH:
				models.add(Model.MB_0014);
				models.add(Model.MB_0020);
				models.add(Model.MB_0020_01);
				break;		
			case COMBUSTIBLE_GAS_SENSOR:
				models.add(Model.MB_0007);
				break;
			case SERIAL_RADIO_FREQUENCY:
				models.add(Model.MB_0021);
				models.add(Model.MB_0022);
				break;
			default:
				break;
			}
			break;
		// This vendor has no ADAPTER case, matching its kind list. Several of its kinds return a
		// base model followed by its suffixed _0x variants.
		case EASTSOFT:
			switch (kind) {
			case SENSOR_MOISTURE_TEMPERATURE:
				models.add(Model.ES_0007);
				models.add(Model.ES_0009);
				break;
			case SENSOR_ILLUMINANCE:
				models.add(Model.ES_0018);
				break;
			case SENSOR_PM:
				models.add(Model.ES_0017);
				break;
			case CURTAIN_CONTROLLER:
				models.add(Model.ES_0013);
				break;
			case SWITCH:
				models.add(Model.ES_0004);
				models.add(Model.ES_0010);
				break;
			case AIR_CONDITIONER:
				models.add(Model.ES_0014);
				break;
			case GATEWAY:
				models.add(Model.ES_0001);
				models.add(Model.ES_0002);
				break;
			// SWITCH_FOUR gives ten models: ES_0003 with its four suffixed variants, then ES_0020
			// with its four.
			case SWITCH_FOUR:
				models.add(Model.ES_0003);
				models.add(Model.ES_0003_01);
				models.add(Model.ES_0003_02);
				models.add(Model.ES_0003_03);
				models.add(Model.ES_0003_04);
				models.add(Model.ES_0020);
				models.add(Model.ES_0020_01);
				models.add(Model.ES_0020_02);
				models.add(Model.ES_0020_03);
				models.add(Model.ES_0020_04);
				break;
			case SWITCH_TWO:
				models.add(Model.ES_0005);
				models.add(Model.ES_0005_01);
				models.add(Model.ES_0005_02);
				break;
			case SWITCH_TOUCH_TWO:
				models.add(Model.ES_0006);
				models.add(Model.ES_0006_01);
				models.add(Model.ES_0006_02);
				break;				
			case DRY_CONTACT:
				models.add(Model.ES_0008);
				models.add(Model.ES_0008_01);
				models.add(Model.ES_0008_02);
				models.add(Model.ES_0008_03);
				models.add(Model.ES_0008_04);
				break;
			case DIMMING:
				models.add(Model.ES_0011);
				models.add(Model.ES_0019);
				models.add(Model.ES_0019_01);
				models.add(Model.ES_0019_02);
				break;
			case TONING:
				models.add(Model.ES_0012);
				break;
			case TELEVISION:
				models.add(Model.ES_0015);
				break;
			case SMART_LOCK:
				models.add(Model.ES_0016);
				break;
			case SINGLE_FIRE_LINE:
				models.add(Model.ES_0022);
				models.add(Model.ES_0022_01);
				models.add(Model.ES_0022_02);
				models.add(Model.ES_0022_03);
				break;
			case HUMAN_INFRARED:
				models.add(Model.ES_0023);
				break;
			case NETWORKED_THERMOSTAT:
				models.add(Model.ES_0024);
				break;
			case WINDOW_PUSHER:
				models.add(Model.ES_0025);
				break;
			case INFRARED_TRANSPONDER:
				models.add(Model.ES_0026);
				break;
			case SERIAL_RADIO_FREQUENCY:
				models.add(Model.ES_0027);
				break;
			default:
				break;
			}
			break;
		case DAHUA:
			switch (kind) {
			case ADAPTER:
				models.add(Model.NONE);
				break;	
			case CAMERA:
				models.add(Model.DH_0001);
				break;
			default:
				break;
			}
			break;
		case FLYING:
			switch (kind) {
			case ADAPTER:
				models.add(Model.NONE);
				break;	
			case SERIAL_RADIO_FREQUENCY:
				models.add(Model.FY_0001);
				break;
			default:
				break;
			}
			break;
		case VOLEX:
			switch (kind) {
			case ADAPTER:
				models.add(Model.NONE);
				break;		
			case SMART_LOCK:
				models.add(Model.VL_0001);
				break;
			default:
				break;
			}
			break;
		case TCPIP:
			switch (kind) {
			case ADAPTER:
				models.add(Model.NONE);
				break;		
			case SMART_LOCK:
				models.add(Model.T_0001);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		return models;
	  }

		
	  /**
	   * Each explicit index equals the list's current size, so every add appends. The result is a
	   * new list of eleven vendors in this order, with OTHER last.
	   */
	  public static List<Vendor> getVendors(){

		  List<Vendor> vendors = new ArrayList<Vendor>();
			vendors.add(0, Vendor.KAISTAR);
			vendors.add(1, Vendor.HUABANG);
			vendors.add(2, Vendor.LINGRUI);
			vendors.add(3, Vendor.ELECALL);
			vendors.add(4, Vendor.MUDBUS);
			vendors.add(5, Vendor.EASTSOFT);	
			vendors.add(6, Vendor.DAHUA);
			vendors.add(7, Vendor.FLYING);
			vendors.add(8, Vendor.VOLEX);
			vendors.add(9, Vendor.TCPIP);
			vendors.add(10, Vendor.OTHER);
		  return vendors;
	  }	
	
	
	  /**
	   * Converts both codes through valueOf, then applies three rules. Some models always qualify,
	   * the switching-input models qualify only for the listed Use values, and KS_0018, KS_0019
	   * and MB_0014 each qualify for one use only. Any other model gives false.
	   */
	  public static boolean isSafeProtectionDevice(int model_type,int use_type){
		  Model model = Model.valueOf(model_type);
		  Use use = Use.valueOf(use_type);
		  boolean flag  = false;
		  switch (model) {
		case KS_0013:
		case MB_0006:
		case MB_0007:
		case MB_0009:
		case MB_0010:
		case MB_0011:
		case MB_0012:
		case MB_0018:
		case MB_0021:
		case MB_0022:	
			flag = true;
			break;
		case KS_0014:
		case KS_0015:
		case MB_0013:
		case MB_0016:
		case MB_0017:
			// For example, KS_0014 with Use.SENSOR_DOOR gives true, but with Use.SENSOR_RAIN it
			// gives false.
			if(use == Use.SENSOR_WATER || use == Use.SENSOR_INFRARED
					|| use == Use.SENSOR_HUMAN_INFRARED || use == Use.SENSOR_DOOR
					|| use == Use.SENSOR_GLASSES_BROKEN)
				flag = true;
			break;
		case KS_0018:
			if(use == Use.SPRAY_VALUE)
				flag = true;
			break;
		case KS_0019:
		case MB_0014:
			if(use == Use.PWOER)
				flag = true;
			break;
		default:
			break;
		}
		return flag;
	  }
	  
	  /**
	   * MB_0006, MB_0007 and MB_0010 always match. The suffixed ES channel models match only if
	   * device_name contains the gas keyword. device_name is read only for those models, so a null
	   * name throws only there.
	   */
	  public static boolean isSafeProtectionGasDevice(int model_type,int use_type,String device_name){
		  Model model = Model.valueOf(model_type);
		  boolean flag = false;
		  switch (model) {
		case MB_0006:
		case MB_0007:
		case MB_0010:
				flag = true;	
			break;
		case ES_0003_01:
		case ES_0003_02:
		case ES_0003_03:	
		case ES_0003_04:
		case ES_0005_01:
		case ES_0005_02:
		case ES_0006_01:
		case ES_0006_02:
		case ES_0022_01:
		case ES_0022_02:
		case ES_0022_03:
			if(device_name.contains("气体"))
				flag = true;
			break;
		default:
			break;
		}
		return flag;
	  }
	  
	  
	  /**
	   * Same structure as the gas check: KS_0013, MB_0011 and MB_0012 always match, and ES channel
	   * models need the smoke keyword in their name.
	   */
	  public static boolean isSafeProtectionSmokeDevice(int model_type,int use_type,String device_name){
		  Model model = Model.valueOf(model_type);
		  boolean flag = false;
		  switch (model) {
		case KS_0013:
		case MB_0011:
		case MB_0012:
			flag = true;
			break;
		case ES_0003_01:
		case ES_0003_02:
		case ES_0003_03:	
		case ES_0003_04:
		case ES_0005_01:
		case ES_0005_02:
		case ES_0006_01:
		case ES_0006_02:
		case ES_0022_01:
		case ES_0022_02:
		case ES_0022_03:
			if(device_name.contains("烟雾"))
				flag = true;
			break;
		default:
			break;
		}
		return flag;
	  }
	  
	  /**
	   * True only for the base models ES_0003 and ES_0010; their suffixed variants give false.
	   */
	  public static boolean isExhibitionDevice(int model_type,int use_code){
		  boolean flag = false;
		  Model model = Model.valueOf(model_type);
		  switch (model) {
		case ES_0003:
		case ES_0010:
			flag = true;
			break;
		default:
			break;
		}	 
		return flag;
	  }
	  
	  /**
	   * Switching-input models, MB_0019 among them, need Use.SENSOR_WATER. ES channel models need
	   * the water-immersion keyword in their name.
	   */
	  public static boolean isSafeProtectionSensorWaterDevice(int model_type,int use_type,String device_name){
		  Model model = Model.valueOf(model_type);
		  Use use = Use.valueOf(use_type);
		  boolean flag = false;
		  switch (model) {
		case KS_0014:
		case KS_0015:
		case MB_0013:
		case MB_0016:
		case MB_0017:
		case MB_0019:
			if(use == Use.SENSOR_WATER)
				flag = true;
			break;
		case ES_0003_01:
		case ES_0003_02:
		case ES_0003_03:	
		case ES_0003_04:
		case ES_0005_01:
		case ES_0005_02:
		case ES_0006_01:
		case ES_0006_02:
		case ES_0022_01:
		case ES_0022_02:
		case ES_0022_03:
			if(device_name.contains("水浸"))
				flag = true;
			break;				
		default:
			break;
		}
		return flag;
	  }
	  
	  /**
	   * Same model groups as isSafeProtectionSensorWaterDevice, but it tests for Use.SENSOR_DOOR
	   * and the door-access keyword.
	   */
	  public static boolean isSafeProtectionDoorDevice(int model_type,int use_type,String device_name){
		  Model model = Model.valueOf(model_type);
		  Use use = Use.valueOf(use_type);
		  boolean flag = false;
		  switch (model) {
		case KS_0014:
		case KS_0015:
		case MB_0013:
		case MB_0016:
		case MB_0017:
		case MB_0019:
			if(use == Use.SENSOR_DOOR)
				flag = true;
			break;	
		case ES_0003_01:
		case ES_0003_02:
		case ES_0003_03:	
		case ES_0003_04:
		case ES_0005_01:
		case ES_0005_02:
		case ES_0006_01:
		case ES_0006_02:
		case ES_0022_01:
		case ES_0022_02:
		case ES_0022_03:
			if(device_name.contains("门禁"))
				flag = true;
			break;			
		default:
			break;
		}
		return flag;
	  }
	  /**
	   * True only for MB_0021 and MB_0022.
	   */
	  public static boolean isSafeProtectionFYDevice(int model_type,int use_type,String device_name){
		  Model model = Model.valueOf(model_type);
		  boolean flag = false;
		  switch (model) {
		case MB_0021:
		case MB_0022:
			flag = true;
			break;
		default:
			break;
		}
		return flag;
	  }
	  /**
	   * True only for DH_0001.
	   */
	  public static boolean isSafaCameraDevice(int model_type,int use_type) {
		  Model model = Model.valueOf(model_type);
		  boolean flag = false;
		  switch (model) {
		case DH_0001:
			flag = true;
			break;
		default:
			break;
		}
		return flag;
	  }
	  /**
	   * KS_0018 needs the spray-valve use, and KS_0019, MB_0014 and MB_0020 need Use.PWOER.
	   * MB_0018 and MB_0020_01 always match. ES channels need the on-off keyword in their name.
	   */
	  public static boolean isSafeProtectionSwitchDevice(int model_type,int use_type,String device_name){
		  Model model = Model.valueOf(model_type);
		  Use use = Use.valueOf(use_type);
		  boolean flag = false;
		  switch (model) {
		case KS_0018:
			if(use == Use.SPRAY_VALUE)
				flag = true;
			break;
		case KS_0019:
		case MB_0014:	
		case MB_0020:
			if(use == Use.PWOER)
				flag = true;
			break;
		case MB_0018:
		case MB_0020_01:
			flag = true;
			break;
		case ES_0003_01:
		case ES_0003_02:
		case ES_0003_03:	
		case ES_0003_04:
		case ES_0005_01:
		case ES_0005_02:
		case ES_0006_01:
		case ES_0006_02:
		case ES_0022_01:
		case ES_0022_02:
		case ES_0022_03:
			if(device_name.contains("通断"))
				flag = true;
			break;				
		default:
			break;
		}
		return flag;
	  }
	  
	  /**
	   * Switching-input models qualify as infrared, human-infrared or broken-glass sensors. ES
	   * channel models test the same name keyword as isSafeProtectionDoorDevice, so such a channel
	   * gives true in both methods.
	   */
	  public static boolean isSafeProtectionHouseHoldsDevice(int model_type,int use_type,String device_name){
		  Model model = Model.valueOf(model_type);
		  Use use = Use.valueOf(use_type);
		  boolean flag = false;
		  switch (model) {
		case KS_0014:
		case KS_0015:
		case MB_0013:
		case MB_0016:
		case MB_0017:
			if(use == Use.SENSOR_INFRARED || use == Use.SENSOR_HUMAN_INFRARED
					|| use == Use.SENSOR_GLASSES_BROKEN)
				flag = true;
			break;
		case ES_0003_01:
		case ES_0003_02:
		case ES_0003_03:	
		case ES_0003_04:
		case ES_0005_01:
		case ES_0005_02:
		case ES_0006_01:
		case ES_0006_02:
		case ES_0022_01:
		case ES_0022_02:
		case ES_0022_03:
			if(device_name.contains("门禁"))
				flag = true;
			break;				
		default:
			break;
		}
		return flag;
	  }	  
	  
	  /**
	   * True only when KS_0019 or MB_0014 is used as Use.LAMP.
	   */
	  public static boolean isIlluminationDevice(int model_type,int use_type){
		  Model model = Model.valueOf(model_type);
		  Use use = Use.valueOf(use_type);
		  boolean flag = false;
		  switch (model) {
		case KS_0019:
		case MB_0014:
			if(use == Use.LAMP)
				flag = true;
			break;
		default:
			break;
		}
		return flag;
	  }

	  
	  /**
	   * True only for KS_0020.
	   */
	  public static boolean isAironditioningOrHeatingFloorDevice(int model_type,int use_type){
		  Model model = Model.valueOf(model_type);
		  boolean flag = false;
		  switch (model) {
		case KS_0020:
			flag = true;
			break;

		default:
			break;
		}
		return flag;
	  }
	  
	  
	  /**
	   * KS_0016 and KS_0017 always qualify; the two switch models qualify only when used as
	   * Use.FAN.
	   */
	  public static boolean isVentilatingSystemDevice(int model_type,int use_type){
		  Model model = Model.valueOf(model_type);
		  Use use = Use.valueOf(use_type);
		  boolean flag = false;
		  switch (model) {
		case KS_0016: 
		case KS_0017:
			flag = true;
			break;
		case KS_0019:
		case MB_0014:
			if(use == Use.FAN)
				flag = true;
			break;
		default:
			break;
		}
		return flag;	
	  }
	  
	  
	  /**
	   * The listed sensor models always qualify; switching-input models qualify only as
	   * Use.SENSOR_RAIN.
	   */
	  public static boolean isEnvironmentSystemDevice(int model_type,int use_type){
		  Model model = Model.valueOf(model_type);
		  Use use = Use.valueOf(use_type);
		  boolean flag = false;
		  switch (model) {
		case KS_0008:
		case KS_0009:
		case KS_0010:
		case KS_0007:
		case KS_0012:
		case MB_0001:
		case MB_0002:
		case MB_0003:
		case MB_0008:
			flag = true;
			break;
		case KS_0014:
		case KS_0015:
		case MB_0013:
		case MB_0016:
		case MB_0017:
			if(use == Use.SENSOR_RAIN)
				flag = true;
			break;
		default:
			break;
		}
		return flag;	
	 }
	  
	  /**
	   * Only the switch models KS_0019 and MB_0014 qualify, and only when used as heater, oxygen
	   * stick or water changer.
	   */
	  public static boolean isFishTankDevice(int model_type,int use_type){
		  Model model = Model.valueOf(model_type);
		  Use use = Use.valueOf(use_type);
		  boolean flag = false;
		  switch (model) {
		case KS_0019:
		case MB_0014:	
			if(use == Use.HEATER || use == Use.OXYGEN_STICK || use == Use.WATER_CHANGER)
				flag = true;
			break;

		default:
			break;
		}		 
		return flag;
	  }
	  
	  /**
	   * KS_0007 and MB_0001 always qualify; KS_0018 qualifies only as a spray valve.
	   */
	  public static boolean isIrrigationSystemDevice(int model_type,int use_type){
		  Model model = Model.valueOf(model_type);
		  Use use = Use.valueOf(use_type);
		  boolean flag = false;
		  switch (model) {
		case KS_0007:
		case MB_0001:
			flag = true;
			break;
		case KS_0018:
			if(use == Use.SPRAY_VALUE)
				flag = true;
			break;
		default:
			break;
		}
		return flag;	
	  }
	  
	  /**
	   * Switches on the Device's own Model. The listed models always count, and ES channel models
	   * count only if the name contains the security keyword.
	   */
	  public static boolean isSecurityDevice(Device device){
		  boolean flag = false;
		  switch (device.getModel()) {
		case MB_0007:
		case MB_0011:
		case MB_0018:
		case MB_0019:
		case MB_0020:
		case MB_0020_01:
		case MB_0021:
		case MB_0022:
		case ES_0010:
		case ES_0016:
		case ES_0023:
		case DH_0001:
		case FY_0001:	
			flag = true;
			break;
		case ES_0003_01:
		case ES_0003_02:
		case ES_0003_03:	
		case ES_0003_04:
		case ES_0005_01:
		case ES_0005_02:
		case ES_0006_01:
		case ES_0006_02:
		case ES_0022_01:
		case ES_0022_02:
		case ES_0022_03:
			if(device.getName().contains("安防"))
			flag = true;
			break;
		default:
			break;
		}
		return flag;
	  }
	  
	  /**
	   * ES channel models and the suffixed ES_0020 variants need the lamp character in their name.
	   * ES_0004, the DIMMING models (ES_0011, ES_0019 and its variants) and the TONING model
	   * ES_0012 always count.
	   */
	  public static boolean isLightDevice(Device device){
		  boolean flag = false;
		  switch (device.getModel()) {
		case ES_0003_01:
		case ES_0003_02:
		case ES_0003_03:	
		case ES_0003_04:
		case ES_0005_01:
		case ES_0005_02:
		case ES_0006_01:
		case ES_0006_02:
		case ES_0020_01:
		case ES_0020_02:
		case ES_0020_03:
		case ES_0020_04:
		case ES_0022_01:
		case ES_0022_02:
		case ES_0022_03:
			// contains is a substring test, so the character may appear anywhere in the name.
			if(device.getName().contains("灯"))
			flag = true;
			break;
		case ES_0004:
		case ES_0011:
		case ES_0012:
		case ES_0019:
		case ES_0019_01:
		case ES_0019_02:			
			flag = true;
			break;
		default:
			break;
		}
		return flag;
	  }
	  
	  /**
	   * A match needs any one of four name keywords: irrigation, oxygen pump, heater stick or fish
	   * tank. ES_0026 is tested here as well as the channel models.
	   */
	  public static boolean isIrrigationDevice(Device device){
		  boolean flag = false;
		  switch (device.getModel()) {
		case ES_0003_01:
		case ES_0003_02:
		case ES_0003_03:	
		case ES_0003_04:
		case ES_0005_01:
		case ES_0005_02:
		case ES_0006_01:
		case ES_0006_02:
		case ES_0022_01:
		case ES_0022_02:
		case ES_0022_03:
		case ES_0026:
			if(device.getName().contains("灌溉") || device.getName().contains("充氧泵") 
					|| device.getName().contains("加热棒") || device.getName().contains("鱼缸") )
			flag = true;
			break;
		default:
			break;
		}
		return flag;
	  }
	  
	  /**
	   * The name-tested group also takes ES_0004 and ES_0025. The second group always counts and
	   * includes ES_0026, so an ES_0026 is an environment device whatever its name, even when
	   * isIrrigationDevice or isAudioDevice also accepts it.
	   */
	  public static boolean isEnvironmentDevice(Device device){
		  boolean flag = false;
		  switch (device.getModel()) {
		case ES_0003_01:
		case ES_0003_02:
		case ES_0003_03:	
		case ES_0003_04:
		case ES_0004:
		case ES_0005_01:
		case ES_0005_02:
		case ES_0006_01:
		case ES_0006_02:
		case ES_0022_01:
		case ES_0022_02:
		case ES_0022_03:
		case ES_0025:
			if(device.getName().contains("环境") || device.getName().contains("换气") 
			|| device.getName().contains("饮水机") || device.getName().contains("水阀") || device.getName().contains("推窗器"))
			flag = true;
			break;
		case ES_0007:
		case ES_0009:	
		case ES_0013:
		case ES_0014:
		case ES_0017:
		case ES_0018:
		case ES_0024:	
		case ES_0026:
		case MB_0003:
			flag = true;
			break;
		default:
			break;
		}
		return flag;
	  }
	  
	  /**
	   * ES_0015, the TELEVISION model, always counts. Channel models and ES_0026 count when their
	   * name holds the audio-video or remote-control keyword.
	   */
	  public static boolean isAudioDevice(Device device){
		  boolean flag = false;
		  switch (device.getModel()) {
		case ES_0003_01:
		case ES_0003_02:
		case ES_0003_03:	
		case ES_0003_04:
		case ES_0005_01:
		case ES_0005_02:
		case ES_0006_01:
		case ES_0006_02:
		case ES_0022_01:
		case ES_0022_02:
		case ES_0022_03:
		case ES_0026:	
			if(device.getName().contains("影音") || device.getName().contains("遥控器"))
			flag = true;
			break;
		case ES_0015:
			flag = true;
			break;
		default:
			break;
		}
		return flag;
	  }
	
	
	/** 返回客户端返回码所对应的 状态码*/
	public static Status getStatusForErrorCode(int errorCode){
		// Starts at C_UNKNOWN, so codes with no case (12, negatives, anything above 17) end up
		// C_UNKNOWN, just like 10, 14 and 16. For example, 6 gives C_ADDRESS and 15 gives C_BUSY.
		Status sts = Status.C_UNKNOWN;
		switch (errorCode) {
		case 0:
			sts = Status.NONE;
			break;
		case 1:
			sts = Status.OFFLINE;
			break;
		case 2:
		case 3:
			sts = Status.C_RELAY;
			break;
		case 4:
			sts = Status.C_COMMAND;
			break;
		case 5:
		case 6:
		case 7:
		case 8:
			sts = Status.C_ADDRESS;
			break;
		case 9:
			sts = Status.C_FORMAT;
			break;
		case 10:
			sts = Status.C_UNKNOWN;
			break;
		case 11:
			sts = Status.C_OVERFLOW;
			break;
		case 13:
		case 15:
		case 17:
			sts = Status.C_BUSY;
			break;
		case 14:
		case 16:
			sts = Status.C_UNKNOWN;	
			break;
		default:
			break;
		}

		return sts;
	}
	
	

	/**
	 * Decodes a color stored as three decimal components, RRRGGGBBB, into hex text. Zero is
	 * special-cased to "0".
	 */
	public static  String int2RGB(int colors){
		String rgb = EMPTY;
		if(colors == 0){
			rgb = Integer.toHexString(0);
		}else{
			// 补足九位，每三位十进制数对应一个颜色分量
			String str = String.format("%09d", colors);
			String strR = str.substring(0, 3);
			String strG = str.substring(3, 6);
			String strB = str.substring(6, 9);
			int r = Integer.valueOf(strR);
			int g = Integer.valueOf(strG);
			int b = Integer.valueOf(strB);
			// For example, 255128016 pads to "255128016", splits into 255, 128 and 16, and gives
			// "ff" + "80" + "10" = "ff8010".
			rgb = Integer.toHexString(r)+Integer.toHexString(g)+Integer.toHexString(b);
		}
		return rgb;
	}
		
	/**
	 * Reverses int2RGB. It reads the first six characters as three hex pairs and packs them as
	 * r*1000000 + g*1000 + b, so "ff8010" gives 255, 128 and 16, which makes 255128016. Input
	 * shorter than six characters throws StringIndexOutOfBoundsException; non-hex pairs throw
	 * NumberFormatException.
	 */
	public static int RGB2int(String colors){
		Integer r = Integer.valueOf(colors.substring(0, 2),16);
		Integer g = Integer.valueOf(colors.substring(2, 4),16);
		Integer b = Integer.valueOf(colors.substring(4, 6),16);
		return (r*1000000)+(g*1000)+b;
	}
	
	/*获取本机IP - linux*/
	public static String getLinuxLocalIp(){
		String ip = "";
		try {
			 Enumeration<?> e1 = NetworkInterface.getNetworkInterfaces();
			  while(e1.hasMoreElements()){
			  NetworkInterface ni = (NetworkInterface) e1.nextElement();
			  // Substring tests, so any interface whose name contains "lo" or "docker" anywhere is
			  // skipped, not only exact names.
			  if(ni.getName().contains("docker") || ni.getName().contains("lo"))
				  continue;
			  Enumeration<?> e2 = ni.getInetAddresses();
			  while(e2.hasMoreElements()){
			  InetAddress ia = (InetAddress) e2.nextElement();
			  if(ia.isLoopbackAddress())
				  continue;
				String _ip = ia.getHostAddress().toString();
				// These text checks drop any address whose text contains these fragments, which
				// covers compressed, zero-run and link-local IPv6 forms.
				if(_ip.contains("::") )
					continue;
				else if (_ip.contains("0:0:"))
					continue;
				else if(_ip.contains("fe80"))
					continue;					
				// Each later match overwrites this, so the last qualifying address across all
				// interfaces is the one returned.
				ip = _ip;
			  }
			  }
		}catch(SocketException e) {
			ip = "127.0.0.1"; 
		}
		return ip;
	}


	/**
	 * Writes default feature values into the given device according to its model and returns that
	 * same instance; other models pass through unchanged. The device must already have features at
	 * the indices written, which are 0, plus 1 for ES_0012.
	 */
	public static Device setCombinedEquipment(Device device) {
		
		switch (device.getModel()) {
		
		case ES_0012://色温灯
			device.getFeature(0).setValue(1);
			device.getFeature(1).setValue(100);
			break;
		case ES_0013: //窗帘
			device.getFeature(0).setValue(0);
			break;
		case ES_0014: //空调
		case ES_0015: //电视机
		case ES_0026: //红外转发器
			device.getFeature(0).setValue(1);
			break;
		case ES_0019_01:
		case ES_0019_02:
			device.getFeature(0).setValue(1);
			break;
		case ES_0025: //推窗器
			device.getFeature(0).setValue(0);
			break;		
		default:
			break;
		}
		
		return device;
	}
}
