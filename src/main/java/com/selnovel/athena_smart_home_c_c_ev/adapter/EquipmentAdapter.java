/*
 * Fills a ListView with one row per device, showing its name, an optional on/off label and an
 * image. The label comes from a position-keyed map that the caller passes in and keeps: a row with
 * an entry shows the label, and a row without one hides it. Images load through Glide from
 * DeviceImageUtil, with fixed drawables for failed loads and for devices without an image.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EquipmentAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Device> devices;
    /**
     * The constructor replaces this with the caller's map, so changes the caller makes later show
     * on the next getView.
     */
    private Map<Integer,Boolean> booleanArray = new HashMap<>();

    public EquipmentAdapter(Context context, List<Device> devices, Map<Integer,Boolean> booleanarray) {
        this.context = context;
        this.devices = devices;
        this.booleanArray = booleanarray;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return devices == null ? 0 : devices.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; a row maps to its device only through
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
                    R.layout.layout_item_equipments_item, parent, false);
            vh.equipment_item_name = (TextView) convertView.findViewById(R.id.equipment_item_name);
            vh.equipment_item_value = (TextView) convertView.findViewById(R.id.equipment_item_value);
            vh.equipment_item_img =(ImageView)convertView.findViewById(R.id.equipment_item_img);
            convertView.setTag(vh);
        }
        else {
            vh = (ViewHolder) convertView.getTag();
        }

        Device device = devices.get(position);
        vh.equipment_item_name.setText(device.getName());
        // Keyed by row position, not by device id: true shows "开启" and false shows "关闭". If the
        // device order changes, the map's keys no longer match the rows.
        if(booleanArray.containsKey(position))
        {
            vh.equipment_item_value.setVisibility(View.VISIBLE);
            vh.equipment_item_value.setText(booleanArray.get(position)?"开启":"关闭");
        }
        else
        {
            vh.equipment_item_value.setVisibility(View.GONE);
        }

        // A resource id of zero is treated as no image for this device.
        if (DeviceImageUtil.getImageResource(device)!=0) {
            RequestOptions options = new RequestOptions().error(R.drawable.spray);
            Glide.with(context).load(DeviceImageUtil.getImageResource(device)).apply(options).into(vh.equipment_item_img);
        } else {
            // Clearing cancels any Glide load still aimed at this recycled ImageView, so a late
            // load cannot overwrite the placeholder set next.
            Glide.with(context).clear(vh.equipment_item_img);
            vh.equipment_item_img.setImageResource(R.drawable.placeholder);
        }

        return convertView;
    }

    class ViewHolder{
        TextView equipment_item_name;
        TextView equipment_item_value;
        ImageView equipment_item_img;
    }
}
