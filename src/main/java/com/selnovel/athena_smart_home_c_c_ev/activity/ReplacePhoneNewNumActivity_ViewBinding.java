/*
 * Binds ReplacePhoneNewNumActivity's back layout, number field and next button from a source view.
 * Clicks on the back layout and the next button go to its onViewClicked. The single-argument
 * constructor takes the window's decor view as that source. unbind nulls the three fields, removes
 * both click listeners, and refuses a second call.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class ReplacePhoneNewNumActivity_ViewBinding implements Unbinder {
  private ReplacePhoneNewNumActivity target;

  /**
   * Held so unbind can detach the listeners: this one is the back layout, the next field the next
   * button.
   */
  private View view2131297434;

  private View view2131297436;

  @UiThread
  public ReplacePhoneNewNumActivity_ViewBinding(ReplacePhoneNewNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplacePhoneNewNumActivity_ViewBinding(final ReplacePhoneNewNumActivity target,
      View source) {
    this.target = target;

    View view;
    // Lookup fails with the quoted description if the layout lacks the id, naming both the field
    // and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.replace_phone_new_num_back_ll, "field 'mReplacePhoneNewNumBackLl' and method 'onViewClicked'");
    target.mReplacePhoneNewNumBackLl = Utils.castView(view, R.id.replace_phone_new_num_back_ll, "field 'mReplacePhoneNewNumBackLl'", LinearLayout.class);
    view2131297434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The number field has no click handler, so it is only looked up and cast.
    target.mReplacePhoneNewNumEt = Utils.findRequiredViewAsType(source, R.id.replace_phone_new_num_et, "field 'mReplacePhoneNewNumEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.replace_phone_new_num_next_btn, "field 'mReplacePhoneNewNumNextBtn' and method 'onViewClicked'");
    target.mReplacePhoneNewNumNextBtn = Utils.castView(view, R.id.replace_phone_new_num_next_btn, "field 'mReplacePhoneNewNumNextBtn'", Button.class);
    view2131297436 = view;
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
    ReplacePhoneNewNumActivity target = this.target;
    // target doubles as the bound flag; null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReplacePhoneNewNumBackLl = null;
    target.mReplacePhoneNewNumEt = null;
    target.mReplacePhoneNewNumNextBtn = null;

    // Detaching the listeners drops the click handlers' reference to the activity.
    view2131297434.setOnClickListener(null);
    view2131297434 = null;
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
  }
}
