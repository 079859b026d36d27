/*
 * Binds WateringActivity's views for ButterKnife: the constructor looks each view up by id under a
 * root view, stores it in the activity's field, and wires the back and contact views to
 * onViewClicked through debouncing click listeners. unbind reverses this by clearing the fields
 * and listeners, and it may run only once per binding.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class WateringActivity_ViewBinding implements Unbinder {
  private WateringActivity target;

  private View wateringBackView;

  private View purchaseTipsContactBtnView;

  @UiThread
  public WateringActivity_ViewBinding(WateringActivity target) {
    // Uses the window's decor view as the root, so the views are found only after the layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WateringActivity_ViewBinding(final WateringActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent from the layout, naming the field in the
    // message.
    view = Utils.findRequiredView(source, R.id.watering_back, "field 'mWateringBack' and method 'onViewClicked'");
    target.mWateringBack = Utils.castView(view, R.id.watering_back, "field 'mWateringBack'", ImageView.class);
    // Both clickable views are kept so unbind can remove their listeners.
    wateringBackView = view;
    // The debouncing listener ignores clicks that follow too closely on one still being handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWateringRv = Utils.findRequiredViewAsType(source, R.id.watering_rv, "field 'mWateringRv'", RecyclerView.class);
    target.mWateringTitleBarFl = Utils.findRequiredViewAsType(source, R.id.watering_title_bar_fl, "field 'mWateringTitleBarFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.purchase_tips_contact_btn, "field 'mPurchaseTipsContactBtn' and method 'onViewClicked'");
    target.mPurchaseTipsContactBtn = Utils.castView(view, R.id.purchase_tips_contact_btn, "field 'mPurchaseTipsContactBtn'", Button.class);
    purchaseTipsContactBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWateringPurchaseTipsRl = Utils.findRequiredViewAsType(source, R.id.watering_purchase_tips_rl, "field 'mWateringPurchaseTipsRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WateringActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWateringBack = null;
    target.mWateringRv = null;
    target.mWateringTitleBarFl = null;
    target.mPurchaseTipsContactBtn = null;
    target.mWateringPurchaseTipsRl = null;

    wateringBackView.setOnClickListener(null);
    wateringBackView = null;
    purchaseTipsContactBtnView.setOnClickListener(null);
    purchaseTipsContactBtnView = null;
  }
}
