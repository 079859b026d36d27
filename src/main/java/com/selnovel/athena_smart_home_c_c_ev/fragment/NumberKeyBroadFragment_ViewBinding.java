// Generated code from Butter Knife. Do not modify!
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selnovel.athena_smart_home_c_c_ev.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the fragment's number pad. The constructor looks up eleven text views, the digit keys 0 to
 * 9 plus the key bound to number_key_spirt, stores each in the matching target field, and sends
 * every click through a debounced listener to target.onViewClicked. Each view is also remembered
 * in one of this object's View fields so that unbind can later null the target's fields, detach
 * every listener and drop the views. unbind must follow the constructor and may run only once.
 */
public class NumberKeyBroadFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private NumberKeyBroadFragment target;

  /**
   * The eleven View fields below hold the keys in the order 0 to 9 and then number_key_spirt,
   * matching the constructor's order.
   */
  private View view2131296996;

  private View view2131296997;

  private View view2131296998;

  private View view2131296999;

  private View view2131297000;

  private View view2131297001;

  private View view2131297002;

  private View view2131297003;

  private View view2131297004;

  private View view2131297005;

  private View view2131297006;

  /**
   * Runs on the UI thread against the inflated layout. Every key id must exist and be a TextView,
   * or the lookup throws IllegalStateException naming the field, leaving earlier keys bound and
   * their listeners attached.
   */
  @UiThread
  public NumberKeyBroadFragment_ViewBinding(final NumberKeyBroadFragment target, View source) {
    this.target = target;

    View view;
    // Each key is first found as a plain View so the same reference can be cast into the typed
    // field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.number_key_0, "field 'mNumberKey0' and method 'onViewClicked'");
    // Fails with IllegalStateException if the layout uses another widget for this id, so the
    // mismatch shows up at bind time.
    target.mNumberKey0 = Utils.castView(view, R.id.number_key_0, "field 'mNumberKey0'", TextView.class);
    view2131296996 = view;
    // All keys share one handler that receives the pressed view, so the fragment must map the
    // view's id back to a key; for example, a tap on number_key_7 arrives as the same view stored
    // in mNumberKey7. Debouncing drops a click on any key that comes before the main thread has
    // re-enabled clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the constructor's final parameter, so each listener keeps the fragment
        // reachable from its view until unbind removes it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_key_1, "field 'mNumberKey1' and method 'onViewClicked'");
    target.mNumberKey1 = Utils.castView(view, R.id.number_key_1, "field 'mNumberKey1'", TextView.class);
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_key_2, "field 'mNumberKey2' and method 'onViewClicked'");
    target.mNumberKey2 = Utils.castView(view, R.id.number_key_2, "field 'mNumberKey2'", TextView.class);
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_key_3, "field 'mNumberKey3' and method 'onViewClicked'");
    target.mNumberKey3 = Utils.castView(view, R.id.number_key_3, "field 'mNumberKey3'", TextView.class);
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_key_4, "field 'mNumberKey4' and method 'onViewClicked'");
    target.mNumberKey4 = Utils.castView(view, R.id.number_key_4, "field 'mNumberKey4'", TextView.class);
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_key_5, "field 'mNumberKey5' and method 'onViewClicked'");
    target.mNumberKey5 = Utils.castView(view, R.id.number_key_5, "field 'mNumberKey5'", TextView.class);
    view2131297001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_key_6, "field 'mNumberKey6' and method 'onViewClicked'");
    target.mNumberKey6 = Utils.castView(view, R.id.number_key_6, "field 'mNumberKey6'", TextView.class);
    view2131297002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_key_7, "field 'mNumberKey7' and method 'onViewClicked'");
    target.mNumberKey7 = Utils.castView(view, R.id.number_key_7, "field 'mNumberKey7'", TextView.class);
    view2131297003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_key_8, "field 'mNumberKey8' and method 'onViewClicked'");
    target.mNumberKey8 = Utils.castView(view, R.id.number_key_8, "field 'mNumberKey8'", TextView.class);
    view2131297004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_key_9, "field 'mNumberKey9' and method 'onViewClicked'");
    target.mNumberKey9 = Utils.castView(view, R.id.number_key_9, "field 'mNumberKey9'", TextView.class);
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last key goes through the same steps as the digits and uses the same handler.
    view = Utils.findRequiredView(source, R.id.number_key_spirt, "field 'mNumberKeySpirt' and method 'onViewClicked'");
    target.mNumberKeySpirt = Utils.castView(view, R.id.number_key_spirt, "field 'mNumberKeySpirt'", TextView.class);
    view2131297006 = view;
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
    NumberKeyBroadFragment target = this.target;
    // A second call finds target already null and throws rather than repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the eleven fields means the fragment keeps no key views after unbinding.
    target.mNumberKey0 = null;
    target.mNumberKey1 = null;
    target.mNumberKey2 = null;
    target.mNumberKey3 = null;
    target.mNumberKey4 = null;
    target.mNumberKey5 = null;
    target.mNumberKey6 = null;
    target.mNumberKey7 = null;
    target.mNumberKey8 = null;
    target.mNumberKey9 = null;
    target.mNumberKeySpirt = null;

    // Listeners are removed through this object's own copies because the target's fields were
    // nulled above; each copy is then nulled too.
    view2131296996.setOnClickListener(null);
    view2131296996 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131297001.setOnClickListener(null);
    view2131297001 = null;
    view2131297002.setOnClickListener(null);
    view2131297002 = null;
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131297006.setOnClickListener(null);
    view2131297006 = null;
  }
}
