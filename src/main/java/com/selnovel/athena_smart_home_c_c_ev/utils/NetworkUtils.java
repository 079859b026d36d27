/*
 * Answers connectivity questions through ConnectivityManager and WifiManager: whether a network is
 * available, whether it is Wi-Fi, and the current Wi-Fi name. The two instance methods use the
 * application context, while getConnectWifiSSID uses the context passed in.
 */
package com.selnovel.athena_smart_home_c_c_ev.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.selnovel.athena_smart_home_c_c_ev.MyApplication;

/**
 * 网络连接实用类
 */

public class NetworkUtils {
    private static NetworkUtils sNetworkUtils = new NetworkUtils();
    private NetworkUtils() {

    }

    public static NetworkUtils getInstance() {
        return sNetworkUtils;
    }

    /**
     * 检测当前的网络连接状态
     */
    public boolean isNetworkAvailable() {
        // False when the service is missing or there is no active network.
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 是否为WiFi连接
     */
    public boolean isWifi() {
        // Starts true and is cleared when the service or active network is missing or the active
        // network is not TYPE_WIFI, so only an active Wi-Fi connection returns true.
        boolean result = true;
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || cm.getActiveNetworkInfo() == null) {
            result = false;
        }else {
            if (cm.getActiveNetworkInfo().getType() != ConnectivityManager.TYPE_WIFI) {
                result = false;
            }
        }
        return result;
    }

    public static String getConnectWifiSSID(Context context) {
        String wifiName = "";
        try {
            // From Android O (API 26) on, the name is read from the active network's extra info
            // instead of from WifiManager.
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){

                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    // The name arrives wrapped in double quotes, which replace strips, so "Home"
                    // becomes Home.
                    wifiName = info.getExtraInfo().replace("\"","");
                }
            }else {
                WifiManager wifimanage = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);//获取WifiManager
                WifiInfo wifiinfo= wifimanage.getConnectionInfo();
                wifiName = wifiinfo.getSSID().replace("\"", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wifiName;
    }
}
