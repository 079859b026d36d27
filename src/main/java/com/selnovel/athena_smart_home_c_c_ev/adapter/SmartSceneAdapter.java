/*
 * Lists Scene objects, each shown with an icon and a name. isMain, fixed at construction, picks
 * one of two looks for every row. Main mode uses one background selector and shows the scene's
 * switch state as text. The other mode uses a different selector and hides that text.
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
import com.selnovel.athena_smart_home_c_c_ev.utils.SceneImageUtil;
import com.ralrito.common.Scene;

import java.util.List;

public class SmartSceneAdapter extends BaseAdapter {
    private Context context;
    /**
     * Set only in the constructor, so all rows share one look for the adapter's lifetime.
     */
    private boolean isMain;
    private List<Scene> list;

    public SmartSceneAdapter(Context context, List<Scene> list, boolean isMain) {
        this.context = context;
        this.list = list;
        this.isMain = isMain;
    }

    @Override
    public int getCount() {
        // A null list gives an empty view rather than an exception.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // There is no null or bounds check, so this is valid only when the list is not null and
        // the position is below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmartSceneHolder holder;
        if (convertView == null) {
            holder = new SmartSceneHolder();
            // The three views are looked up once at inflation and reused through the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scene_main, parent, false);
            holder.iv_scene = convertView.findViewById(R.id.iv_scene);
            holder.tv_scene_name = convertView.findViewById(R.id.tv_scene_name);
            holder.main_security_alarm = convertView.findViewById(R.id.main_security_alarm);
            convertView.setTag(holder);
        } else {
            holder = (SmartSceneHolder) convertView.getTag();
        }

        // SceneImageUtil chooses the icon resource from the Scene object itself.
        holder.iv_scene.setImageResource(SceneImageUtil.getImageResource(list.get(position)));
        holder.tv_scene_name.setText(list.get(position).getName());

        if (isMain) {
            convertView.setBackground(context.getResources().getDrawable(R.drawable.item_white_gray_selector));
            holder.main_security_alarm.setVisibility(View.VISIBLE);
            // A true switch status shows the first label and a false one shows the second.
            holder.main_security_alarm.setText(list.get(position).getSwitchStatu() ? "开启" : "关闭");
        } else {
            convertView.setBackground(context.getResources().getDrawable(R.drawable.selector_gray_selector));
            // The status text is hidden in this mode, and a different background selector is
            // applied.
            holder.main_security_alarm.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the icon, name and status views on the row's tag.
     */
    class SmartSceneHolder {
        ImageView iv_scene;
        TextView tv_scene_name;
        TextView main_security_alarm;
    }
}
