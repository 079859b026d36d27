/*
 * Screen for picking a condition device. It shows a row of zones above a list of devices, each
 * backed by its own adapter. The zone adapter is fed the data list, which starts empty and is not
 * filled anywhere in this class. Both adapters get click or selection listeners whose bodies are
 * empty. All views are found and wired in initEvent, after initView has set the layout.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.ListView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.adapter.EquipmentZoneAdapter;
import com.selnovel.athena_smart_home_c_c_ev.adapter.SelectDeviceAdaper;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.ralrito.common.Zone;

import java.util.ArrayList;
import java.util.List;

public class SelectConditionDeviceActivity extends BaseActivity
{
    private RecyclerView equipment_zone_rv;
    private EquipmentZoneAdapter zoneAdapter;
    private ListView select_condition_lv;
    private SelectDeviceAdaper adaper;
    /**
     * Handed to EquipmentZoneAdapter; it starts empty and no method here adds to it.
     */
    private List<Zone> data = new ArrayList<Zone>();
    private String[] list = { "二楼洗手间", "爸爸房间", "一楼客房", "二楼客房", "三楼客房" };

    @Override
    public void initView()
    {
        setContentView(R.layout.activity_select_condition_device);
    }

    @Override
    public void initEvent()
    {
        equipment_zone_rv = (RecyclerView) findViewById(R.id.select_condition_rv);
        select_condition_lv = (ListView) findViewById(R.id.select_condition_lv);

        // One span with horizontal orientation gives a single row of zones that scrolls sideways.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        equipment_zone_rv.setLayoutManager(manager);
        zoneAdapter = new EquipmentZoneAdapter(this, data);
        equipment_zone_rv.setAdapter(zoneAdapter);
        zoneAdapter.setOnItemClickListener(new EquipmentZoneAdapter.DeviceZoomItemClick()
        {
            @Override
            public void onClick(int position)
            {
            }
        });

        // The device adapter receives only the context, so its entries come from inside
        // SelectDeviceAdaper.
        adaper = new SelectDeviceAdaper(this);
        select_condition_lv.setAdapter(adaper);

        adaper.setOnDeviceSelectedListener(new SelectDeviceAdaper.OnDeviceSelectedListener()
        {
            @Override
            public void onDeviceSelected()
            {
            }
        });

    }

    @Override
    public void loadData()
    {

    }
}
