/*
 * Connects the SafeDefendItemAdapter row holder's eight view fields to the views of an inflated
 * row, and later releases them. The constructor looks up each view by resource id inside the
 * source view and casts it to the field's type. unbind then drops the holder reference and clears
 * every field. Construction comes first, and unbind can succeed only once for each instance.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class SafeDefendItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this instance fills; it is set to null by unbind, which is how a second
   * unbind is detected.
   */
  private SafeDefendItemAdapter.ViewHolder target;

  @UiThread
  public SafeDefendItemAdapter$ViewHolder_ViewBinding(SafeDefendItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is not found under source or the view has
    // another type, so the row layout must contain all eight ids.
    target.mSafeAdapterItemIv = Utils.findRequiredViewAsType(source, R.id.safe_adapter_item_iv, "field 'mSafeAdapterItemIv'", ImageView.class);
    target.mSafeAdapterItemDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.safe_adapter_item_device_name_tv, "field 'mSafeAdapterItemDeviceNameTv'", TextView.class);
    target.mSafeAdapterItemDeviceStatusTv = Utils.findRequiredViewAsType(source, R.id.safe_adapter_item_device_status_tv, "field 'mSafeAdapterItemDeviceStatusTv'", TextView.class);
    target.mSafeAdapterItemOnOffIv = Utils.findRequiredViewAsType(source, R.id.safe_adapter_item_on_off_iv, "field 'mSafeAdapterItemOnOffIv'", ImageView.class);
    target.mSafeAdapterItemBtn = Utils.findRequiredViewAsType(source, R.id.safe_adapter_item_btn, "field 'mSafeAdapterItemBtn'", Button.class);
    target.mRlItemDeviceStatus = Utils.findRequiredViewAsType(source, R.id.rl_item_device_status, "field 'mRlItemDeviceStatus'", RelativeLayout.class);
    target.mSafeAdapterItemStatusIv = Utils.findRequiredViewAsType(source, R.id.safe_adapter_item_status_iv, "field 'mSafeAdapterItemStatusIv'", ImageView.class);
    target.mSafeAdapterItemArrow = Utils.findRequiredViewAsType(source, R.id.safe_adapter_item_arrow, "field 'mSafeAdapterItemArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeDefendItemAdapter.ViewHolder target = this.target;
    // A repeated call finds the reference already null and throws rather than clearing a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the holder from keeping the row's views reachable after unbinding.
    target.mSafeAdapterItemIv = null;
    target.mSafeAdapterItemDeviceNameTv = null;
    target.mSafeAdapterItemDeviceStatusTv = null;
    target.mSafeAdapterItemOnOffIv = null;
    target.mSafeAdapterItemBtn = null;
    target.mRlItemDeviceStatus = null;
    target.mSafeAdapterItemStatusIv = null;
    target.mSafeAdapterItemArrow = null;
  }
}
