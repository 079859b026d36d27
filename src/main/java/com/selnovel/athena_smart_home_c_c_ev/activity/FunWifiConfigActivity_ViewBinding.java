/*
 * Binds FunWifiConfigActivity's annotated view fields in the style of ButterKnife. The constructor
 * looks up each required view under the source root, casts it to its declared type, and assigns it
 * to the activity's package-private field. It sends clicks on the back text, the next button and
 * the serial-number add text to the activity's onViewClicked. Those three views are also kept
 * here, so unbind can null the activity's fields and then remove the listeners. The two edit
 * texts, the title text and the title bar are bound without click handling.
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

public class FunWifiConfigActivity_ViewBinding implements Unbinder {
  private FunWifiConfigActivity target;

  /**
   * The three clickable views, held here so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View backView;
  private View nextView;
  private View snAddView;

  @UiThread
  public FunWifiConfigActivity_ViewBinding(FunWifiConfigActivity target) {
    // Searches from the window's decor view, so the activity must call setContentView before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunWifiConfigActivity_ViewBinding(final FunWifiConfigActivity target, View source) {
    this.target = target;

    View view;
    // A missing id raises an error whose message carries this description, naming both the field
    // and onViewClicked.
    view = Utils.findRequiredView(source, R.id.fun_wifi_config_back_tv, "field 'mFunWifiConfigBackTv' and method 'onViewClicked'");
    target.mFunWifiConfigBackTv = Utils.castView(view, R.id.fun_wifi_config_back_tv, "field 'mFunWifiConfigBackTv'", TextView.class);
    backView = view;
    // The debouncing listener drops clicks that come before the previous one has been handled, so
    // a fast double tap starts the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views take no listener, so findRequiredViewAsType looks them up and casts them in a
    // single call.
    target.mFunWifiConfigTitleTv = Utils.findRequiredViewAsType(source, R.id.fun_wifi_config_title_tv, "field 'mFunWifiConfigTitleTv'", TextView.class);
    target.mFunWifiConfigWifiNameEt = Utils.findRequiredViewAsType(source, R.id.fun_wifi_config_wifi_name_et, "field 'mFunWifiConfigWifiNameEt'", EditText.class);
    target.mFunWifiConfigWifiPswEt = Utils.findRequiredViewAsType(source, R.id.fun_wifi_config_wifi_psw_et, "field 'mFunWifiConfigWifiPswEt'", EditText.class);
    // The next button and the serial-number text both go through the same onViewClicked, which
    // must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.fun_wifi_config_next_btn, "field 'mFunWifiConfigNextBtn' and method 'onViewClicked'");
    target.mFunWifiConfigNextBtn = Utils.castView(view, R.id.fun_wifi_config_next_btn, "field 'mFunWifiConfigNextBtn'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title bar is bound as a LinearLayout; the layout must declare a compatible type, or the
    // cast fails while binding.
    target.mFunWifiConfigTitleBarLl = Utils.findRequiredViewAsType(source, R.id.fun_wifi_config_title_bar_ll, "field 'mFunWifiConfigTitleBarLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fun_wifi_config_sn_add, "field 'mFunWifiConfigSnAdd' and method 'onViewClicked'");
    target.mFunWifiConfigSnAdd = Utils.castView(view, R.id.fun_wifi_config_sn_add, "field 'mFunWifiConfigSnAdd'", TextView.class);
    snAddView = view;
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
    FunWifiConfigActivity target = this.target;
    // Guards against a second unbind; target is cleared before any field, so a repeated call fails
    // at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFunWifiConfigBackTv = null;
    target.mFunWifiConfigTitleTv = null;
    target.mFunWifiConfigWifiNameEt = null;
    target.mFunWifiConfigWifiPswEt = null;
    target.mFunWifiConfigNextBtn = null;
    target.mFunWifiConfigTitleBarLl = null;
    target.mFunWifiConfigSnAdd = null;

    // Removing the listeners drops the anonymous handlers that hold a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    snAddView.setOnClickListener(null);
    snAddView = null;
  }
}
