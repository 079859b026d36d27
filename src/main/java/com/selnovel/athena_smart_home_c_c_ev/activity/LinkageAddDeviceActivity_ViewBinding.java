/*
 * Wires LinkageAddDeviceActivity's tab layout, recycler view and toolbar to its fields by resource
 * id, and clears them again, following ButterKnife's Unbinder contract. The one-argument
 * constructor searches under the activity window's decor view. Each lookup fails if its view is
 * missing or has another type. unbind may run once: it drops the target and nulls the three
 * fields, and a second call throws.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class LinkageAddDeviceActivity_ViewBinding implements Unbinder {
  private LinkageAddDeviceActivity target;

  @UiThread
  public LinkageAddDeviceActivity_ViewBinding(LinkageAddDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkageAddDeviceActivity_ViewBinding(LinkageAddDeviceActivity target, View source) {
    this.target = target;

    target.mLinkageAddTabLayout = Utils.findRequiredViewAsType(source, R.id.linkage_add_tab_layout, "field 'mLinkageAddTabLayout'", TabLayout.class);
    target.mLinkageAddRv = Utils.findRequiredViewAsType(source, R.id.linkage_add_rv, "field 'mLinkageAddRv'", RecyclerView.class);
    target.mLinkageAddToolbar = Utils.findRequiredViewAsType(source, R.id.linkage_add_toolbar, "field 'mLinkageAddToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkageAddDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinkageAddTabLayout = null;
    target.mLinkageAddRv = null;
    target.mLinkageAddToolbar = null;
  }
}
