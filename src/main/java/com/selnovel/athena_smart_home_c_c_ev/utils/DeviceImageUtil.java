/*
 * Maps a Device to the Android drawable resource id of its icon. It picks first by the device's
 * kind, then, within some kinds, by its use, model or a substring of its name.
 * getBlueImageResource returns one fixed picture per case and reads no state. getImageResource
 * picks between an on and an off picture, reading the switch state through the private
 * isLightOnOrOff helper or, for alarms and sensors, the detect flag and status. Both are static
 * lookups with no shared fields, and both can return 0 when an inner branch matches nothing, which
 * callers have to handle as "no icon".
 */
package com.selnovel.athena_smart_home_c_c_ev.utils;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 查找设备图标工具类
 */

public class DeviceImageUtil {
    /**
     * 获取设备打开状态的图标
     *
     * @param device 设备
     * @return 图片资源id
     */
    public static int getBlueImageResource(Device device) {
        // Starts at 0, which is what comes back when an inner switch or if-chain below matches
        // nothing. Examples are a SERIAL_RADIO_FREQUENCY device whose use is not one of the seven
        // listed alarms, or a SWITCH whose model is none of ES_0010, MB_0020, ES_0016 and ES_0004.
        int imageId = 0;
        // Nothing here reads feature values, detect or status, so a device maps to the same
        // picture in any state; getImageResource below repeats most of these cases with a state
        // test added.
        switch (device.getKind()) {
            case SERIAL_RADIO_FREQUENCY:
                // Radio-frequency devices share one kind, so the use value tells the alarm types
                // apart. There is no default branch here, unlike getImageResource, so an unlisted
                // use keeps the 0 set above.
                switch (device.getUse()) {
                    case FLAMMABLE_GAS_ALARM:
                        imageId = R.drawable.device_combustible_gas_open;
                        break;
                    case SMOKE_FIRE_ALARM:
                        imageId = R.drawable.device_smoke_detector_open;
                        break;
                    case LEAKAGE_ALARM:
                        imageId = R.drawable.device_liquor_open;
                        break;
                    case EMERGENCY_SOS_ALARM:
                        imageId = R.drawable.device_emergency_alarm_equipment_open;
                        break;
                    case INFRARED_HUMAN_ALARM:
                        imageId = R.drawable.device_humanbody_infrared_open;
                        break;
                    case GLASS_BREAKAGE_ALARM:
                        imageId = R.drawable.device_glass_breakage_open;
                        break;
                    case ENTRANCE_DOOR_ALARM:
                        imageId = R.drawable.men;
                        break;
                }
                break;
            case CAMERA:
                imageId = R.drawable.device_television_open;
                break;
            case SWITCH:
                // Switch icons depend on the exact model constant; MB_0020_01 has a branch only in
                // getImageResource, so here it fails every test and gives 0.
                if (device.getModel() == Types.Model.ES_0010 || device.getModel() == Types.Model.MB_0020) {
                    imageId = R.drawable.device_power_open;
                }else if (device.getModel() == Types.Model.ES_0016) {
                    imageId = R.drawable.device_tominaga_chain_open;
                }else if (device.getModel() == Types.Model.ES_0004){
                    // For ES_0004 the name decides the picture, and a name containing neither
                    // substring leaves imageId at 0.
                    if (device.getName().contains("起夜感应灯")){
                        imageId = R.drawable.lamp100;
                    }else if (device.getName().contains("饮水机")){
                        imageId = R.drawable.device_water_dispenser_open;
                    }
                }
                break;
            case SWITCH_FOUR:
                if (device.getModel() == Types.Model.ES_0003_02|| device.getModel() == Types.Model.ES_0003_03){
                    imageId = R.drawable.device_bath_bully_open;
                }else if (device.getModel() == Types.Model.ES_0003_01){
                    imageId = R.drawable.lamp100;
                }else if(device.getModel() == Types.Model.ES_0003_04){
                    imageId = R.drawable.windspeed_middlewind_choose;
                }
                break;
            case SWITCH_TOUCH_TWO:
                // Name tests run top to bottom and the first match wins. A name containing both
                // the 壁灯 and 筒灯 substrings therefore gets lamp100, not the cylinder-light picture.
                // The first three substrings all map to lamp100, and a name matching none gives 0.
                if (device.getName().contains("壁灯")) {
                    imageId = R.drawable.lamp100;
                } else if (device.getName().contains("起夜感应灯")) {
                    imageId = R.drawable.lamp100;
                } else if (device.getName().contains("照明大灯")){
                    imageId = R.drawable.lamp100;
                }else if (device.getName().contains("筒灯")){
                    imageId = R.drawable.device_cylinder_light_open;
                }else if (device.getName().contains("吊灯")){
                    imageId = R.drawable.device_droplight_open;
                }
               else if (device.getName().contains("水阀")){
                    imageId = R.drawable.spray;
                }else if (device.getName().contains("充氧泵")){
                    imageId = R.drawable.device_impulseoxygen;
                }else if (device.getName().contains("加热棒")){
                    imageId = R.drawable.device_heatingrod;
                }
                break;
            case DIMMING:
                imageId = R.drawable.device_bedside_lamp_open;
                break;
            // This kind always maps to one picture here, while getImageResource chooses by name
            // and can return the remote-control picture or 0.
            case INFRARED_TRANSPONDER:
                imageId = R.drawable.device_fish_tank_light_open;
                break;
            case SENSOR_MOISTURE_TEMPERATURE:
                imageId = R.drawable.air;
                break;
            case AIR_CONDITIONER:
                imageId = R.drawable.device_remote_control_open;
                break;
            case CURTAIN_CONTROLLER:
                imageId = R.drawable.purdash;
                break;
            case WINDOW_PUSHER:
                imageId = R.drawable.device_thrombus_open;
                break;
            case SENSOR_ILLUMINANCE:
                imageId = R.drawable.pattern_hot_choose;
                break;
            case TELEVISION:
                imageId = R.drawable.device_tv_open;
                break;
            case SENSOR_SMOKE:
                imageId = R.drawable.device_smoke_detector_open;
                break;
            case COMBUSTIBLE_GAS_SENSOR:
                imageId = R.drawable.device_combustible_gas_open;
                break;
            case SENSOR_SWITCHING_OFF:
                imageId = R.drawable.men;
                break;
            case SENSOR_POWER:
                imageId = R.drawable.device_power_off_sensor;
                break;
            case SENSOR_PM:
                imageId = R.drawable.pm25;
                break;
            // Any kind not listed above gets the generic open picture rather than 0.
            default:
                imageId = R.drawable.device_default_open;
        }
        return imageId;
    }

    /**
     * 关闭/打开
     *
     * @param device 设备
     * @return 第一个可写的开关特性的值，1 打开，0 关闭
     */
    private static int isLightOnOrOff(Device device) {
        // Stays 0 when no feature qualifies, for example when every feature is read-only or has a
        // maximum above 1, so such devices show their off picture.
        int value = 0;
        for (Feature feature : device.getFeatures()) {
            // Read-only features are skipped, so only a feature that can be set is taken as the
            // switch state.
            if (!feature.READ_ONLY) {
                // A maximum of at most 1 marks a two-state feature, as opposed to one with a wider
                // range. With features (read-only, max 1), (writable, max 100) and (writable, max
                // 1, value 1), the first two are skipped and 1 is returned.
                if (feature.MAXIMUM <= 1) {
                    value = feature.getValue();
                    // Stops at the first match, so with several qualifying features only the first
                    // in list order decides the icon.
                    break;
                }
            }
        }
        // Callers only test for 1, so any other value, including 0 from an empty feature list,
        // selects the off picture.
        return value;
    }

    /**
     * 获取设备开关图片
     *
     * @param device 设备
     * @return 图片资源id
     */
    public static int getImageResource(Device device) {
        // 0 comes back when an if-chain below matches nothing. Examples are an
        // INFRARED_TRANSPONDER whose name has neither substring, or a SWITCH_FOUR model other than
        // the four ES_0003 variants.
        int imageId = 0;
        switch (device.getKind()) {
            case SERIAL_RADIO_FREQUENCY:
                switch (device.getUse()) {
                    case FLAMMABLE_GAS_ALARM:
                        // The open picture needs both detect true and status NONE. Detect true
                        // with any other status, or detect false with status NONE, both give the
                        // close picture. Each alarm use below repeats the same test.
                        if (device.getDetect() && device.getStatus() == Types.Status.NONE) {
                            imageId = R.drawable.device_combustible_gas_open;

                        } else {
                            imageId = R.drawable.device_combustible_gas_close;
                        }
                        break;
                    case SMOKE_FIRE_ALARM:
                        if (device.getDetect() && device.getStatus() == Types.Status.NONE) {
                            imageId = R.drawable.device_smoke_detector_open;
                        } else {
                            imageId = R.drawable.device_smoke_detector_close;
                        }
                        break;
                    case LEAKAGE_ALARM:
                        if (device.getDetect() && device.getStatus() == Types.Status.NONE) {
                            imageId = R.drawable.device_liquor_open;
                        } else {
                            imageId = R.drawable.device_liquor_close;
                        }
                        break;
                    case EMERGENCY_SOS_ALARM:
                        if (device.getDetect() && device.getStatus() == Types.Status.NONE) {
                            imageId = R.drawable.device_emergency_alarm_equipment_open;
                        } else {
                            imageId = R.drawable.device_emergency_alarm_equipment_close;
                        }
                        break;
                    case INFRARED_HUMAN_ALARM:
                        if (device.getDetect() && device.getStatus() == Types.Status.NONE) {
                            imageId = R.drawable.device_humanbody_infrared_open;
                        } else {
                            imageId = R.drawable.device_humanbody_infrared_close;
                        }
                        break;
                    case GLASS_BREAKAGE_ALARM:
                        if (device.getDetect() && device.getStatus() == Types.Status.NONE) {
                            imageId = R.drawable.device_glass_breakage_open;
                        } else {
                            imageId = R.drawable.device_glass_breakage_close;
                        }
                        break;
                    case ENTRANCE_DOOR_ALARM:
                        if (device.getDetect() && device.getStatus() == Types.Status.NONE) {
                            imageId = R.drawable.men;
                        } else {
                            imageId = R.drawable.men_no;
                        }
                        break;
                   // Unlike getBlueImageResource, an unlisted alarm use here gets the generic
                   // device picture instead of 0.
                   default:
                        imageId=R.drawable.device_default;
                        break;
                }
                break;
            case CAMERA:
                imageId = R.drawable.device_television_open;
                break;
            case SWITCH:
                if (device.getModel() == Types.Model.ES_0010 || device.getModel() == Types.Model.MB_0020) {
                    // isLightOnOrOff scans the feature list on every call. Each branch below calls
                    // it once, so a lookup scans the list at most once.
                    if (isLightOnOrOff(device) == 1) {
                        imageId = R.drawable.device_power_open;
                    } else {
                        imageId = R.drawable.device_power_close;
                    }
                } else if (device.getModel() == Types.Model.ES_0016) {
                    // ES_0016 has only one picture and ignores the switch state.
                    imageId = R.drawable.device_tominaga_chain_open;
                }else if (device.getModel() == Types.Model.ES_0004){
                    // A name containing neither substring leaves 0, the same as in
                    // getBlueImageResource.
                    if (device.getName().contains("起夜感应灯")){
                        if (isLightOnOrOff(device) == 1) {
                            imageId = R.drawable.lamp100;
                        } else {
                            imageId = R.drawable.lamp0;
                        }
                    }else if (device.getName().contains("饮水机")){
                        if (isLightOnOrOff(device) == 1) {
                            imageId = R.drawable.device_water_dispenser_open;
                        } else {
                            imageId = R.drawable.device_water_dispenser_close;
                        }
                    }
                }else if (device.getModel() == Types.Model.MB_0020_01){
                    // This alarm model follows the switch state from isLightOnOrOff, not the
                    // detect and status test that the radio-frequency alarms above use.
                    if(isLightOnOrOff(device) == 1){
                        imageId = R.drawable.device_alarm_aopen;
                    }else {
                        imageId = R.drawable.device_alarm_aclose;
                    }
                }
                break;
            case SWITCH_FOUR:
                // Two models share the bath picture pair; ES_0003_04 uses the wind-speed choose
                // and plain pictures as its on and off images.
                if (device.getModel() == Types.Model.ES_0003_02|| device.getModel() == Types.Model.ES_0003_03){
                    if (isLightOnOrOff(device) == 1) {
                        imageId = R.drawable.device_bath_bully_open;
                    } else {
                        imageId = R.drawable.device_bath_bully_close;
                    }
                }else if (device.getModel() == Types.Model.ES_0003_01){
                    if (isLightOnOrOff(device) == 1) {
                        imageId = R.drawable.lamp100;
                    } else {
                        imageId = R.drawable.lamp0;
                    }
                }else if(device.getModel() == Types.Model.ES_0003_04){
                    if (isLightOnOrOff(device) == 1) {
                        imageId = R.drawable.windspeed_middlewind_choose;
                    } else {
                        imageId = R.drawable.windspeed_middlewind;
                    }
                }
                break;
            case SWITCH_TOUCH_TWO:
                // As in getBlueImageResource, the first matching name substring wins and the state
                // then comes from isLightOnOrOff. The first three substrings share the lamp100 and
                // lamp0 pair, and a name matching none returns 0.
                if (device.getName().contains("壁灯")) {
                    if (isLightOnOrOff(device) == 1) {
                        imageId = R.drawable.lamp100;
                    } else {
                        imageId = R.drawable.lamp0;
                    }
                } else if (device.getName().contains("起夜感应灯")) {
                    if (isLightOnOrOff(device) == 1) {
                        imageId = R.drawable.lamp100;
                    } else {
                        imageId = R.drawable.lamp0;
                    }
                } else if (device.getName().contains("照明大灯")){
                    if (isLightOnOrOff(device) == 1) {
                        imageId = R.drawable.lamp100;
                    } else {
                        imageId = R.drawable.lamp0;
                    }
                }else if (device.getName().contains("筒灯")){
                    if (isLightOnOrOff(device) == 1) {
                        imageId = R.drawable.device_cylinder_light_open;
                    } else {
                        imageId = R.drawable.device_cylinder_light_close;
                    }
                }else if (device.getName().contains("吊灯")){
                    if (isLightOnOrOff(device) == 1) {
                        imageId = R.drawable.device_droplight_open;
                    } else {
                        imageId = R.drawable.device_droplight_close;
                    }
                }
                else if (device.getName().contains("水阀")){
                    if (isLightOnOrOff(device) == 1) {
                        imageId = R.drawable.spray;
                    } else {
                        imageId = R.drawable.spray_no;
                    }
                }
                else if (device.getName().contains("充氧泵")){
                        if (isLightOnOrOff(device) == 1) {
                            imageId = R.drawable.device_impulseoxygen;
                        } else {
                            imageId = R.drawable.device_impulseoxygen_no;
                        }
                }
                else if (device.getName().contains("加热棒")){
                    if (isLightOnOrOff(device) == 1) {
                        imageId = R.drawable.device_heatingrod;
                    } else {
                        imageId = R.drawable.device_heatingrod_no;
                    }
                }
                break;
            case DIMMING:
                if (isLightOnOrOff(device) == 1) {
                    imageId = R.drawable.device_bedside_lamp_open;
                } else {
                    imageId = R.drawable.device_bedside_lamp_close;
                }
                break;
            case INFRARED_TRANSPONDER:
                // Chosen by name only, with no state read; a name with neither substring returns
                // 0.
                if (device.getName().contains("鱼缸灯")) {
                    imageId = R.drawable.device_fish_tank_light_open;
                } else if (device.getName().contains("影音遥控器")) {
                    imageId = R.drawable.device_remote_control_open;
                }
                break;
            // From here through TELEVISION each kind shows one fixed picture whatever its state,
            // as in getBlueImageResource.
            case SENSOR_MOISTURE_TEMPERATURE:
                imageId = R.drawable.air;
                break;
            case AIR_CONDITIONER:
                imageId = R.drawable.device_remote_control_open;
                break;
            case CURTAIN_CONTROLLER:
                imageId = R.drawable.purdash;
                break;
            case WINDOW_PUSHER:
                imageId = R.drawable.device_thrombus_open;
                break;
            case SENSOR_ILLUMINANCE:
                imageId = R.drawable.pattern_hot_choose;
                break;
            case TELEVISION:
                imageId = R.drawable.device_tv_open;
                break;
            case SENSOR_SMOKE:
                // Same test as the alarm uses above with the operands swapped. Because && stops at
                // the first false, getDetect is not called when status is not NONE.
                if (device.getStatus() == Types.Status.NONE && device.getDetect()) {
                    imageId = R.drawable.device_smoke_detector_open;
                } else {
                    imageId = R.drawable.device_smoke_detector_close;
                }
                break;
            case COMBUSTIBLE_GAS_SENSOR:
                if (device.getStatus() == Types.Status.NONE && device.getDetect()) {
                    imageId = R.drawable.device_combustible_gas_open;
                } else {
                    imageId = R.drawable.device_combustible_gas_close;
                }
                break;
            case SENSOR_SWITCHING_OFF:
                if (device.getStatus() == Types.Status.NONE && device.getDetect()) {
                    imageId = R.drawable.men;
                } else {
                    imageId = R.drawable.men_no;
                }
                break;
            case SENSOR_POWER:
                if (device.getStatus() == Types.Status.NONE && device.getDetect()) {
                    imageId = R.drawable.device_power_off_sensor;
                } else {
                    imageId = R.drawable.device_power_off_sensor_no;
                }
                break;
            case SENSOR_PM:
                imageId=R.drawable.pm25;
                break;
            // Unlisted kinds use the same detect and status test, choosing the generic open
            // picture or the generic picture. As the last case it needs no break.
            default:
                if (device.getStatus() == Types.Status.NONE && device.getDetect()) {
                    imageId = R.drawable.device_default_open;
                } else {
                    imageId = R.drawable.device_default;
                }
        }
        return imageId;
    }
}
