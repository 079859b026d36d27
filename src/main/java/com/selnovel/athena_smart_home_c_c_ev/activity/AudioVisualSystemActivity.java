/*
 * Lists the audio devices of the controller, grouped by zone name. loadData first builds
 * deviceMap, keyed by zone name, where each value holds that zone's devices in the order
 * getAudioDevices iterates them. It then hands the map to a CommonAdapter in a vertical
 * RecyclerView. A static field exposes the live instance to other code while it exists.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.adapter.CommonAdapter;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.RecyclerViewDividerUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetTitleBarPaddingUtil;
import com.ralrito.common.Device;
import com.ralrito.common.Zone;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AudioVisualSystemActivity extends BaseActivity {

    /**
     * Set in initView and cleared in onDestroy only if it still points at this instance, so
     * destroying an older instance does not wipe a newer one's reference.
     */
    public static AudioVisualSystemActivity sAudioVisualSystemActivity;
    @BindView(R.id.audio_visual_back)
    ImageView mAudioVisualBack;
    @BindView(R.id.audio_visual_rv)
    RecyclerView mAudioVisualRv;
    @BindView(R.id.audio_visual_title_bar_fl)
    FrameLayout mAudioVisualTitleBarFl;

    private Map<String, LinkedHashSet<Device>> deviceMap = new HashMap<>();
    private CommonAdapter mAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_audio_visual_system);
        ButterKnife.bind(this);
        sAudioVisualSystemActivity = this;

        SetTitleBarPaddingUtil.setTitleBarPadding(mAudioVisualTitleBarFl);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void loadData() {
        //1.Map数据源初始化
        getAudioVisualData();

        //2.RecyclerView数据适配
        setRecyclerView();
    }

    /**
     * 音视频数据初始化
     */
    private void getAudioVisualData() {
        Set<Zone> zoneSet;
        Set<Device> deviceSet;
        Set<Zone> set;

        set = new HashSet<>();
        zoneSet = CtrHandler.getInstance().getServo().getZones();
        deviceSet = CtrHandler.getInstance().getServo().getAudioDevices();
        Log.d("shiZi", "deviceSet size" + deviceSet.size());
        //筛选ServoZone中包含的Device的Zone值
        for (Zone zone : zoneSet) {
            for (Device device : deviceSet) {
                if (device.getZone().getName().equals(zone.getName()) && !set.contains(zone)) {
                    set.add(zone);
                    break;
                }
            }
        }
        // Example: zones A, B and C with devices d1 in A, d2 in C and d3 in A give A -> [d1, d3]
        // and C -> [d2]. B has no audio device and gets no entry. The map is a HashMap, so the
        // order of zones in the list is not fixed.
        for (Zone aSet : set) {
            LinkedHashSet<Device> hashSet = new LinkedHashSet<>();
            for (Device aDeviceSet : deviceSet) {
                if (aDeviceSet.getZone().getName().equals(aSet.getName())) {
                    hashSet.add(aDeviceSet);
                }
            }
            deviceMap.put(aSet.getName(), hashSet);
        }
    }

    /**
     * RecyclerView数据源适配
     */
    private void setRecyclerView() {
        // The adapter takes the map built just before, so getAudioVisualData must run first.
        mAdapter = new CommonAdapter(deviceMap);
        mAudioVisualRv.setLayoutManager(new LinearLayoutManager(this));
        mAudioVisualRv.setAdapter(mAdapter);
        // A change duration of zero makes item updates redraw without the default change
        // animation.
        mAudioVisualRv.getItemAnimator().setChangeDuration(0);
        //分割线
        RecyclerViewDividerUtil.getInstance().setCrudeDivider(mAudioVisualRv);
    }


    @OnClick(R.id.audio_visual_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sAudioVisualSystemActivity == this) {
            sAudioVisualSystemActivity = null;
        }
    }
}
