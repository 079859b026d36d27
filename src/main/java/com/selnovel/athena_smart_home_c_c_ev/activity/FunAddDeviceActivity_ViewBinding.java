/*
 * Connects a FunAddDeviceActivity to its layout. The constructor finds each required view,
 * including the title bar, the device image, the name, the tip and the retry text, and assigns it
 * to the activity's field. It sends clicks on the back text and the retry text to onViewClicked.
 * unbind nulls those fields and detaches the listeners. It must be built after the content view is
 * set, and unbind may run only once.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class FunAddDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private FunAddDeviceActivity target;

  /**
   * Kept so that unbind can clear the back text's click listener. view2131296822 does the same for
   * the retry text.
   */
  private View view2131296819;

  private View view2131296822;

  @UiThread
  public FunAddDeviceActivity_ViewBinding(FunAddDeviceActivity target) {
    // Searches from the window's decor view, so the whole activity layout is looked through.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunAddDeviceActivity_ViewBinding(final FunAddDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the description names the field and the handler in the error.
    view = Utils.findRequiredView(source, R.id.fun_add_back_tv, "field 'mFunAddBackTv' and method 'onViewClicked'");
    target.mFunAddBackTv = Utils.castView(view, R.id.fun_add_back_tv, "field 'mFunAddBackTv'", TextView.class);
    view2131296819 = view;
    // Debounced, so a quick double tap sends one onViewClicked rather than two back or retry
    // actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup casts to the field's type and throws if the view is missing or of another class.
    target.mFunListTitleTv = Utils.findRequiredViewAsType(source, R.id.fun_list_title_tv, "field 'mFunListTitleTv'", TextView.class);
    target.mFunAddTitleBarLl = Utils.findRequiredViewAsType(source, R.id.fun_add_title_bar_ll, "field 'mFunAddTitleBarLl'", LinearLayout.class);
    target.mFunAddDeviceImgIv = Utils.findRequiredViewAsType(source, R.id.fun_add_device_img_iv, "field 'mFunAddDeviceImgIv'", ImageView.class);
    target.mFunAddDeviceNameIv = Utils.findRequiredViewAsType(source, R.id.fun_add_device_name_iv, "field 'mFunAddDeviceNameIv'", TextView.class);
    target.mFunAddDeviceTipTv = Utils.findRequiredViewAsType(source, R.id.fun_add_device_tip_tv, "field 'mFunAddDeviceTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fun_add_device_retry_tv, "field 'mFunAddDeviceRetryTv' and method 'onViewClicked'");
    target.mFunAddDeviceRetryTv = Utils.castView(view, R.id.fun_add_device_retry_tv, "field 'mFunAddDeviceRetryTv'", TextView.class);
    view2131296822 = view;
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
    FunAddDeviceActivity target = this.target;
    // Calling unbind twice fails loudly instead of acting on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFunAddBackTv = null;
    target.mFunListTitleTv = null;
    target.mFunAddTitleBarLl = null;
    target.mFunAddDeviceImgIv = null;
    target.mFunAddDeviceNameIv = null;
    target.mFunAddDeviceTipTv = null;
    target.mFunAddDeviceRetryTv = null;

    // Detaching the listeners removes their hold on the activity after unbind.
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
  }
}
