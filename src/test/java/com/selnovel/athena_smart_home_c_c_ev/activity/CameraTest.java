/*
 * Exercises the camera and doorbell screens against the seeded camera SDK account. Its devices
 * cam-0001 and bell-0001 exist from the start, and cam-0002 and bell-0002 appear once added. The
 * class extends LoggedInTest; FunSupport is reset before and after each test, and camera, storage
 * and audio permissions are granted up front. Helpers open screens in order (security list,
 * doorbell list, action menu, live view, settings), each waiting until the SDK's asynchronous work
 * shows in the views. texts flattens a view tree into "text|" pieces for contains checks.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.config.MotionDetect;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.models.FunStreamType;
import com.lib.funsdk.support.widget.FunPath;
import com.lib.funsdk.support.widget.FunVideoView;
import com.selnovel.athena_smart_home_c_c_ev.Constant;
import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.view.DialogInputPasswd;
import com.selnovel.athena_smart_home_c_c_ev.zxing.activity.CaptureActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 摄像头和可视门铃（摄像头 SDK 替身预置的账号和设备）：列表、添加、实时视频、设置。 */
public class CameraTest extends LoggedInTest {

    @Before
    public void resetCameras() {
        FunSupport.reset();
        // Clears the app-wide camera login flag so each test logs in anew; openDoorbells waits for
        // this flag.
        MyApplication.isFunSdkLoggin = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    //不让本类界面的监听留到别的测试里
    @After
    public void dropCameraListeners() {
        FunSupport.reset();
    }

    /**
     * Depth-first walk: each TextView adds its text and a "|", so contains("客厅摄像头|") matches a
     * label that ends in that text. Views that are neither text nor groups add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    private static void confirmAlert() {
        // Clicks the positive button of the most recent AlertDialog, then idles so the work its
        // handler posted has run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The camera account login the security or home screen makes after the app's login. */
    private static void loginCameras() {
        // Logs into the fixed camera account directly; the wait ends once the SDK lists at least
        // one device.
        FunSupport.getInstance().login(Constant.FUN_SDK_USERNAME, Constant.FUN_SDK_PASSWORD);
        waitFor(() -> !FunSupport.getInstance().getDeviceList().isEmpty());
    }

    private SafeDefendActivity openSecurity() {
        SafeDefendActivity screen = start(SafeDefendActivity.class, new Intent());
        // The list fills asynchronously after the camera login, so a first child row shows it has
        // loaded.
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.safe_defend_rv)).getChildCount() > 0);
        return screen;
    }

    private FunDoorbellListActivity openDoorbells() {
        MainUserActivity home = start(MainUserActivity.class, MainUserActivity.newIntent(MyApplication.getContext(), null));
        // The home screen logs into the camera account itself, and the tile is clicked only after
        // that flag is set.
        waitFor(() -> MyApplication.isFunSdkLoggin);
        click(home, R.id.main_user_doorbell_rl);
        return next(home, FunDoorbellListActivity.class);
    }

    private VideoMonitorActivity openLive(String devSn) {
        FunBottomSheetActivity menu = start(FunBottomSheetActivity.class,
                FunBottomSheetActivity.newIntent(MyApplication.getContext(), devSn));
        click(menu, R.id.fun_bottom_sheet_live_tv);
        VideoMonitorActivity live = next(menu, VideoMonitorActivity.class);
        // Returns only once the video view reports playing.
        waitFor(((FunVideoView) live.findViewById(R.id.video_monitor_content))::isPlaying);
        return live;
    }

    private CameraSettingActivity openSettings() {
        // Logs in first so cam-0001 is known before its live view opens.
        loginCameras();
        VideoMonitorActivity live = openLive("cam-0001");
        click(live, R.id.video_monitor_setting_iv);
        return next(live, CameraSettingActivity.class);
    }

    @Test
    public void securityScreenLogsIntoTheCameraAccountAndListsItsCameras() {
        RecyclerView list = openSecurity().findViewById(R.id.safe_defend_rv);
        assertTrue(texts(list).contains("客厅摄像头|"));
        // The security list shows cameras only; the seeded doorbell is absent.
        assertFalse(texts(list).contains("入户门铃"));
    }

    @Test
    public void cameraIsAddedThroughWifiSetupAfterAWrongPassword() {
        RecyclerView list = openSecurity().findViewById(R.id.safe_defend_rv);
        SafeDefendActivity security = (SafeDefendActivity) list.getContext();
        // Clicks the add entry on whichever rows show it.
        for (int i = 0; i < list.getChildCount(); i++) {
            View add = list.getChildAt(i).findViewById(R.id.safe_defend_add_camera_ll);
            if (add.getVisibility() == View.VISIBLE) {
                add.performClick();
            }
        }
        FunWifiConfigActivity wifi = next(security, FunWifiConfigActivity.class);
        assertEquals("摄像头", text(wifi, R.id.fun_wifi_config_title_tv));
        type(wifi, R.id.fun_wifi_config_wifi_name_et, "home");
        type(wifi, R.id.fun_wifi_config_wifi_psw_et, "12345678");
        click(wifi, R.id.fun_wifi_config_next_btn);
        FunAddDeviceActivity add = next(wifi, FunAddDeviceActivity.class);
        waitForToast("设备密码错误");
        Dialog first = enterPassword("000000");
        // The wrong "000000" brings up a new password dialog. Waiting for an instance other than
        // first makes sure the second entry goes into that new dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogInputPasswd && ShadowDialog.getLatestDialog() != first);
        enterPassword("888888");
        waitFor(add::isFinishing);
        assertEquals("设备添加成功", ShadowToast.getTextOfLatestToast());
        // The add screen finishes with result code 2001 on success, and the new camera is then
        // known to the SDK.
        assertEquals(2001, shadowOf(add).getResultCode());
        assertNotNull(FunSupport.getInstance().findDeviceBySn("cam-0002"));
    }

    private static Dialog enterPassword(String password) {
        // Reaches into the dialog's layout by position: the content's first child holds the edit
        // text at 0 and the button row at 1. That row's second button must read "确定". Any change
        // to this layout breaks the helper.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.findViewById(android.R.id.content);
        ViewGroup box = (ViewGroup) ((ViewGroup) content).getChildAt(0);
        ((EditText) box.getChildAt(0)).setText(password);
        ViewGroup buttons = (ViewGroup) box.getChildAt(1);
        assertEquals("确定", ((Button) buttons.getChildAt(1)).getText().toString());
        buttons.getChildAt(1).performClick();
        return dialog;
    }

    @Test
    public void doorbellIsAddedBySerialNumber() {
        FunDoorbellListActivity list = openDoorbells();
        click(list, R.id.fun_doorbell_list_add_device_iv);
        FunWifiConfigActivity wifi = next(list, FunWifiConfigActivity.class);
        assertEquals("可视门铃", text(wifi, R.id.fun_wifi_config_title_tv));
        click(wifi, R.id.fun_wifi_config_sn_add);
        Intent bySnIntent = waitForStarted(wifi);
        // The controller is kept to destroy this screen later, and the intent is kept to start a
        // second one.
        ActivityController<FunAddBySnActivity> first = Robolectric.buildActivity(FunAddBySnActivity.class, bySnIntent).setup();
        FunAddBySnActivity bySn = first.get();
        type(bySn, R.id.fun_add_sn_et, "bell-9999");
        click(bySn, R.id.fun_add_sn_next_btn);
        // An unknown serial fails at the wake-up step with a toast; a seeded serial is then added
        // and the screen finishes with 2001.
        waitForToast("门铃唤醒失败");
        type(bySn, R.id.fun_add_sn_et, "bell-0002");
        click(bySn, R.id.fun_add_sn_next_btn);
        waitFor(bySn::isFinishing);
        assertEquals(2001, shadowOf(bySn).getResultCode());
        assertNotNull(FunSupport.getInstance().findDeviceBySn("bell-0002"));

        //关闭后的界面不再收到回调：再次添加同一个门铃只提示一次
        first.pause().stop().destroy();
        FunAddBySnActivity again = start(FunAddBySnActivity.class, bySnIntent);
        // Toasts are counted first. Exactly one more afterwards shows the destroyed first screen
        // did not react to the callback as well.
        int toasts = ShadowToast.shownToastCount();
        type(again, R.id.fun_add_sn_et, "bell-0002");
        click(again, R.id.fun_add_sn_next_btn);
        waitForToast("设备已经存在");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void scannedQrCodeFillsTheGatewayKey() throws Exception {
        WriteDeviceInfoActivity gatewayScreen = start(WriteDeviceInfoActivity.class, new Intent());
        click(gatewayScreen, R.id.qr_code);
        CaptureActivity capture = next(gatewayScreen, CaptureActivity.class);
        SurfaceView preview = capture.findViewById(R.id.capture_preview);
        // The fake holder does not call its callbacks by itself, so surfaceCreated is called here
        // to start the capture screen's preview.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        //相机的一帧：白底上的二维码（NV21，只用亮度）
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode(KEY, BarcodeFormat.QR_CODE, size.height, size.height);
        // NV21 holds a width×height luma plane followed by chroma of half that size, hence ×3/2;
        // only luma is filled and chroma stays zero.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // The QR is square with the preview height as its side. Dark modules become 0, and
                // everything else, including the columns past the QR's width, becomes 255.
                frame[y * size.width + x] = (byte) (x < qr.getWidth() && qr.get(x, y) ? 0 : 255);
            }
        }
        capture.onPreviewFrame(frame, camera);
        // Decoding runs inside onPreviewFrame, so the capture screen has already finished when it
        // returns.
        assertTrue(capture.isFinishing());
        // The capture result is handed back by hand to the screen that started it for result,
        // after which the key field must hold KEY.
        shadowOf(gatewayScreen).receiveResult(shadowOf(gatewayScreen).getNextStartedActivityForResult().intent,
                shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals(KEY, text(gatewayScreen, R.id.edt_key));
    }

    @Test
    public void doorbellTileListsTheDoorbellsAndOpensTheMenuOfOne() {
        FunDoorbellListActivity list = openDoorbells();
        RecyclerView rows = list.findViewById(R.id.fun_doorbell_list_rv);
        // The doorbell list shows doorbells only, not the seeded camera.
        waitFor(() -> texts(rows).contains("入户门铃|"));
        assertFalse(texts(rows).contains("客厅摄像头"));
        rows.getChildAt(0).performClick();
        // The menu's start is read from the application's shadow, not the list activity's, and
        // carries the serial as the devSn extra.
        Intent menu = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FunBottomSheetActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("bell-0001", menu.getStringExtra("devSn"));
    }

    @Test
    public void liveViewWakesTheDoorbellThenSwitchesStreamRecordsAndSnapshots() {
        loginCameras();
        VideoMonitorActivity live = openLive("bell-0001");
        FunVideoView video = live.findViewById(R.id.video_monitor_content);
        // The progress bar is gone once openLive returns: the doorbell has been woken and is
        // playing.
        assertEquals(View.GONE, live.findViewById(R.id.video_monitor_progress_bar).getVisibility());

        click(live, R.id.video_monitor_mode);
        // The mode button switches to the secondary stream. The record button then toggles bRecord
        // and shows a toast at each start and stop.
        assertEquals(FunStreamType.STREAM_SECONDARY, video.getStreamType());
        click(live, R.id.video_monitor_record);
        assertEquals("开始录像", ShadowToast.getTextOfLatestToast());
        assertTrue(video.bRecord);
        click(live, R.id.video_monitor_record);
        assertEquals("已保存到相册-Helios Cam中", ShadowToast.getTextOfLatestToast());
        assertFalse(video.bRecord);

        click(live, R.id.video_monitor_screenshot);
        // The looper clock is advanced 300 ms before the confirmation is accepted; afterwards
        // exactly one file is in the photo directory.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        confirmAlert();
        assertEquals(1, new File(FunPath.PATH_PHOTO).list().length);
    }

    @Test
    public void settingsShowTheCameraTimeAndSyncItToThePhone() throws Exception {
        loginCameras();
        FunDevice camera = FunSupport.getInstance().findDeviceBySn("cam-0001");
        // The device's clock is set to a fixed instant so the shown time can be checked against
        // it. Confirming the sync must then change the shown date to today's.
        camera.setDevTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2020-01-01 08:00:00").getTime());
        CameraSettingActivity settings = openSettings();
        waitFor(() -> text(settings, R.id.camera_setting_time_tv).startsWith("2020-01-01 08:00"));
        click(settings, R.id.camera_setting_time_ll);
        confirmAlert();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        waitFor(() -> text(settings, R.id.camera_setting_time_tv).startsWith(today));
    }

    @Test
    public void aboutShowsTheCameraAndRestoresFactorySettingsThenReboots() {
        CameraSettingActivity settings = openSettings();
        click(settings, R.id.camera_setting_about_device_ll);
        AboutCameraActivity about = next(settings, AboutCameraActivity.class);
        waitFor(() -> "cam-0001".equals(text(about, R.id.about_camera_sn_tv)));
        assertEquals("摄像头", text(about, R.id.about_camera_type_tv));
        click(about, R.id.about_camera_restore_factory_ll);
        confirmAlert();
        waitForToast("恢复出厂设置成功");
        // Restoring factory settings logs the device out. The alarm configuration screen then
        // cannot read its settings, shows a toast, and a save leaves it open.
        waitFor(() -> !FunSupport.getInstance().findDeviceBySn("cam-0001").hasLogin());
        //未登录的摄像头读不到报警配置：保存什么也不做
        click(settings, R.id.camera_setting_alarm_configure_ll);
        AlarmConfigureActivity alarm = next(settings, AlarmConfigureActivity.class);
        waitForToast("设备未登录");
        click(alarm, R.id.alarm_config_save_tv);
        assertFalse(alarm.isFinishing());
    }

    @Test
    public void alarmLogListsTheCameraRecordsOfTheChosenDay() {
        CameraSettingActivity settings = openSettings();
        click(settings, R.id.camera_setting_msg_ll);
        CameraAlarmLogListActivity log = next(settings, CameraAlarmLogListActivity.class);
        ListView records = log.findViewById(R.id.listAlarmInfo);
        waitForToast("当天没有报警记录");
        // The day shown at first has no records, so the list is empty.
        assertEquals(0, records.getAdapter().getCount());
        click(log, R.id.btnSelectDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 is May. The button then reads 2024-05-01, and the
        // two records for that day fill the list.
        picker.updateDate(2024, 4, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> records.getAdapter().getCount() == 2);
        assertEquals("2024-05-01", text(log, R.id.btnSelectDate));
        assertEquals("08:15:02-08:15:32 移动侦测", records.getAdapter().getItem(0));
    }

    @Test
    public void alarmConfigurationIsSavedToTheCamera() {
        CameraSettingActivity settings = openSettings();
        click(settings, R.id.camera_setting_alarm_configure_ll);
        AlarmConfigureActivity alarm = next(settings, AlarmConfigureActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Switches motion detection on and selects spinner position 2. After the save toast, the
        // device's stored config shows it enabled at level 2.
        click(alarm, R.id.btnSwitchMotionDetection);
        ((Spinner) alarm.findViewById(R.id.spinnerMotionDetectionAlarmLevel)).setSelection(2);
        click(alarm, R.id.alarm_config_save_tv);
        waitForToast("保存成功");
        MotionDetect motion = (MotionDetect) FunSupport.getInstance().findDeviceBySn("cam-0001").getConfig("Detect.MotionDetect");
        assertTrue(motion.isEnable());
        assertEquals(2, motion.getLevel());
    }
}
