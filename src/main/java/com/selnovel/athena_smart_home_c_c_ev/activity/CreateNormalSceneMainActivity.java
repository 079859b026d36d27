/*
 * Shows the condition list for a normal scene under construction, with a row for adding a device,
 * a row for setting repetition and a back icon. This activity is the single click listener for all
 * three views: back closes the screen, the device row opens the device selection screen and the
 * repeat row opens the common period selection screen, each opened by passing an intent to
 * toOtherActivity.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;

/**
 * 家居场景:绑定设备的设备条件列表
 */
public class CreateNormalSceneMainActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout scene_condition_device_rl;
    private RelativeLayout scene_repeat_rl;
    private ImageView create_normal_scene_main_back;

    @Override
    public void initView() {
        setContentView(R.layout.activity_create_normal_scene_main);
    }

    @Override
    public void initEvent() {
        // The three fields are filled here by findViewById, which needs the layout from initView
        // already set; otherwise the listener calls below would run on null fields.
        findView();
        //选择添加设备，进入设备列表
        scene_condition_device_rl.setOnClickListener(this);
        //返回
        create_normal_scene_main_back.setOnClickListener(this);
        //选择设置重复，进入常用周期选择页面
        scene_repeat_rl.setOnClickListener(this);
    }

    private void findView() {
        scene_condition_device_rl = (RelativeLayout)findViewById(R.id.scene_condition_device_rl);
        scene_repeat_rl = (RelativeLayout)findViewById(R.id.scene_repeat_rl);
        create_normal_scene_main_back = (ImageView)findViewById(R.id.create_normal_scene_main_back);
    }

    @Override
    public void loadData() {

    }


    @Override
    public void onClick(View v) {
        // The shared listener branches on the clicked view's id; an id matching no case is
        // ignored.
        switch (v.getId()) {
            case R.id.create_normal_scene_main_back://返回
                finish();
                break;
            case R.id.scene_condition_device_rl://选择添加设备，进入设备列表
                // Neither this intent nor the repeat one carries extras, so the opened screens get
                // no data from this one.
                Intent intent1 = new Intent(this, SelectNormalSceneDeviceActivity.class);
                toOtherActivity(this, intent1);
                break;
            case R.id.scene_repeat_rl://选择设置重复，进入常用周期选择页面
                Intent intent = new Intent(this, SettingRepeatActivity.class);
                toOtherActivity(this, intent);
                break;
        }
    }

}
