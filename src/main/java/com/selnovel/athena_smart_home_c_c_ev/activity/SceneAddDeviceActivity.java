/*
 * Hosts an EquipmentFragment that reports devices the user picks, and records each pick in the
 * Scene that arrives in the launching intent under "scene". addDevice puts a device in either the
 * scene's open list or its off list. It replaces an earlier entry for the same device there and
 * drops the device from the other list. The create button returns the edited scene as a RESULT_OK
 * result, while back leaves without a result.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.fragment.EquipmentFragment;
import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Scene;
import com.ralrito.common.SceneDevice;

public class SceneAddDeviceActivity extends BaseActivity implements View.OnClickListener, EquipmentFragment.AddDeviceListener {

    private EquipmentFragment fragment;
    private FrameLayout fragmentAddDevice;
    private Button btnCreateScene;
    private ImageView ivBack;
    private Scene scene;
    /**
     * The fragment is created once, with the activity, so initView, initEvent and loadData all act
     * on the same instance.
     */
    public SceneAddDeviceActivity() {
        fragment=new EquipmentFragment();
    }
    @Override
    public void initView() {
        setContentView(R.layout.activity_scene_add_device);
        fragmentAddDevice = (FrameLayout) findViewById(R.id.fragment_add_device);
        btnCreateScene = (Button) findViewById(R.id.btn_create_scene);
        ivBack = (ImageView) findViewById(R.id.about_back);
        FragmentManager manager=getSupportFragmentManager();
        manager.beginTransaction().replace(R.id.fragment_add_device,fragment).commit();
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(this);
        btnCreateScene.setOnClickListener(this);
        fragment.setOnAddDeviceListener(this);
    }

    @Override
    public void loadData() {
        // Without the "scene" extra, scene stays null and the fragment gets no arguments.
        if (getIntent().hasExtra("scene")){
            scene = (Scene) getIntent().getSerializableExtra("scene");
            Bundle bundle=new Bundle();
            bundle.putSerializable("scene",scene);
            fragment.setArguments(bundle);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_back:
                onBackPressed();
                break;
            case R.id.btn_create_scene:
                // The same Scene object that addDevice changed is returned, so the caller receives
                // every open/off change made here.
                Intent intent = new Intent();
                intent.putExtra("scene", scene);
                setResult(Activity.RESULT_OK, intent);
                onBackPressed();
                break;
        }
    }

    @Override
    public void addDevice(Device device,boolean openOff) {
        // The feature loop has no break. When several features are writable with MAXIMUM at most
        // 1, the last one in the list sets the index and value; with none, the SceneDevice carries
        // only the device id.
        SceneDevice sceneDevice=new SceneDevice();
        sceneDevice.setDeviceId(device.getId());
        for (Feature feature : device.getFeatures()) {
            if (!feature.READ_ONLY && feature.MAXIMUM <= 1) {
                sceneDevice.setFeatureIndex(feature.INDEX);
                sceneDevice.setFeatureValue(feature.getValue());
            }
        }

        if(openOff){//两个SceneDevice中只能存在一个
            sceneDevice.setSwitchStatus(true);
            //同一个device只能加一次
            if (scene.getOpenDevices().size()>0) {
                // Example: the open list holds A and B and C is added. At i=0 and i=1 there is no
                // match, and at i=1, the last index, C is appended. The list has grown, so the
                // loop then reaches C at i=2, matches it, replaces it with itself and breaks.
                for (int i = 0; i <scene.getOpenDevices().size(); i++) {
                    if (scene.getOpenDevices().get(i).getDeviceId().equals(device.getId())) {
                        scene.getOpenDevices().set(i, sceneDevice);
                        break;
                    }else {
                        if (i==scene.getOpenDevices().size()-1){
                            scene.addOpenSceneDevice(sceneDevice);
                        }
                    }
                }
            }else {
                scene.addOpenSceneDevice(sceneDevice);
            }
            // Only the first off entry with this device id is removed, and the method then
            // returns.
            for (int i = 0; i < scene.getOffDevices().size(); i++) {
                if (scene.getOffDevices().get(i).getDeviceId().equals(device.getId())) {
                    scene.getOffDevices().remove(i);
                    return;
                }
            }
        }else {//做过开的设备要删除
            sceneDevice.setSwitchStatus(false);
            //同一个device只能加一次
            if (scene.getOffDevices().size()>0) {
                // Mirrors the open branch: the entry with this device id is replaced, otherwise
                // the new entry is appended at the last index.
                for (int i = 0; i <scene.getOffDevices().size(); i++) {
                    if (scene.getOffDevices().get(i).getDeviceId().equals(device.getId())) {
                        scene.getOffDevices().set(i, sceneDevice);
                        break;
                    }else {
                        if (i==scene.getOffDevices().size()-1){
                            scene.addOffSceneDevice(sceneDevice);
                        }
                    }
                }
            }else {
                scene.addOffSceneDevice(sceneDevice);
            }
            // Only the first open entry with this device id is removed.
            for (int i = 0; i < scene.getOpenDevices().size(); i++) {
                if (scene.getOpenDevices().get(i).getDeviceId().equals(device.getId())) {
                    scene.getOpenDevices().remove(i);
                    return;
                }
            }
        }
    }
}
