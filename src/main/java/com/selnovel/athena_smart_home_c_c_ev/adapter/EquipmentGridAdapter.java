/*
 * Fills a grid with one cell per device, showing its name and an image. Views are recycled through
 * a ViewHolder tag, and images load through Glide, with fixed drawables for failed loads and for
 * devices without an image.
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
import com.selnovel.athena_smart_home_c_c_ev.utils.DeviceImageUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrito.common.Device;

import java.util.List;

public class EquipmentGridAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Device> devices;

    public EquipmentGridAdapter(Context context, List<Device> devices) {
        this.context = context;
        this.devices = devices;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return devices == null ? 0 : devices.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; a cell maps to its device only through
        // devices.get(position).
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.layout_item_equipments_gv, parent, false);
            vh.equipment_item_name = (TextView) convertView.findViewById(R.id.equipment_item_name);
            vh.equipment_item_img = (ImageView)convertView.findViewById(R.id.equipment_item_img);
            convertView.setTag(vh);
        }
        else {
            vh = (ViewHolder) convertView.getTag();
        }

        Device device = devices.get(position);
        vh.equipment_item_name.setText(device.getName());

        // The check uses getImageResource while the image actually loaded comes from
        // getBlueImageResource, so only a non-zero result from the first reaches the Glide load.
        if (DeviceImageUtil.getImageResource(device)!=0) {
            // A failed load shows R.drawable.spray instead.
            RequestOptions options = new RequestOptions().error(R.drawable.spray);
            Glide.with(context).load(DeviceImageUtil.getBlueImageResource(device)).apply(options).into(vh.equipment_item_img);
        } else {
            // Cancels any pending Glide request on the recycled view first, so a late load cannot
            // replace the placeholder.
            Glide.with(context).clear(vh.equipment_item_img);
            vh.equipment_item_img.setImageResource(R.drawable.placeholder);
        }

        return convertView;
    }

    class ViewHolder{
        TextView equipment_item_name;
        ImageView equipment_item_img;
    }
}
