// Generated code from Butter Knife. Do not modify!
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.view.RoundMenuView;
import com.zhy.autolayout.AutoLinearLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects AudioVisualControlSTBFragment to its layout: seven view fields are filled and six of
 * them send clicks to the fragment's onViewClicked, which unbind detaches again.
 */
public class AudioVisualControlSTBFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call sees the null and throws IllegalStateException.
   */
  private AudioVisualControlSTBFragment target;

  /**
   * These view fields exist only so unbind can reach the clickable views and clear their
   * listeners.
   */
  private View view2131296959;

  private View view2131296960;

  private View view2131296961;

  private View view2131296962;

  private View view2131296964;

  private View view2131296965;

  /**
   * Each lookup throws if source lacks the id or the view has another type, so the layout must
   * contain all seven views with matching types.
   */
  @UiThread
  public AudioVisualControlSTBFragment_ViewBinding(final AudioVisualControlSTBFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_audio_visual_stb_power, "field 'mLlAudioVisualStbPower' and method 'onViewClicked'");
    target.mLlAudioVisualStbPower = Utils.castView(view, R.id.ll_audio_visual_stb_power, "field 'mLlAudioVisualStbPower'", AutoLinearLayout.class);
    view2131296959 = view;
    // Each listener captures the final target parameter rather than the field, which is why unbind
    // must remove the listeners and not just null the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One shared handler for all six views, which receives the clicked view to tell them
        // apart; debouncing drops a repeat click that arrives before the main thread re-enables
        // clicks.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio_visual_stb_home, "field 'mLlAudioVisualStbHome' and method 'onViewClicked'");
    target.mLlAudioVisualStbHome = Utils.castView(view, R.id.ll_audio_visual_stb_home, "field 'mLlAudioVisualStbHome'", AutoLinearLayout.class);
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio_visual_stb_menu, "field 'mLlAudioVisualStbMenu' and method 'onViewClicked'");
    target.mLlAudioVisualStbMenu = Utils.castView(view, R.id.ll_audio_visual_stb_menu, "field 'mLlAudioVisualStbMenu'", AutoLinearLayout.class);
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio_visual_stb_back, "field 'mLlAudioVisualStbBack' and method 'onViewClicked'");
    target.mLlAudioVisualStbBack = Utils.castView(view, R.id.ll_audio_visual_stb_back, "field 'mLlAudioVisualStbBack'", AutoLinearLayout.class);
    view2131296962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only field binding for the round menu; it gets no click listener here.
    target.mRmAudioVisualStbRoundMenu = Utils.findRequiredViewAsType(source, R.id.rm_audio_visual_stb_round_menu, "field 'mRmAudioVisualStbRoundMenu'", RoundMenuView.class);
    // The channel buttons are cast to FrameLayout, unlike the AutoLinearLayout rows above, so the
    // layout's element type and the field type must change together.
    view = Utils.findRequiredView(source, R.id.fl_audio_visual_stb_channel_add, "field 'mFlAudioVisualStbChannelAdd' and method 'onViewClicked'");
    target.mFlAudioVisualStbChannelAdd = Utils.castView(view, R.id.fl_audio_visual_stb_channel_add, "field 'mFlAudioVisualStbChannelAdd'", FrameLayout.class);
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_audio_visual_stb_channel_reduce, "field 'mFlAudioVisualStbChannelReduce' and method 'onViewClicked'");
    target.mFlAudioVisualStbChannelReduce = Utils.castView(view, R.id.fl_audio_visual_stb_channel_reduce, "field 'mFlAudioVisualStbChannelReduce'", FrameLayout.class);
    view2131296965 = view;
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
    // Held in a local so the fields can still be cleared after this.target is set to null.
    AudioVisualControlSTBFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the destroyed view tree be collected while the fragment lives on, and
    // makes stale field reads return null.
    target.mLlAudioVisualStbPower = null;
    target.mLlAudioVisualStbHome = null;
    target.mLlAudioVisualStbMenu = null;
    target.mLlAudioVisualStbBack = null;
    target.mRmAudioVisualStbRoundMenu = null;
    target.mFlAudioVisualStbChannelAdd = null;
    target.mFlAudioVisualStbChannelReduce = null;

    // Listeners come off before each view field is nulled, as the field is the only handle this
    // class keeps on that view.
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296962.setOnClickListener(null);
    view2131296962 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
  }
}
