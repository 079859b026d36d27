/*
 * Shows three identical scene rows built from the shared simple-scene row layout. No scene data is
 * bound. Each row's toggle flips its selected flag and label, and together shows or hides the
 * shadow overlay and the delete button. Each row's edit view opens LeaveHomeActivity. All toggle
 * state is kept in the row's views.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.activity.LeaveHomeActivity;

public class SceneSimpleAdapter extends BaseAdapter {
    /**
     * Fetched once in the constructor and reused for each row.
     */
    private LayoutInflater inflater;
    private Context context;
    public SceneSimpleAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Always three rows, independent of any data.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        // No item object backs a row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflates with the parent but without attaching, so the layout's params are applied.
            convertView = inflater.inflate(R.layout.layout_item_scene_simple, parent, false);
            viewHolder.item_scene_delete = (android.widget.Button) convertView.findViewById(R.id.item_scene_delete);
            viewHolder.item_scene_simple_name = (TextView) convertView.findViewById(R.id.item_scene_simple_name);
            viewHolder.scene_shadow = (TextView) convertView.findViewById(R.id.scene_shadow);
            // This edit view is looked up here and given a click handler below.
            viewHolder.simple_edit_scene = (TextView) convertView.findViewById(R.id.simple_edit_scene);
            viewHolder.item_scene_switch = (android.widget.Button) convertView.findViewById(R.id.item_scene_switch);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A final copy so the listeners can reach this row's views.
        final ViewHolder holder = viewHolder;
        viewHolder.item_scene_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the switch off shows both the shadow and the delete button. Turning it
                // on hides both, so the delete button is visible only while the row is off.
                if (v.isSelected()) {
                    holder.item_scene_switch.setText("开启");
                    holder.scene_shadow.setVisibility(View.VISIBLE);
                    holder.item_scene_delete.setVisibility(View.VISIBLE);
                    holder.item_scene_switch.setSelected(false);
                } else {
                    holder.item_scene_switch.setText("关闭");
                    holder.scene_shadow.setVisibility(View.GONE);
                    holder.item_scene_delete.setVisibility(View.GONE);
                    holder.item_scene_switch.setSelected(true);
                }
            }
        });

        // The context given to the constructor starts the activity without FLAG_ACTIVITY_NEW_TASK,
        // so that context needs to be one that can start activities directly, such as an Activity.
        viewHolder.simple_edit_scene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so the opened screen is not told which of the
                // three rows was tapped.
                Intent intent = new Intent(context, LeaveHomeActivity.class);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's five views on its tag.
     */
    class ViewHolder {
        Button item_scene_switch;
        Button item_scene_delete;
        TextView item_scene_simple_name;
        TextView scene_shadow;
        TextView simple_edit_scene;
    }
}
