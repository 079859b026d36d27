/*
 * Drives the linkage screens under Robolectric against the gateway fake from the base classes: the
 * list, the view and edit screens, the device picker, the status screen and the schedule screen.
 * Each test opens a screen with start, follows the screen it launched with next, and then checks
 * the protocol messages the gateway recorded. The helpers need a fixed order. openLinkages waits
 * for the grid to reach the expected count before anything is tapped. tap idles the main looper
 * first, so a click posted earlier has run. The tests rely on one seeded linkage, "linkage-door",
 * with two devices, and on the devices "door-rf", "light" and "curtain".
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.NumberPicker;

import com.ralrito.protocol.Messages.Message.ActionCase;
import com.ralrito.protocol.Units;
import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * 场景联动：列出、删除、查看、新建、编辑、定时开启。
 */
public class LinkageTest extends DevicesLoadedTest {

    private SceneLinkageActivity openLinkages(int count) {
        // The list arrives from the gateway after the screen starts. Polling until the adapter
        // holds exactly count rows keeps callers from reading rows that are not there yet.
        SceneLinkageActivity screen = start(SceneLinkageActivity.class, new Intent());
        waitFor(() -> grid(screen).getAdapter().getCount() == count);
        return screen;
    }

    private static AdapterView<?> grid(Activity screen) {
        return screen.findViewById(R.id.linkage_grid_view);
    }

    /** ButterKnife的点击在上一次点击post的任务执行后才再响应 */
    private static void tap(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        click(screen, id);
    }

    /** 联动列表 → 查看 → 编辑 */
    private LinkageEditOrCreateActivity openEditor() {
        SceneLinkageActivity linkages = openLinkages(1);
        // Row 0 is clicked through the grid's own item-click path, so the list screen's listener
        // launches the view screen as a real tap would.
        grid(linkages).performItemClick(row(grid(linkages), 0), 0, 0);
        LinkageViewActivity view = next(linkages, LinkageViewActivity.class);
        // The view grid shows the seeded linkage's two devices. The edit test builds on this
        // count: it expects three devices after adding one.
        assertEquals(2, ((AdapterView<?>) view.findViewById(R.id.linkage_view_grid_view)).getAdapter().getCount());
        tap(view, R.id.linkage_view_edit);
        return next(view, LinkageEditOrCreateActivity.class);
    }

    /** 新增设备格 → 选设备 → 设置状态，延时30秒 */
    private void addDevice(LinkageEditOrCreateActivity edit, String name) {
        AdapterView<?> devices = edit.findViewById(R.id.gv_linkage_add_device);
        // The last cell of the device grid is the add cell. With two devices the adapter count is
        // 3, so the add position is 3 - 1 = 2.
        int add = devices.getAdapter().getCount() - 1;
        devices.performItemClick(row(devices, add), add, 0);
        LinkageAddDeviceActivity pick = next(edit, LinkageAddDeviceActivity.class);
        RecyclerView list = pick.findViewById(R.id.linkage_add_rv);
        // Each position is bound to a fresh holder until the name matches. The loop has no upper
        // bound, so it relies on the name being in the list.
        for (int i = 0; ; i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            if (text(holder.itemView, R.id.linkage_add_device_name).equals(name)) {
                holder.itemView.performClick();
                break;
            }
        }
        // Clicking a device row finishes the picker, and the status screen is read from the intent
        // the picker started.
        assertTrue(pick.isFinishing());
        LinkageSetStatusActivity status = next(pick, LinkageSetStatusActivity.class);
        NumberPicker delay = status.findViewById(R.id.linkage_set_delay_time);
        // The listener is called directly with a change from 0 to 30, the same call a user scroll
        // makes. Callers later expect getSecs() == 30 on the added device.
        shadowOf(delay).getOnValueChangeListener().onValueChange(delay, 0, 30);
        tap(status, R.id.linkage_set_sure);
    }

    @Test
    public void linkageIsListedAndDeletedByLongPress() {
        SceneLinkageActivity screen = openLinkages(1);
        assertEquals("门磁联动", text(row(grid(screen), 0), R.id.tv_linkage_name));
        // The listener is called with null views, so the screen's handler must work from the
        // position alone.
        grid(screen).getOnItemLongClickListener().onItemLongClick(null, null, 0, 0);
        waitForToast("删除成功");
        // The count is read only after the toast, so the screen has handled the deletion before
        // the grid is checked.
        assertEquals(0, grid(screen).getAdapter().getCount());
        assertTrue(gateway.getRequests().stream().anyMatch(m -> m.getActionCase() == ActionCase.DELETE_LINKAGE
                && m.getDeleteLinkage().getId().equals("linkage-door")));
    }

    @Test
    public void viewedLinkageIsEdited() {
        LinkageEditOrCreateActivity edit = openEditor();
        assertEquals("编辑联动", text(edit.getWindow().getDecorView(), R.id.linkage_edit_name));
        type(edit, R.id.edit_linkage_introduce, "门磁报警时打开灯");
        addDevice(edit, "客厅窗帘");
        tap(edit, R.id.linkage_edit_sure);
        // The two seeded devices plus the added curtain give three linkage devices. The new one
        // sits at index 2 and carries the 30-second delay set in addDevice.
        waitForRequest(m -> m.getActionCase() == ActionCase.UPDATE_LINKAGE
                && m.getUpdateLinkage().getItem().getRemark().equals("门磁报警时打开灯")
                && m.getUpdateLinkage().getItem().getLinkageDeviceCount() == 3
                && m.getUpdateLinkage().getItem().getLinkageDevice(2).getSecs() == 30);
        waitFor(() -> edit.isFinishing());
        //查看和保存联动不改设备此刻的状态：门磁没有报警，客厅灯还关着
        assertEquals(0, CtrHandler.getInstance().getServo().getDevice("door-rf").getFeature(1).getValue());
        assertEquals(0, CtrHandler.getInstance().getServo().getDevice("light").getFeature(0).getValue());
    }

    @Test
    public void editedLinkageMayReplaceAllItsDevices() {
        LinkageEditOrCreateActivity edit = openEditor();
        AdapterView<?> devices = edit.findViewById(R.id.gv_linkage_add_device);
        // After the first delete, the second device shifts into position 0, so two clicks on row 0
        // remove both. row() builds a fresh view each time, so it reflects the current data.
        row(devices, 0).findViewById(R.id.scene_add_device_del).performClick();
        row(devices, 0).findViewById(R.id.scene_add_device_del).performClick();
        addDevice(edit, "客厅窗帘");
        tap(edit, R.id.linkage_edit_sure);
        waitFor(() -> edit.isFinishing());
        // Only the curtain may remain in the update, which shows that removed devices are not
        // sent.
        waitForRequest(m -> m.getActionCase() == ActionCase.UPDATE_LINKAGE
                && m.getUpdateLinkage().getItem().getLinkageDeviceCount() == 1
                && m.getUpdateLinkage().getItem().getLinkageDevice(0).getDeviceId().equals("curtain"));
    }

    @Test
    public void linkageWhoseDeviceIsGoneIsStillEditedAndSaved() {
        //玄关门磁已不在网关的设备里：它那一格空着，联动照样能保存
        CtrHandler.getInstance().getServo().remove("door-rf");
        LinkageEditOrCreateActivity edit = openEditor();
        AdapterView<?> devices = edit.findViewById(R.id.gv_linkage_add_device);
        // A device the gateway no longer has shows an empty name in its cell, and the row is still
        // built.
        assertEquals("", text(row(devices, 0), R.id.tv_scene_name));
        tap(edit, R.id.linkage_edit_sure);
        // door-rf stays first in the saved linkage, so a missing device is kept and not dropped.
        waitForRequest(m -> m.getActionCase() == ActionCase.UPDATE_LINKAGE
                && m.getUpdateLinkage().getItem().getLinkageDevice(0).getDeviceId().equals("door-rf"));
        waitFor(() -> edit.isFinishing());
    }

    @Test
    public void newLinkageIsCreatedWithItsDevices() {
        SceneLinkageActivity linkages = openLinkages(1);
        tap(linkages, R.id.linkage_add);
        LinkageEditOrCreateActivity create = next(linkages, LinkageEditOrCreateActivity.class);
        // Priority follows the order of adding: the light gets 1 and the curtain 2. Both go
        // through addDevice, so each has the 30-second delay.
        addDevice(create, "客厅灯");
        addDevice(create, "客厅窗帘");
        type(create, R.id.edit_linkage_name, "开灯联动");
        type(create, R.id.edit_linkage_introduce, "开灯时拉开窗帘");
        tap(create, R.id.linkage_edit_sure);
        waitFor(() -> create.isFinishing());
        // get() assumes the create request was recorded by the time the screen finishes, which the
        // wait just before ensures.
        Units.MLinkage sent = gateway.getRequests().stream().filter(m -> m.getActionCase() == ActionCase.CREATE_LINKAGE)
                .findFirst().get().getCreateLinkage().getItem();
        assertEquals("开灯联动", sent.getName());
        assertEquals("light", sent.getLinkageDevice(0).getDeviceId());
        assertEquals(1, sent.getLinkageDevice(0).getPriority());
        assertEquals(30, sent.getLinkageDevice(0).getSecs());
        assertEquals("curtain", sent.getLinkageDevice(1).getDeviceId());
        assertEquals(2, sent.getLinkageDevice(1).getPriority());
        // The list now holds the seeded linkage plus the created one.
        assertEquals(2, grid(linkages).getAdapter().getCount());
    }

    @Test
    public void linkageNeedsNameDevicesAndAFreeFirstDevice() {
        SceneLinkageActivity linkages = openLinkages(1);
        tap(linkages, R.id.linkage_add);
        LinkageEditOrCreateActivity create = next(linkages, LinkageEditOrCreateActivity.class);
        // With both fields empty, the name and description check fails first. Once both are
        // filled, an empty device list is rejected next.
        tap(create, R.id.linkage_edit_sure);
        waitForToast("名称或描述不能为空");
        type(create, R.id.edit_linkage_name, "门磁开灯");
        type(create, R.id.edit_linkage_introduce, "门磁报警时开灯");
        tap(create, R.id.linkage_edit_sure);
        waitForToast("请添加设备");
        //玄关门磁已是门磁联动的第一个设备
        addDevice(create, "玄关门磁");
        tap(create, R.id.linkage_edit_sure);
        // Reusing the first device of an existing linkage opens a dialog in place of sending, so
        // no CREATE_LINKAGE request is recorded.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(gateway.getRequests().stream().anyMatch(m -> m.getActionCase() == ActionCase.CREATE_LINKAGE));
    }

    @Test
    public void scheduledLinkageWritesItsFirstDeviceWhenTheAlarmFires() {
        LinkageEditOrCreateActivity edit = openEditor();
        tap(edit, R.id.tv_linkage_set_time);
        LinkageSetTimeActivity time = next(edit, LinkageSetTimeActivity.class);
        // The time screen is confirmed with its defaults. back() then hands its result to the
        // editor, as the activity-result path would.
        tap(time, R.id.scene_time_sure);
        back(edit, time);
        tap(edit, R.id.linkage_edit_sure);
        // Saving schedules an alarm through the system AlarmManager. Its shadow lets the test fire
        // the alarm at once instead of waiting for the set time.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) MyApplication.getContext().getSystemService(Context.ALARM_SERVICE));
        waitFor(() -> alarms.peekNextScheduledAlarm() != null);

        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        //只写优先级为1的设备
        waitForRequest(m -> m.getActionCase() == ActionCase.WRITE_DEVICE_STATUS
                && m.getWriteDeviceStatus().getItem().getDeviceId().equals("door-rf")
                && m.getWriteDeviceStatus().getItem().getItemsMap().get(1) == 1);
        // light, the seeded linkage's other device, has no recorded write from the alarm.
        assertFalse(gateway.getRequests().stream().anyMatch(m -> m.getActionCase() == ActionCase.WRITE_DEVICE_STATUS
                && m.getWriteDeviceStatus().getItem().getDeviceId().equals("light")));
        //每天重复：下一次在24小时之内
        waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        // The repeat is scheduled relative to now. The gap must be positive and at most 24 × 3600
        // × 1000 = 86,400,000 ms.
        long next = alarms.peekNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(next > 0 && next <= 24 * 3600 * 1000L);
    }
}
