// Generated code from Butter Knife. Do not modify!
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.view.RoundMenuView;
import com.zhy.autolayout.AutoLinearLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects AudioVisualControlDVDFragment to its layout: the constructor fills twelve view fields
 * on the fragment and sends clicks on eleven of them to onViewClicked, and unbind undoes both.
 * ButterKnife.bind creates it with the fragment and root view, and unbind should run when that
 * view is torn down.
 */
public class AudioVisualControlDVDFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings released; a second unbind then throws.
   */
  private AudioVisualControlDVDFragment target;

  /**
   * Each of these view fields keeps one clickable view so unbind can remove its listener; the
   * fragment's own fields are cleared separately.
   */
  private View view2131296934;

  private View view2131296935;

  private View view2131296936;

  private View view2131296937;

  private View view2131296939;

  private View view2131296940;

  private View view2131296941;

  private View view2131296942;

  private View view2131296943;

  private View view2131296944;

  private View view2131296945;

  /**
   * Runs on the UI thread. Each required lookup throws if source lacks the id, and each cast
   * throws if the view has another type; the quoted description names the field and method in that
   * error.
   */
  @UiThread
  public AudioVisualControlDVDFragment_ViewBinding(final AudioVisualControlDVDFragment target,
      View source) {
    // The listeners below capture the final target parameter, not this field, so nulling the field
    // in unbind does not stop them; only removing the listeners does.
    this.target = target;

    View view;
    // The local view is reused for every lookup, so each one is copied into its own field before
    // the next overwrites it.
    view = Utils.findRequiredView(source, R.id.ll_audio_visual_dvd_power, "field 'mLlAudioVisualDvdPower' and method 'onViewClicked'");
    target.mLlAudioVisualDvdPower = Utils.castView(view, R.id.ll_audio_visual_dvd_power, "field 'mLlAudioVisualDvdPower'", AutoLinearLayout.class);
    view2131296934 = view;
    // Butter Knife's debouncing is shared by all such listeners: after one click it ignores
    // further clicks until the main thread runs the re-enable it posted, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls this same method with the clicked view, so the fragment must tell
        // the buttons apart by that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio_visual_dvd_home, "field 'mLlAudioVisualDvdHome' and method 'onViewClicked'");
    target.mLlAudioVisualDvdHome = Utils.castView(view, R.id.ll_audio_visual_dvd_home, "field 'mLlAudioVisualDvdHome'", AutoLinearLayout.class);
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio_visual_dvd_menu, "field 'mLlAudioVisualDvdMenu' and method 'onViewClicked'");
    target.mLlAudioVisualDvdMenu = Utils.castView(view, R.id.ll_audio_visual_dvd_menu, "field 'mLlAudioVisualDvdMenu'", AutoLinearLayout.class);
    view2131296936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio_visual_dvd_back, "field 'mLlAudioVisualDvdBack' and method 'onViewClicked'");
    target.mLlAudioVisualDvdBack = Utils.castView(view, R.id.ll_audio_visual_dvd_back, "field 'mLlAudioVisualDvdBack'", AutoLinearLayout.class);
    view2131296937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The round menu is only stored in its field; no click listener is set on it here.
    target.mRmAudioVisualDvdRoundMenu = Utils.findRequiredViewAsType(source, R.id.rm_audio_visual_dvd_round_menu, "field 'mRmAudioVisualDvdRoundMenu'", RoundMenuView.class);
    // Same pattern as above: look up, cast to AutoLinearLayout, store the field, keep the view and
    // route its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_audio_visual_dvd_last_sing, "field 'mLlAudioVisualDvdLastSing' and method 'onViewClicked'");
    target.mLlAudioVisualDvdLastSing = Utils.castView(view, R.id.ll_audio_visual_dvd_last_sing, "field 'mLlAudioVisualDvdLastSing'", AutoLinearLayout.class);
    view2131296939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio_visual_dvd_fast_forward, "field 'mLlAudioVisualDvdFastForward' and method 'onViewClicked'");
    target.mLlAudioVisualDvdFastForward = Utils.castView(view, R.id.ll_audio_visual_dvd_fast_forward, "field 'mLlAudioVisualDvdFastForward'", AutoLinearLayout.class);
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio_visual_dvd_fast_pause, "field 'mLlAudioVisualDvdFastPause' and method 'onViewClicked'");
    target.mLlAudioVisualDvdFastPause = Utils.castView(view, R.id.ll_audio_visual_dvd_fast_pause, "field 'mLlAudioVisualDvdFastPause'", AutoLinearLayout.class);
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio_visual_dvd_next_sing, "field 'mLlAudioVisualDvdNextSing' and method 'onViewClicked'");
    target.mLlAudioVisualDvdNextSing = Utils.castView(view, R.id.ll_audio_visual_dvd_next_sing, "field 'mLlAudioVisualDvdNextSing'", AutoLinearLayout.class);
    view2131296942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio_visual_dvd_play, "field 'mLlAudioVisualDvdPlay' and method 'onViewClicked'");
    target.mLlAudioVisualDvdPlay = Utils.castView(view, R.id.ll_audio_visual_dvd_play, "field 'mLlAudioVisualDvdPlay'", AutoLinearLayout.class);
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio_visual_dvd_stop, "field 'mLlAudioVisualDvdStop' and method 'onViewClicked'");
    target.mLlAudioVisualDvdStop = Utils.castView(view, R.id.ll_audio_visual_dvd_stop, "field 'mLlAudioVisualDvdStop'", AutoLinearLayout.class);
    view2131296944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last clickable view; binding order doesn't matter since each view gets its own listener
    // object.
    view = Utils.findRequiredView(source, R.id.ll_audio_visual_dvd_fast_after, "field 'mLlAudioVisualDvdFastAfter' and method 'onViewClicked'");
    target.mLlAudioVisualDvdFastAfter = Utils.castView(view, R.id.ll_audio_visual_dvd_fast_after, "field 'mLlAudioVisualDvdFastAfter'", AutoLinearLayout.class);
    view2131296945 = view;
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
    // Copied to a local so this.target can be nulled first while the fields are still cleared
    // through the local.
    AudioVisualControlDVDFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the old view tree, so those views can
    // be collected once destroyed and stale fields read as null.
    target.mLlAudioVisualDvdPower = null;
    target.mLlAudioVisualDvdHome = null;
    target.mLlAudioVisualDvdMenu = null;
    target.mLlAudioVisualDvdBack = null;
    target.mRmAudioVisualDvdRoundMenu = null;
    target.mLlAudioVisualDvdLastSing = null;
    target.mLlAudioVisualDvdFastForward = null;
    target.mLlAudioVisualDvdFastPause = null;
    target.mLlAudioVisualDvdNextSing = null;
    target.mLlAudioVisualDvdPlay = null;
    target.mLlAudioVisualDvdStop = null;
    target.mLlAudioVisualDvdFastAfter = null;

    // Removing each listener breaks the link from view to fragment that the anonymous listener
    // holds through target, and then the field is nulled.
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
    view2131296939.setOnClickListener(null);
    view2131296939 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
  }
}
