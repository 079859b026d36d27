// Stand-in for the camera SDK's FunSupport: cloud accounts, their device lists, the cameras that
// answer and the device requests, all in memory; every result is posted to the listeners on the
// main thread. It starts seeded (see the constructor); reset() goes back to that.
package com.lib.funsdk.support;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lib.funsdk.support.config.BaseConfig;
import com.lib.funsdk.support.models.FunChannel;
import com.lib.funsdk.support.models.FunDevStatus;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.models.FunLoginType;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FunSupport {

    private static FunSupport sInstance;

    // Registered accounts by user name.
    private final Map<String, Account> mAccounts = new HashMap<>();
    // The cameras that answer, by serial.
    private final Map<String, Camera> mCameras = new HashMap<>();

    private final List<OnFunLoginListener> mLoginListeners = new ArrayList<>();
    private final List<OnFunRegisterListener> mRegisterListeners = new ArrayList<>();
    private final List<OnFunDeviceListener> mDeviceListeners = new ArrayList<>();
    private final List<OnFunDeviceOptListener> mDeviceOptListeners = new ArrayList<>();
    private final List<OnWakeUpListener> mWakeUpListeners = new ArrayList<>();
    private final List<OnFunDeviceCaptureListener> mCaptureListeners = new ArrayList<>();
    private final List<OnFunDeviceWiFiConfigListener> mWiFiConfigListeners = new ArrayList<>();

    // The logged-in account, or null.
    private Account mAccount;
    private FunLoginType mLoginType;
    private DeviceWifiManager mDeviceWifiManager;
    private boolean mWiFiConfigRunning;
    private int mSeq;

    private static class Account {
        final String password;
        final List<FunDevice> devices = new ArrayList<>();

        Account(String password) {
            this.password = password;
        }
    }

    // A camera as the stand-in's network knows it: the password set on it (user admin), whether
    // it has joined a Wi-Fi (else it waits for Wi-Fi setup and answers nothing), and the alarm
    // record files it holds.
    private static class Camera {
        final String name;
        final FunDevType type;
        final String password;
        boolean online;
        final List<H264_DVR_FILE_DATA> alarms = new ArrayList<>();

        Camera(String name, FunDevType type, String password, boolean online) {
            this.name = name;
            this.type = type;
            this.password = password;
            this.online = online;
        }
    }

    /**
     * Seeds the camera account that the gateway stand-in hands out at login (stubs/gateway/home.json)
     * with camera cam-0001 and sleeping doorbell bell-0001; doorbell bell-0002 is on the network but
     * in no account; camera cam-0002, password 888888, waits for Wi-Fi setup. The others have an
     * empty password. cam-0001 holds two alarm records of 2024-05-01 and one of 2024-05-03,
     * bell-0001 one of 2024-05-01.
     */
    private FunSupport() {
        Account account = new Account("camera123");
        mAccounts.put("athena_camera", account);
        account.devices.add(seed("cam-0001", "客厅摄像头", FunDevType.EE_DEV_CAMERA, "", true));
        FunDevice doorbell = seed("bell-0001", "入户门铃", FunDevType.EE_DEV_IDR, "", true);
        doorbell.devStatus = FunDevStatus.STATUS_SLEEP;
        account.devices.add(doorbell);
        seed("bell-0002", "可视门铃", FunDevType.EE_DEV_IDR, "", true);
        seed("cam-0002", "摄像头", FunDevType.EE_DEV_CAMERA, "888888", false);
        alarm("cam-0001", "2024-05-01 08:15:02", "2024-05-01 08:15:32", "移动侦测");
        alarm("cam-0001", "2024-05-01 21:40:10", "2024-05-01 21:40:40", "视频遮挡");
        alarm("cam-0001", "2024-05-03 13:02:45", "2024-05-03 13:03:15", "移动侦测");
        alarm("bell-0001", "2024-05-01 18:30:00", "2024-05-01 18:30:20", "移动侦测");
    }

    public static synchronized FunSupport getInstance() {
        if (sInstance == null) {
            sInstance = new FunSupport();
        }
        return sInstance;
    }

    /**
     * Stand-in only (tests): drops every listener, login, device and stored password, back to the
     * seeded state.
     */
    public static synchronized void reset() {
        sInstance = null;
        FunDevicePassword.reset();
    }

    // ---- accounts

    public void setLoginType(FunLoginType loginType) {
        mLoginType = loginType;
    }

    /**
     * Creates the account; onRegisterNewUserSuccess, or onRegisterNewUserFailed(USER_EXIST) when the
     * name is taken. No code is sent to the phone. Returns false (nothing sent) for an empty name or
     * password.
     */
    public boolean registerByPhone(final String user, final String pwd, String phone, String code) {
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pwd)) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                synchronized (mAccounts) {
                    if (mAccounts.containsKey(user)) {
                        for (OnFunRegisterListener listener : copy(mRegisterListeners)) {
                            listener.onRegisterNewUserFailed(FunError.USER_EXIST);
                        }
                        return;
                    }
                    mAccounts.put(user, new Account(pwd));
                }
                for (OnFunRegisterListener listener : copy(mRegisterListeners)) {
                    listener.onRegisterNewUserSuccess();
                }
            }
        });
        return true;
    }

    /**
     * Logs into the account; on success its device list becomes getDeviceList(), then
     * onLoginSuccess and onDeviceListChanged follow. Fails with USER_NOT_EXIST or
     * USER_PASSWORD_ERROR. Returns false (nothing sent) for an empty name or password.
     */
    public boolean login(final String user, final String pwd) {
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pwd)) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                Account account;
                synchronized (mAccounts) {
                    account = mAccounts.get(user);
                }
                int errCode = 0;
                if (account == null) {
                    errCode = FunError.USER_NOT_EXIST;
                } else if (!account.password.equals(pwd)) {
                    errCode = FunError.USER_PASSWORD_ERROR;
                }
                if (errCode != 0) {
                    for (OnFunLoginListener listener : copy(mLoginListeners)) {
                        listener.onLoginFailed(errCode);
                    }
                    return;
                }
                mAccount = account;
                for (OnFunLoginListener listener : copy(mLoginListeners)) {
                    listener.onLoginSuccess();
                }
                notifyDeviceListChanged();
            }
        });
        return true;
    }

    // ---- device list

    /**
     * The devices of the logged-in account (empty when none is logged in).
     */
    public List<FunDevice> getDeviceList() {
        return mAccount == null ? new ArrayList<FunDevice>() : mAccount.devices;
    }

    public FunDevice findDeviceBySn(String devSn) {
        for (FunDevice funDevice : getDeviceList()) {
            if (funDevice.devSn != null && funDevice.devSn.equals(devSn)) {
                return funDevice;
            }
        }
        return null;
    }

    /**
     * onDeviceListChanged when an account is logged in.
     */
    public void requestDeviceList() {
        post(new Runnable() {
            @Override
            public void run() {
                if (mAccount != null) {
                    notifyDeviceListChanged();
                }
            }
        });
    }

    /**
     * Adds the device to the logged-in account. Fails with ILLEGAL_REQUEST (no account or no serial),
     * DEV_EXIST (serial already listed), or as a login to it fails (TIMEOUT, DEV_PASSWORD_ERROR). On
     * success onDeviceAddedSuccess, then onDeviceListChanged.
     */
    public void requestDeviceAdd(final FunDevice funDevice) {
        post(new Runnable() {
            @Override
            public void run() {
                int errCode = 0;
                if (mAccount == null || funDevice == null || TextUtils.isEmpty(funDevice.devSn)) {
                    errCode = FunError.ILLEGAL_REQUEST;
                } else if (findDeviceBySn(funDevice.devSn) != null) {
                    errCode = FunError.DEV_EXIST;
                } else {
                    errCode = checkCamera(funDevice);
                }
                if (errCode != 0) {
                    for (OnFunDeviceListener listener : copy(mDeviceListeners)) {
                        listener.onDeviceAddedFailed(errCode);
                    }
                    return;
                }
                funDevice.isRemote = true;
                if (funDevice.devStatus == null) {
                    funDevice.devStatus = FunDevStatus.STATUS_ONLINE;
                }
                mAccount.devices.add(funDevice);
                for (OnFunDeviceListener listener : copy(mDeviceListeners)) {
                    listener.onDeviceAddedSuccess();
                }
                notifyDeviceListChanged();
            }
        });
    }

    /**
     * onDeviceStatusChanged with devStatus set: a device of the logged-in account keeps its status
     * (online when it has none yet), any other device is offline.
     */
    public void requestDeviceStatus(final FunDevice funDevice) {
        post(new Runnable() {
            @Override
            public void run() {
                if (funDevice == null) {
                    return;
                }
                if (findDeviceBySn(funDevice.devSn) == null) {
                    funDevice.devStatus = FunDevStatus.STATUS_OFFLINE;
                } else if (funDevice.devStatus == null) {
                    funDevice.devStatus = FunDevStatus.STATUS_ONLINE;
                }
                for (OnFunDeviceListener listener : copy(mDeviceListeners)) {
                    listener.onDeviceStatusChanged(funDevice);
                }
            }
        });
    }

    // ---- device login and wake-up

    /**
     * Logs into the camera with this serial (see checkCamera). Fails with ILLEGAL_REQUEST (no
     * serial), TIMEOUT (the device sleeps or no camera answers) or DEV_PASSWORD_ERROR.
     */
    public void requestDeviceLogin(final FunDevice funDevice) {
        post(new Runnable() {
            @Override
            public void run() {
                int errCode = 0;
                if (funDevice == null || TextUtils.isEmpty(funDevice.devSn)) {
                    errCode = FunError.ILLEGAL_REQUEST;
                } else if (funDevice.devStatus == FunDevStatus.STATUS_SLEEP) {
                    errCode = FunError.TIMEOUT;
                } else {
                    errCode = checkCamera(funDevice);
                }
                if (errCode != 0) {
                    for (OnFunDeviceOptListener listener : copy(mDeviceOptListeners)) {
                        listener.onDeviceLoginFailed(funDevice, errCode);
                    }
                    return;
                }
                funDevice.setLogin(true);
                funDevice.devStatus = FunDevStatus.STATUS_ONLINE;
                for (OnFunDeviceOptListener listener : copy(mDeviceOptListeners)) {
                    listener.onDeviceLoginSuccess(funDevice);
                }
            }
        });
    }

    /**
     * Drops the login; a doorbell (EE_DEV_IDR) goes back to sleep. Nothing is answered.
     */
    public void requestDeviceLogout(final FunDevice funDevice) {
        post(new Runnable() {
            @Override
            public void run() {
                if (funDevice == null) {
                    return;
                }
                funDevice.setLogin(false);
                if (funDevice.devType == FunDevType.EE_DEV_IDR) {
                    funDevice.devStatus = FunDevStatus.STATUS_SLEEP;
                }
            }
        });
    }

    /**
     * Sets the device online and answers onWakeUpSuccess; onWakeUpFailed when no camera with its
     * serial is on the network.
     */
    public void deviceWakeUp(final FunDevice funDevice) {
        post(new Runnable() {
            @Override
            public void run() {
                Camera camera = funDevice == null ? null : mCameras.get(funDevice.devSn);
                if (camera == null || !camera.online) {
                    for (OnWakeUpListener listener : copy(mWakeUpListeners)) {
                        listener.onWakeUpFailed();
                    }
                    return;
                }
                funDevice.devStatus = FunDevStatus.STATUS_ONLINE;
                for (OnWakeUpListener listener : copy(mWakeUpListeners)) {
                    listener.onWakeUpSuccess();
                }
            }
        });
    }

    /**
     * Searches the device's alarm record files that begin on the day, answered through
     * onDeviceFileListChanged(funDevice, files). A device that is not logged in gets
     * onDeviceFileListGetFailed.
     */
    public void requestDeviceFileList(final FunDevice funDevice, final Calendar day) {
        post(new Runnable() {
            @Override
            public void run() {
                boolean ok = checkLogin(funDevice) == 0;
                List<H264_DVR_FILE_DATA> files = new ArrayList<>();
                SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
                for (H264_DVR_FILE_DATA file : ok ? mCameras.get(funDevice.devSn).alarms : files) {
                    if (date.format(file.beginTime).equals(date.format(day.getTime()))) {
                        files.add(file);
                    }
                }
                for (OnFunDeviceOptListener listener : copy(mDeviceOptListeners)) {
                    if (ok) {
                        listener.onDeviceFileListChanged(funDevice, files.toArray(new H264_DVR_FILE_DATA[0]));
                    } else {
                        listener.onDeviceFileListGetFailed(funDevice);
                    }
                }
            }
        });
    }

    // ---- device configs (the device must be logged in: else ILLEGAL_REQUEST or DEV_NOT_LOGIN)

    /**
     * Fetches the named config into funDevice.getConfig(name), then onDeviceGetConfigSuccess; a
     * name the stand-in does not know fails with CONFIG_NOT_SUPPORT.
     */
    public void requestDeviceConfig(final FunDevice funDevice, final String configName) {
        post(new Runnable() {
            @Override
            public void run() {
                int errCode = checkLogin(funDevice);
                BaseConfig config = null;
                if (errCode == 0) {
                    config = (BaseConfig) funDevice.checkConfig(configName);
                    if (config == null) {
                        errCode = FunError.CONFIG_NOT_SUPPORT;
                    }
                }
                if (errCode != 0) {
                    notifyGetConfigFailed(funDevice, errCode);
                    return;
                }
                config.readFrom(funDevice);
                notifyGetConfigSuccess(funDevice, configName);
            }
        });
    }

    /**
     * Applies the config to the device and keeps it under its name, then onDeviceSetConfigSuccess;
     * a value the device cannot take fails with ILLEGAL_REQUEST.
     */
    public void requestDeviceSetConfig(final FunDevice funDevice, final BaseConfig config) {
        post(new Runnable() {
            @Override
            public void run() {
                String configName = config == null ? null : config.getConfigName();
                int errCode = config == null ? FunError.ILLEGAL_REQUEST : checkLogin(funDevice);
                if (errCode == 0) {
                    try {
                        config.writeTo(funDevice);
                        funDevice.setConfig(config);
                    } catch (IllegalArgumentException e) {
                        errCode = FunError.ILLEGAL_REQUEST;
                    }
                }
                for (OnFunDeviceOptListener listener : copy(mDeviceOptListeners)) {
                    if (errCode == 0) {
                        listener.onDeviceSetConfigSuccess(funDevice, configName);
                    } else {
                        listener.onDeviceSetConfigFailed(funDevice, configName, errCode);
                    }
                }
            }
        });
    }

    /**
     * Runs the command on the device (e.g. OPTimeQuery reads the device clock), keeps it under its
     * name, then onDeviceGetConfigSuccess with that name.
     */
    public void requestDeviceCmdGeneral(final FunDevice funDevice, final BaseConfig cmd) {
        post(new Runnable() {
            @Override
            public void run() {
                int errCode = cmd == null ? FunError.ILLEGAL_REQUEST : checkLogin(funDevice);
                if (errCode == 0) {
                    try {
                        cmd.writeTo(funDevice);
                        cmd.readFrom(funDevice);
                        funDevice.setConfig(cmd);
                    } catch (IllegalArgumentException e) {
                        errCode = FunError.ILLEGAL_REQUEST;
                    }
                }
                if (errCode != 0) {
                    notifyGetConfigFailed(funDevice, errCode);
                    return;
                }
                notifyGetConfigSuccess(funDevice, cmd.getConfigName());
            }
        });
    }

    /**
     * Fills funDevice.channel (the stand-in's devices have one channel), then
     * onDeviceGetConfigSuccess with "ChannelName".
     */
    public void requestGetDevChnName(final FunDevice funDevice) {
        post(new Runnable() {
            @Override
            public void run() {
                int errCode = checkLogin(funDevice);
                if (errCode != 0) {
                    notifyGetConfigFailed(funDevice, errCode);
                    return;
                }
                if (funDevice.channel == null) {
                    funDevice.channel = new FunChannel(1);
                }
                notifyGetConfigSuccess(funDevice, "ChannelName");
            }
        });
    }

    // ---- Wi-Fi

    public DeviceWifiManager getDeviceWifiManager() {
        if (mDeviceWifiManager == null) {
            mDeviceWifiManager = new DeviceWifiManager();
        }
        return mDeviceWifiManager;
    }

    /**
     * Starts handing the Wi-Fi name and password to a camera waiting to be set up; the first such
     * camera joins and is reported through onDeviceWiFiConfigSetted (serial, name and type).
     * Returns false (not started) for an empty Wi-Fi name.
     */
    public boolean startDeviceWiFiConfig(String ssid, String pwd) {
        if (TextUtils.isEmpty(ssid)) {
            return false;
        }
        mWiFiConfigRunning = true;
        post(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<String, Camera> entry : mCameras.entrySet()) {
                    Camera camera = entry.getValue();
                    if (!mWiFiConfigRunning) {
                        return;
                    }
                    if (camera.online) {
                        continue;
                    }
                    camera.online = true;
                    FunDevice funDevice = new FunDevice();
                    funDevice.devSn = entry.getKey();
                    funDevice.devName = camera.name;
                    funDevice.devType = camera.type;
                    for (OnFunDeviceWiFiConfigListener listener : copy(mWiFiConfigListeners)) {
                        listener.onDeviceWiFiConfigSetted(funDevice);
                    }
                    return;
                }
            }
        });
        return true;
    }

    public void stopDeviceWiFiConfig() {
        mWiFiConfigRunning = false;
    }

    // ---- listeners

    public void registerOnFunLoginListener(OnFunLoginListener listener) {
        add(mLoginListeners, listener);
    }

    public void removeOnFunLoginListener(OnFunLoginListener listener) {
        mLoginListeners.remove(listener);
    }

    public void registerOnFunRegisterListener(OnFunRegisterListener listener) {
        add(mRegisterListeners, listener);
    }

    public void removeOnFunRegisterListener(OnFunRegisterListener listener) {
        mRegisterListeners.remove(listener);
    }

    public void registerOnFunDeviceListener(OnFunDeviceListener listener) {
        add(mDeviceListeners, listener);
    }

    public void removeOnFunDeviceListener(OnFunDeviceListener listener) {
        mDeviceListeners.remove(listener);
    }

    public void registerOnFunDeviceOptListener(OnFunDeviceOptListener listener) {
        add(mDeviceOptListeners, listener);
    }

    public void removeOnFunDeviceOptListener(OnFunDeviceOptListener listener) {
        mDeviceOptListeners.remove(listener);
    }

    public void registerWakeUpListener(OnWakeUpListener listener) {
        add(mWakeUpListeners, listener);
    }

    public void removeWakeUpListener(OnWakeUpListener listener) {
        mWakeUpListeners.remove(listener);
    }

    /**
     * The stand-in takes no pictures on the device side, so these listeners are never called;
     * FunVideoView.captureImage returns its picture directly.
     */
    public void registerOnFunDeviceCaptureListener(OnFunDeviceCaptureListener listener) {
        add(mCaptureListeners, listener);
    }

    public void removeOnFunDeviceCaptureListener(OnFunDeviceCaptureListener listener) {
        mCaptureListeners.remove(listener);
    }

    public void registerOnFunDeviceWiFiConfigListener(OnFunDeviceWiFiConfigListener listener) {
        add(mWiFiConfigListeners, listener);
    }

    public void removeOnFunDeviceWiFiConfigListener(OnFunDeviceWiFiConfigListener listener) {
        mWiFiConfigListeners.remove(listener);
    }

    // ---- helpers

    private FunDevice seed(String devSn, String devName, FunDevType devType, String password, boolean online) {
        mCameras.put(devSn, new Camera(devName, devType, password, online));
        FunDevice funDevice = new FunDevice();
        funDevice.devSn = devSn;
        funDevice.devName = devName;
        funDevice.devType = devType;
        funDevice.loginName = "admin";
        funDevice.loginPsw = password;
        funDevice.isRemote = true;
        return funDevice;
    }

    // An alarm record file that the camera holds, times as yyyy-MM-dd HH:mm:ss.
    private void alarm(String devSn, String begin, String end, String alarm) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            mCameras.get(devSn).alarms.add(new H264_DVR_FILE_DATA(format.parse(begin), format.parse(end), alarm));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 0 when a camera with the serial is online and takes user loginName with the password kept
     * for the serial in FunDevicePassword, or loginPsw when none is kept (as the SDK logs in with
     * the kept password); else TIMEOUT (no camera answers) or DEV_PASSWORD_ERROR.
     */
    private int checkCamera(FunDevice funDevice) {
        Camera camera = mCameras.get(funDevice.devSn);
        if (camera == null || !camera.online) {
            return FunError.TIMEOUT;
        }
        String pwd = FunDevicePassword.getInstance().getDevicePassword(funDevice.devSn);
        if (pwd == null) {
            pwd = nonNull(funDevice.loginPsw);
        }
        if (!"admin".equals(funDevice.loginName) || !camera.password.equals(pwd)) {
            return FunError.DEV_PASSWORD_ERROR;
        }
        return 0;
    }

    private int checkLogin(FunDevice funDevice) {
        if (funDevice == null) {
            return FunError.ILLEGAL_REQUEST;
        }
        return funDevice.hasLogin() ? 0 : FunError.DEV_NOT_LOGIN;
    }

    private void notifyDeviceListChanged() {
        for (OnFunDeviceListener listener : copy(mDeviceListeners)) {
            listener.onDeviceListChanged();
        }
    }

    private void notifyGetConfigSuccess(FunDevice funDevice, String configName) {
        int seq = ++mSeq;
        for (OnFunDeviceOptListener listener : copy(mDeviceOptListeners)) {
            listener.onDeviceGetConfigSuccess(funDevice, configName, seq);
        }
    }

    private void notifyGetConfigFailed(FunDevice funDevice, int errCode) {
        for (OnFunDeviceOptListener listener : copy(mDeviceOptListeners)) {
            listener.onDeviceGetConfigFailed(funDevice, errCode);
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static <T> void add(List<T> listeners, T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    // A listener may remove itself while being called.
    private static <T> List<T> copy(List<T> listeners) {
        return new ArrayList<>(listeners);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
