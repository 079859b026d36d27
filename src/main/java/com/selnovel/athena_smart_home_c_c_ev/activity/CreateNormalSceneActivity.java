/*
 * Lets the user begin a normal scene with a back icon and a submit button, both handled by this
 * activity: back closes the screen and submit moves on to the scene's condition screen.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;

/**
 * 家居场景:创建普通情景
 */
public class CreateNormalSceneActivity extends BaseActivity implements View.OnClickListener {

    private ImageView create_normal_scene_back;
    private Button create_normal_scene_name_submit;

    @Override
    public void initView() {
        setContentView(R.layout.activity_create_normal_scene);
    }

    @Override
    public void initEvent() {
        // findView fills both fields through findViewById, which only finds them once initView has
        // set the layout; registering listeners before that would call methods on null fields.
        findView();
        //返回
        create_normal_scene_back.setOnClickListener(this);
        //提交情景名称
        create_normal_scene_name_submit.setOnClickListener(this);
    }

    private void findView() {
        create_normal_scene_back = (ImageView)findViewById(R.id.create_normal_scene_back);
        create_normal_scene_name_submit = (Button)findViewById(R.id.create_normal_scene_name_submit);
    }

    @Override
    public void loadData() {

    }


    @Override
    public void onClick(View v) {
        // Both views share this one listener, so the clicked view's id chooses the branch, and any
        // other id does nothing.
        switch (v.getId()) {
            case R.id.create_normal_scene_back://返回
                finish();
                break;

            case R.id.create_normal_scene_name_submit://提交情景名称
                // The intent carries no extras, so the next screen receives nothing typed on this
                // one.
                Intent intent = new Intent(this, CreateNormalSceneMainActivity.class);
                toOtherActivity(this, intent);
                break;
        }
    }

}
