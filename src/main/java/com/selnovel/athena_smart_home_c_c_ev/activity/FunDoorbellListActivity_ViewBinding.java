/*
 * Binds FunDoorbellListActivity's annotated view fields in the style of ButterKnife. The
 * constructor finds each required view under the source root, casts it, assigns it to the
 * activity's package-private field, and routes the back and add-device clicks to onViewClicked.
 * The clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners after it has nulled the activity's fields.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class FunDoorbellListActivity_ViewBinding implements Unbinder {
  private FunDoorbellListActivity target;

  /**
   * Clickable views are kept here, separately from the target's fields, so unbind can still remove
   * their listeners after nulling those fields.
   */
  private View backView;
  private View addDeviceView;

  @UiThread
  public FunDoorbellListActivity_ViewBinding(FunDoorbellListActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunDoorbellListActivity_ViewBinding(final FunDoorbellListActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView fails with an error that includes the description
    // string, naming the field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.fun_doorbell_list_back, "field 'mFunDoorbellListBack' and method 'onViewClicked'");
    target.mFunDoorbellListBack = Utils.castView(view, R.id.fun_doorbell_list_back, "field 'mFunDoorbellListBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores further clicks that arrive before the first one has been
    // handled, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFunDoorbellListTitleBarLl = Utils.findRequiredViewAsType(source, R.id.fun_doorbell_list_title_bar_ll, "field 'mFunDoorbellListTitleBarLl'", FrameLayout.class);
    target.mFunDoorbellListRv = Utils.findRequiredViewAsType(source, R.id.fun_doorbell_list_rv, "field 'mFunDoorbellListRv'", RecyclerView.class);
    target.mFunDoorbellEmptyLl = Utils.findRequiredViewAsType(source, R.id.fun_doorbell_empty_ll, "field 'mFunDoorbellEmptyLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fun_doorbell_list_add_device_iv, "field 'mFunDoorbellListAddDeviceIv' and method 'onViewClicked'");
    target.mFunDoorbellListAddDeviceIv = Utils.castView(view, R.id.fun_doorbell_list_add_device_iv, "field 'mFunDoorbellListAddDeviceIv'", ImageView.class);
    addDeviceView = view;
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
    FunDoorbellListActivity target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFunDoorbellListBack = null;
    target.mFunDoorbellListTitleBarLl = null;
    target.mFunDoorbellListRv = null;
    target.mFunDoorbellEmptyLl = null;
    target.mFunDoorbellListAddDeviceIv = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous click
    // handlers.
    backView.setOnClickListener(null);
    backView = null;
    addDeviceView.setOnClickListener(null);
    addDeviceView = null;
  }
}
