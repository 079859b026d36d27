/*
 * Adds dividers between RecyclerView items through one shared instance. Each method appends a new
 * item decoration from the Divider builder, coloured by an app color resource read through the
 * application context. Calling a method again on the same RecyclerView adds another decoration and
 * does not replace the first.
 */
package com.selnovel.athena_smart_home_c_c_ev.utils;

import android.support.v7.widget.RecyclerView;

import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.zrq.divider.Divider;

public class RecyclerViewDividerUtil {

    public static RecyclerViewDividerUtil sRecyclerViewDividerUtil = new RecyclerViewDividerUtil();

    public static RecyclerViewDividerUtil getInstance() {

        return sRecyclerViewDividerUtil;
    }

    private RecyclerViewDividerUtil() {

    }

    /**
     * 设置粗分割线
     * @param recyclerView
     */
    public void setCrudeDivider(RecyclerView recyclerView){

        // Width and height of 28 make this the thick variant; the thin one below uses 1 for each.
        recyclerView.addItemDecoration(Divider.builder()
                .color(MyApplication.getContext().getResources().getColor(R.color.colorCrudeDivider))
                .width(28)
                .height(28)
                .build());
    }



    /**
     * 设置细分割线
     * @param recyclerView
     */
    public void setThinDivider(RecyclerView recyclerView){
        recyclerView.addItemDecoration(Divider.builder()
                .color(MyApplication.getContext().getResources().getColor(R.color.color_text_211))
                .width(1)
                .height(1)
                .build());
    }
}
