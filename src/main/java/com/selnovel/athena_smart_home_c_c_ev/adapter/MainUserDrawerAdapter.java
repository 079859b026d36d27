/*
 * Feeds a RecyclerView with one row per Units.MUser, showing the user's name. Each row's delete
 * button passes the holder's current adapter position to an OnDeleteListener, and the adapter
 * removes nothing by itself. The caller is expected to call updateAdapter with that position.
 * updateAdapter replaces the list with a copy that leaves out that entry and notifies the removal.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.ralrito.protocol.Units;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:抽屉布局中的联机用户适配器
 */

public class MainUserDrawerAdapter extends
        RecyclerView.Adapter<MainUserDrawerAdapter.ViewHolder> {
    /**
     * updateAdapter replaces this list rather than changing it, so the list handed to the
     * constructor keeps all its entries.
     */
    private List<Units.MUser> mMUserList;
    private OnDeleteListener mOnDeleteListener;

    public MainUserDrawerAdapter(List<Units.MUser> mUserList) {
        mMUserList = mUserList;
    }

    @NonNull
    @Override
    public MainUserDrawerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                               int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_main_user_drawer_item, parent, false);
        MainUserDrawerAdapter.ViewHolder holder = new MainUserDrawerAdapter.ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull MainUserDrawerAdapter.ViewHolder holder,
                                 int position) {
        holder.mMainUserDrawerItemUsernameTv.setText(mMUserList.get(position).getName());

    }

    @Override
    public int getItemCount() {
        // No null check is made, so the list must be non-null.
        return mMUserList.size();
    }

    public void setOnItemDeleteListener(OnDeleteListener onDeleteListener) {
        mOnDeleteListener = onDeleteListener;
    }

    /**
     * Copies every entry except the one at pos. For example, [a, b, c] with pos 1 becomes [a, c],
     * followed by notifyItemRemoved(1). A pos outside the list copies every entry.
     */
    public void updateAdapter(int pos) {
        List<Units.MUser> mUserList = new ArrayList<>();
        for (int i = 0; i < mMUserList.size(); i++) {
            if (i == pos) {
                continue;
            }
            mUserList.add(mMUserList.get(i));
        }
        this.mMUserList = mUserList;
        // The notify call comes after the swap, so the RecyclerView reads the new, shorter count.
        this.notifyItemRemoved(pos);
    }

    public interface OnDeleteListener {
        void onItemDeleteListener(int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.main_user_drawer_item_username_tv)
        TextView mMainUserDrawerItemUsernameTv;
        @BindView(R.id.main_user_drawer_item_delete_btn)
        Button mMainUserDrawerItemDeleteBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            // The @BindView fields must be filled before the delete button can have its listener
            // set.
            ButterKnife.bind(this, itemView);
            mMainUserDrawerItemDeleteBtn.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (mOnDeleteListener != null) {
                // getAdapterPosition() gives the row's current position, which accounts for
                // earlier removals. It returns RecyclerView.NO_POSITION while the position is not
                // yet known.
                mOnDeleteListener.onItemDeleteListener(getAdapterPosition());
            }
        }
    }
}
