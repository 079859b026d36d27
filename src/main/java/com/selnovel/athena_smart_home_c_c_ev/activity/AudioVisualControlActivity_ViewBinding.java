// Generated code from Butter Knife. Do not modify!
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selnovel.athena_smart_home_c_c_ev.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AudioVisualControlActivity's three tab labels, its content container and its back arrow,
 * and sends taps on the tabs and the back arrow to its single onViewClicked method.
 */
public class AudioVisualControlActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind finds null and throws.
   */
  private AudioVisualControlActivity target;

  /**
   * Each numbered field keeps one clickable view so unbind can remove its listener; the container
   * takes no clicks and has no such field.
   */
  private View view2131296496;

  private View view2131296497;

  private View view2131296498;

  private View view2131296500;

  @UiThread
  public AudioVisualControlActivity_ViewBinding(AudioVisualControlActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioVisualControlActivity_ViewBinding(final AudioVisualControlActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not a TextView, makes binding fail with an exception that
    // names this field.
    view = Utils.findRequiredView(source, R.id.audio_visual_control_tab_sound, "field 'mAudioVisualControlTabSound' and method 'onViewClicked'");
    target.mAudioVisualControlTabSound = Utils.castView(view, R.id.audio_visual_control_tab_sound, "field 'mAudioVisualControlTabSound'", TextView.class);
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_visual_control_tab_STB, "field 'mAudioVisualControlTabSTB' and method 'onViewClicked'");
    target.mAudioVisualControlTabSTB = Utils.castView(view, R.id.audio_visual_control_tab_STB, "field 'mAudioVisualControlTabSTB'", TextView.class);
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_visual_control_tab_DVD, "field 'mAudioVisualControlTabDVD' and method 'onViewClicked'");
    target.mAudioVisualControlTabDVD = Utils.castView(view, R.id.audio_visual_control_tab_DVD, "field 'mAudioVisualControlTabDVD'", TextView.class);
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container is only found and typed as a FrameLayout and gets no listener.
    target.mAudioVisualControlContainer = Utils.findRequiredViewAsType(source, R.id.audio_visual_control_container, "field 'mAudioVisualControlContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_audio_visual_control_back, "field 'mIvAudioVisualControlBack' and method 'onViewClicked'");
    target.mIvAudioVisualControlBack = Utils.castView(view, R.id.iv_audio_visual_control_back, "field 'mIvAudioVisualControlBack'", ImageView.class);
    view2131296500 = view;
    // All four listeners call onViewClicked, which has to tell the tabs and the back arrow apart
    // by view id; the debouncing base class filters rapid repeated taps.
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
    // target is copied locally and cleared before any other work, so the guard against a double
    // unbind runs first.
    AudioVisualControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its bound views.
    target.mAudioVisualControlTabSound = null;
    target.mAudioVisualControlTabSTB = null;
    target.mAudioVisualControlTabDVD = null;
    target.mAudioVisualControlContainer = null;
    target.mIvAudioVisualControlBack = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
  }
}
