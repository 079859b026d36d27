/*
 * Covers the smart scene screen on top of the devices DevicesLoadedTest loads: switching a scene
 * on from the grid, the leave-home popup, arming modes, creating, viewing, editing, deleting and
 * scheduling scenes. Scenes beyond the seeded one are added straight to the gateway's home before
 * the screen opens, and openScenes waits until the grid shows the expected count. Results are read
 * from recorded gateway requests, device feature values in CtrHandler's servo, the scene_mode
 * preference and the shadow alarm manager, while a media info provider counts the sounds played.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Messages.Message.ActionCase;
import com.ralrito.protocol.Units;
import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * 智能场景：购买提示之后隐藏的场景列表，开关、离家布防、新建、查看编辑、删除、定时开启。
 */
public class SceneTest extends DevicesLoadedTest {

    /**
     * Starts at zero in every test, since JUnit creates a new instance of the class for each test
     * method.
     */
    private int sounds;

    @Before
    public void countSounds() {
        // The provider is asked once per data source, which makes the count the number of sounds
        // set up for playback.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds++;
            return new ShadowMediaPlayer.MediaInfo();
        });
    }

    static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private SmartSceneActivity openScenes(int count) {
        SmartSceneActivity screen = start(SmartSceneActivity.class, new Intent());
        // Waiting for an exact count guarantees that scenes added through addScene are already in
        // the grid.
        waitFor(() -> grid(screen).getAdapter().getCount() == count);
        return screen;
    }

    private static AdapterView<?> grid(SmartSceneActivity screen) {
        return screen.findViewById(R.id.gv_scene_main);
    }

    private int position(SmartSceneActivity screen, String name) {
        // Has no upper bound, so the name must be present in the grid.
        for (int i = 0; ; i++) {
            if (text(row(grid(screen), i), R.id.tv_scene_name).equals(name)) {
                return i;
            }
        }
    }

    private void tap(SmartSceneActivity screen, String name) {
        int i = position(screen, name);
        // Fires the grid's item listener as a tap would, with the row's view, its position and id
        // 0.
        grid(screen).performItemClick(row(grid(screen), i), i, 0);
    }

    private void addScene(String id, String name) {
        // Stores the scene in the gateway's home, stamped with the current time, before any screen
        // asks for scenes.
        gateway.getHome().answer(Messages.Message.newBuilder().setCreateScene(Messages.CreateScene.newBuilder()
                .setItem(Units.MScene.newBuilder().setId(id).setName(name).setUpdated(System.currentTimeMillis()))).build(),
                new ArrayList<>());
    }

    private static int alarmMode() {
        // Returns -1 when no arming mode has been written yet.
        return MyApplication.getContext().getSharedPreferences("scene_mode", Context.MODE_PRIVATE).getInt("mode", -1);
    }

    private static boolean switched(Messages.Message m, String id, boolean on) {
        return m.getActionCase() == ActionCase.UPDATE_SCENE_STATUS && m.getUpdateSceneStatus().getId().equals(id)
                && m.getUpdateSceneStatus().getSwitchStatus() == on;
    }

    @Test
    public void tappedSceneIsSwitchedOn() {
        SmartSceneActivity screen = openScenes(1);
        //未购买：场景列表隐藏，只显示购买提示
        assertEquals(View.GONE, screen.findViewById(R.id.scene_ll).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.scene_purchase_tips_rl).getVisibility());
        assertEquals("关闭", text(row(grid(screen), 0), R.id.main_security_alarm));
        tap(screen, "采光");
        waitFor(() -> text(row(grid(screen), 0), R.id.main_security_alarm).equals("开启"));
        // The tap must have sent a switch-on request for the seeded scene before the test goes on
        // to check the devices.
        assertTrue(gateway.getRequests().stream().anyMatch(m -> switched(m, "scene-daylight", true)));
        //开启列表的彩灯打开，关闭列表的调光灯关掉（保存场景时彩灯关、调光灯开）
        waitFor(() -> CtrHandler.getInstance().getServo().getDevice("colour-light").getFeature(0).getValue() == 1
                && CtrHandler.getInstance().getServo().getDevice("dimmer").getFeature(0).getValue() == 0);
    }

    @Test
    public void leavingHomeWithSomebodyInArmsPartially() {
        addScene("scene-leave", "离家");
        SmartSceneActivity screen = openScenes(2);
        tap(screen, "离家");
        // Choosing the somebody-at-home option arms partially and plays exactly one sound.
        popup(R.id.tv_scene_leave_home_somebody).performClick();
        waitForRequest(m -> switched(m, "scene-leave", true));
        assertEquals(CtrHandler.SCENE_MODE_PARTIAL_ALARM, alarmMode());
        assertEquals(1, sounds);
    }

    @Test
    public void confirmedSceneStatusSetsTheArmingMode() {
        addScene("scene-home", "回家");
        addScene("scene-sleep", "睡眠");
        SmartSceneActivity screen = openScenes(3);
        tap(screen, "回家");
        // The home scene gives the partial mode, with one sound played.
        waitFor(() -> alarmMode() == CtrHandler.SCENE_MODE_PARTIAL_ALARM);
        assertEquals(1, sounds);
        //打开另一个场景时先关掉已打开的场景
        tap(screen, "睡眠");
        waitForRequest(m -> switched(m, "scene-home", false));
        // The sleep scene then gives the full mode.
        waitFor(() -> alarmMode() == CtrHandler.SCENE_MODE_ALL_ALARM);
    }

    @Test
    public void newSceneIsCreatedWithItsIconAndDevice() {
        SmartSceneActivity scenes = openScenes(1);
        click(scenes, R.id.btn_new_scene);
        CreateSceneActivity create = next(scenes, CreateSceneActivity.class);
        click(create, R.id.iv_scene);
        ChooseSceneIconActivity icons = next(create, ChooseSceneIconActivity.class);
        AdapterView<?> iconGrid = icons.findViewById(R.id.gv_scene_choose_icon);
        // Icon position 2 is what the scene is later sent with as image 2.
        iconGrid.performItemClick(row(iconGrid, 2), 2, 0);
        click(icons, R.id.btn_edit_scene);
        back(create, icons);
        type(create, R.id.edit_scene_name, "起床");

        AdapterView<?> devices = create.findViewById(R.id.gv_scene_add_device);
        // Row 0 of the device grid opens the add screen; after one device is added the grid holds
        // two items.
        devices.performItemClick(row(devices, 0), 0, 0);
        SceneAddDeviceActivity add = next(create, SceneAddDeviceActivity.class);
        ListView equipment = add.findViewById(R.id.equipment_lv);
        int light = 0;
        // Walks the list from its first row until the row named as the living-room light is found,
        // with no upper bound.
        while (!text(row(equipment, light), R.id.equipment_item_name).equals("客厅灯")) {
            light++;
        }
        equipment.performItemClick(row(equipment, light), light, 0);
        OpenOffSceneActivity openOff = next(add, OpenOffSceneActivity.class);
        // Choosing open makes the light the first entry in the scene's open devices.
        click(openOff, R.id.rl_scene_open);
        click(openOff, R.id.btn_set_scene_status);
        back(add, openOff);
        click(add, R.id.btn_create_scene);
        back(create, add);
        assertEquals(2, devices.getAdapter().getCount());

        click(create, R.id.btn_create_scene);
        waitFor(() -> create.isFinishing());
        Units.MScene sent = gateway.getRequests().stream().filter(m -> m.getActionCase() == ActionCase.CREATE_SCENE)
                .findFirst().get().getCreateScene().getItem();
        assertEquals("起床", sent.getName());
        assertEquals(2, sent.getImage());
        assertEquals("light", sent.getOpenDevices(0).getDeviceId());
        // The new scene shows up in the original grid after the create screen finishes.
        waitFor(() -> grid(scenes).getAdapter().getCount() == 2);
    }

    @Test
    public void sceneWithoutNameOrDevicesIsRefused() {
        SmartSceneActivity scenes = openScenes(1);
        click(scenes, R.id.btn_new_scene);
        CreateSceneActivity create = next(scenes, CreateSceneActivity.class);
        click(create, R.id.btn_create_scene);
        // The create button and the set-time button each check the name, and they show different
        // toasts.
        waitForToast("场景名不能为空");
        click(create, R.id.tv_scene_set_time);
        waitForToast("场景名字不能为空");
        type(create, R.id.edit_scene_name, "起床");
        click(create, R.id.btn_create_scene);
        waitForToast("场景设备不能为空");
        // None of the refused attempts reaches the gateway.
        assertFalse(gateway.getRequests().stream().anyMatch(m -> m.getActionCase() == ActionCase.CREATE_SCENE));
    }

    @Test
    public void sceneIsViewedAndEditedFromTheLongPressMenu() {
        //彩灯此刻开着，场景里存的是关：查看和编辑只显示场景的值，不改设备本身
        gateway.push(Messages.Message.newBuilder().setResult(Messages.Result.SUCCESS).setWriteDeviceStatus(Messages.WriteDeviceStatus
                .newBuilder().setItem(Units.MDeviceStatus.newBuilder().setDeviceId("colour-light").putItems(0, 1))).build());
        waitFor(() -> CtrHandler.getInstance().getServo().getDevice("colour-light").getFeature(0).getValue() == 1);
        SmartSceneActivity scenes = openScenes(1);
        // The long-press listener is called directly with a null parent, as a real long press on
        // row 0 would call it.
        grid(scenes).getOnItemLongClickListener().onItemLongClick(null, row(grid(scenes), 0), 0, 0);
        popup(R.id.tv_open_scene).performClick();
        SceneViewActivity view = next(scenes, SceneViewActivity.class);
        assertEquals("采光", text(view.getWindow().getDecorView(), R.id.tv_scene_name));
        // The scene view shows the three devices stored in the seeded scene.
        assertEquals(3, ((AdapterView<?>) view.findViewById(R.id.gv_scene_device)).getAdapter().getCount());
        click(view, R.id.btn_edit_scene);
        CreateSceneActivity edit = next(view, CreateSceneActivity.class);
        assertEquals("编辑场景", text(edit.getWindow().getDecorView(), R.id.tv_scene_title));
        AdapterView<?> devices = edit.findViewById(R.id.gv_scene_add_device);
        // Name and status are read together, and the status shown is the value stored in the
        // scene, not the light's current one.
        assertEquals("客厅彩灯开关关闭", text(row(devices, 1), R.id.tv_scene_name) + text(row(devices, 1), R.id.tv_scene_status));
        type(edit, R.id.edit_scene_introduce, "只拉开窗帘");
        click(edit, R.id.btn_create_scene);
        // The update keeps the two open devices and carries the new remark.
        waitForRequest(m -> m.getActionCase() == ActionCase.UPDATE_SCENE
                && m.getUpdateScene().getItem().getRemark().equals("只拉开窗帘")
                && m.getUpdateScene().getItem().getOpenDevicesCount() == 2);
        waitFor(() -> edit.isFinishing());
        // Saving the edit leaves the colour light on, as it was before.
        assertEquals(1, CtrHandler.getInstance().getServo().getDevice("colour-light").getFeature(0).getValue());
    }

    @Test
    public void sceneIsDeletedFromTheLongPressMenu() {
        SmartSceneActivity scenes = openScenes(1);
        grid(scenes).getOnItemLongClickListener().onItemLongClick(null, row(grid(scenes), 0), 0, 0);
        popup(R.id.tv_del_scene).performClick();
        waitForToast("删除成功");
        assertEquals(0, grid(scenes).getAdapter().getCount());
        assertTrue(gateway.getRequests().stream().anyMatch(m -> m.getActionCase() == ActionCase.DELETE_SCENE
                && m.getDeleteScene().getId().equals("scene-daylight")));
    }

    @Test
    public void scheduledSceneIsSwitchedOnWhenTheAlarmFires() {
        SmartSceneActivity scenes = openScenes(1);
        // Passing sceneId opens the create screen in edit mode for the seeded scene.
        CreateSceneActivity edit = start(CreateSceneActivity.class, new Intent().putExtra("sceneId", "scene-daylight"));
        click(edit, R.id.tv_scene_set_time);
        SceneSetTimeActivity time = next(edit, SceneSetTimeActivity.class);
        click(time, R.id.scene_time_sure);
        back(edit, time);
        //输入法在名称末尾带了一个空格
        type(edit, R.id.edit_scene_name, "采光 ");
        click(edit, R.id.btn_create_scene);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) MyApplication.getContext().getSystemService(Context.ALARM_SERVICE));
        // Saving a scene with a time schedules a system alarm.
        waitFor(() -> alarms.peekNextScheduledAlarm() != null);

        // Firing the alarm must switch the scene on through the gateway.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        waitForRequest(m -> switched(m, "scene-daylight", true));
        //每天重复：下一次在24小时之内
        waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        // After firing, a new alarm is set no more than 24 hours ahead, that is 86,400,000 ms.
        long next = alarms.peekNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(next > 0 && next <= 24 * 3600 * 1000L);
    }
}
