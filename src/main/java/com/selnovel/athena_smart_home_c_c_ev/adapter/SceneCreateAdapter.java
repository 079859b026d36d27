/*
 * Lists the devices of a scene being built, followed by one extra trailing row that carries an add
 * icon and a fixed label. Each device row resolves its Device by id through CtrHandler's servo. It
 * then shows the device's image, its name, and the feature state that the scene stores. Its delete
 * icon reports the row position to the OnDeleteSceneDeviceListener. getCount, getItem and getView
 * share one bounds test, position < deviceList.size(), which separates device rows from the
 * trailing row.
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
import com.ralrito.common.SceneDevice;

import java.util.List;

public class SceneCreateAdapter extends BaseAdapter{


    private Context context;
    private List<SceneDevice> deviceList;
    /**
     * May be null. Delete taps are then ignored.
     */
    private OnDeleteSceneDeviceListener listener;

    public SceneCreateAdapter(Context context, List<SceneDevice> deviceList) {
        this.context = context;
        this.deviceList = deviceList;
    }

    @Override
    public int getCount() {
        // Always one more than the list size, for the trailing row. For example, 3 devices give 4
        // rows: positions 0 to 2 are devices and 3 is the trailing row. A null list gives only
        // that row.
        return deviceList == null ? 1 : (deviceList.size() + 1);
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the trailing row and for every position when the list is null.
        return deviceList != null && position < deviceList.size() ? deviceList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CreateViewHolder viewHolder;
        // Only the holder is cached on the tag. The views themselves are looked up again below.
        if (convertView == null) {
            viewHolder = new CreateViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scene_view, null);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CreateViewHolder) convertView.getTag();
        }
        // Runs on every call, including for recycled rows, so the holder's fields are always
        // rewritten from the current convertView.
        viewHolder.scene_add_device_del = convertView.findViewById(R.id.scene_add_device_del);
        viewHolder.iv_scene_device = convertView.findViewById(R.id.iv_scene_device);
        viewHolder.tv_scene_name = convertView.findViewById(R.id.tv_scene_name);
        viewHolder.tv_scene_status = convertView.findViewById(R.id.tv_scene_status);

        // A true result marks a device row. Otherwise this is the trailing row, which is also the
        // only row when deviceList is null.
        if (deviceList != null && position < deviceList.size()) {
            // A SceneDevice whose id does not resolve is shown as an empty row that can still be
            // deleted.
            Device device = CtrHandler.getInstance().getServo().getDevice(deviceList.get(position).getDeviceId());
            if (device == null) {
                viewHolder.iv_scene_device.setImageDrawable(null);
                viewHolder.tv_scene_name.setText("");
                viewHolder.tv_scene_status.setText("");
            } else {
                viewHolder.iv_scene_device.setImageResource(DeviceImageUtil.getImageResource(device));
                viewHolder.tv_scene_name.setText(device.getName());
                Feature feature = device.getFeature(deviceList.get(position).getFeatureIndex());
                // Writes the scene's stored value onto the device's Feature so that getText
                // describes that value, then puts the device's own value back.
                int value = feature.getValue();
                feature.setValue(deviceList.get(position).getFeatureValue());
                viewHolder.tv_scene_status.setText(feature.getName() + feature.getText());
                feature.setValue(value);
            }
            // Set back to VISIBLE because a recycled view may come from the trailing row, where it
            // was set to GONE.
            viewHolder.scene_add_device_del.setVisibility(View.VISIBLE);
            // A new listener is attached on each bind. It captures this call's final position,
            // which replaces any listener left by a previous use of the view.
            viewHolder.scene_add_device_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position passed is an index into deviceList. The trailing row never
                        // reaches this point.
                        listener.delete(position);
                    }

                }
            });
        } else {
            // Trailing row: the delete icon is hidden and the status text is cleared, so no device
            // text survives from a recycled view.
            viewHolder.scene_add_device_del.setVisibility(View.GONE);
            viewHolder.iv_scene_device.setImageResource(R.drawable.adddevice_icon_add);
            // The label is fixed text, not taken from any resource.
            viewHolder.tv_scene_name.setText("新增设备");
            viewHolder.tv_scene_status.setText("");
        }


        return convertView;
    }

    public void setOnDeleteSceneDeviceListener(OnDeleteSceneDeviceListener listener) {
        this.listener = listener;
    }
    public interface OnDeleteSceneDeviceListener{
        void delete(int position);
    }

    /**
     * Plain cache of the four row views, stored as the view's tag.
     */
    class CreateViewHolder {
        ImageView scene_add_device_del;
        ImageView iv_scene_device;
        TextView tv_scene_name;
        TextView tv_scene_status;
    }
}
