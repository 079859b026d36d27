// Stand-in for the camera SDK's device type (FunDevice.devType), with the types the app names.
package com.lib.funsdk.support.models;

import java.util.Locale;

public enum FunDevType {
    EE_DEV_NORMAL_MONITOR,
    EE_DEV_INTELLIGENTSOCKET,
    EE_DEV_SCENELAMP,
    EE_DEV_LAMPHOLDER,
    EE_DEV_CARMATE,
    EE_DEV_BIGEYE,
    EE_DEV_SMALLEYE,
    EE_DEV_BOUTIQUEROTOT,
    EE_DEV_SPORTCAMERA,
    EE_DEV_SMALLRAINDROPS_FISHEYE,
    EE_DEV_LAMP_FISHEYE,
    EE_DEV_MINIONS,
    EE_DEV_MUSICBOX,
    EE_DEV_SPEAKER,
    EE_DEV_LINKCENTER,
    EE_DEV_DASH_CAMERA,
    EE_DEV_POWER_STRIP,
    EE_DEV_FISH_FUN,
    EE_DEV_UFO,
    EE_DEV_IDR,
    EE_DEV_BULLET,
    EE_DEV_DRUM,
    EE_DEV_CAMERA;

    /**
     * The app's string "device_type_" + the lower-case name without "EE_DEV_", e.g.
     * device_type_idr; android.R.string.unknownName when the app has no such string.
     */
    public int getTypeStrId() {
        return AppString.find("device_type_" + name().substring("EE_DEV_".length()).toLowerCase(Locale.US));
    }
}
