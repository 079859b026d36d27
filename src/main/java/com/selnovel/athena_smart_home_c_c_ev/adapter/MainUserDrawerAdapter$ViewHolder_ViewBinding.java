/*
 * Connects a MainUserDrawerAdapter.ViewHolder to its username text view and delete button, found
 * by id in the row view. unbind() clears both fields and may be called only once.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class MainUserDrawerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainUserDrawerAdapter.ViewHolder target;

  @UiThread
  public MainUserDrawerAdapter$ViewHolder_ViewBinding(MainUserDrawerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The view must exist and have the declared type, or the lookup throws. The quoted field name
    // is used in that error message.
    target.mMainUserDrawerItemUsernameTv = Utils.findRequiredViewAsType(source, R.id.main_user_drawer_item_username_tv, "field 'mMainUserDrawerItemUsernameTv'", TextView.class);
    target.mMainUserDrawerItemDeleteBtn = Utils.findRequiredViewAsType(source, R.id.main_user_drawer_item_delete_btn, "field 'mMainUserDrawerItemDeleteBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainUserDrawerAdapter.ViewHolder target = this.target;
    // A second unbind() throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the holder is dropped before its fields are cleared.
    this.target = null;

    target.mMainUserDrawerItemUsernameTv = null;
    target.mMainUserDrawerItemDeleteBtn = null;
  }
}
