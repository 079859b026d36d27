/*
 * Binds ControlLightActivity's view fields and its onViewClicked handler to views found under a
 * root view, and releases them in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. A missing or wrongly typed view makes the lookup fail with a message
 * naming the field. The two clickable views send taps through DebouncingOnClickListener to
 * onViewClicked. unbind nulls every field and listener it set, and a second call throws.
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

public class ControlLightActivity_ViewBinding implements Unbinder {
  private ControlLightActivity target;

  /**
   * Kept only so that unbind can detach the click listeners from these two views.
   */
  private View controlLightBackView;
  private View purchaseTipsContactBtnView;

  @UiThread
  public ControlLightActivity_ViewBinding(ControlLightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ControlLightActivity_ViewBinding(final ControlLightActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.control_light_back, "field 'mControlLightBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and names the field if it is not.
    target.mControlLightBack = Utils.castView(view, R.id.control_light_back, "field 'mControlLightBack'", ImageView.class);
    controlLightBackView = view;
    // The debouncing wrapper suppresses rapid repeat taps before they are forwarded to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mControlLightRv = Utils.findRequiredViewAsType(source, R.id.control_light_Rv, "field 'mControlLightRv'", RecyclerView.class);
    target.mControlLightTitleBarFl = Utils.findRequiredViewAsType(source, R.id.control_light_title_bar_Fl, "field 'mControlLightTitleBarFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.purchase_tips_contact_btn, "field 'mPurchaseTipsContactBtn' and method 'onViewClicked'");
    target.mPurchaseTipsContactBtn = Utils.castView(view, R.id.purchase_tips_contact_btn, "field 'mPurchaseTipsContactBtn'", Button.class);
    purchaseTipsContactBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mControlLightPurchaseTipsRl = Utils.findRequiredViewAsType(source, R.id.control_light_purchase_tips_rl, "field 'mControlLightPurchaseTipsRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlLightActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of working on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mControlLightBack = null;
    target.mControlLightRv = null;
    target.mControlLightTitleBarFl = null;
    target.mPurchaseTipsContactBtn = null;
    target.mControlLightPurchaseTipsRl = null;

    // Removing the listeners drops the views' references to the inner classes that hold target.
    controlLightBackView.setOnClickListener(null);
    controlLightBackView = null;
    purchaseTipsContactBtnView.setOnClickListener(null);
    purchaseTipsContactBtnView = null;
  }
}
