/*
 * Posts system notifications about a device. sendNotice first wraps the device in a broadcast
 * PendingIntent aimed at NotificationActionBroadcastReceiver, so tapping the notification delivers
 * that device to the receiver. On Android 8.0 and later it then registers the channel and hands
 * off to sendNotification; older versions build and post the notification inline. Both paths use
 * the shared pendingIntent field and post under the shared id counter, which they increment
 * afterwards. startNoticeActivity is separate and opens NotificationActivity for a device.
 */
package com.selnovel.athena_smart_home_c_c_ev.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.activity.NotificationActivity;
import com.selnovel.athena_smart_home_c_c_ev.receiver.NotificationActionBroadcastReceiver;
import com.ralrito.common.Device;

public class SendNoticeUtil {


    private static SendNoticeUtil sSendNoticeUtil = new SendNoticeUtil();

    public static SendNoticeUtil getInstance() {
        return sSendNoticeUtil;
    }

    private String commonChannelId = "common_channel_id";
    private String commonChannelName = "系统通知";
    private PendingIntent pendingIntent;
    private Intent notifycationActionIntent;

    /**
     * Serves as both the PendingIntent request code and the notification id. It starts at 1 and
     * rises after every post, so a new notification does not replace an earlier one that is still
     * showing.
     */
    private int id = 1;

    private SendNoticeUtil() {
    }


    /**
     * Vibration timings in milliseconds, alternating off and on: wait 0, vibrate 100, pause 200,
     * vibrate 300.
     */
    long[] vibrates = new long[]{0, 100, 200, 300};

    /**
     * 发送通知
     */
    public void sendNotice(int importance, String content, String title, Device device) {

        notifycationActionIntent = new Intent(MyApplication.getContext(),NotificationActionBroadcastReceiver.class);
        notifycationActionIntent.putExtra("notification_deivce",device);

        // FLAG_CANCEL_CURRENT drops any live PendingIntent with the same request code and intent
        // before making a new one, so the device extra is the one passed in this call.
        pendingIntent = PendingIntent.getBroadcast(MyApplication.getContext(),id, notifycationActionIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, and Android
            // keeps the importance the channel already has, so a later importance argument cannot
            // raise it.
            createNotificationChannel(commonChannelId, commonChannelName, importance);
            sendNotification(commonChannelName, content, commonChannelId);
        } else {
            Log.d("shiZi", "通知");
            NotificationManager manager = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(MyApplication.getContext());

            builder.setSmallIcon(R.mipmap.logo)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setVibrate(vibrates)
                    .setContentIntent(pendingIntent)
                    .setDefaults(Notification.DEFAULT_ALL);

            Notification notification = builder.build();
            // Auto-cancel removes the notification once it is tapped, matching setAutoCancel(true)
            // on the 8.0+ path.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            manager.notify(id, notification);

            id++;
        }
    }


    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {

        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);

        NotificationManager manager = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        channel.enableVibration(true);
        channel.setVibrationPattern(vibrates);

        manager.createNotificationChannel(channel);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void sendNotification(String notificationTitle, String notificationText, String channelId) {
        NotificationManager manager = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = manager.getNotificationChannel(channelId);

            // IMPORTANCE_NONE means the user has blocked the channel. The channel settings screen
            // opens with a hint toast, and the notification below is still posted.
            if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, MyApplication.getContext().getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId());
                // started from the application context, so it needs its own task
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getContext().startActivity(intent);
                Toast.makeText(MyApplication.getContext(), "请在设置--应用中允许该应用发送通知", Toast.LENGTH_SHORT).show();
            }

        }

        // On 8.0 and later a notification must name a channel, and the builder takes it here.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MyApplication.getContext(), channelId);
        builder.setContentTitle(notificationTitle)//设置通知标题
                .setContentText(notificationText)//设置通知内容
                .setWhen(System.currentTimeMillis())//设置通知时间
                .setSmallIcon(R.mipmap.logo)//设置通知小图标
                .setLargeIcon(BitmapFactory.decodeResource(MyApplication.getContext().getResources(), R.mipmap.logo))//设置通知大图标
                .setAutoCancel(true) //设置点击后是否自动消失
                .setContentIntent(pendingIntent);
        Notification notification = builder.build();
        manager.notify(id, notification);
        id++;
    }



    /*点击通知跳转Activity*/
    public void startNoticeActivity(Context context, Device device) {
        Intent intent = NotificationActivity.newIntent(context, device);
        // NEW_TASK lets this start an activity from a context that is not an Activity, such as a
        // broadcast receiver's.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
