/*
 * Binds FeedBackActivity's title bar, phone and content fields and send button to their layout
 * views and clears them in unbind. Each lookup is required, so a missing id or a view of another
 * class throws while binding, and a second unbind throws.
 */
package com.ixleren.cfcalendar.Activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleren.cfcalendar.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // The lookup starts at the decor view, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.title_Close = Utils.findRequiredViewAsType(source, R.id.title_Close, "field 'title_Close'", RelativeLayout.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.feedback_phone = Utils.findRequiredViewAsType(source, R.id.feedback_phone, "field 'feedback_phone'", EditText.class);
    target.feedback_content = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedback_content'", EditText.class);
    target.feedback_send = Utils.findRequiredViewAsType(source, R.id.feedback_send, "field 'feedback_send'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later unbind call hits the check
    // above.
    this.target = null;

    target.title_Close = null;
    target.title_name = null;
    target.feedback_phone = null;
    target.feedback_content = null;
    target.feedback_send = null;
  }
}
