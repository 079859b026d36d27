/*
 * Binds SafeDefendActivity's views to its fields and wires its back button to onViewClicked;
 * unbind undoes both. The one-argument constructor searches from the window's decor view. Every
 * lookup is required, so a missing id or a view of the wrong type throws when binding.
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

public class SafeDefendActivity_ViewBinding implements Unbinder {
  private SafeDefendActivity target;

  /**
   * Kept so unbind can still detach the click listener after the target's field has been cleared.
   */
  private View safeDefendBackView;

  @UiThread
  public SafeDefendActivity_ViewBinding(SafeDefendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeDefendActivity_ViewBinding(final SafeDefendActivity target, View source) {
    this.target = target;

    target.mSafeDefendRv = Utils.findRequiredViewAsType(source, R.id.safe_defend_rv, "field 'mSafeDefendRv'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.safe_defend_back, "field 'mSafeDefendBackIv' and method 'onViewClicked'");
    target.mSafeDefendBackIv = Utils.castView(view, R.id.safe_defend_back, "field 'mSafeDefendBackIv'", ImageView.class);
    safeDefendBackView = view;
    // DebouncingOnClickListener keeps rapid repeated taps from each calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mSafeDefendTitleBarFl = Utils.findRequiredViewAsType(source, R.id.safe_defend_title_bar_ll, "field 'mSafeDefendTitleBarFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeDefendActivity target = this.target;
    // A second call finds target already null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSafeDefendRv = null;
    target.mSafeDefendBackIv = null;
    target.mSafeDefendTitleBarFl = null;

    safeDefendBackView.setOnClickListener(null);
    safeDefendBackView = null;
  }
}
