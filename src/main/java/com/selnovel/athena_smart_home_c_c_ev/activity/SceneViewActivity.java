/*
 * Shows one scene's image, name, remark and a grid of its devices, reading the scene by the
 * sceneId extra from the servo held by CtrHandler. onResume fetches the scene again and rebuilds
 * every view from it, so changes made in CreateSceneActivity, which the edit button opens with the
 * same sceneId, show on return. Back simply leaves the screen.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.adapter.SceneViewAdapter;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.SceneImageUtil;
import com.ralrito.common.Scene;

public class SceneViewActivity extends BaseActivity implements View.OnClickListener
{
    private ImageView aboutBack;
    private ImageView ivScene;
    private TextView tvSceneName;
    private TextView mainSecurityAlarm;
    private GridView gvSceneDevice;
    private SceneViewAdapter adapter;
    private Button btnEditScene;
    /**
     * Loaded in loadData and replaced with a fresh copy on every onResume.
     */
    private Scene scene;

    @Override
    public void initView()
    {
        setContentView(R.layout.activity_scene_view);
        aboutBack = (ImageView) findViewById(R.id.about_back);
        ivScene = (ImageView) findViewById(R.id.iv_scene);
        tvSceneName = (TextView) findViewById(R.id.tv_scene_name);
        mainSecurityAlarm = (TextView) findViewById(R.id.main_security_alarm);
        gvSceneDevice = (GridView) findViewById(R.id.gv_scene_device);
        btnEditScene = (Button) findViewById(R.id.btn_edit_scene);
    }

    @Override
    public void initEvent()
    {
        aboutBack.setOnClickListener(this);
        btnEditScene.setOnClickListener(this);
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        // 刷新场景
        scene = CtrHandler.getInstance().getServo().getScene(scene.getId());
        ivScene.setImageResource(SceneImageUtil.getImageResource(scene));
        tvSceneName.setText(scene.getName());
        mainSecurityAlarm.setText(scene.getRemark());
        // A new adapter is built on each resume so the grid reflects the freshly fetched scene.
        adapter = new SceneViewAdapter(this, scene);
        gvSceneDevice.setAdapter(adapter);
    }

    @Override
    public void loadData()
    {
        // Without a sceneId extra, scene keeps its previous value.
        if (getIntent().hasExtra("sceneId"))
            scene = CtrHandler.getInstance().getServo().getScene(getIntent().getStringExtra("sceneId"));
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.about_back:
            this.onBackPressed();
            break;
        case R.id.btn_edit_scene:
            // Passes the same sceneId key, so the editor finds the scene the same way, and
            // onResume here reloads it on return.
            this.startActivity(new Intent().setClass(this, CreateSceneActivity.class).putExtra("sceneId", scene.getId()));
            break;
        }
    }
}
