/*
 * Feeds a list view with one row per Linkage, showing its name or the placeholder "未命名" when the
 * name is empty. Each row view is inflated once, and its image and name views are cached in a
 * LinkageAdapterHolder kept as the view's tag. The image view is looked up but given no content
 * here.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.ralrito.common.Linkage;

import java.util.List;

/**
 * 描述:联动的adapter
 */

public class LinkageAdapter extends BaseAdapter {
    private List<Linkage> linkageList;

    public LinkageAdapter(List<Linkage> linkageList) {
        this.linkageList = linkageList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing on size().
        return linkageList != null ? linkageList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return linkageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinkageAdapterHolder holder;
        // Only a newly inflated view pays for findViewById. A recycled view brings its holder back
        // through the tag.
        if (convertView == null){
            holder = new LinkageAdapterHolder();
            // The parent is passed with attachToRoot false, so the row gets the parent's layout
            // params while the list view does the attaching.
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_linkage_adpter_,parent,false);
            holder.mImageIv = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.mNameTv = (TextView) convertView.findViewById(R.id.tv_linkage_name);
            convertView.setTag(holder);
        }else {
            holder =  (LinkageAdapterHolder) convertView.getTag();
        }
        // getName() must be non-null here, because isEmpty() is called on it directly.
        if (linkageList.get(position).getName().isEmpty()){
            holder.mNameTv.setText("未命名");
        }
        else {
            holder.mNameTv.setText(linkageList.get(position).getName());
        }

        return convertView;
    }

    class LinkageAdapterHolder{
        ImageView mImageIv;
        TextView mNameTv;

    }
}
