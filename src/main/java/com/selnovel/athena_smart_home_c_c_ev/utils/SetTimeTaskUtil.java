/*
 * Sets and clears one-shot exact wake-up alarms that broadcast a scene name and a repeat flag to
 * TimeTaskReceiver. setTimeTask computes the fire time with computeTimeMills and hands it to
 * AlarmManager. cancelTimeTask finds the scene's row by name and cancels a PendingIntent rebuilt
 * with that row's id as the request code. A cancel therefore only hits an alarm scheduled with the
 * same request code, since extras are ignored when PendingIntents are matched.
 */
package com.selnovel.athena_smart_home_c_c_ev.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.selnovel.athena_smart_home_c_c_ev.MyActivityManager;
import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.db.SceneStartTimeDB;
import com.selnovel.athena_smart_home_c_c_ev.receiver.TimeTaskReceiver;

import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

public class SetTimeTaskUtil {

    private static SetTimeTaskUtil sSetTimeTaskUtil = new SetTimeTaskUtil();
    /**
     * Overwritten by each computeTimeMills call, so it keeps only the latest computed time.
     */
    private Calendar calendar1;

    private SetTimeTaskUtil() {

    }

    public static SetTimeTaskUtil getInstance() {
        return sSetTimeTaskUtil;
    }

    public void setTimeTask(int requestCode, String sceneName, boolean isRepeat, SceneStartTimeDB sceneStartTimeDB) {
        Intent intent = new Intent(MyActivityManager.getInstance().getCurrentActivity(), TimeTaskReceiver.class);
        intent.putExtra("sceneName", sceneName);
        intent.putExtra("isRepeat", isRepeat);
        // Reusing a request code updates the existing PendingIntent's extras, and the alarm set
        // with it replaces the earlier alarm for that code.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(MyApplication.getContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) MyApplication.getContext().getSystemService(Context.ALARM_SERVICE);

        long time = computeTimeMills(sceneStartTimeDB);
        // On 6.0 and later, setExactAndAllowWhileIdle lets the alarm fire even in Doze; below
        // that, setExact is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            Log.d("shiZi", "6.0");
        } else {

            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            Log.d("shiZi", "4.4");
        }
    }

    public long computeTimeMills(SceneStartTimeDB sceneStartTimeDB) {

        long systemTimeMills = System.currentTimeMillis();

        calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.YEAR, sceneStartTimeDB.getYear());
        // Stored months run from 1 but Calendar's run from 0, so a stored 12 becomes 11.
        calendar1.set(Calendar.MONTH, sceneStartTimeDB.getMouth() - 1);
        calendar1.set(Calendar.DAY_OF_MONTH, sceneStartTimeDB.getDay());
        calendar1.set(Calendar.HOUR_OF_DAY, sceneStartTimeDB.getHour());
        calendar1.set(Calendar.MINUTE, sceneStartTimeDB.getMinute());
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.MILLISECOND, 0);
        Log.d("shiZi", sceneStartTimeDB.getYear() + " " + sceneStartTimeDB.getMouth() + " " + sceneStartTimeDB.getDay() + " " + sceneStartTimeDB.getHour() + " " + sceneStartTimeDB.getMinute());
        // For example, a stored 22:00 checked at 22:05 moves to 22:00 the next day. Just one day
        // is added, so an older date still lies in the past and fires straight away.
        if (systemTimeMills > calendar1.getTimeInMillis()) {
            calendar1.add(Calendar.DATE, 1);
            Log.d("shiZi", "增家一天");
        }
        Log.d("shiZi", "#" + System.currentTimeMillis() + " $" + calendar1.getTimeInMillis());
        return calendar1.getTimeInMillis();
    }


    public void cancelTimeTask(String sceneName) {
        List<SceneStartTimeDB> sceneStartTimeDBList1 = LitePal.where("sceneName=?", sceneName).find(SceneStartTimeDB.class);
        // Only the first matching row is used; when the name has no row, no alarm is touched.
        if (sceneStartTimeDBList1.size() > 0) {
            int id = sceneStartTimeDBList1.get(0).getId();

            Intent intent = new Intent(MyActivityManager.getInstance().getCurrentActivity(), TimeTaskReceiver.class);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(MyApplication.getContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager alarmMgr = (AlarmManager) MyApplication.getContext().getSystemService(Context.ALARM_SERVICE);

            alarmMgr.cancel(pendingIntent);
        }

    }
}
