/*
 * Shows a RecyclerView list of FunDevice entries, one row per device, with only the device name
 * filled in. Tapping a row opens FunBottomSheetActivity for that device's serial number.
 * onBindViewHolder, getItemCount and the row click handler all read the same mFunDeviceList
 * reference. updateAdapter swaps that list and redraws every row.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.activity.FunBottomSheetActivity;
import com.lib.funsdk.support.models.FunDevice;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class SafeDefendItemFunDeviceAdapter extends RecyclerView.Adapter<SafeDefendItemFunDeviceAdapter.ViewHolder> {

    /**
     * Kept by reference, so it is shared with the caller. Positions given to the holder index
     * straight into it.
     */
    private List<FunDevice> mFunDeviceList;

    /**
     * funDeviceList must not be null, because size() is called for the log line and a null list
     * throws NullPointerException here.
     */
    public SafeDefendItemFunDeviceAdapter(List<FunDevice> funDeviceList) {
        Log.d("shiZi", "fundevice list size:" + funDeviceList.size());
        mFunDeviceList = funDeviceList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates with a null parent, so the root layout params of the row layout are not
        // resolved against the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_safedefend_adapter_fun_device_item, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Only the name is written. The image, status and arrow views keep what the layout
        // defines.
        viewHolder.mSafeAdapterItemDeviceNameTv.setText(mFunDeviceList.get(position).getDevName());
    }

    @Override
    public int getItemCount() {
        return mFunDeviceList.size();
    }

    /**
     * A non-static inner class, so onClick reads the adapter's current mFunDeviceList, including
     * one swapped in by updateAdapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View mView;
        @BindView(R.id.safe_adapter_item_iv)
        ImageView mSafeAdapterItemIv;
        @BindView(R.id.safe_adapter_item_status_iv)
        ImageView mSafeAdapterItemStatusIv;
        @BindView(R.id.safe_adapter_item_fl)
        FrameLayout mSafeAdapterItemFl;
        @BindView(R.id.safe_adapter_item_device_name_tv)
        TextView mSafeAdapterItemDeviceNameTv;
        @BindView(R.id.ll_defend)
        LinearLayout mLlDefend;
        @BindView(R.id.safe_adapter_item_arrow)
        ImageView mSafeAdapterItemArrow;
        @BindView(R.id.rl_item_device_status)
        AutoRelativeLayout mRlItemDeviceStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            // The @BindView fields stay null until this call fills them through the generated
            // ViewBinding class.
            ButterKnife.bind(this, itemView);
            this.mView = itemView;
            mView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Returns NO_POSITION while the row is being removed or a data change is still waiting
            // for layout. Skipping that case avoids calling get(-1).
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Intent intent = FunBottomSheetActivity.newIntent(MyApplication.getContext(), mFunDeviceList.get(position).getDevSn());
            Log.d("shiZi", "seq:" + mFunDeviceList.get(position).getId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getContext().startActivity(intent);
        }
    }

    /**
     * Replaces the list reference and rebinds every row through notifyDataSetChanged. There are no
     * per-item change events, so there is no item animation.
     */
    public void updateAdapter (List<FunDevice> funDeviceList) {
        mFunDeviceList = funDeviceList;
        notifyDataSetChanged();
    }
}
