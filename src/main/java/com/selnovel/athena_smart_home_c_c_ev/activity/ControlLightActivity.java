/*
 * Lists the light devices reported by the CtrHandler servo, grouped by room in a RecyclerView, or
 * shows a purchase prompt instead, depending on isPurchase. loadData first fills deviceMap from
 * the servo's light devices and zones. It then calls setRecyclerView, so CommonAdapter is built
 * with the filled map. The contact button opens AboutUsActivity.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ControlLightActivity extends BaseActivity {

    @BindView(R.id.control_light_back)
    ImageView mControlLightBack;
    @BindView(R.id.control_light_Rv)
    RecyclerView mControlLightRv;
    @BindView(R.id.control_light_title_bar_Fl)
    FrameLayout mControlLightTitleBarFl;
    @BindView(R.id.purchase_tips_contact_btn)
    Button mPurchaseTipsContactBtn;
    @BindView(R.id.control_light_purchase_tips_rl)
    RelativeLayout mControlLightPurchaseTipsRl;
    private List<Device> mDeviceList;
    /**
     * Static reference set to the newest instance in initView; each new instance replaces it.
     */
    public static ControlLightActivity sControlLightActivity;
    private CommonAdapter mAdapter;
    /**
     * Read once in initView: false hides the device list and shows the purchase tips panel, and
     * true does the reverse.
     */
    private boolean isPurchase = false;//是否已购买产品判断标识
    /**
     * Room name mapped to that room's light devices, in deviceSet iteration order. It is a
     * HashMap, so the order of rooms is not fixed.
     */
    private Map<String, LinkedHashSet<Device>> deviceMap = new HashMap<String, LinkedHashSet<Device>>();//灯光类设备map

    @Override
    public void initView() {
        setContentView(R.layout.activity_control_light);
        ButterKnife.bind(this);
        sControlLightActivity = this;
        SetTitleBarPaddingUtil.setTitleBarPadding(mControlLightTitleBarFl);
        if (!isPurchase) {
            mControlLightRv.setVisibility(View.GONE);
            mControlLightPurchaseTipsRl.setVisibility(View.VISIBLE);
        } else {
            mControlLightPurchaseTipsRl.setVisibility(View.GONE);
            mControlLightRv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void loadData() {
        getLightDevice();
        setRecyclerView();
    }

    private void getLightDevice() {

        mDeviceList = new ArrayList<Device>();
        //获取设备直接用set去掉重复数据
        Set<Device> deviceSet = CtrHandler.getInstance().getServo().getLightDevices();
        //将set转换成list
        Log.d("shiZi", "size=" + deviceSet.size());
        mDeviceList.addAll(deviceSet);
        //zoneSet过滤掉空房间类
        Set<Zone> zones = new HashSet<>();
        Set<Zone> zoneSet = CtrHandler.getInstance().getServo().getZones();
        for (Zone zone : zoneSet) {//房间
            for (Device device : deviceSet) {//设备类
                // Rooms and devices are matched by zone name, not by object identity. The break
                // stops at the first match, so each room with at least one light enters zones
                // once. Example: zones Kitchen and Hall with lights only in Kitchen leaves zones
                // holding only Kitchen.
                if (device.getZone().getName().equals(zone.getName()) && !zones.contains(zone)) {//做非空房间过滤
                    zones.add(zone);
                    break;
                }
            }
        }

        //取过滤出的房间遍历设备
        for (Zone zone : zones) {
            LinkedHashSet<Device> devices = new LinkedHashSet<>();
            for (Device device : deviceSet) {
                // Uses the same name test, so a device lands in every zone whose name equals its
                // own zone's name.
                if (device.getZone().getName().equals(zone.getName())) { //该房间的在能控设备列表
                    devices.add(device);
                }
            }
            // Rooms with equal names share one key, and the later put replaces the earlier set.
            deviceMap.put(zone.getName(), devices);//Map<房间名，能控设备列表>
        }
    }

    private void setRecyclerView() {
        mAdapter = new CommonAdapter(deviceMap);
        mControlLightRv.setLayoutManager(new LinearLayoutManager(this));
        mControlLightRv.setAdapter(mAdapter);
        // A zero change duration makes row updates redraw at once instead of running the default
        // change animation.
        mControlLightRv.getItemAnimator().setChangeDuration(0);
        RecyclerViewDividerUtil.getInstance().setCrudeDivider(mControlLightRv);
    }

    @OnClick({R.id.control_light_back, R.id.purchase_tips_contact_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.control_light_back:
                finish();
                break;
            case R.id.purchase_tips_contact_btn:
                // The contact button on the purchase tips panel leads to the about page.
                Intent intent = new Intent(ControlLightActivity.this, AboutUsActivity.class);
                startActivity(intent);
                break;
        }
    }

}
