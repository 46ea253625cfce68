/*
 * Binds WeatherSetActivity's five annotated view fields by id inside a root view, the window's
 * decor view by default, and unbind clears them. Each required lookup throws if its id is missing
 * or the view has another class.
 */
package com.ixleren.cfcalendar.Activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleren.cfcalendar.R;

public class WeatherSetActivity_ViewBinding implements Unbinder {
  private WeatherSetActivity target;

  @UiThread
  public WeatherSetActivity_ViewBinding(WeatherSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherSetActivity_ViewBinding(WeatherSetActivity target, View source) {
    this.target = target;

    target.user_tqgx_Rel = Utils.findRequiredViewAsType(source, R.id.user_tqgx_Rel, "field 'user_tqgx_Rel'", RelativeLayout.class);
    target.user_wzsz_Rel = Utils.findRequiredViewAsType(source, R.id.user_wzsz_Rel, "field 'user_wzsz_Rel'", RelativeLayout.class);
    target.title_Close = Utils.findRequiredViewAsType(source, R.id.title_Close, "field 'title_Close'", RelativeLayout.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.weather_uptx = Utils.findRequiredViewAsType(source, R.id.weather_uptx, "field 'weather_uptx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of silently repeating.
    this.target = null;

    // These resets leave the activity without references to the bound layout views.
    target.user_tqgx_Rel = null;
    target.user_wzsz_Rel = null;
    target.title_Close = null;
    target.title_name = null;
    target.weather_uptx = null;
  }
}
