/*
 * Connects a CommonAdapter.ViewHolder to its item layout. The constructor looks up the title icon,
 * the title text and the nested RecyclerView in the source view and stores them on the holder, and
 * unbind clears them again. Construction has to come first, and unbind may run only once: a second
 * call finds target null and throws.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class CommonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommonAdapter.ViewHolder target;

  @UiThread
  public CommonAdapter$ViewHolder_ViewBinding(CommonAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type.
    target.mCommonTitleIv = Utils.findRequiredViewAsType(source, R.id.common_title_iv, "field 'mCommonTitleIv'", ImageView.class);
    target.mCommonTitleName = Utils.findRequiredViewAsType(source, R.id.common_title_name, "field 'mCommonTitleName'", TextView.class);
    target.mCommonRv = Utils.findRequiredViewAsType(source, R.id.common_Rv, "field 'mCommonRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleIv = null;
    target.mCommonTitleName = null;
    target.mCommonRv = null;
  }
}
