/*
 * Drives the app's device screens under Robolectric and checks each control against the requests
 * the gateway records. Every test first waits until the shared servo holds a read-back status for
 * each device that has features. Helpers find views by their visible text, locate the dialog
 * fragment being shown, and return the latest WRITE_DEVICE_STATUS for a device as a map from
 * feature index to value. Each test acts through clicks, touch events or dialog buttons and
 * asserts that map. It then waits for the servo's device and the visible text to take on the
 * values written.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralrito.common.Device;
import com.ralrito.common.Types;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;
import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.fragment.CurtainControlDialogFragment;
import com.selnovel.athena_smart_home_c_c_ev.fragment.WindowPushingDeviceDialogFragment;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;

import java.util.Date;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * 设备列表与控制界面：每个命令都是带功能序号的 WRITE_DEVICE_STATUS，网关应答后界面随之更新。
 */
public class DeviceControlTest extends LoggedInTest {

    /**
     * Runs before every test; later steps read the servo directly, so each device's status must
     * already be loaded.
     */
    @Before
    public void loadDevices() {
        // The returned screen is discarded; later tests open their own screens and rely on the
        // servo state awaited below.
        start(SafeDefendActivity.class, new Intent());
        //等到每个设备的状态都已读回
        waitFor(() -> CtrHandler.getInstance().getServo().getDevices().size() > 0
                && CtrHandler.getInstance().getServo().getDevices().stream().allMatch(d -> d.getTickStatus() > 0 || d.getFeatures().length == 0));
    }

    /**
     * Called inside waitFor lambdas, so every poll reads the servo again instead of holding one
     * earlier reference.
     */
    private static Device device(String id) {
        return CtrHandler.getInstance().getServo().getDevice(id);
    }

    /** 等到网关收到对该设备的 WRITE_DEVICE_STATUS，返回其功能序号与值 */
    private Map<Integer, Integer> written(String deviceId) {
        // The write goes out after a click, so this waits first; otherwise the filter below could
        // match nothing and Optional.get() would throw NoSuchElementException.
        waitFor(() -> gateway.getRequests().stream().anyMatch(m -> m.getActionCase() == Messages.Message.ActionCase.WRITE_DEVICE_STATUS
                && m.getWriteDeviceStatus().getItem().getDeviceId().equals(deviceId)));
        // reduce((a, b) -> b) keeps the last match, so once the TV has sent key 8 and then 11, a
        // second call returns 11; tests expecting a newer value wrap this call in waitFor.
        return gateway.getRequests().stream().filter(m -> m.getActionCase() == Messages.Message.ActionCase.WRITE_DEVICE_STATUS
                && m.getWriteDeviceStatus().getItem().getDeviceId().equals(deviceId))
                .reduce((a, b) -> b).get().getWriteDeviceStatus().getItem().getItemsMap();
    }

    /** 网关没有的设备，只加在应用的伺服器里：网关对它的命令回答错误 */
    private static Device unknownDevice(String id, String name, Types.Kind kind, Types.Model model) {
        // The record starts from the vendor, kind and model given, and the remaining fields are
        // filled below before the servo sees it.
        Device device = Device.instance(Types.Vendor.EASTSOFT, kind, model);
        device.setId(id);
        device.setName(name);
        device.setZoneId("living");
        device.setUse(Types.Use.NONE);
        device.setLink(Types.Link.ELECTRIC_LINE);
        device.setSn("");
        device.setUsername("");
        // One timestamp for all four dates keeps them equal.
        Date now = new Date();
        device.setCreated(now);
        device.setUpdated(now);
        device.setInstalled(now);
        device.setProduced(now);
        // Only the app-side servo learns of the device; the gateway's home records never gain this
        // id.
        CtrHandler.getInstance().getServo().add(device);
        return device;
    }

    /** 视图树中显示该文字的 TextView */
    private static TextView find(View view, String text) {
        // Depth-first in child order with the first match winning, so a repeated label resolves to
        // the earliest one in the tree.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no view shows the text; callers poll on that inside waitFor until a row or
        // label appears.
        return null;
    }

    /**
     * A down then an up at the same local coordinates, with zero times and zero meta state, forms
     * a tap the view's own touch handling receives.
     */
    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** 分区列表中名为 name 的设备行 */
    private static View row(RecyclerView zones, String name) {
        // The row is taken as the label's direct parent, which the tests then search by id for the
        // status text and the on/off controls.
        TextView found = find(zones, name);
        return found == null ? null : (View) found.getParent();
    }

    /** 该界面上显示着的对话框片段的内容 */
    private static View dialog(AppCompatActivity screen) {
        // Only a dialog fragment whose view has been created counts, so this is null until show()
        // has been processed; callers poll it with waitFor.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static String status(View row) {
        // Reads the row's status label, for example 关闭 before the light is switched on and 开启
        // after the gateway's reply.
        return ((TextView) row.findViewById(R.id.common_item_device_status)).getText().toString();
    }

    /** 灯光控制：未购买时只显示购买提示，列表在其后（测试直接显示它） */
    private RecyclerView openLights() {
        ControlLightActivity screen = start(ControlLightActivity.class, new Intent());
        // Both the visible tips and the GONE list are asserted before the list is forced visible,
        // so a change in the purchase gate still fails the test.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.control_light_purchase_tips_rl).getVisibility());
        RecyclerView zones = screen.findViewById(R.id.control_light_Rv);
        assertEquals(View.GONE, zones.getVisibility());
        zones.setVisibility(View.VISIBLE);
        // Rows appear once the adapter is filled, so wait for the living-room light's row.
        waitFor(() -> row(zones, "客厅灯") != null);
        return zones;
    }

    @Test
    public void lightIsSwitchedOnFromTheListBehindThePurchaseCheck() {
        RecyclerView zones = openLights();
        assertEquals("关闭", status(row(zones, "客厅灯")));
        // The round on/off icon writes feature 0 directly; the button id used in other tests opens
        // a dialog or another screen instead.
        row(zones, "客厅灯").findViewById(R.id.common_item_on_off_iv).performClick();
        assertEquals(1, (int) written("light").get(0));
        // The status text follows the servo, so it is checked only after feature 0 there has
        // become 1.
        waitFor(() -> device("light").getFeature(0).getValue() == 1);
        assertEquals("开启", status(row(zones, "客厅灯")));
        assertTrue(row(zones, "客厅灯").findViewById(R.id.common_item_on_off_iv).isSelected());
        //列表外（玄关）设备的报警不改动列表，照常提醒
        gateway.alarm("door-rf");
        // Counts notifications through Robolectric's shadow of the system notification manager.
        NotificationManager manager = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).size() == 1);
    }

    @Test
    public void dimmerDialogSwitchesTheLightOffAndTheListFollows() {
        RecyclerView zones = openLights();
        row(zones, "卧室调光灯").findViewById(R.id.common_item_on_off_btn).performClick();
        // The dialog is looked up on the static sControlLightActivity, the light screen opened in
        // openLights.
        waitFor(() -> dialog(ControlLightActivity.sControlLightActivity) != null);
        View dialog = dialog(ControlLightActivity.sControlLightActivity);
        // 60% is the level the dialog shows before any change.
        assertEquals("60%", ((TextView) dialog.findViewById(R.id.light_control_progress)).getText().toString());
        // Switching off writes feature 0 and feature 1 both as 0 in a single request.
        dialog.findViewById(R.id.iv_on_off).performClick();
        Map<Integer, Integer> items = written("dimmer");
        assertEquals(0, (int) items.get(0));
        assertEquals(0, (int) items.get(1));
        // The dialog shows 0% at once, before the servo update awaited next.
        assertEquals("0%", ((TextView) dialog.findViewById(R.id.light_control_progress)).getText().toString());
        waitFor(() -> device("dimmer").getFeature(1).getValue() == 0);
    }

    @Test
    public void colourPickedIsKeptInTheDeviceThenWritten() {
        RecyclerView zones = openLights();
        row(zones, "客厅彩灯").findViewById(R.id.common_item_on_off_btn).performClick();
        waitFor(() -> dialog(ControlLightActivity.sControlLightActivity) != null);
        View dialog = dialog(ControlLightActivity.sControlLightActivity);
        View picker = dialog.findViewById(R.id.light_control_color_selector);
        // Width is zero until layout, and a touch at width - 1 would otherwise land at x = -1.
        waitFor(() -> picker.getWidth() > 0);
        // A single ACTION_DOWN at the right edge, half-way down, picks the colour; no ACTION_UP is
        // needed for the update to be sent.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, picker.getWidth() - 1, picker.getHeight() / 2f, 0));
        // The colour is saved through UPDATE_DEVICE; findFirst takes the earliest such update.
        waitFor(() -> gateway.getRequests().stream().anyMatch(m -> m.getActionCase() == Messages.Message.ActionCase.UPDATE_DEVICE));
        Units.MDevice update = gateway.getRequests().stream().filter(m -> m.getActionCase() == Messages.Message.ActionCase.UPDATE_DEVICE)
                .findFirst().get().getUpdateDevice().getItem();
        //色盘最右端为红色，颜色存入设备的 sn，提醒设置不变
        int red = Color.parseColor("#" + update.getSn());
        assertEquals(255, Color.red(red));
        assertEquals(false, update.getNotice());
        Map<Integer, Integer> items = written("colour-light");
        assertEquals(1, (int) items.get(0));
        // Feature 2 carries the same packed colour int that was saved in sn, with feature 0 = 1
        // keeping the light on.
        assertEquals(red, (int) items.get(2));
        assertEquals(update.getSn(), device("colour-light").getSn());
        // Polls until the swatch background shows that same colour.
        waitFor(() -> ((ColorDrawable) dialog.findViewById(R.id.light_control_color).getBackground()).getColor() == red);
    }

    @Test
    public void curtainOpensFromTheEnvironmentScreen() {
        EnvirementActivity screen = start(EnvirementActivity.class, new Intent());
        // The dialog is shown directly on the environment screen, not reached through a list row.
        CurtainControlDialogFragment.newInstance(device("curtain")).show(screen.getSupportFragmentManager(), "");
        waitFor(() -> dialog(screen) != null);
        View dialog = dialog(screen);
        // 开关模式 is the mode label the dialog shows when opened.
        assertEquals("开关模式", ((TextView) dialog.findViewById(R.id.curtain_control_mode_text)).getText().toString());
        // Start writes features 0, 1 and 2 as 0, 1 and 100.
        dialog.findViewById(R.id.btn_start).performClick();
        Map<Integer, Integer> items = written("curtain");
        assertEquals(0, (int) items.get(0));
        assertEquals(1, (int) items.get(1));
        assertEquals(100, (int) items.get(2));
        // The servo's indicate string must read 100% before the dialog's progress label is
        // checked.
        waitFor(() -> "100%".equals(device("curtain").getIndicate()));
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.curtain_control_progress)).getText().toString());
    }

    /** 推窗器网关没有（种子数据里没有），网关回答错误，对话框保持刚才的命令 */
    @Test
    public void windowPusherOpensFromTheEnvironmentScreen() {
        // This ES_0025 pusher exists only in the servo, so the gateway receives a write for an id
        // it has no record of.
        Device pusher = unknownDevice("pusher", "卧室推窗器", Types.Kind.WINDOW_PUSHER, Types.Model.ES_0025);
        EnvirementActivity screen = start(EnvirementActivity.class, new Intent());
        WindowPushingDeviceDialogFragment.newInstance(pusher).show(screen.getSupportFragmentManager(), "");
        waitFor(() -> dialog(screen) != null);
        View dialog = dialog(screen);
        dialog.findViewById(R.id.btn_start).performClick();
        // Feature 2 = 100 is still sent, and the dialog keeps showing that requested value.
        assertEquals(100, (int) written("pusher").get(2));
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.curtain_control_progress)).getText().toString());
    }

    @Test
    public void airConditionerTemperatureIsRaised() {
        // newIntent carries the aircon device into the screen.
        OperateConditionNewActivity screen = start(OperateConditionNewActivity.class,
                OperateConditionNewActivity.newIntent(MyApplication.getContext(), device("aircon")));
        // Opening the screen sends READ_DEVICE_STATUS; waiting for it ensures the read was sent
        // before the click.
        waitFor(() -> gateway.getRequests().stream().anyMatch(m -> m.getActionCase() == Messages.Message.ActionCase.READ_DEVICE_STATUS
                && m.getReadDeviceStatus().getItem().getDeviceId().equals("aircon")));
        // 26 is the temperature shown from the servo before any change.
        assertEquals("26", ((TextView) screen.findViewById(R.id.tv_temp_num)).getText().toString());
        // One press of the heating arrow raises 26 to 27, written as feature 1 = 2, feature 2 = 27
        // and feature 3 = 1.
        click(screen, R.id.iv_tmp_heating);
        Map<Integer, Integer> items = written("aircon");
        assertEquals(2, (int) items.get(1));
        assertEquals(27, (int) items.get(2));
        assertEquals(1, (int) items.get(3));
        //读状态的回复可能在点击之后才到，先显示伺服器的26；写入的回复再把它刷成27
        waitFor(() -> "27".equals(((TextView) screen.findViewById(R.id.tv_temp_num)).getText().toString())
                && device("aircon").getFeature(2).getValue() == 27);
    }

    /** 影音系统列表中某设备行的“控制”按钮打开的界面 */
    private Intent openFromAudioVisualList(String name) {
        // Opens the audio-visual list, clicks the named row's control button and returns the
        // Intent the list started, for the caller to launch.
        AudioVisualSystemActivity list = start(AudioVisualSystemActivity.class, new Intent());
        RecyclerView zones = list.findViewById(R.id.audio_visual_rv);
        waitFor(() -> row(zones, name) != null);
        row(zones, name).findViewById(R.id.common_item_on_off_btn).performClick();
        return waitForStarted(list);
    }

    @Test
    public void televisionRemoteSendsDirectionAndNumberKeys() {
        // The name label shows the zone 客厅, not the device name 客厅电视.
        TelevisionControlActivity screen = start(TelevisionControlActivity.class, openFromAudioVisualList("客厅电视"));
        assertEquals("客厅", ((TextView) screen.findViewById(R.id.tv_control_name)).getText().toString());
        View menu = screen.findViewById(R.id.tv_control_round_menu);
        // A tap 5 px above the round menu's bottom edge writes key code 8 in feature 1; the tap at
        // the centre that follows writes 11.
        tap(menu, menu.getWidth() / 2f, menu.getHeight() - 5);
        assertEquals(8, (int) written("tv").get(1));
        tap(menu, menu.getWidth() / 2f, menu.getHeight() / 2f);
        // waitFor is needed because written() returns the latest write and the centre key's
        // request arrives later.
        waitFor(() -> written("tv").get(1) == 11);

        // The number key button opens a dialog whose key 5 writes 22.
        click(screen, R.id.tv_control_number_key);
        waitFor(() -> dialog(screen) != null);
        dialog(screen).findViewById(R.id.number_key_5).performClick();
        waitFor(() -> written("tv").get(1) == 22);
    }

    @Test
    public void audioVisualRemoteSendsTheSoundSystemPower() {
        AudioVisualControlActivity screen = start(AudioVisualControlActivity.class, openFromAudioVisualList("影音遥控器"));
        // The STB tab is selected on open; the sound panel's views only exist after switching
        // tabs, hence the wait for its id.
        assertTrue(screen.findViewById(R.id.audio_visual_control_tab_STB).isSelected());
        click(screen, R.id.audio_visual_control_tab_sound);
        waitFor(() -> screen.findViewById(R.id.ll_audio_visual_sound_power) != null);
        click(screen, R.id.ll_audio_visual_sound_power);
        // Sound power writes feature 0 = 1 and feature 1 = 36.
        Map<Integer, Integer> items = written("av-remote");
        assertEquals(1, (int) items.get(0));
        assertEquals(36, (int) items.get(1));

        click(screen, R.id.audio_visual_control_tab_DVD);
        waitFor(() -> screen.findViewById(R.id.ll_audio_visual_dvd_stop) != null);
        ((View) find(screen.getWindow().getDecorView(), "暂停").getParent()).performClick();
        // Located by its 暂停 label, the DVD pause control is clicked through the label's parent
        // container and writes 62 in feature 1.
        waitFor(() -> written("av-remote").get(1) == 62);
    }

    /** 浇灌：未购买时只显示购买提示，列表在其后（测试直接显示它）；网关没有鱼缸设备，加在应用里 */
    private WateringActivity openWatering() {
        // Added before the screen starts, so the list built on launch includes it.
        unknownDevice("fish-tank", "鱼缸灯", Types.Kind.INFRARED_TRANSPONDER, Types.Model.ES_0026);
        WateringActivity screen = start(WateringActivity.class, new Intent());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.watering_purchase_tips_rl).getVisibility());
        RecyclerView zones = screen.findViewById(R.id.watering_rv);
        assertEquals(View.GONE, zones.getVisibility());
        zones.setVisibility(View.VISIBLE);
        waitFor(() -> row(zones, "鱼缸灯") != null);
        return screen;
    }

    @Test
    public void wateringListStaysBehindThePurchaseCheck() {
        WateringActivity screen = openWatering();
        // The contact button in the purchase tips starts AboutUsActivity; the Intent is read from
        // the shadow without launching that screen.
        click(screen, R.id.purchase_tips_contact_btn);
        assertEquals(AboutUsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fishTankColourIsSentFromTheWateringList() {
        WateringActivity list = openWatering();
        // The row's button starts FishTankColoringActivity, and waitForStarted hands over that
        // Intent.
        row(list.findViewById(R.id.watering_rv), "鱼缸灯").findViewById(R.id.common_item_on_off_btn).performClick();
        FishTankColoringActivity screen = start(FishTankColoringActivity.class, waitForStarted(list));
        // The first colour swatch writes feature 0 = 1 and feature 1 = 5.
        click(screen, R.id.fish_tank_color_1);
        Map<Integer, Integer> items = written("fish-tank");
        assertEquals(1, (int) items.get(0));
        assertEquals(5, (int) items.get(1));
    }

    @Test
    public void environmentScreenListsTheSensors() {
        EnvirementActivity screen = start(EnvirementActivity.class, new Intent());
        View list = screen.findViewById(R.id.environment_Rv);
        // Waits for the first sensor label; the 环境监测 heading and the PM2.5 entry must then already
        // be present.
        waitFor(() -> find(list, "客厅温湿度") != null);
        assertTrue(find(list, "环境监测") != null);
        assertTrue(find(list, "客厅PM2.5") != null);
    }

    @Test
    public void deviceControlPanelWritesEachFeature() {
        // The device travels in the "device" extra.
        Intent intent = new Intent(MyApplication.getContext(), DeviceControlActivity.class).putExtra("device", device("aircon"));
        DeviceControlActivity screen = start(DeviceControlActivity.class, intent);
        ListView features = screen.findViewById(R.id.device_features);
        // Four rows are expected; row 0 holds the switch and row 2 the temperature.
        waitFor(() -> features.getChildCount() == 4);
        // Clicking the switch row writes 0 to feature 0.
        features.getChildAt(0).findViewById(R.id.deviceinfo_switch).performClick();
        assertEquals(0, (int) written("aircon").get(0));

        //温度16～30℃：滑块停在位置6即22℃，松手后仍是22℃
        features.getChildAt(2).findViewById(R.id.deviceinfo_stateinfo).performClick();
        // The temperature row opens a popup window, and the application shadow gives the latest
        // one.
        View popup = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
        SeekBar seekBar = popup.findViewById(R.id.seekBar);
        // setProgress does not call onStopTrackingTouch, so the listener is called by hand to act
        // as a release at position 6.
        seekBar.setProgress(6);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals("22%", text(popup, R.id.seekBarTv));
        popup.findViewById(R.id.submit).performClick();
        // equals on Integer.valueOf(22) tolerates a null from an earlier aircon write that lacks
        // feature 2, so the poll continues instead of failing on unboxing.
        waitFor(() -> Integer.valueOf(22).equals(written("aircon").get(2)));
        // The row then shows 22℃.
        waitFor(() -> "22℃".equals(((TextView) features.getChildAt(2).findViewById(R.id.deviceinfo_stateinfo)).getText().toString()));
    }

    @Test
    public void deviceIsRenamedFromTheManageScreen() {
        ManageDeviceActivity screen = start(ManageDeviceActivity.class, new Intent());
        GridView grid = screen.findViewById(R.id.manage_equipment_gv);
        // Item views are built off-screen from the adapter until one shows 玄关门磁, so position is
        // its adapter index even before the grid lays it out.
        int position = 0;
        while (find(grid.getAdapter().getView(position, null, grid), "玄关门磁") == null) {
            position++;
        }
        // Scrolling to that position makes the grid create the child; the click then uses that
        // real child view.
        grid.setSelection(position);
        waitFor(() -> find(grid, "玄关门磁") != null);
        grid.performItemClick(find(grid, "玄关门磁"), position, 0);
        // The grid starts ModifyDeviceActivity for a result; the same Intent is reused to deliver
        // that result at the end.
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        ModifyDeviceActivity modify = start(ModifyDeviceActivity.class, intent);
        type(modify, R.id.device_name, "玄关大门门磁");
        // Clicking the notify control makes the update carry notice false.
        click(modify, R.id.device_notify);
        click(modify, R.id.modify_device_submit);
        waitForToast("修改成功");
        // findFirst takes the first UPDATE_DEVICE sent, which must carry the new name.
        Units.MDevice update = gateway.getRequests().stream().filter(m -> m.getActionCase() == Messages.Message.ActionCase.UPDATE_DEVICE)
                .findFirst().get().getUpdateDevice().getItem();
        assertEquals("玄关大门门磁", update.getName());
        assertFalse(update.getNotice());
        //网关存下的记录里提醒已关
        assertFalse(gateway.getHome().getDevices().stream().anyMatch(d -> d.getId().equals("door-rf") && d.getNotice()));
        //本机记下网关的修改时间
        assertEquals(gateway.getHome().getDevices().stream().filter(d -> d.getId().equals("door-rf")).findFirst().get().getUpdated(),
                device("door-rf").getUpdated().getTime());
        assertTrue(modify.isFinishing());
        // Hands the modify screen's result back to the manage screen, which must then show the new
        // name in the grid.
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        assertTrue(find(grid, "玄关大门门磁") != null);
    }

    @Test
    public void modifyingADeviceTheGatewayDoesNotKnowFails() {
        // The gateway has no record of "gone", so submitting shows 修改失败 and the screen stays open.
        Device gone = unknownDevice("gone", "储物间灯", Types.Kind.SWITCH_FOUR, Types.Model.ES_0003_01);
        ModifyDeviceActivity modify = start(ModifyDeviceActivity.class, new Intent().putExtra("device", gone));
        click(modify, R.id.modify_device_submit);
        waitForToast("修改失败");
        assertFalse(modify.isFinishing());
    }

    /**
     * Returns the latest QUERY_DEVICE_STATUS; get() throws if none was sent, so callers first wait
     * for the query.
     */
    private Messages.QueryDeviceStatus lastQuery() {
        return gateway.getRequests().stream().filter(m -> m.getActionCase() == Messages.Message.ActionCase.QUERY_DEVICE_STATUS)
                .reduce((a, b) -> b).get().getQueryDeviceStatus();
    }

    @Test
    public void statusHistoryIsQueriedForTheChosenDates() {
        ModifyDeviceActivity modify = start(ModifyDeviceActivity.class, new Intent().putExtra("device", device("light")));
        click(modify, R.id.tv_logcat_view);
        LogCatViewActivity screen = start(LogCatViewActivity.class, shadowOf(modify).getNextStartedActivity());
        ListView rows = screen.findViewById(R.id.lv_logcat);
        //默认查询最近一周
        waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals("light", lastQuery().getId());
        // 604800000 ms is 7 × 24 × 3600 × 1000, one week; the delta of 60000 allows a minute of
        // difference between the computed begin and end.
        assertEquals(604800000L, lastQuery().getEnd() - lastQuery().getBegin(), 60000);
        assertEquals("正常", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_status)).getText().toString());

        click(screen, R.id.tv_logcat_date);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The picker is started from the recorded Intent, and its begin date becomes 1 January
        // 2020 because DatePicker months count from 0.
        DatePickerActivity picker = start(DatePickerActivity.class, pick);
        ((DatePicker) picker.findViewById(R.id.dp_logcat_begin)).updateDate(2020, 0, 1);
        click(picker, R.id.tv_logcat_view);
        // The picker's result goes back to the history screen as if it had returned normally.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TextView dates = screen.findViewById(R.id.tv_logcat_date);
        // The range label then begins with 2020-01-01 至.
        waitFor(() -> dates.getText().toString().startsWith("2020-01-01 至 "));

        click(screen, R.id.tv_view_all);
        // View all starts at the epoch: the label begins 1970-01-01 and the query's begin is under
        // 86400000 ms, within the first day.
        waitFor(() -> dates.getText().toString().startsWith("1970-01-01 至 ") && lastQuery().getBegin() < 86400000L);
    }
}
