/*
 * Full-screen alarm for a device event. newIntent packs a Device, and onCreate shows its zone,
 * name and indication beside two animated GIFs. It then starts a repeating vibration and an alarm
 * sound. Each time playback completes, playAlarmSound replaces the MediaPlayer and starts it
 * again, so the sound loops until the screen goes away. A downward swipe on ScrollToFinishLayout
 * cancels the vibration and finishes. onDestroy stops and releases the player and cancels
 * vibration again.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetImmersionStatusBarUtil;
import com.selnovel.athena_smart_home_c_c_ev.view.ScrollToFinishLayout;
import com.bumptech.glide.Glide;
import com.ralrito.common.Device;

public class NotificationActivity extends AppCompatActivity {
    @BindView(R.id.notification_finish_iv)
    ImageView mNotificationFinishIv;
    @BindView(R.id.notification_prompt_tv)
    TextView mNotificationPromptTv;
    @BindView(R.id.notification_gif_iv)
    ImageView mNotificationGifIv;
    @BindView(R.id.notification_layout)
    ScrollToFinishLayout mNotificationLayout;
    private Device mDevice;
    /**
     * The extra key is private, so newIntent is the way callers attach the device this screen
     * reads in onCreate.
     */
    private static final String NOTIFICATION_ACTIVITY_EXTRA = "notification_activity_extra";
    private MediaPlayer mMediaPlayer;
    private Vibrator vibrator;


    public static Intent newIntent(Context context, Device device){
        Intent intent=new Intent(context,NotificationActivity.class);
        intent.putExtra(NOTIFICATION_ACTIVITY_EXTRA,device);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);

        //设置沉浸状态栏
        SetImmersionStatusBarUtil.newInstance().setAppCompatImmersionStatusBarUtil(this);
        mDevice= (Device) getIntent().getSerializableExtra(NOTIFICATION_ACTIVITY_EXTRA);

        initData();

        //震动
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Per the Vibrator pattern format: wait 1000 ms, vibrate 1000 ms, pause 2000 ms, vibrate
        // 50 ms. Repeat index 0 restarts the pattern from the start until cancel is called.
        long[] patter = {1000, 1000, 2000, 50};
        vibrator.vibrate(patter, 0);

        //播放铃声
        mMediaPlayer = MediaPlayer.create(this, R.raw.alarm);
        mMediaPlayer.start();

        //监听向下滑动的完成
        mNotificationLayout.setOnFinishListener(new ScrollToFinishLayout.OnFinishListener() {
            @Override
            public void onFinish() {
                if (vibrator.hasVibrator()) {
                    vibrator.cancel();
                }
                finish();
            }
        });

        //播放完成后重新播放铃声
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playAlarmSound();
            }
        });

    }

    private void initData(){
        //加载Gif
        Glide.with(MyApplication.getContext())
                .asGif()
                .load(R.drawable.notification_alarm)
                .into(mNotificationGifIv);
        // Glide is bound to the application context, so these loads follow the application's
        // lifecycle rather than this activity's.
        Glide.with(MyApplication.getContext())
                .asGif()
                .load(R.drawable.notification_i_know)
                .into(mNotificationFinishIv);
        //拼装提示信息
        if (mDevice!=null){
            // Joins zone name, device name and indication with no separator. A null device leaves
            // the layout's default text, but a device whose zone is null throws here.
            mNotificationPromptTv.setText(mDevice.getZone().getName()+mDevice.getName()+mDevice.getIndicate());
        }
    }

    private void playAlarmSound() {
        // The old player is released before a new one is created. Each new player registers this
        // same method on completion, keeping the loop going and mMediaPlayer always pointing at
        // the current player.
        mMediaPlayer.release();
        mMediaPlayer = MediaPlayer.create(this, R.raw.alarm);
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playAlarmSound();
            }
        });
        mMediaPlayer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops only a player that is still playing, then always releases it, which also ends the
        // replay loop since a released player no longer completes.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();

        }
        if (vibrator.hasVibrator()) {
            vibrator.cancel();
        }
        super.onDestroy();
    }
}
