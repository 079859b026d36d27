/*
 * First step of creating a linked scene. The submit button opens CreateLinkSceneMainActivity
 * through toOtherActivity, and the back icon closes this screen. initView looks up the views and
 * initEvent registers this activity as their click listener, so initView must run first.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;

public class CreateLinkSceneActivity extends BaseActivity implements View.OnClickListener {

    private Button create_link_scene_name_submit;
    private ImageView create_link_scene_back;

    @Override
    public void initView() {
        setContentView(R.layout.activity_create_link_scene);
        create_link_scene_name_submit = (Button)findViewById(R.id.create_link_scene_name_submit);
        create_link_scene_back = (ImageView)findViewById(R.id.create_link_scene_back);
    }

    @Override
    public void initEvent() {
        create_link_scene_name_submit.setOnClickListener(this);
        create_link_scene_back.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_link_scene_name_submit:
                Intent intent = new Intent(CreateLinkSceneActivity.this, CreateLinkSceneMainActivity.class);
                // The intent carries no scene name or other data, so the next screen gets nothing
                // from this one.
                toOtherActivity(this, intent);
                break;
            case R.id.create_link_scene_back:
                finish();
                break;
        }
    }
}
