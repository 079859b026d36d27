/*
 * Connects a FunAddBySnActivity to its layout. The constructor finds each required view, stores it
 * in the activity's fields, and sends clicks on the back text and the next button to the
 * activity's onViewClicked. unbind undoes all of that. Binding must happen after the activity has
 * set its content view, and unbind may run only once per instance.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class FunAddBySnActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that unbind can null the activity's fields. Null afterwards means the
   * binding has already been cleared.
   */
  private FunAddBySnActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back text view. view2131296827
   * plays the same role for the next button.
   */
  private View view2131296842;

  private View view2131296827;

  @UiThread
  public FunAddBySnActivity_ViewBinding(FunAddBySnActivity target) {
    // Searches from the window's decor view, so the whole activity layout is looked through.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunAddBySnActivity_ViewBinding(final FunAddBySnActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.fun_wifi_config_back_tv, "field 'mFunWifiConfigBackTv' and method 'onViewClicked'");
    target.mFunWifiConfigBackTv = Utils.castView(view, R.id.fun_wifi_config_back_tv, "field 'mFunWifiConfigBackTv'", TextView.class);
    view2131296842 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // dispatched, so one rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFunWifiConfigTitleTv = Utils.findRequiredViewAsType(source, R.id.fun_wifi_config_title_tv, "field 'mFunWifiConfigTitleTv'", TextView.class);
    target.mFunWifiConfigTitleBarLl = Utils.findRequiredViewAsType(source, R.id.fun_wifi_config_title_bar_ll, "field 'mFunWifiConfigTitleBarLl'", LinearLayout.class);
    target.mFunAddSnEt = Utils.findRequiredViewAsType(source, R.id.fun_add_sn_et, "field 'mFunAddSnEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fun_add_sn_next_btn, "field 'mFunAddSnNextBtn' and method 'onViewClicked'");
    target.mFunAddSnNextBtn = Utils.castView(view, R.id.fun_add_sn_next_btn, "field 'mFunAddSnNextBtn'", Button.class);
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FunAddBySnActivity target = this.target;
    // A second unbind fails at once instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFunWifiConfigBackTv = null;
    target.mFunWifiConfigTitleTv = null;
    target.mFunWifiConfigTitleBarLl = null;
    target.mFunAddSnEt = null;
    target.mFunAddSnNextBtn = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
  }
}
