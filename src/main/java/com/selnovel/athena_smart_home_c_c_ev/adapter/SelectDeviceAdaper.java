/*
 * Shows five placeholder rows for picking a device; no device data is bound. Tapping a row reveals
 * that row's selected marker. It then calls OnDeviceSelectedListener with no argument, so the
 * listener learns only that some row was tapped.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class SelectDeviceAdaper extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Must be set before the first tap, because onClick calls it without a null check.
     */
    private OnDeviceSelectedListener listener;

    public SelectDeviceAdaper(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Fixed at five rows.
        return 5;
    }

    @Override
    public Object getItem(int position) {
        // No item object backs a row, and the id equals the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_item_select_device, parent, false);
            viewHolder.select_device_iv = (ImageView) convertView.findViewById(R.id.select_device_iv);
            viewHolder.select_device_selected = (ImageView) convertView.findViewById(R.id.select_device_selected);
            viewHolder.select_device_name = (TextView) convertView.findViewById(R.id.select_device_name);
            viewHolder.select_condition_device = (RelativeLayout) convertView.findViewById(R.id.select_condition_device);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The marker is hidden on every bind, so a rebind or a recycled view clears an earlier
        // selection.
        viewHolder.select_device_selected.setVisibility(View.GONE);

        final ViewHolder holder = viewHolder;
        // The click target is the whole row layout. A tap marks only its own row and never clears
        // markers on other rows, so several rows can show as selected at once.
        viewHolder.select_condition_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.select_device_selected.setVisibility(View.VISIBLE);
                listener.onDeviceSelected();
            }
        });

        return convertView;
    }

    public void setOnDeviceSelectedListener(OnDeviceSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDeviceSelectedListener {
        void onDeviceSelected();
    }

    /**
     * Caches the row views on its tag.
     */
    class ViewHolder {
        ImageView select_device_iv;
        ImageView select_device_selected;
        TextView select_device_name;
        RelativeLayout select_condition_device;
    }
}
