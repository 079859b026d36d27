/*
 * Binds LinkageViewActivity's edit label, toolbar and grid view from a root view into the
 * activity's fields, and forwards clicks on the edit label to onViewClicked with no argument.
 * unbind clears these fields and the single click listener, and it may be called only once.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class LinkageViewActivity_ViewBinding implements Unbinder {
  private LinkageViewActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's field is nulled.
   */
  private View linkageViewEditView;

  @UiThread
  public LinkageViewActivity_ViewBinding(LinkageViewActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkageViewActivity_ViewBinding(final LinkageViewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the label id is not in the layout.
    view = Utils.findRequiredView(source, R.id.linkage_view_edit, "field 'mLinkageViewEdit' and method 'onViewClicked'");
    target.mLinkageViewEdit = Utils.castView(view, R.id.linkage_view_edit, "field 'mLinkageViewEdit'", TextView.class);
    linkageViewEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLinkageViewToolbar = Utils.findRequiredViewAsType(source, R.id.linkage_view_toolbar, "field 'mLinkageViewToolbar'", Toolbar.class);
    target.mLinkageViewGridView = Utils.findRequiredViewAsType(source, R.id.linkage_view_grid_view, "field 'mLinkageViewGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkageViewActivity target = this.target;
    // A second unbind throws instead of failing on the null view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinkageViewEdit = null;
    target.mLinkageViewToolbar = null;
    target.mLinkageViewGridView = null;

    linkageViewEditView.setOnClickListener(null);
    linkageViewEditView = null;
  }
}
