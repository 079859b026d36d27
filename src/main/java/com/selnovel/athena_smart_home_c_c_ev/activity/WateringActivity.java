/*
 * Shows irrigation devices grouped by zone in a list, or a purchase prompt with a contact button
 * when the feature is not purchased. loadData matches the servo's irrigation devices to its zones
 * by zone name, fills deviceMap and hands it to the list adapter, while initView picks which of
 * the list and the prompt is visible from isPurchase.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

public class WateringActivity extends BaseActivity {

    @BindView(R.id.watering_back)
    ImageView mWateringBack;
    @BindView(R.id.watering_rv)
    RecyclerView mWateringRv;
    @BindView(R.id.watering_title_bar_fl)
    FrameLayout mWateringTitleBarFl;

    @BindView(R.id.purchase_tips_contact_btn)
    Button mPurchaseTipsContactBtn;
    @BindView(R.id.watering_purchase_tips_rl)
    RelativeLayout mWateringPurchaseTipsRl;
    private CommonAdapter mAdapter;
    // 用户是否购买浇灌功能
    private boolean isPurchase = false;
    /**
     * Maps a zone name to that zone's irrigation devices. Zone order in this HashMap follows
     * hashing, while each LinkedHashSet keeps devices in the order deviceSet yielded them.
     */
    private Map<String, LinkedHashSet<Device>> deviceMap = new HashMap<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_watering);
        ButterKnife.bind(this);
        SetTitleBarPaddingUtil.setTitleBarPadding(mWateringTitleBarFl);
        if (isPurchase) {
            mWateringRv.setVisibility(View.VISIBLE);
            mWateringPurchaseTipsRl.setVisibility(View.GONE);
        } else {
            mWateringPurchaseTipsRl.setVisibility(View.VISIBLE);
            mWateringRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void loadData() {
        // 从CtrHandler中取出全屋的区域，key为区域名称，value为对应的设备集合
        // set为去重复元素集合
        Set<Zone> zones = new HashSet<>();
        // 全屋所有区域
        Set<Zone> zoneSet = CtrHandler.getInstance().getServo().getZones();
        Set<Device> deviceSet = CtrHandler.getInstance().getServo().getIrrigationDevices();
        // 遍历区域，去掉相同的区域，将设备所在的区域添加到zones中！
        for (Zone zone : zoneSet) {
            for (Device device :deviceSet) {
                if(device.getZone().getName().equals(zone.getName())){
                    if (!zones.contains(zone)) {
                        zones.add(zone);
                        break;
                    }
                }
            }
        }

        for (Zone zone : zones) {
            // 用于保存该区域中的浇灌设备
            LinkedHashSet<Device> devices = new LinkedHashSet<>();
            // Second pass gathers every device whose zone name matches; for Garden above this
            // gives the set [A, B].
            for (Device device : deviceSet) {
                // 如果搜索到设备就添加到devices 集合当中，并添加到 deviceMap 中，key为 地区名，value 为 设备集合。
                if (device.getZone().getName().equals(zone.getName()))
                    devices.add(device);
            }
            // Two zones sharing a name write the same key, and the later put replaces the earlier
            // set with one holding the same devices.
            deviceMap.put(zone.getName(), devices);
        }
        setRecyclerView();
    }

    private void setRecyclerView() {
        mAdapter = new CommonAdapter(deviceMap);
        mWateringRv.setLayoutManager(new LinearLayoutManager(this));
        mWateringRv.setAdapter(mAdapter);

        // A zero change duration makes item refreshes redraw at once instead of cross-fading.
        mWateringRv.getItemAnimator().setChangeDuration(0);

        // 加入自定义分割线
        RecyclerViewDividerUtil.getInstance().setCrudeDivider(mWateringRv);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定ButterKnife
        ButterKnife.bind(this);
    }

    /**
     * Back closes the screen; the contact button opens the about page.
     */
    @OnClick({R.id.watering_back, R.id.purchase_tips_contact_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.watering_back:
                this.finish();
                break;
            case R.id.purchase_tips_contact_btn:
                // 联系我们的引导
                Intent intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                break;
        }
    }
}
