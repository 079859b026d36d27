/*
 * Binds the three annotated view fields of EnvirementActivity to their views by id. It wires the
 * back icon to onViewClicked through a debouncing click listener. unbind detaches that listener
 * and clears the fields.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class EnvirementActivity_ViewBinding implements Unbinder {
  private EnvirementActivity target;

  private View viewSource;

  @UiThread
  public EnvirementActivity_ViewBinding(EnvirementActivity target) {
    // Uses the window's decor view as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnvirementActivity_ViewBinding(final EnvirementActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error thrown when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.environment_back, "field 'mEnvironmentBack' and method 'onViewClicked'");
    target.mEnvironmentBack = Utils.castView(view, R.id.environment_back, "field 'mEnvironmentBack'", ImageView.class);
    // Kept so unbind can remove the click listener from the same view.
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mEnvironmentRv = Utils.findRequiredViewAsType(source, R.id.environment_Rv, "field 'mEnvironmentRv'", RecyclerView.class);
    target.mEnvironmentTitleBarFl = Utils.findRequiredViewAsType(source, R.id.environment_title_bar_fl, "field 'mEnvironmentTitleBarFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnvirementActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEnvironmentBack = null;
    target.mEnvironmentRv = null;
    target.mEnvironmentTitleBarFl = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
