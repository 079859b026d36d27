/*
 * Butter Knife view binding for one safe-defend row: the constructor looks up the row's icon,
 * title, nested device list and add-camera strip by id in the inflated view and stores them in the
 * ViewHolder's fields, and unbind clears those fields and the held holder.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class SafeDefendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SafeDefendAdapter.ViewHolder target;

  @UiThread
  public SafeDefendAdapter$ViewHolder_ViewBinding(SafeDefendAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type; the quoted field name is only used in that error message.
    target.mSafeDefendIv = Utils.findRequiredViewAsType(source, R.id.safe_defend_iv, "field 'mSafeDefendIv'", ImageView.class);
    target.mSafeDefendTv = Utils.findRequiredViewAsType(source, R.id.safe_defend_tv, "field 'mSafeDefendTv'", TextView.class);
    target.mSafeDefendRv = Utils.findRequiredViewAsType(source, R.id.safe_defend_rv, "field 'mSafeDefendRv'", RecyclerView.class);
    target.mSafeDefendAddCameraLl = Utils.findRequiredViewAsType(source, R.id.safe_defend_add_camera_ll, "field 'mSafeDefendAddCameraLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeDefendAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSafeDefendIv = null;
    target.mSafeDefendTv = null;
    target.mSafeDefendRv = null;
    target.mSafeDefendAddCameraLl = null;
  }
}
