/*
 * Binds each view field of TrafficActivity to the view with the matching ID and sets the fields
 * back to null in unbind. The ButterKnife Unbinder interface supplies unbind, and the binding
 * keeps the activity in target until then.
 */
package com.ixleren.cfcalendar.Activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleren.cfcalendar.R;

public class TrafficActivity_ViewBinding implements Unbinder {
  private TrafficActivity target;

  @UiThread
  public TrafficActivity_ViewBinding(TrafficActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrafficActivity_ViewBinding(TrafficActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type; the quoted
    // string names the field in that error.
    target.title_Close = Utils.findRequiredViewAsType(source, R.id.title_Close, "field 'title_Close'", RelativeLayout.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.traffic_grid = Utils.findRequiredViewAsType(source, R.id.traffic_grid, "field 'traffic_grid'", GridView.class);
    target.traffic_wh1 = Utils.findRequiredViewAsType(source, R.id.traffic_wh1, "field 'traffic_wh1'", TextView.class);
    target.traffic_wh2 = Utils.findRequiredViewAsType(source, R.id.traffic_wh2, "field 'traffic_wh2'", TextView.class);
    target.traffice_city = Utils.findRequiredViewAsType(source, R.id.traffice_city, "field 'traffice_city'", TextView.class);
    target.traffic_tx = Utils.findRequiredViewAsType(source, R.id.traffic_tx, "field 'traffic_tx'", TextView.class);
    target.traffic_bxh = Utils.findRequiredViewAsType(source, R.id.traffic_bxh, "field 'traffic_bxh'", TextView.class);
    target.traffic_tx1 = Utils.findRequiredViewAsType(source, R.id.traffic_tx1, "field 'traffic_tx1'", TextView.class);
    target.traffic_Lin_2 = Utils.findRequiredViewAsType(source, R.id.traffic_Lin_2, "field 'traffic_Lin_2'", LinearLayout.class);
    target.traffic_rq = Utils.findRequiredViewAsType(source, R.id.traffic_rq, "field 'traffic_rq'", TextView.class);
    target.popup = Utils.findRequiredViewAsType(source, R.id.popup, "field 'popup'", LinearLayout.class);
    target.popip_text = Utils.findRequiredViewAsType(source, R.id.popip_text, "field 'popip_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrafficActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity
    // after this call.
    this.target = null;

    target.title_Close = null;
    target.title_name = null;
    target.traffic_grid = null;
    target.traffic_wh1 = null;
    target.traffic_wh2 = null;
    target.traffice_city = null;
    target.traffic_tx = null;
    target.traffic_bxh = null;
    target.traffic_tx1 = null;
    target.traffic_Lin_2 = null;
    target.traffic_rq = null;
    target.popup = null;
    target.popip_text = null;
  }
}
