/*
 * Supplies one text row per string in the given list to an AdapterView, inflating
 * layout_item_leave_home and keeping its name TextView in a ViewHolder set as the row's tag, so
 * recycled rows skip the view lookup.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;

import java.util.List;

/**
 * 离家场景中的设备列表
 */
public class LeaveHomeAdapter extends BaseAdapter {
    /**
     * Kept by reference, so changes to the caller's list show only after notifyDataSetChanged;
     * null is allowed and getCount reports it as empty.
     */
    private List<String> data;
    private LayoutInflater inflater;

    public LeaveHomeAdapter(List<String> data, Context context) {
        this.data = data;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is nothing to recycle; otherwise the holder stored on
        // first inflation is read back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_item_leave_home, parent, false);
            viewHolder.leave_home_item_name = (TextView) convertView.findViewById(R.id.leave_home_item_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.leave_home_item_name.setText(data.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView leave_home_item_name;
    }
}
