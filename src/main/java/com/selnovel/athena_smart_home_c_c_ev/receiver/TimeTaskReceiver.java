/*
 * Runs a scheduled scene when an alarm broadcast arrives. It sends a turn-on request for the first
 * servo scene whose trimmed name equals the "sceneName" extra. When "isRepeat" is true, it also
 * writes today's date into every stored schedule row for that scene and schedules the task again
 * from the first matching row through SetTimeTaskUtil.
 */
package com.selnovel.athena_smart_home_c_c_ev.receiver;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selnovel.athena_smart_home_c_c_ev.db.SceneStartTimeDB;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetTimeTaskUtil;
import com.ralrito.common.Scene;
import com.ralrito.protocol.Messages;

import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

public class TimeTaskReceiver extends BroadcastReceiver {
    private String sceneName;
    private boolean isRepeat;

    @Override
    public void onReceive(Context context, Intent intent) {
        sceneName = intent.getStringExtra("sceneName");
        isRepeat = intent.getBooleanExtra("isRepeat", false);
        Log.d("shiZi", "定时接收");
        for (Scene scene : CtrHandler.getInstance().getServo().getScenes()) {
            // The scene name is trimmed but the extra is not; only the first match is opened.
            if (scene.getName().trim().equals(sceneName)) {
                //开启场景
                Log.d("shiZi", "开启场景");
                openScene(scene.getId(), true);
                break;
            }
        }
        Log.d("shiZi", "接收 name=" + intent.getStringExtra("sceneName") + "repeat=" + isRepeat);
        if (isRepeat) {
            //设置更新的值
            ContentValues values = new ContentValues();
            Calendar calendar = Calendar.getInstance();
            values.put("year", calendar.get(Calendar.YEAR));
            // Calendar.MONTH starts at 0, so March gives 2 + 1 = 3; the column name "mouth" is
            // used as it stands.
            values.put("mouth", calendar.get(Calendar.MONTH) + 1);
            values.put("day", calendar.get(Calendar.DAY_OF_MONTH));
            Log.d("shiZi", "再循环");
            Log.d("shiZi", calendar.get(Calendar.YEAR) + " " + calendar.get(Calendar.WEEK_OF_YEAR) + " " + calendar.get(Calendar.DAY_OF_YEAR));
            // Every row with this scene name is updated, not only the first.
            LitePal.updateAll(SceneStartTimeDB.class, values, "sceneName=?", sceneName);
            //重新设置定时任务
            List<SceneStartTimeDB> list2 = LitePal.where("sceneName=?", sceneName).find(SceneStartTimeDB.class);
            if (list2.size() > 0) {
                SceneStartTimeDB bean = list2.get(0);
                SetTimeTaskUtil.getInstance().setTimeTask(bean.getId(), bean.getSceneName(), true, bean);
            }
        }
    }

    /**
     * Builds an UpdateSceneStatus with the scene id and switch state, sending it only if the
     * client exists, is connected and is running; otherwise the request is dropped.
     */
    private void openScene(String id, boolean isOpenOff) {
        Messages.Message.Builder msgBuilder = Messages.Message.newBuilder();
        msgBuilder.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        Messages.UpdateSceneStatus.Builder usBuilder = Messages.UpdateSceneStatus.newBuilder();
        usBuilder.setSwitchStatus(isOpenOff);
        usBuilder.setId(id);
        msgBuilder.setUpdateSceneStatus(usBuilder);
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected() && CtrHandler.getInstance().getClient().isRunning()) {
            CtrHandler.getInstance().getClient().send(msgBuilder.build());
        }
    }
}
