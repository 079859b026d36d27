/*
 * Holds two fixed lists of configuration item names, each string matching the name a device uses
 * in its configuration pages: DeviceConfigCommon for settings of the whole device and
 * DeviceConfigByChannel for settings kept per channel.
 */
package com.selnovel.athena_smart_home_c_c_ev.download;

/**
 * Only static arrays, so callers read the names directly without an instance; a new entry must
 * match the device's own name exactly.
 */
public class DeviceConfigType {

    //配置项名称，对应的字符串需要根据具体设备的配置界面的名称
    public static final String DeviceConfigCommon[] = {
            "NetWork.CloudStorage",//远程存储（PC端-播放本地视频-回放设置-图片存放）
            "PowerSocket.Image",//网络电源插座（PC端-插座抓拍）
            "Simplify.Encode",//简单编码（PC端-远程设备-配置-编码配置）
            "fVideo.OsdLogo",//叠加图片（PC端-远程设备-配置-编码配置-通道编码配置-项目水印图片）
            "PowerSocket.Arm",//插座布防（PC端-远程设备-配置-警戒设置-插座布防）
            "Alarm.AlarmOut",//警戒告警（PC端-远程设备-配置-警戒设置-告警输出设置）
    };

    //配置项名称，对应的字符串需要根据具体设备的配置界面的名称
    public static final String DeviceConfigByChannel[] = {
            "Camera.Param",//图像配置，（PC端-远程设备-配置-图像配置）
            "Camera.ParamEx",//扩展图像配置
            "AVEnc.VideoWidget",//项目OSD:设备名称|设备通道，（PC端-远程设备-配置-编码配置-通道配置）
            "Detect.MotionDetect",//移动侦测（PC端-远程设备-配置-警戒设置-视频侦测）
            "Detect.BlindDetect",//视频遮挡（PC端-远程设备-配置-警戒设置-视频侦测-视频遮挡）
            "Alarm.LocalAlarm",//本地报警，（PC端-远程设备-配置-警戒设置-告警设置-本地告警）
            "Record",//预录时间，录像模式，（PC端-远程设备-配置-前端录像）
            "ExtRecord",//预录时间，录像模式，（PC端-远程设备-配置-前端录像-智能录像）
            "Camera.ClearFog",//透雾，（PC端-远程设备-配置-图像配置-视频调节）
    };

}
