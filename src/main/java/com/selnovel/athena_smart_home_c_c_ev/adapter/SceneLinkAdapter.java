/*
 * Shows exactly one scene row with an on/off toggle button. No scene data is bound: the name and
 * delete views are found but never filled. Clicking the toggle flips its selected flag and its
 * text, and shows or hides a shadow overlay. All of this state lives in the views themselves, not
 * in the adapter.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class SceneLinkAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    public SceneLinkAdapter(Context context) {
        this.context = context;
        // The inflater is fetched once from the context's system service and reused for every row.
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Fixed at one row, whatever the data.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // No item object backs the row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflates against the parent without attaching, so the row's layout params apply and
            // the list itself adds the view.
            convertView = inflater.inflate(R.layout.layout_item_scene_simple, parent, false);
            viewHolder.item_scene_delete = (android.widget.Button) convertView.findViewById(R.id.item_scene_delete);
            viewHolder.item_scene_simple_name = (TextView) convertView.findViewById(R.id.item_scene_simple_name);
            viewHolder.scene_shadow = (TextView) convertView.findViewById(R.id.scene_shadow);
            viewHolder.item_scene_switch = (android.widget.Button) convertView.findViewById(R.id.item_scene_switch);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A final copy, so the anonymous listener can reach this row's views.
        final ViewHolder holder = viewHolder;
        // Re-attached on each bind. The current state is read from the button's selected flag, so
        // a recycled row keeps its last toggle state.
        viewHolder.item_scene_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected goes to unselected: the shadow is shown with the first label.
                // Unselected goes to selected: the shadow is hidden with the second label.
                if (v.isSelected()) {
                    holder.item_scene_switch.setText("开启");
                    holder.scene_shadow.setVisibility(View.VISIBLE);
                    holder.item_scene_switch.setSelected(false);
                } else {
                    holder.item_scene_switch.setText("关闭");
                    holder.scene_shadow.setVisibility(View.GONE);
                    holder.item_scene_switch.setSelected(true);
                }
            }
        });

        return convertView;
    }
    /**
     * Caches the row views, stored as the row's tag.
     */
    class ViewHolder {
        Button item_scene_switch;
        Button item_scene_delete;
        TextView item_scene_simple_name;
        TextView scene_shadow;
    }
}
