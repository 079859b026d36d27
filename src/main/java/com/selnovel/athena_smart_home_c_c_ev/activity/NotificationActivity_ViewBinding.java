// Generated code from Butter Knife. Do not modify!
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.view.ScrollToFinishLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds NotificationActivity's four views by id and type, with no click listeners, so unbind only
 * has to clear fields.
 */
public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Looks up the views under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is of
    // another type, naming the field in the message.
    target.mNotificationFinishIv = Utils.findRequiredViewAsType(source, R.id.notification_finish_iv, "field 'mNotificationFinishIv'", ImageView.class);
    target.mNotificationPromptTv = Utils.findRequiredViewAsType(source, R.id.notification_prompt_tv, "field 'mNotificationPromptTv'", TextView.class);
    target.mNotificationGifIv = Utils.findRequiredViewAsType(source, R.id.notification_gif_iv, "field 'mNotificationGifIv'", ImageView.class);
    target.mNotificationLayout = Utils.findRequiredViewAsType(source, R.id.notification_layout, "field 'mNotificationLayout'", ScrollToFinishLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    // A second unbind throws here, because the line after it clears target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so any code that runs later must not rely
    // on them.
    target.mNotificationFinishIv = null;
    target.mNotificationPromptTv = null;
    target.mNotificationGifIv = null;
    target.mNotificationLayout = null;
  }
}
