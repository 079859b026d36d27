/*
 * Shows a fixed two-row list, 开启 and 关闭, and remembers the row the user tapped. A click stores
 * that position and calls notifyDataSetChanged, so every visible row rebinds and only the tapped
 * row shows its check image.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;

/**
 * 设备状态的固定列表，点击一行显示其勾选
 */
public class SelectDeviceStateAdaper extends BaseAdapter {
    private LayoutInflater inflater;
    private String[] states = {"开启", "关闭"};
    /**
     * -1 means no choice yet, so no check shows until the first tap; after that it holds 0 or 1.
     */
    private int selectedPosition = -1;//当前选中的状态

    public SelectDeviceStateAdaper(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return states.length;
    }

    @Override
    public Object getItem(int position) {
        return states[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_item_select_device_state, parent, false);
            viewHolder.select_state_name = (TextView) convertView.findViewById(R.id.select_state_name);
            viewHolder.select_state_selected = (ImageView) convertView.findViewById(R.id.select_state_selected);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.select_state_name.setText(states[position]);
        // Set on every bind because a recycled row may still show the check from the position it
        // held before.
        viewHolder.select_state_selected.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        // A new listener per bind captures this call's position; keeping the old one would select
        // the row's former position after recycling.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView select_state_name;
        ImageView select_state_selected;
    }
}
