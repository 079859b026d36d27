/*
 * Shows, read only, the devices a Scene sets. The constructor merges the scene's open-device list
 * and then its off-device list into one list, once. Each row resolves its Device through
 * CtrHandler's servo by id, and shows the image, the name, and the feature text for the value
 * stored in the scene. The delete icon of the shared row layout is hidden on every row.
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
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.DeviceImageUtil;
import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Scene;
import com.ralrito.common.SceneDevice;

import java.util.ArrayList;
import java.util.List;

public class SceneViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stays null when the constructor got a null scene. getCount then returns 0.
     */
    private List<SceneDevice> devices;

    public SceneViewAdapter(Context context, Scene scene) {
        this.context = context;
        // Both sub-lists are optional and any null one is skipped. For example, 2 open and 1 off
        // device give positions 0 and 1 from the open list and position 2 from the off list.
        if (scene != null) {
            devices = new ArrayList<>();
            if (scene.getOpenDevices() != null)
                devices.addAll(scene.getOpenDevices());
            if (scene.getOffDevices() != null)
                devices.addAll(scene.getOffDevices());
        }
    }

    @Override
    public int getCount() {
        return devices != null ? devices.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // There is no null or bounds check, so this is valid only for positions below getCount.
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SceneViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new SceneViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scene_view, null);
            convertView.setTag(viewHolder);
        } else {
            // 复用过程中读取tag加快速度。
            viewHolder = (SceneViewHolder) convertView.getTag();
        }

        // The views are looked up again on every call, even when the holder came from the tag.
        viewHolder.iv_scene_device = convertView.findViewById(R.id.iv_scene_device);
        viewHolder.tv_scene_name = convertView.findViewById(R.id.tv_scene_name);
        viewHolder.tv_scene_status = convertView.findViewById(R.id.tv_scene_status);
        viewHolder.scene_add_device_del = convertView.findViewById(R.id.scene_add_device_del);
        // Hidden on each bind, because this layout carries a delete icon that this screen does not
        // use.
        viewHolder.scene_add_device_del.setVisibility(View.GONE);

        // A SceneDevice whose id does not resolve is shown as an empty row.
        Device device = CtrHandler.getInstance().getServo().getDevice(devices.get(position).getDeviceId());
        if (device == null) {
            viewHolder.iv_scene_device.setImageDrawable(null);
            viewHolder.tv_scene_name.setText("");
            viewHolder.tv_scene_status.setText("");
            // Returns early with the texts cleared, so a recycled view does not keep the previous
            // device's name or status.
            return convertView;
        }
        viewHolder.iv_scene_device.setImageResource(DeviceImageUtil.getImageResource(device));
        viewHolder.tv_scene_name.setText(device.getName());
        Feature feature = device.getFeature(devices.get(position).getFeatureIndex());
        // Writes the scene's stored value onto the device's Feature so that getText describes that
        // value, then puts the device's own value back.
        int value = feature.getValue();
        feature.setValue(devices.get(position).getFeatureValue());
        viewHolder.tv_scene_status.setText(feature.getName() + feature.getText());
        feature.setValue(value);

        return convertView;
    }

    /**
     * Caches the four row views on the row's tag.
     */
    class SceneViewHolder {
        ImageView scene_add_device_del;
        ImageView iv_scene_device;
        TextView tv_scene_name;
        TextView tv_scene_status;
    }
}
