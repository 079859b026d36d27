/*
 * Shows a ListView with a header and a footer, each inflated from its own layout, around four
 * fixed labels that LeaveHomeAdapter renders; loadData does nothing, so all setup happens in
 * initView and initEvent.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.adapter.LeaveHomeAdapter;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LeaveHomeActivity  extends BaseActivity{
    private ListView leave_home_lv;
   private List<String>  data = new ArrayList<>();
    /**
     * The fixed item labels; their order is the row order, since they are copied into data
     * unchanged.
     */
    private String[] strings= {"房间窗户","房间窗帘","房间电灯","房间地板"};
    private LeaveHomeAdapter adapter;
    @Override
    public void initView() {
        setContentView(R.layout.activity_leave_home);
        leave_home_lv = (ListView)this.findViewById(R.id.leave_home_lv);
    }

    @Override
    public void initEvent() {
        // The inflater comes from the system service and is used once for the header and once for
        // the footer.
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        //加载自定义的布局文件
        View header = inflater.inflate(R.layout.layout_edit_scene_header, null,false);
        // A null parent with attachToRoot false gives a detached view for the ListView to take as
        // its footer.
        View botton = inflater.inflate(R.layout.layout_edit_scene_bottom,null,false);

        // Header and footer are added before setAdapter, since on Android versions before API 19
        // adding a header after the adapter throws.
        leave_home_lv.addHeaderView(header);
        leave_home_lv.addFooterView(botton);
        data.addAll(Arrays.asList(strings));
        adapter = new LeaveHomeAdapter(data,this);
        leave_home_lv.setAdapter(adapter);


    }

    @Override
    public void loadData() {

    }
}
