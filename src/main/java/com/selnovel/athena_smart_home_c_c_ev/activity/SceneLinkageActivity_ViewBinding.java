/*
 * Binds SceneLinkageActivity's add button, grid and toolbar to its fields. It routes add-button
 * clicks to onViewClicked with the clicked view, whose id the activity's switch reads. Every
 * lookup is required, so a missing id or wrong type throws when binding. unbind clears the fields
 * and the listener and throws if called again.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class SceneLinkageActivity_ViewBinding implements Unbinder {
  private SceneLinkageActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View linkageAddView;

  @UiThread
  public SceneLinkageActivity_ViewBinding(SceneLinkageActivity target) {
    // Searching from the decor view finds ids anywhere in the window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneLinkageActivity_ViewBinding(final SceneLinkageActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.linkage_add, "field 'mLinkageAdd' and method 'onViewClicked'");
    target.mLinkageAdd = Utils.castView(view, R.id.linkage_add, "field 'mLinkageAdd'", ImageView.class);
    linkageAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the bound view itself, so the activity sees the id linkage_add.
        target.onViewClicked(p0);
      }
    });
    target.mLinkageGridView = Utils.findRequiredViewAsType(source, R.id.linkage_grid_view, "field 'mLinkageGridView'", GridView.class);
    target.mLinkageToolbar = Utils.findRequiredViewAsType(source, R.id.linkage_toolbar, "field 'mLinkageToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneLinkageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinkageAdd = null;
    target.mLinkageGridView = null;
    target.mLinkageToolbar = null;

    linkageAddView.setOnClickListener(null);
    linkageAddView = null;
  }
}
