/*
 * Binds each @BindView field of RemindAddActivity to its view and can clear them again. The
 * one-argument constructor looks up views under the window's decor view, while the two-argument
 * form accepts any root view. unbind nulls the target reference and every bound field, and it may
 * be called only once per binding.
 */
package com.ixleren.cfcalendar.Activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleren.cfcalendar.R;

public class RemindAddActivity_ViewBinding implements Unbinder {
  /**
   * Holds the target only between binding and unbind; null afterward marks the bindings as
   * cleared.
   */
  private RemindAddActivity target;

  @UiThread
  public RemindAddActivity_ViewBinding(RemindAddActivity target) {
    // The decor view is the window root, so the activity's layout must already be in place before
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindAddActivity_ViewBinding(RemindAddActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type; a missing id
    // or a wrong type fails with an exception whose message names the field.
    target.title_Close = Utils.findRequiredViewAsType(source, R.id.title_Close, "field 'title_Close'", RelativeLayout.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", LinearLayout.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.remind_bt_tv = Utils.findRequiredViewAsType(source, R.id.remind_bt_tv, "field 'remind_bt_tv'", TextView.class);
    target.repaet_tx = Utils.findRequiredViewAsType(source, R.id.repaet_tx, "field 'repaet_tx'", TextView.class);
    target.remind_repeat_Rel = Utils.findRequiredViewAsType(source, R.id.remind_repeat_Rel, "field 'remind_repeat_Rel'", RelativeLayout.class);
    target.remind_endTime_Rel = Utils.findRequiredViewAsType(source, R.id.remind_endTime_Rel, "field 'remind_endTime_Rel'", RelativeLayout.class);
    target.remind_startTime_Rel = Utils.findRequiredViewAsType(source, R.id.remind_startTime_Rel, "field 'remind_startTime_Rel'", RelativeLayout.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.title_close_img = Utils.findRequiredViewAsType(source, R.id.title_close_img, "field 'title_close_img'", ImageView.class);
    target.title_close_back = Utils.findRequiredViewAsType(source, R.id.title_close_back, "field 'title_close_back'", ImageView.class);
    target.remind_content_ed = Utils.findRequiredViewAsType(source, R.id.remind_content_ed, "field 'remind_content_ed'", EditText.class);
    target.remind_remarks_ed = Utils.findRequiredViewAsType(source, R.id.remind_remarks_ed, "field 'remind_remarks_ed'", EditText.class);
    target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", LinearLayout.class);
    target.startTime_jt = Utils.findRequiredViewAsType(source, R.id.startTime_jt, "field 'startTime_jt'", ImageView.class);
    target.endTime_jt = Utils.findRequiredViewAsType(source, R.id.endTime_jt, "field 'endTime_jt'", ImageView.class);
    target.repaet_jt = Utils.findRequiredViewAsType(source, R.id.repaet_jt, "field 'repaet_jt'", ImageView.class);
    target.remind_jt1 = Utils.findRequiredViewAsType(source, R.id.remind_jt1, "field 'remind_jt1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindAddActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the check above catches any repeated call.
    this.target = null;

    // Dropping each view reference lets the views be released with the layout; reading these
    // fields after unbind gives null.
    target.title_Close = null;
    target.add = null;
    target.title_name = null;
    target.remind_bt_tv = null;
    target.repaet_tx = null;
    target.remind_repeat_Rel = null;
    target.remind_endTime_Rel = null;
    target.remind_startTime_Rel = null;
    target.endTime = null;
    target.startTime = null;
    target.title_close_img = null;
    target.title_close_back = null;
    target.remind_content_ed = null;
    target.remind_remarks_ed = null;
    target.change = null;
    target.startTime_jt = null;
    target.endTime_jt = null;
    target.repaet_jt = null;
    target.remind_jt1 = null;
  }
}
