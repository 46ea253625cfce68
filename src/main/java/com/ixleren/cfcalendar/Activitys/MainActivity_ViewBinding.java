/*
 * Binds MainActivity's ten ButterKnife view fields. The constructor looks up each view by id under
 * a root view and writes it into the activity's field. unbind sets those fields back to null and
 * may run only once per binding.
 */
package com.ixleren.cfcalendar.Activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleren.cfcalendar.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView, or the
    // lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name is used in that error message.
    target.main_luncalendar = Utils.findRequiredViewAsType(source, R.id.main_luncalendar, "field 'main_luncalendar'", LinearLayout.class);
    target.main_calendar = Utils.findRequiredViewAsType(source, R.id.main_calendar, "field 'main_calendar'", LinearLayout.class);
    target.main_user = Utils.findRequiredViewAsType(source, R.id.main_user, "field 'main_user'", LinearLayout.class);
    target.main_news = Utils.findRequiredViewAsType(source, R.id.main_news, "field 'main_news'", LinearLayout.class);
    target.main_remind = Utils.findRequiredViewAsType(source, R.id.main_remind, "field 'main_remind'", LinearLayout.class);
    target.main_luncalendar_img = Utils.findRequiredViewAsType(source, R.id.main_luncalendar_img, "field 'main_luncalendar_img'", ImageView.class);
    target.main_calendar_img = Utils.findRequiredViewAsType(source, R.id.main_calendar_img, "field 'main_calendar_img'", ImageView.class);
    target.main_user_img = Utils.findRequiredViewAsType(source, R.id.main_user_img, "field 'main_user_img'", ImageView.class);
    target.main_news_img = Utils.findRequiredViewAsType(source, R.id.main_news_img, "field 'main_news_img'", ImageView.class);
    target.main_remind_img = Utils.findRequiredViewAsType(source, R.id.main_remind_img, "field 'main_remind_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared before the fields, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_luncalendar = null;
    target.main_calendar = null;
    target.main_user = null;
    target.main_news = null;
    target.main_remind = null;
    target.main_luncalendar_img = null;
    target.main_calendar_img = null;
    target.main_user_img = null;
    target.main_news_img = null;
    target.main_remind_img = null;
  }
}
