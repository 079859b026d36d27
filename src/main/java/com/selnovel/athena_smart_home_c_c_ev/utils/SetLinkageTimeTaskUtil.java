/*
 * Schedules and cancels one-shot exact wake-up alarms that broadcast a linkage id and a repeat
 * flag to LinkageTimeTaskReceiver. setTimeTask turns a stored start time into epoch milliseconds
 * through computeTimeMills and registers the alarm with AlarmManager. cancelTimeTask rebuilds a
 * PendingIntent from the linkage's database row id. It matches only when that id was the
 * requestCode given to setTimeTask, because PendingIntent matching ignores extras.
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
import com.selnovel.athena_smart_home_c_c_ev.db.LinkageStartTimeDB;
import com.selnovel.athena_smart_home_c_c_ev.receiver.LinkageTimeTaskReceiver;

import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

public class SetLinkageTimeTaskUtil {

    private static SetLinkageTimeTaskUtil sSetTimeTaskUtil=new SetLinkageTimeTaskUtil();
    /**
     * Reassigned on every computeTimeMills call, so it only holds the last computed time.
     */
    private Calendar calendar1;

    private SetLinkageTimeTaskUtil(){

    }

    public static SetLinkageTimeTaskUtil getInstance(){
        return sSetTimeTaskUtil;
    }

    public void setTimeTask(int requestCode, String linkageId, boolean isRepeat, LinkageStartTimeDB sceneStartTimeDB){
        Intent intent = new Intent(MyActivityManager.getInstance().getCurrentActivity(), LinkageTimeTaskReceiver.class);
        intent.putExtra("linkageId",linkageId);
        intent.putExtra("isRepeat",isRepeat);
        // With FLAG_UPDATE_CURRENT, an existing PendingIntent for this request code gets the new
        // extras. Setting an alarm with it replaces the earlier alarm instead of adding a second
        // one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(MyApplication.getContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) MyApplication.getContext().getSystemService(Context.ALARM_SERVICE);

        long time = computeTimeMills(sceneStartTimeDB);
        // setExactAndAllowWhileIdle, available from 6.0, still fires during Doze; older versions
        // fall back to setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            Log.d("shiZi", "6.0");
        } else {

            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            Log.d("shiZi", "4.4");
        }
    }

    public long computeTimeMills(LinkageStartTimeDB sceneStartTimeDB) {

        long systemTimeMills = System.currentTimeMillis();

        calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.YEAR, sceneStartTimeDB.getYear());
        // Calendar months count from 0, so a stored month of 3 becomes 2.
        calendar1.set(Calendar.MONTH, sceneStartTimeDB.getMouth() - 1);
        calendar1.set(Calendar.DAY_OF_MONTH, sceneStartTimeDB.getDay());
        calendar1.set(Calendar.HOUR_OF_DAY, sceneStartTimeDB.getHour());
        calendar1.set(Calendar.MINUTE, sceneStartTimeDB.getMinute());
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.MILLISECOND, 0);
        Log.d("shiZi", sceneStartTimeDB.getYear() + " " + sceneStartTimeDB.getMouth() + " " + sceneStartTimeDB.getDay() + " " + sceneStartTimeDB.getHour() + " " + sceneStartTimeDB.getMinute());
        // Only one day is ever added. A stored 07:30 checked at 08:00 becomes 07:30 the next day,
        // but a time more than a day back stays in the past and the alarm fires at once.
        if (systemTimeMills > calendar1.getTimeInMillis()) {
            calendar1.add(Calendar.DATE, 1);
            Log.d("shiZi", "增家一天");
        }
        Log.d("shiZi", "#" + System.currentTimeMillis() + " $" + calendar1.getTimeInMillis());
        return calendar1.getTimeInMillis();
    }


    public void cancelTimeTask(String linkageId) {
        List<LinkageStartTimeDB> sceneStartTimeDBList1 = LitePal.where("linkageId=?", linkageId).find(LinkageStartTimeDB.class);
        // Uses the first row for this linkage; when there is no row, nothing is cancelled.
        if (sceneStartTimeDBList1.size() > 0) {
            int id = sceneStartTimeDBList1.get(0).getId();

            Intent intent = new Intent(MyActivityManager.getInstance().getCurrentActivity(), LinkageTimeTaskReceiver.class);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(MyApplication.getContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager alarmMgr = (AlarmManager) MyApplication.getContext().getSystemService(Context.ALARM_SERVICE);

            alarmMgr.cancel(pendingIntent);
        }

    }
}
