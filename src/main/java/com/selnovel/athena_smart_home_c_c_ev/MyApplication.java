/*
 * Runs once at process start. It initializes the database, initializes CtrHandler and creates its
 * instance on the main thread, loads the saved camera account and notification setting into static
 * fields, and registers the activity tracker. Other code reads these statics, so they hold their
 * loaded values only after onCreate has run.
 */
package com.selnovel.athena_smart_home_c_c_ev;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.lib.funsdk.support.models.FunDevType;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;

import org.litepal.LitePal;

/**
 * 应用入口：初始化数据库、伺服器连接处理和当前界面的记录
 */
public class MyApplication extends Application {

    private static Context context;
    public static boolean isAutoLogin;
    public static boolean isFunSdkLoggin;
    public static boolean isReceive;
    public static FunDevType mAddDeviceType;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so that getContext returns the application context, not an activity, for
        // the life of the process; it is null before onCreate.
        context = getApplicationContext();
        LitePal.initialize(this);
        CtrHandler.init(this);
        //在主线程创建，handler绑定主线程
        CtrHandler.getInstance();
        //登录时保存的摄像头账号
        SharedPreferences funSp = getSharedPreferences("fun_sdk_user_info_sp", Context.MODE_PRIVATE);
        Constant.FUN_SDK_USERNAME = funSp.getString("fun_sdk_user_name", "");
        Constant.FUN_SDK_PASSWORD = funSp.getString("fun_sdk_user_password", "");
        //设置中保存的新消息通知开关
        isReceive = getSharedPreferences("ReceiveNotify", MODE_PRIVATE).getBoolean("isReceive", true);
        registerActivityLifecycleCallbacks(MyActivityManager.getInstance());
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isAppForeground() {
        return MyActivityManager.getInstance().getStartedCount() > 0;
    }
}
