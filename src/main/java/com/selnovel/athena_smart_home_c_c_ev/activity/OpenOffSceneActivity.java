/*
 * Lets the user choose between two rows, open and off, for a scene, and hands that choice back to
 * the calling screen as a boolean result. An incoming "is_on_off" extra preselects a row. Tapping
 * a row records the choice and enables the save button. The back icon, the save button and the
 * hardware back key each return RESULT_OK with "is_open" only after a row has been tapped, so
 * leaving without choosing returns no result data.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;

/**
 * 设置状态
 */

public class OpenOffSceneActivity extends BaseActivity  implements View.OnClickListener {


    private ImageView ivSceneOff;
    private ImageView ivSceneOpen;
    private ImageView aboutBack;
    private RelativeLayout rl_scene_open;
    private RelativeLayout rl_scene_off;
    private Button setSceneStatusBtn;
    /**
     * 状态是选中还是取消选中
     */
    private boolean isChoose = false, isOpenOff;

    @Override
    public void initView() {
        setContentView(R.layout.activity_open_off_scene);
        aboutBack = (ImageView) findViewById(R.id.about_back);
        ivSceneOpen = (ImageView) findViewById(R.id.iv_scene_open);
        ivSceneOff = (ImageView) findViewById(R.id.iv_scene_off);
        rl_scene_open = (RelativeLayout) findViewById(R.id.rl_scene_open);
        rl_scene_off = (RelativeLayout) findViewById(R.id.rl_scene_off);
        setSceneStatusBtn = (Button) findViewById(R.id.btn_set_scene_status);
    }

    @Override
    public void initEvent() {
        aboutBack.setOnClickListener(this);
        rl_scene_open.setOnClickListener(this);
        rl_scene_off.setOnClickListener(this);
        setSceneStatusBtn.setOnClickListener(this);
        // The save button starts inert and becomes clickable only in the two row handlers below.
        setSceneStatusBtn.setClickable(false);

    }

    @Override
    public void loadData() {
        // Without this extra neither row is selected, and isOpenOff keeps its default of false.
        if (getIntent().hasExtra("is_on_off")) {
            isOpenOff = getIntent().getBooleanExtra("is_on_off", false);
            rl_scene_open.setSelected(isOpenOff);
            rl_scene_off.setSelected(!isOpenOff);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            /**
             * 返回
             */
            case R.id.about_back:
                if (isChoose)
                    setResult(RESULT_OK, new Intent().putExtra("is_open", isOpenOff));
                onBackPressed();
                break;
            /**
             * 保存操作状态
             */
            case R.id.btn_set_scene_status:
                if (isChoose)
                    setResult(RESULT_OK, new Intent().putExtra("is_open", isOpenOff));
                finish();
                break;
            /**
             * 选择 
             */
            case R.id.rl_scene_off:
                // Choosing a row sets both rows' selected state so exactly one shows as chosen,
                // and it gives the now-active save button the blue background.
                isChoose = true;
                isOpenOff = false;
                rl_scene_open.setSelected(false);
                rl_scene_off.setSelected(true);
                setSceneStatusBtn.setClickable(true);
                setSceneStatusBtn.setBackgroundResource(R.drawable.bg_save_blue_selector);
                break;

            case R.id.rl_scene_open:
                isChoose = true;
                isOpenOff = true;
                rl_scene_open.setSelected(true);
                rl_scene_off.setSelected(false);
                setSceneStatusBtn.setClickable(true);
                setSceneStatusBtn.setBackgroundResource(R.drawable.bg_save_blue_selector);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //主动回调左上角的返回键，以及手机本身的返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The result is set before finish so it reaches the caller; super.onKeyDown still runs
            // afterwards for the same key.
            if (isChoose)
                setResult(RESULT_OK, new Intent().putExtra("is_open", isOpenOff));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }



}
