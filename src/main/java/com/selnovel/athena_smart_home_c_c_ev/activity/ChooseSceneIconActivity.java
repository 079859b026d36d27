/*
 * Lets the user pick one of seven scene icons from a grid and returns the chosen index to the
 * caller. loadData builds seven Scene items whose image index equals their grid position and whose
 * name comes from strings. A grid tap stores selectPosition and highlights that cell. The edit
 * button returns the position as the icon_num extra with RESULT_OK and finishes.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.adapter.SmartSceneAdapter;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.ralrito.common.Scene;

import java.util.ArrayList;
import java.util.List;

public class ChooseSceneIconActivity extends BaseActivity implements View.OnClickListener {
    private SmartSceneAdapter adapter;
    private ImageView aboutBack;
    private GridView gvSceneChooseIcon;
    private List<Scene> list = new ArrayList<>();
    private Button btnEditScene;
    /**
     * Starts at 0, so confirming without tapping a cell returns the first icon.
     */
    private int selectPosition = 0;
    /**
     * One name per icon index 0 to 6. The loop bound of 7 in loadData must match this length.
     */
    private String[] strings = new String[]{"在家模式", "离家模式", "起床模式", "睡眠模式", "影音模式", "防御模式", "其他模式"};

    @Override
    public void initView() {
        setContentView(R.layout.activity_choose_scene_icon);
        aboutBack = (ImageView) findViewById(R.id.about_back);
        gvSceneChooseIcon = (GridView) findViewById(R.id.gv_scene_choose_icon);
        btnEditScene = (Button) findViewById(R.id.btn_edit_scene);
    }

    @Override
    public void initEvent() {
        aboutBack.setOnClickListener(this);
        btnEditScene.setOnClickListener(this);

    }

    @Override
    public void loadData() {
        for (int i = 0; i < 7; i++) {
            Scene scene = new Scene();
            scene.setImage(i);
            scene.setName(strings[i]);
            list.add(scene);
        }
        adapter = new SmartSceneAdapter(this, list, false);
        gvSceneChooseIcon.setAdapter(adapter);
        gvSceneChooseIcon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Adapter position of the tapped cell, which is also its image index because
                // loadData sets image to i.
                selectPosition = i;
                view.setSelected(true);
                for (int j = 0; j < list.size(); j++) {
                    // only on-screen items exist as child views
                    View child = gvSceneChooseIcon.getChildAt(j);
                    // Clears the highlight of every other visible cell so only the tapped one
                    // stays selected; the null check covers positions with no child view.
                    if (child != null && child != view) {
                        child.setSelected(false);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_back:
                onBackPressed();
                break;
            case R.id.btn_edit_scene:
                //传递选择的图片或者信息过去 完成编辑
                Intent intent = new Intent();
                // The caller reads icon_num from the result; the value is the grid position, 0 to
                // 6.
                intent.putExtra("icon_num", selectPosition);
                setResult(RESULT_OK, intent);
                finish();

                break;
        }
    }
}
