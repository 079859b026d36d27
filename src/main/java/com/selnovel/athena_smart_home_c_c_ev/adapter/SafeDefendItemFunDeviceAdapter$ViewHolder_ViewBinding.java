/*
 * Binds the view fields of the device-list row holder to the views in its inflated row, and later
 * clears them. The constructor looks up seven views by id. It fails at once if any view is missing
 * or has the wrong type. unbind nulls the same seven fields and may run only once.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Implements ButterKnife's Unbinder, so the object that did the binding can release the row's
 * views through unbind.
 */
public class SafeDefendItemFunDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. A null value marks the bindings as already cleared.
   */
  private SafeDefendItemFunDeviceAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. Each lookup's description string is used only in the error message
   * when that view cannot be found or cast.
   */
  @UiThread
  public SafeDefendItemFunDeviceAdapter$ViewHolder_ViewBinding(
      SafeDefendItemFunDeviceAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not the
    // requested class, so a layout change surfaces here rather than as a later null.
    target.mSafeAdapterItemIv = Utils.findRequiredViewAsType(source, R.id.safe_adapter_item_iv, "field 'mSafeAdapterItemIv'", ImageView.class);
    target.mSafeAdapterItemStatusIv = Utils.findRequiredViewAsType(source, R.id.safe_adapter_item_status_iv, "field 'mSafeAdapterItemStatusIv'", ImageView.class);
    target.mSafeAdapterItemFl = Utils.findRequiredViewAsType(source, R.id.safe_adapter_item_fl, "field 'mSafeAdapterItemFl'", FrameLayout.class);
    target.mSafeAdapterItemDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.safe_adapter_item_device_name_tv, "field 'mSafeAdapterItemDeviceNameTv'", TextView.class);
    target.mLlDefend = Utils.findRequiredViewAsType(source, R.id.ll_defend, "field 'mLlDefend'", LinearLayout.class);
    target.mSafeAdapterItemArrow = Utils.findRequiredViewAsType(source, R.id.safe_adapter_item_arrow, "field 'mSafeAdapterItemArrow'", ImageView.class);
    target.mRlItemDeviceStatus = Utils.findRequiredViewAsType(source, R.id.rl_item_device_status, "field 'mRlItemDeviceStatus'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeDefendItemFunDeviceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's fields, so any repeated call hits the check above
    // instead of nulling fields again.
    this.target = null;

    target.mSafeAdapterItemIv = null;
    target.mSafeAdapterItemStatusIv = null;
    target.mSafeAdapterItemFl = null;
    target.mSafeAdapterItemDeviceNameTv = null;
    target.mLlDefend = null;
    target.mSafeAdapterItemArrow = null;
    target.mRlItemDeviceStatus = null;
  }
}
