/*
 * Binds WeatherLocationSetActivity's seven annotated view fields by id inside a root view and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, so
 * the content view must already be set.
 */
package com.ixleren.cfcalendar.Activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleren.cfcalendar.R;

public class WeatherLocationSetActivity_ViewBinding implements Unbinder {
  private WeatherLocationSetActivity target;

  @UiThread
  public WeatherLocationSetActivity_ViewBinding(WeatherLocationSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherLocationSetActivity_ViewBinding(WeatherLocationSetActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another class, so a layout without
    // any one of these ids fails at binding time.
    target.info_search = Utils.findRequiredViewAsType(source, R.id.info_search, "field 'info_search'", ImageView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.info_search_ed = Utils.findRequiredViewAsType(source, R.id.info_search_ed, "field 'info_search_ed'", EditText.class);
    target.title_Close = Utils.findRequiredViewAsType(source, R.id.title_Close, "field 'title_Close'", RelativeLayout.class);
    target.info_loca_tx = Utils.findRequiredViewAsType(source, R.id.info_loca_tx, "field 'info_loca_tx'", TextView.class);
    target.info_Lin = Utils.findRequiredViewAsType(source, R.id.info_Lin, "field 'info_Lin'", LinearLayout.class);
    target.info_rec = Utils.findRequiredViewAsType(source, R.id.info_rec, "field 'info_rec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherLocationSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind reach the IllegalStateException instead of
    // clearing the fields twice.
    this.target = null;

    // After these resets the activity holds no references to the bound views.
    target.info_search = null;
    target.title_name = null;
    target.info_search_ed = null;
    target.title_Close = null;
    target.info_loca_tx = null;
    target.info_Lin = null;
    target.info_rec = null;
  }
}
