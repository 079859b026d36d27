// Generated code from Butter Knife. Do not modify!
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selnovel.athena_smart_home_c_c_ev.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects AccountSettingActivity's annotated fields to views in its layout and sends taps on six
 * of those views to its single onViewClicked method; unbind undoes both.
 */
public class AccountSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private AccountSettingActivity target;

  /**
   * Each of these numbered fields keeps one clickable view so unbind can detach its listener; the
   * four select icons take no clicks and so have no such field.
   */
  private View view2131296426;

  private View view2131296428;

  private View view2131296430;

  private View view2131296432;

  private View view2131296434;

  private View view2131296435;

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    // Lookups start at the window's decor view, so the activity's layout must already be set when
    // this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and this description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.account_setting_back_ll, "field 'mAccountSettingBackLl' and method 'onViewClicked'");
    // castView checks that the view really is a LinearLayout, so changing the widget type in the
    // layout also means changing the field type.
    target.mAccountSettingBackLl = Utils.castView(view, R.id.account_setting_back_ll, "field 'mAccountSettingBackLl'", LinearLayout.class);
    view2131296426 = view;
    // All six listeners call the same onViewClicked, which must tell the views apart by id; Butter
    // Knife's debouncing listener filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The icon is bound by type only, with no listener; taps land on the frame layout bound next,
    // which wraps it.
    target.mAccountSettingResetPswSelectIv = Utils.findRequiredViewAsType(source, R.id.account_setting_reset_psw_select_iv, "field 'mAccountSettingResetPswSelectIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.account_setting_reset_psw_fl, "field 'mAccountSettingResetPswFl' and method 'onViewClicked'");
    target.mAccountSettingResetPswFl = Utils.castView(view, R.id.account_setting_reset_psw_fl, "field 'mAccountSettingResetPswFl'", FrameLayout.class);
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAccountSettingForgetPswSelectIv = Utils.findRequiredViewAsType(source, R.id.account_setting_forget_psw_select_iv, "field 'mAccountSettingForgetPswSelectIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.account_setting_forget_psw_fl, "field 'mAccountSettingForgetPswFl' and method 'onViewClicked'");
    target.mAccountSettingForgetPswFl = Utils.castView(view, R.id.account_setting_forget_psw_fl, "field 'mAccountSettingForgetPswFl'", FrameLayout.class);
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAccountSettingReplacePhoneSelectIv = Utils.findRequiredViewAsType(source, R.id.account_setting_replace_phone_select_iv, "field 'mAccountSettingReplacePhoneSelectIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.account_setting_replace_phone_fl, "field 'mAccountSettingReplacePhoneFl' and method 'onViewClicked'");
    target.mAccountSettingReplacePhoneFl = Utils.castView(view, R.id.account_setting_replace_phone_fl, "field 'mAccountSettingReplacePhoneFl'", FrameLayout.class);
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAccountSettingReplaceServoSelectIv = Utils.findRequiredViewAsType(source, R.id.account_setting_replace_servo_select_iv, "field 'mAccountSettingReplaceServoSelectIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.account_setting_replace_servo_fl, "field 'mAccountSettingReplaceServoFl' and method 'onViewClicked'");
    target.mAccountSettingReplaceServoFl = Utils.castView(view, R.id.account_setting_replace_servo_fl, "field 'mAccountSettingReplaceServoFl'", FrameLayout.class);
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button is the last clickable view and shares onViewClicked with the back row and
    // the four option frames.
    view = Utils.findRequiredView(source, R.id.account_setting_next_btn, "field 'mAccountSettingNextBtn' and method 'onViewClicked'");
    target.mAccountSettingNextBtn = Utils.castView(view, R.id.account_setting_next_btn, "field 'mAccountSettingNextBtn'", Button.class);
    view2131296435 = view;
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
    // target is copied to a local and the field is cleared before anything else, so a repeated
    // unbind fails here instead of half-clearing fields.
    AccountSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views from its layout.
    target.mAccountSettingBackLl = null;
    target.mAccountSettingResetPswSelectIv = null;
    target.mAccountSettingResetPswFl = null;
    target.mAccountSettingForgetPswSelectIv = null;
    target.mAccountSettingForgetPswFl = null;
    target.mAccountSettingReplacePhoneSelectIv = null;
    target.mAccountSettingReplacePhoneFl = null;
    target.mAccountSettingReplaceServoSelectIv = null;
    target.mAccountSettingReplaceServoFl = null;
    target.mAccountSettingNextBtn = null;

    // Each anonymous listener captured target, so removing the listeners stops the views from
    // reaching the activity.
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
  }
}
