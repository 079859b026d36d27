/*
 * Binds eight views of LinkageEditOrCreateActivity by resource id and routes two clicks to it,
 * following ButterKnife's Unbinder contract. The constructor searches under the given source, or
 * under the window's decor view by default, and throws if a view is missing or has the wrong type.
 * The confirm and set-time views each get a debouncing listener that forwards to the same
 * onViewClicked(View), so the activity must tell them apart by the view it receives. unbind nulls
 * the fields and detaches both listeners, and a second call throws.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class LinkageEditOrCreateActivity_ViewBinding implements Unbinder {
  private LinkageEditOrCreateActivity target;

  /**
   * Kept apart from the activity's typed field so unbind can still remove this view's click
   * listener after that field is nulled.
   */
  private View linkageEditSureView;

  private View tvLinkageSetTimeView;

  @UiThread
  public LinkageEditOrCreateActivity_ViewBinding(LinkageEditOrCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkageEditOrCreateActivity_ViewBinding(final LinkageEditOrCreateActivity target,
      View source) {
    this.target = target;

    target.mLinkageEditName = Utils.findRequiredViewAsType(source, R.id.linkage_edit_name, "field 'mLinkageEditName'", TextView.class);
    // The view is looked up once and reused three ways: cast into the typed field, stored for
    // unbind and given the listener.
    View view = Utils.findRequiredView(source, R.id.linkage_edit_sure, "field 'mLinkageEditSure' and method 'onViewClicked'");
    target.mLinkageEditSure = Utils.castView(view, R.id.linkage_edit_sure, "field 'mLinkageEditSure'", TextView.class);
    linkageEditSureView = view;
    // ButterKnife's debouncing listener drops a tap that arrives before the previous click from
    // any bound view has been fully dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLinkageEditToolbar = Utils.findRequiredViewAsType(source, R.id.linkage_edit_toolbar, "field 'mLinkageEditToolbar'", Toolbar.class);
    target.mTvLinkageStepOne = Utils.findRequiredViewAsType(source, R.id.tv_linkage_step_one, "field 'mTvLinkageStepOne'", TextView.class);
    target.mEditLinkageName = Utils.findRequiredViewAsType(source, R.id.edit_linkage_name, "field 'mEditLinkageName'", EditText.class);
    target.mEditLinkageIntroduce = Utils.findRequiredViewAsType(source, R.id.edit_linkage_introduce, "field 'mEditLinkageIntroduce'", EditText.class);
    target.mGvLinkageAddDevice = Utils.findRequiredViewAsType(source, R.id.gv_linkage_add_device, "field 'mGvLinkageAddDevice'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_linkage_set_time, "field 'mTvLinkageSetTime' and method 'onViewClicked'");
    target.mTvLinkageSetTime = Utils.castView(view, R.id.tv_linkage_set_time, "field 'mTvLinkageSetTime'", TextView.class);
    tvLinkageSetTimeView = view;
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
    LinkageEditOrCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinkageEditName = null;
    target.mLinkageEditSure = null;
    target.mLinkageEditToolbar = null;
    target.mTvLinkageStepOne = null;
    target.mEditLinkageName = null;
    target.mEditLinkageIntroduce = null;
    target.mGvLinkageAddDevice = null;
    target.mTvLinkageSetTime = null;

    // The anonymous listeners capture target, so detaching them removes that reference from the
    // views.
    linkageEditSureView.setOnClickListener(null);
    linkageEditSureView = null;
    tvLinkageSetTimeView.setOnClickListener(null);
    tvLinkageSetTimeView = null;
  }
}
