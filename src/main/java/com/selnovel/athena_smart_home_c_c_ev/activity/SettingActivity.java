/*
 * Settings screen. A new-message switch is persisted under isReceive in the ReceiveNotify
 * preferences and mirrored into MyApplication.isReceive. The cache size is shown and cleared
 * through CacheUtil. Changing host stops the current servo client, wipes the stored host data and
 * restarts the app in a fresh task at WriteDeviceInfoActivity. All click handling goes through
 * onClick, keyed by view id.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.utils.CacheUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.ClearServoInfoUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;

public class SettingActivity extends BaseActivity implements View.OnClickListener
{
    private ImageView setting_back;
    private ImageView message_voice;
    private ImageView message_new_notify;
    private TextView cache_size;
    private RelativeLayout clear_cache;
    private RelativeLayout change_servo;

    @Override
    public void initView()
    {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initEvent()
    {
        findView();
        setting_back.setOnClickListener(this);
        message_voice.setOnClickListener(this);
        message_new_notify.setOnClickListener(this);
        clear_cache.setOnClickListener(this);
        // 更换主机
        change_servo.setOnClickListener(this);

    }

    private void findView()
    {
        setting_back = (ImageView) findViewById(R.id.setting_back);
        message_voice = (ImageView) findViewById(R.id.message_voice);
        message_new_notify = (ImageView) findViewById(R.id.message_new_notify);
        cache_size = (TextView) findViewById(R.id.cache_size);
        clear_cache = (RelativeLayout) findViewById(R.id.clear_cache);
        change_servo = (RelativeLayout) findViewById(R.id.change_servo);
    }

    @Override
    public void loadData()
    {
        // A missing preference counts as enabled, so notifications stay on until the user turns
        // them off. Only the switch is set here; MyApplication.isReceive is written only when the
        // switch is toggled.
        SharedPreferences sp_receive_form_server = getSharedPreferences("ReceiveNotify", MODE_PRIVATE);
        boolean is_receive = sp_receive_form_server.getBoolean("isReceive", true);
        if (is_receive)
        { // 接收
            message_new_notify.setSelected(true);
        } else
        {
            message_new_notify.setSelected(false);
        }
        //这里加载缓存大小
        try
        {
            // If the size lookup throws, the label keeps its layout text and only the stack trace
            // is printed.
            cache_size.setText(CacheUtil.getTotalCacheSize(this));
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.change_servo:
            // 更换主机：中断连接，清空我家的主机信息
            if (CtrHandler.getInstance().getServo() != null && CtrHandler.getInstance().getServo().getClient() != null) CtrHandler.getInstance().getServo().getClient().stop();

            ClearServoInfoUtil.getInstance().clearServoData();
            // 跳转到连接主机
            Intent intent = new Intent(this, WriteDeviceInfoActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity of the current task, so
            // back from the connect screen cannot return to screens of the old host.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // 设置一个更换主机的标志
            WriteDeviceInfoActivity.isChangeServo = true;
            // 清空自动登录的标志
            MyApplication.isAutoLogin = false;
            finish();
            break;
        case R.id.clear_cache: //清除缓存
            // The size is read again after clearing so the label shows what remains.
            CacheUtil.clearAllCache(this);
            try
            {
                cache_size.setText(CacheUtil.getTotalCacheSize(this));
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            showToast("已清除缓存");
            break;

        case R.id.message_new_notify:
            SharedPreferences sp_receive_form_server = getSharedPreferences("ReceiveNotify", MODE_PRIVATE);
            SharedPreferences.Editor ed_receive_form_server = sp_receive_form_server.edit();
            // The switch's selected state is the setting. Flipping it writes the preference and
            // MyApplication.isReceive together, and apply saves the preference asynchronously.
            if (message_new_notify.isSelected())
            {
                message_new_notify.setSelected(false);
                ed_receive_form_server.putBoolean("isReceive", false);
                MyApplication.isReceive = false;
            } else
            {
                message_new_notify.setSelected(true);
                ed_receive_form_server.putBoolean("isReceive", true);
                MyApplication.isReceive = true;
            }
            ed_receive_form_server.apply();
            break;
        case R.id.message_voice:
            // The voice switch only toggles its look. Its state is not written anywhere in this
            // class, so loadData cannot restore it.
            if (message_voice.isSelected())
            {
                message_voice.setSelected(false);
            } else
            {
                message_voice.setSelected(true);
            }
            break;
        case R.id.setting_back:
            finish();
            break;
        }
    }
}
