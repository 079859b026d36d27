/*
 * Hub screen for building a linked scene. Each of the six setting rows opens its own selection
 * screen, and the back icon finishes. Views are looked up in initEvent, not initView, so initView
 * must already have set the content view. The condition-device and result-device rows both open
 * SelectConditionDeviceActivity with intents that carry no extras, so nothing in the intent tells
 * the two cases apart.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;

public class CreateLinkSceneMainActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout scene_condition_device_rl, scene_condition_state_rl;
    private RelativeLayout scene_result_device_rl, scene_result_state_rl;
    private RelativeLayout scene_repeat_rl, scene_remind_rl;
    private ImageView create_link_scene_back;

    @Override
    public void initView() {
        setContentView(R.layout.activity_create_link_scene_main);
    }

    @Override
    public void initEvent() {
        // findViewById depends on the layout set in initView; if that has not run, every lookup
        // returns null and the setOnClickListener calls below throw.
        scene_condition_device_rl = (RelativeLayout)findViewById(R.id.scene_condition_device_rl);
        scene_condition_state_rl = (RelativeLayout)findViewById(R.id.scene_condition_state_rl);
        scene_result_device_rl = (RelativeLayout)findViewById(R.id.scene_result_device_rl);
        scene_result_state_rl = (RelativeLayout)findViewById(R.id.scene_result_state_rl);
        scene_repeat_rl = (RelativeLayout)findViewById(R.id.scene_repeat_rl);
        scene_remind_rl = (RelativeLayout)findViewById(R.id.scene_remind_rl);
        create_link_scene_back = (ImageView)findViewById(R.id.create_link_scene_main_back);

        scene_result_device_rl.setOnClickListener(this);
        scene_repeat_rl.setOnClickListener(this);
        scene_result_state_rl.setOnClickListener(this);
        scene_condition_device_rl.setOnClickListener(this);
        scene_condition_state_rl.setOnClickListener(this);
        scene_remind_rl.setOnClickListener(this);
        create_link_scene_back.setOnClickListener(this);

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scene_condition_device_rl:
                // None of the intents here carry extras, so the next screens get no scene state
                // from this one.
                Intent intent = new Intent(CreateLinkSceneMainActivity.this, SelectConditionDeviceActivity.class);
                toOtherActivity(this, intent);
                break;
            case R.id.scene_condition_state_rl:
                Intent intent1 = new Intent(CreateLinkSceneMainActivity.this, SelectConditionActivity.class);
                toOtherActivity(this, intent1);
                break;
            case R.id.scene_result_device_rl:
                // Opens the same activity as the condition-device row, with an identical intent.
                Intent intent2 = new Intent(CreateLinkSceneMainActivity.this, SelectConditionDeviceActivity.class);
                toOtherActivity(this, intent2);
                break;
            case R.id.scene_result_state_rl:
                Intent intent3 = new Intent(CreateLinkSceneMainActivity.this, ResultConditionActivity.class);
                toOtherActivity(this, intent3);
                break;
            case R.id.scene_repeat_rl:
                Intent intent4 = new Intent(CreateLinkSceneMainActivity.this, SettingRepeatActivity.class);
                toOtherActivity(this, intent4);
                break;
            case R.id.scene_remind_rl:
                Intent intent5 = new Intent(CreateLinkSceneMainActivity.this, SettingRemindPersonActivity.class);
                toOtherActivity(this, intent5);
                break;
            case R.id.create_link_scene_main_back:
                finish();
                break;
        }
    }
}
