/*
 * Connects AudioVisualSystemActivity's annotated fields to their views and routes back-icon clicks
 * to its onViewClicked. unbind reverses this once, clearing the fields and the click listener; a
 * second call throws.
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

public class AudioVisualSystemActivity_ViewBinding implements Unbinder {
  private AudioVisualSystemActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view2131296364;

  @UiThread
  public AudioVisualSystemActivity_ViewBinding(AudioVisualSystemActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioVisualSystemActivity_ViewBinding(final AudioVisualSystemActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.audio_visual_back, "field 'mAudioVisualBack' and method 'onViewClicked'");
    target.mAudioVisualBack = Utils.castView(view, R.id.audio_visual_back, "field 'mAudioVisualBack'", ImageView.class);
    view2131296364 = view;
    // The debouncing listener ignores clicks that follow too quickly after one it has already
    // passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mAudioVisualRv = Utils.findRequiredViewAsType(source, R.id.audio_visual_rv, "field 'mAudioVisualRv'", RecyclerView.class);
    target.mAudioVisualTitleBarFl = Utils.findRequiredViewAsType(source, R.id.audio_visual_title_bar_fl, "field 'mAudioVisualTitleBarFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioVisualSystemActivity target = this.target;
    // A cleared target means unbind already ran, so any later call fails here instead of touching
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAudioVisualBack = null;
    target.mAudioVisualRv = null;
    target.mAudioVisualTitleBarFl = null;

    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
