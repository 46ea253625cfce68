/*
 * Connects WeatherInfoActivity's annotated view fields to the layout. The constructor looks up
 * each id in the given root view and assigns the typed view to the matching field, and unbind sets
 * every one of those fields back to null. The one-argument constructor searches the window's decor
 * view, so it finds the views only after the activity's content view has been set.
 */
package com.ixleren.cfcalendar.Activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Views.ListViewForScrollView;

public class WeatherInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  private WeatherInfoActivity target;

  @UiThread
  public WeatherInfoActivity_ViewBinding(WeatherInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherInfoActivity_ViewBinding(WeatherInfoActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws an exception naming the field when the id is absent or
    // the view is not of the requested class, rather than leaving the field null.
    target.weather_bg_img = Utils.findRequiredViewAsType(source, R.id.weather_bg_img, "field 'weather_bg_img'", ImageView.class);
    target.title_Close = Utils.findRequiredViewAsType(source, R.id.title_Close, "field 'title_Close'", RelativeLayout.class);
    target.weather_location = Utils.findRequiredViewAsType(source, R.id.weather_location, "field 'weather_location'", TextView.class);
    target.weather_wd = Utils.findRequiredViewAsType(source, R.id.weather_wd, "field 'weather_wd'", TextView.class);
    target.weather_list = Utils.findRequiredViewAsType(source, R.id.weather_list, "field 'weather_list'", ListViewForScrollView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.weather_tqqk = Utils.findRequiredViewAsType(source, R.id.weather_tqqk, "field 'weather_tqqk'", TextView.class);
    target.weather_time = Utils.findRequiredViewAsType(source, R.id.weather_time, "field 'weather_time'", TextView.class);
    target.weather_kqzl = Utils.findRequiredViewAsType(source, R.id.weather_kqzl, "field 'weather_kqzl'", TextView.class);
    target.weather_kqsd = Utils.findRequiredViewAsType(source, R.id.weather_kqsd, "field 'weather_kqsd'", TextView.class);
    target.weather_fx = Utils.findRequiredViewAsType(source, R.id.weather_fx, "field 'weather_fx'", TextView.class);
    target.weather_fl = Utils.findRequiredViewAsType(source, R.id.weather_fl, "field 'weather_fl'", TextView.class);
    target.weather_seletc_City = Utils.findRequiredViewAsType(source, R.id.weather_seletc_City, "field 'weather_seletc_City'", RelativeLayout.class);
    target.weather_Rel = Utils.findRequiredViewAsType(source, R.id.weather_Rel, "field 'weather_Rel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before resetting the fields makes any later unbind hit the
    // IllegalStateException above.
    this.target = null;

    // Dropping these references stops the activity from holding the old view tree after unbinding.
    target.weather_bg_img = null;
    target.title_Close = null;
    target.weather_location = null;
    target.weather_wd = null;
    target.weather_list = null;
    target.title_name = null;
    target.weather_tqqk = null;
    target.weather_time = null;
    target.weather_kqzl = null;
    target.weather_kqsd = null;
    target.weather_fx = null;
    target.weather_fl = null;
    target.weather_seletc_City = null;
    target.weather_Rel = null;
  }
}
