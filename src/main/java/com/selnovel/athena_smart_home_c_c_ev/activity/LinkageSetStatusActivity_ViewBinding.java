/*
 * Binds LinkageSetStatusActivity's confirm text, toolbar, feature spinner, two number pickers and
 * status text by resource id, failing when a view is missing or has another type. Only the confirm
 * view gets a click listener: a debouncing one that calls the activity's no-argument
 * onViewClicked. unbind clears the target, so a second call throws. It also nulls every bound
 * field and removes the confirm listener through the separately kept view.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class LinkageSetStatusActivity_ViewBinding implements Unbinder {
  private LinkageSetStatusActivity target;

  private View linkageSetSureView;

  @UiThread
  public LinkageSetStatusActivity_ViewBinding(LinkageSetStatusActivity target) {
    // The decor view holds the whole window content, so ids from setContentView are found under
    // it, and the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkageSetStatusActivity_ViewBinding(final LinkageSetStatusActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.linkage_set_sure, "field 'mLinkageSetSure' and method 'onViewClicked'");
    target.mLinkageSetSure = Utils.castView(view, R.id.linkage_set_sure, "field 'mLinkageSetSure'", TextView.class);
    linkageSetSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since the target method takes no argument.
        target.onViewClicked();
      }
    });
    target.mLinkageSetToolbar = Utils.findRequiredViewAsType(source, R.id.linkage_set_toolbar, "field 'mLinkageSetToolbar'", Toolbar.class);
    target.mLinkageSetSpinner = Utils.findRequiredViewAsType(source, R.id.linkage_set_spinner, "field 'mLinkageSetSpinner'", Spinner.class);
    target.mLinkageSetNumber = Utils.findRequiredViewAsType(source, R.id.linkage_set_number, "field 'mLinkageSetNumber'", NumberPicker.class);
    target.mLinkageSetStatusTv = Utils.findRequiredViewAsType(source, R.id.linkage_set_status_tv, "field 'mLinkageSetStatusTv'", TextView.class);
    target.mLinkageSetDelayTime = Utils.findRequiredViewAsType(source, R.id.linkage_set_delay_time, "field 'mLinkageSetDelayTime'", NumberPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkageSetStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinkageSetSure = null;
    target.mLinkageSetToolbar = null;
    target.mLinkageSetSpinner = null;
    target.mLinkageSetNumber = null;
    target.mLinkageSetStatusTv = null;
    target.mLinkageSetDelayTime = null;

    // The anonymous listener captures target, so detaching it ends that reference from the view.
    linkageSetSureView.setOnClickListener(null);
    linkageSetSureView = null;
  }
}
