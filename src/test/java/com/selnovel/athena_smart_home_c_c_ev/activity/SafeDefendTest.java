/*
 * Exercises the security screen after a real login against the test gateway: the device list
 * grouped by category, switching and resetting devices, muting notices, alarms with their alert
 * screen and notification, the message history, and reconnects after network changes. Before each
 * test the camera SDK and media player shadows are reset, the stored user logs in, and the screen
 * is started from the intent login launched, then the test waits until the seeded motion sensor
 * row is laid out. Helpers find device rows by name in nested recycler views, filter recorded
 * gateway requests by action, read posted notifications and drain started intents until one of a
 * given class appears. Stored notices are read back through DBUtil and muted devices through
 * LitePal.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.lib.funsdk.support.FunSupport;
import com.ralrito.common.Device;
import com.ralrito.common.Notice;
import com.ralrito.common.Types;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Messages.Message.ActionCase;
import com.ralrito.protocol.Units;
import com.selnovel.athena_smart_home_c_c_ev.AppTest;
import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.db.DBUtil;
import com.selnovel.athena_smart_home_c_c_ev.db.DeviceNoticeDB;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * 安防界面和报警、通知、消息记录、断网重连（种子数据的人体感应器正在报警）。CtrHandler 每个进程只给
 * 同一设备存一条消息，所以各测试的通知用不同的设备。
 */
//六类安防设备都排得下的屏高
@Config(qualifiers = "h1000dp")
public class SafeDefendTest extends AppTest {

    /**
     * Set in the before-step and read by row(); one test replaces it with a second instance of the
     * screen.
     */
    private SafeDefendActivity screen;

    @Before
    public void openSecurityScreen() {
        // Resets the FunSupport state kept for the whole process, so that what one test did with
        // it does not leak into the next.
        FunSupport.reset();
        // Gives ShadowMediaPlayer empty media info for every data source, so any sound a screen
        // plays can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());

        LoginActivity login = openLogin();
        type(login, R.id.edt_username, USER);
        type(login, R.id.edt_password, PASSWORD);
        click(login, R.id.btn_login);
        screen = start(SafeDefendActivity.class, waitForStarted(login));
        // The row only exists once the category list has been built, so nothing runs against a
        // half-filled screen.
        waitFor(() -> row("卧室人体感应") != null);
    }

    /** 安防界面里名为 name 的设备行 */
    private View row(String name) {
        // Each outer item is a category holding its own inner recycler under the same id. Only
        // rows currently laid out are searched, which is why the class asks for a tall screen.
        // Returns null when no row carries the name.
        RecyclerView categories = screen.findViewById(R.id.safe_defend_rv);
        for (int i = 0; i < categories.getChildCount(); i++) {
            RecyclerView devices = categories.getChildAt(i).findViewById(R.id.safe_defend_rv);
            for (int j = 0; j < devices.getChildCount(); j++) {
                if (name.equals(text(devices.getChildAt(j), R.id.safe_adapter_item_device_name_tv))) {
                    return devices.getChildAt(j);
                }
            }
        }
        return null;
    }

    /**
     * Keeps the gateway's recording order, so get(0) is the first request of that action.
     */
    private List<Messages.Message> requests(ActionCase action) {
        List<Messages.Message> list = new ArrayList<>();
        for (Messages.Message m : gateway.getRequests()) {
            if (m.getActionCase() == action) {
                list.add(m);
            }
        }
        return list;
    }

    private static Context app() {
        return MyApplication.getContext();
    }

    /**
     * All notifications posted through the manager so far, read from its shadow.
     */
    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** 应用启动的下一个 type 界面（跳过其他界面） */
    private static Intent started(Class<?> type) {
        // Pops intents from the application's started-activity queue until one targets the class.
        // Skipped intents are consumed and lost, and the result is null once the queue is empty,
        // so callers poll it inside waitFor.
        Intent intent;
        while ((intent = shadowOf((Application) MyApplication.getContext()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Flattens notices to "deviceId:content" strings so a whole stored list can be compared with a
     * single equals.
     */
    private static List<String> contents(List<Notice> notices) {
        List<String> list = new ArrayList<>();
        for (Notice notice : notices) {
            list.add(notice.getDeviceId() + ":" + notice.getContent());
        }
        return list;
    }

    @Test
    public void listsZonesDevicesAndTheirStatusByCategory() {
        // The login load sends exactly one zone query and one device query.
        assertEquals(1, requests(ActionCase.SELECT_ZONES).size());
        assertEquals(1, requests(ActionCase.SELECT_DEVICES).size());
        //摄像头以外的每个设备读一次状态
        assertEquals(16, requests(ActionCase.READ_DEVICE_STATUS).size());

        RecyclerView categories = screen.findViewById(R.id.safe_defend_rv);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < categories.getChildCount(); i++) {
            titles.add(text(categories.getChildAt(i), R.id.safe_defend_tv));
        }
        // The categories must appear in exactly this order, since the list is compared as a whole.
        assertEquals(List.of("通断监测点", "视频监控", "气体监测点", "烟雾监测点", "入户门监测点", "传感器"), titles);
        assertEquals(View.VISIBLE, row("客厅插座").findViewById(R.id.safe_adapter_item_on_off_iv).getVisibility());
        assertTrue(row("客厅摄像头") != null);
        assertEquals("正在报警", text(row("卧室人体感应"), R.id.safe_adapter_item_device_status_tv));
        // The seeded alarm shows both its status text and the reset button on the motion sensor
        // row.
        assertEquals(View.VISIBLE, row("卧室人体感应").findViewById(R.id.safe_adapter_item_btn).getVisibility());
    }

    @Test
    public void switchingThePowerPointShowsTheGatewaysAnswerOnTheRow() {
        row("客厅插座").findViewById(R.id.safe_adapter_item_on_off_iv).performClick();
        // Waits until the servo model holds feature 0 at 1, meaning the gateway's answer to the
        // switch has been applied.
        waitFor(() -> CtrHandler.getInstance().getServo().getDevice("socket").getFeature(0).getValue() == 1);

        Units.MDeviceStatus write = requests(ActionCase.WRITE_DEVICE_STATUS).get(0).getWriteDeviceStatus().getItem();
        assertEquals("socket", write.getDeviceId());
        // The write sets feature 0 to 1 and nothing else.
        assertEquals(Map.of(0, 1), write.getItemsMap());
        assertTrue(row("客厅插座").findViewById(R.id.safe_adapter_item_on_off_iv).isSelected());
    }

    @Test
    public void resettingTheMotionSensorClearsItsAlarm() {
        row("卧室人体感应").findViewById(R.id.safe_adapter_item_btn).performClick();
        // The status text returns to normal only after the reset write has been answered.
        waitFor(() -> "正常".equals(text(row("卧室人体感应"), R.id.safe_adapter_item_device_status_tv)));

        Units.MDeviceStatus write = requests(ActionCase.WRITE_DEVICE_STATUS).get(0).getWriteDeviceStatus().getItem();
        assertEquals("motion", write.getDeviceId());
        assertEquals(Map.of(0, 1), write.getItemsMap());
        // Once the alarm is cleared the reset button is hidden but still takes up its space.
        assertEquals(View.INVISIBLE, row("卧室人体感应").findViewById(R.id.safe_adapter_item_btn).getVisibility());
    }

    @Test
    public void switchingWithoutAConnectionGoesToLogin() {
        // With the client stopped, the switch is refused locally: a toast, a jump to login, and no
        // write sent.
        CtrHandler.getInstance().getClient().stop();
        row("客厅插座").findViewById(R.id.safe_adapter_item_on_off_iv).performClick();

        assertEquals("未连接服务器", ShadowToast.getTextOfLatestToast());
        assertTrue(started(LoginActivity.class) != null);
        assertTrue(requests(ActionCase.WRITE_DEVICE_STATUS).isEmpty());
    }

    @Test
    public void aMutedDeviceRaisesNoNoticeUntilItIsUnmuted() {
        // Clicking the row opens the device dialog; a selected switch means notices are received,
        // and clicking it stores one DeviceNoticeDB row that mutes the device.
        row("客厅插座").performClick();
        View receive = ShadowDialog.getLatestDialog().findViewById(R.id.modify_dialog_switch_iv);
        assertTrue(receive.isSelected());
        receive.performClick();
        assertEquals(1, LitePal.where("deviceId=?", "socket").find(DeviceNoticeDB.class).size());

        gateway.notice("socket", "插座过载");
        gateway.notice("light", "客厅灯已打开");
        // Two notices are sent, but only the unmuted light produces a notification, and only the
        // light's notice is stored.
        waitFor(() -> notifications().size() == 1);
        assertEquals("客厅灯已打开", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(List.of("light:客厅灯已打开"), contents(new DBUtil(app()).query()));

        //重新接收提醒
        row("客厅插座").performClick();
        receive = ShadowDialog.getLatestDialog().findViewById(R.id.modify_dialog_switch_iv);
        assertFalse(receive.isSelected());
        receive.performClick();
        // Unmuting deletes the socket's row, so the next socket notice adds a second notification.
        assertTrue(LitePal.where("deviceId=?", "socket").find(DeviceNoticeDB.class).isEmpty());
        gateway.notice("socket", "插座过载");
        waitFor(() -> notifications().size() == 2);
    }

    @Test
    public void aDeviceAlarmShowsTheAlarmScreenAndItsNotificationOpensTheSecurityScreen() {
        // The alarm both starts the alert screen and posts a notification; the notification text
        // is built from the device model's indicate value, so the expected prompt is not
        // hard-coded.
        gateway.alarm("door-rf");
        Intent[] alarm = new Intent[1];
        waitFor(() -> (alarm[0] = started(NotificationActivity.class)) != null);
        Device door = CtrHandler.getInstance().getServo().getDevice("door-rf");
        String prompt = "玄关玄关门磁" + door.getIndicate();
        assertEquals(prompt, notifications().get(0).extras.getString(Notification.EXTRA_TEXT));

        NotificationActivity alarmScreen = start(NotificationActivity.class, alarm[0]);
        assertEquals(prompt, text(alarmScreen.getWindow().getDecorView(), R.id.notification_prompt_tv));
        Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        //向下滑动关闭报警界面
        View layout = alarmScreen.findViewById(R.id.notification_layout);
        long now = SystemClock.uptimeMillis();
        // A drag from y 10 down to y 400, all at one timestamp, is enough to close the alert
        // screen and stop the vibration.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
        assertTrue(alarmScreen.isFinishing());
        assertFalse(shadowOf(vibrator).isVibrating());

        //点击通知打开安防界面，带着报警的设备
        try {
            // send() throws a checked exception, which is wrapped so that the test fails with the
            // cause attached.
            notifications().get(0).contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Intent[] safe = new Intent[1];
        waitFor(() -> (safe[0] = started(SafeDefendActivity.class)) != null);
        // The extra key is read exactly as spelled; the Device it carries identifies the device
        // that raised the alarm.
        assertEquals("door-rf", ((Device) safe[0].getSerializableExtra("notification_deivce")).getId());
    }

    @Test
    public void withNewMessageNotificationsSwitchedOffANoticeIsOnlyStored() {
        // Switching off new-message notifications in settings means the next notice is stored but
        // no notification is posted.
        click(start(SettingActivity.class, new Intent()), R.id.message_new_notify);
        gateway.notice("tv", "电视已关闭");
        waitFor(() -> new DBUtil(app()).query().size() == 1);
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void theMessageHistoryListsAlarmsAndUserMessagesAndDeletesEachListAlone() {
        gateway.notice("dimmer", "调光灯故障");
        // A pushed notice that carries a user id counts as a user message, so the history gets one
        // alarm and one message.
        gateway.push(Messages.Message.newBuilder().setResult(Messages.Result.SUCCESS).setNotice(Units.MNotice
                .newBuilder().setDeviceId("curtain").setUserId("user-main").setContent("打开了客厅窗帘")).build());
        waitFor(() -> new DBUtil(app()).query().size() == 2);

        MessageActivity history = start(MessageActivity.class, new Intent(app(), MessageActivity.class));
        waitFor(() -> list(history, 0).getAdapter().getCount() == 1);
        ListView alarms = list(history, 0);
        assertEquals("调光灯故障", text(alarms.getAdapter().getView(0, null, alarms), R.id.message_content));

        click(history, R.id.message_notify);
        // The message tab's fragment may not exist until its tab is clicked, so the lookup is
        // allowed to return null.
        waitFor(() -> list(history, 1) != null && list(history, 1).getAdapter().getCount() == 1);
        ListView messages = list(history, 1);
        assertEquals("打开了客厅窗帘", text(messages.getAdapter().getView(0, null, messages), R.id.message_content));

        //回到报警页再删除，删的是显示着的报警列表，消息留着
        click(history, R.id.message_alarm);
        click(history, R.id.delete_message);
        // The alarms adapter captured earlier must now be empty while the curtain message stays
        // stored.
        assertEquals(0, alarms.getAdapter().getCount());
        assertEquals(List.of("curtain:打开了客厅窗帘"), contents(new DBUtil(app()).query()));
        //删除消息列表时，之后来的报警留着
        gateway.notice("lock", "门锁已打开");
        // The new lock notice is an alarm, so it survives when the message list is deleted.
        waitFor(() -> new DBUtil(app()).query().size() == 2);
        click(history, R.id.message_notify);
        click(history, R.id.delete_message);
        assertEquals(0, messages.getAdapter().getCount());
        assertEquals(List.of("lock:门锁已打开"), contents(new DBUtil(app()).query()));
    }

    /** 消息界面第 i 个碎片（0 报警，1 消息）的列表 */
    private static ListView list(MessageActivity history, int i) {
        // Fragments are indexed in the order the manager holds them; null is returned while the
        // requested one has not been added yet, so waitFor can poll.
        List<android.support.v4.app.Fragment> fragments = history.getSupportFragmentManager().getFragments();
        return fragments.size() > i ? (ListView) fragments.get(i).getView().findViewById(R.id.message_lv) : null;
    }

    /** 手机走移动网络，网关密钥已存 */
    private static void useMobileDataWithTheKey() {
        // Reports an active mobile connection and stores the gateway key under ip_config, which
        // makes a reconnect go through the cloud.
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        app().getSharedPreferences("ip_config", 0).edit().putString("key", KEY).commit();
    }

    @Test
    public void aNetworkChangeReconnectsThroughTheCloudAndReloadsTheDevices() {
        useMobileDataWithTheKey();
        //断网期间插座被打开：重新加载后安防界面显示新状态
        gateway.getHome().answer(Messages.Message.newBuilder().setWriteDeviceStatus(Messages.WriteDeviceStatus.newBuilder()
                .setItem(Units.MDeviceStatus.newBuilder().setDeviceId("socket").putItems(0, 1))).build(), new ArrayList<>());
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The counts add up over the whole test, covering both the load at login and the reload
        // after the broadcast.
        waitFor(() -> requests(ActionCase.LOGIN).size() == 2 && requests(ActionCase.SELECT_DEVICES).size() == 2
                && requests(ActionCase.READ_DEVICE_STATUS).size() == 33);
        waitFor(() -> row("客厅插座") != null && row("客厅插座").findViewById(R.id.safe_adapter_item_on_off_iv).isSelected());

        assertEquals(2, requests(ActionCase.LOGIN).size());
        assertEquals(USER, requests(ActionCase.LOGIN).get(1).getLogin().getUsername());
        assertEquals(USER, CtrHandler.getInstance().getServo().getUsername());
        assertEquals(PASSWORD, CtrHandler.getInstance().getServo().getPassword());
        // The second Connect carries the stored key, and the servo now points at the cloud host.
        assertEquals(KEY, requests(ActionCase.CONNECT).get(1).getConnect().getKey());
        assertEquals("cloud.smarthome.example", CtrHandler.getInstance().getServo().getIp());
        assertEquals(17, CtrHandler.getInstance().getServo().getDeviceCount());
    }

    @Test
    public void theListIsBuiltOnceEveryQueriedDeviceHasAnswered() {
        //网关里又装了一台摄像头；摄像头的状态不读
        Units.MDevice pm = gateway.getHome().getDevices().stream().filter(d -> d.getId().equals("pm")).findFirst().get();
        gateway.getHome().answer(Messages.Message.newBuilder().setUpdateDevice(Messages.UpdateDevice.newBuilder()
                .setItem(pm.toBuilder().setVendor(Types.Vendor.DAHUA.getValue()).setKind(Types.Kind.CAMERA.getValue())
                        .setModel(Types.Model.DH_0001.getValue())))
                .build(), new ArrayList<>());
        screen = start(SafeDefendActivity.class, new Intent());
        waitFor(() -> row("卧室人体感应") != null);
    }

    @Test
    public void aReconnectWhoseLoginIsDeniedClosesItsDialog() {
        useMobileDataWithTheKey();
        //另一台手机改了密码
        app().getSharedPreferences("user", 0).edit().putString("user_password", "654321").commit();
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForToast("账户密码不正确");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void onWifiTheStoredLocalHostIsUsedAndWithoutOneTheGatewayScreenOpens() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // On Wi-Fi the stored local host is used directly: the reload happens without a second
        // Connect and without a cloud login.
        app().getSharedPreferences("ip_config", 0).edit().putString("local_ip", "127.0.0.1").commit();
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> requests(ActionCase.SELECT_DEVICES).size() == 2);
        //局域网不发 Connect，网关主动推送
        assertEquals(1, requests(ActionCase.CONNECT).size());
        assertFalse(CtrHandler.getInstance().getServo().isCloudLogin());
        assertEquals("127.0.0.1", CtrHandler.getInstance().getServo().getIp());

        // Once the local host is removed, the same broadcast sends the user to the gateway info
        // screen instead.
        app().getSharedPreferences("ip_config", 0).edit().remove("local_ip").commit();
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> started(WriteDeviceInfoActivity.class) != null);
    }
}
