/*
 * Handles a scheduled-linkage broadcast by reading a linkage id and repeat flag from the intent.
 * If the id is in the servo's linkage list, it sends a write-device-status message for each of
 * that linkage's devices with priority 1. When the repeat flag is set, it stamps today's date into
 * the matching LinkageStartTimeDB rows. It then re-registers the timer from the first stored row
 * through SetLinkageTimeTaskUtil.
 */
package com.selnovel.athena_smart_home_c_c_ev.receiver;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selnovel.athena_smart_home_c_c_ev.db.LinkageStartTimeDB;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetLinkageTimeTaskUtil;
import com.ralrito.common.Device;
import com.ralrito.common.Linkage;
import com.ralrito.common.LinkageDevice;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;

import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

/**
 * 联动定时任务的接收
 */

public class LinkageTimeTaskReceiver extends BroadcastReceiver {
    /**
     * Both fields are overwritten on every broadcast, so they hold only the latest intent's
     * values.
     */
    private boolean isRepeat;
    private String linkageId;

    @Override
    public void onReceive(Context context, Intent intent) {
        linkageId = intent.getStringExtra("linkageId");
        isRepeat = intent.getBooleanExtra("isRepeat", false);
        Log.d("shiZi", "定时接收");
        Iterable<Linkage> linkages = CtrHandler.getInstance().getServo().getLinkages();//获取联动列表
        // The loop only confirms the id exists; openLinkage looks the linkage up again by id, and
        // break stops at the first match.
        for (Linkage linkage : linkages
                ) {
            Log.d("shiZi", "name=" + linkage.getName());
            if (linkage.getId().equals(linkageId)) {
                Log.d("shiZi", "开启联动");
                openLinkage(linkageId);
                break;
            }
        }
        Log.d("shiZi", "接收 name=" + CtrHandler.getInstance().getServo().getLinkage(linkageId));
        // Repeat handling runs whether or not the linkage was found in the list.
        if (isRepeat) {
            ContentValues values = new ContentValues();
            Calendar calendar = Calendar.getInstance();
            values.put("year", calendar.get(calendar.YEAR));
            // Calendar.MONTH is zero-based, so 1 is added; for March it yields 2 + 1 = 3.
            values.put("mouth", calendar.get(calendar.MONTH) + 1);
            values.put("day", calendar.get(calendar.DAY_OF_MONTH));
            Log.d("shiZi", "再循环");
            Log.d("shiZi", calendar.get(calendar.YEAR) + " " + calendar.get(calendar.WEEK_OF_YEAR) + " " + calendar.get(calendar.DAY_OF_YEAR));
            // The rows are updated before being read back, so the row handed to setTimeTask
            // carries today's date.
            LitePal.updateAll(LinkageStartTimeDB.class, values, "linkageId=?", linkageId);
            List<LinkageStartTimeDB> linkageStartTimeDBs = LitePal.where("linkageId=?", linkageId).find(LinkageStartTimeDB.class);
            // Only the first matching row is rescheduled; with no rows, no new timer is set.
            if (linkageStartTimeDBs.size() > 0) {
                LinkageStartTimeDB linkageStartTimeDB1 = linkageStartTimeDBs.get(0);
                SetLinkageTimeTaskUtil.getInstance().setTimeTask(
                        linkageStartTimeDB1.getId(), linkageStartTimeDB1.getLinkageId(),
                        true, linkageStartTimeDB1);
            }
        }
    }

    private void openLinkage(String linkageId) {
        Linkage linkage = CtrHandler.getInstance().getServo().getLinkage(linkageId);
        List<LinkageDevice> linkageDevices = linkage.getLinkageDevice();
        for (LinkageDevice linkageDevice : linkageDevices
                ) {
            // Only linkage devices with priority 1 are driven; all others are skipped.
            if (linkageDevice.getPriority() == 1) {
                controlDevice(linkageDevice.getFeatureIndex(), linkageDevice.getFeatureValue(), CtrHandler.getInstance().getServo().getDevice(linkageDevice.getDeviceId()));
            }
        }
    }

    /**
     * Builds one Message carrying the current user's id and a WriteDeviceStatus that maps a single
     * feature index to a single value for the device.
     */
    private void controlDevice(int feature, int value, Device device) {
        Messages.Message.Builder message = Messages.Message.newBuilder();
        message.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        Messages.WriteDeviceStatus.Builder writeDeviceStatus = Messages.WriteDeviceStatus.newBuilder();
        // The item builder is nested inside writeDeviceStatus, so edits to item land there without
        // a separate set call.
        Units.MDeviceStatus.Builder item = writeDeviceStatus.getItemBuilder();//里面的动作组成成分
        item.setDeviceId(device.getId());
        item.putItems(feature, value);//特征；操作
        message.setWriteDeviceStatus(writeDeviceStatus);
        // When the client is missing, disconnected or not running, the command is dropped rather
        // than queued.
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected()
                && CtrHandler.getInstance().getClient().isRunning()) {
            CtrHandler.getInstance().getClient().send(message.build());
        }

    }

}
