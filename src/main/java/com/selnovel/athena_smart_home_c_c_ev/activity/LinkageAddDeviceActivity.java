/*
 * Lets the user pick devices for a linkage. It shows an "all" tab and one tab per zone from
 * CtrHandler's getServo(), and lists devices whose feature count is non-zero. Selecting a tab
 * clears and refills the one list that the adapter holds, then notifies the adapter. A static
 * field points at the live instance from onCreate until that same instance is destroyed.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.adapter.LinkageAddDeviceAdapter;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.RecyclerViewDividerUtil;
import com.ralrito.common.Device;
import com.ralrito.common.Zone;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class LinkageAddDeviceActivity extends AppCompatActivity {
    /**
     * Set in onCreate and cleared in onDestroy only when it still refers to this instance, so a
     * newer instance is never cleared by an older one.
     */
    public static LinkageAddDeviceActivity sLinkageAddDeviceActivity;

    @BindView(R.id.linkage_add_toolbar)
    Toolbar mLinkageAddToolbar;
    @BindView(R.id.linkage_add_tab_layout)
    TabLayout mLinkageAddTabLayout;
    @BindView(R.id.linkage_add_rv)
    RecyclerView mLinkageAddRv;
    private List<Device> mDeviceList;
    private List<Zone> mZoneList;
    private LinkageAddDeviceAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linkage_add_device);
        ButterKnife.bind(this);
        sLinkageAddDeviceActivity = this;
        setSupportActionBar(mLinkageAddToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar's action bar, which was installed on the line
        // above.
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        mLinkageAddToolbar.setNavigationIcon(R.drawable.condition_back);
        supportActionBar.setDisplayShowTitleEnabled(false);
        mLinkageAddToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Position 0 is always the all-devices tab, so zone tabs start at position 1.
        mLinkageAddTabLayout.addTab(mLinkageAddTabLayout.newTab().setText("全部"));
        // The same unchanged set is read twice, once into mZoneList and once to add tabs, so tab
        // position p maps to mZoneList index p-1.
        Set<Zone> zones = CtrHandler.getInstance().getServo().getZones();
        mZoneList = new ArrayList<>();
        mZoneList.addAll(zones);
        for (Zone zone : zones) {
            mLinkageAddTabLayout.addTab(mLinkageAddTabLayout.newTab().setText(zone.getName()));
        }
        mDeviceList = new ArrayList<>();
        for (Device device : CtrHandler.getInstance().getServo().getDevices()) {
            // Devices with no features are left out in every tab.
            if (device.getFeatureCount() != 0) {
                mDeviceList.add(device);
            }
        }
        // The adapter keeps mDeviceList, so the tab listener refills that object and calls
        // notifyDataSetChanged instead of building a new adapter.
        mAdapter = new LinkageAddDeviceAdapter(mDeviceList);
        mLinkageAddRv.setLayoutManager(new LinearLayoutManager(this));
        mLinkageAddRv.setAdapter(mAdapter);
        RecyclerViewDividerUtil.getInstance().setThinDivider(mLinkageAddRv);
        mLinkageAddTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // For example, tab position 2 selects the zone at mZoneList index 1.
                if (tab.getPosition() == 0) {
                    mDeviceList.clear();
                    for (Device device : CtrHandler.getInstance().getServo().getDevices()) {
                        if (device.getFeatureCount() != 0) {
                            mDeviceList.add(device);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    mDeviceList.clear();
                    for (Device device : CtrHandler.getInstance().getServo().getDevices()) {
                        // Zones are matched by name, so devices from different zones that share a
                        // name appear together.
                        if (device.getZone().getName().equals(mZoneList.get(tab.getPosition() - 1).getName())
                                && device.getFeatureCount() != 0) {
                            mDeviceList.add(device);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps an instance created later from being cleared when an older one
        // is destroyed.
        if (sLinkageAddDeviceActivity == this) {
            sLinkageAddDeviceActivity = null;
        }
        super.onDestroy();
    }
}
