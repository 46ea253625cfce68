/*
 * Binds CourierActivity's title bar, company label, number field, query button and company grid to
 * their layout views and clears them again in unbind. Each lookup is required, so a missing id or
 * a view of another class throws while binding.
 */
package com.ixleren.cfcalendar.Activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleren.cfcalendar.R;

public class CourierActivity_ViewBinding implements Unbinder {
  private CourierActivity target;

  @UiThread
  public CourierActivity_ViewBinding(CourierActivity target) {
    // The lookup starts at the decor view, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourierActivity_ViewBinding(CourierActivity target, View source) {
    this.target = target;

    target.title_Close = Utils.findRequiredViewAsType(source, R.id.title_Close, "field 'title_Close'", RelativeLayout.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.courier_com = Utils.findRequiredViewAsType(source, R.id.courier_com, "field 'courier_com'", TextView.class);
    target.courier_number = Utils.findRequiredViewAsType(source, R.id.courier_number, "field 'courier_number'", EditText.class);
    target.courier_query = Utils.findRequiredViewAsType(source, R.id.courier_query, "field 'courier_query'", TextView.class);
    target.courier_grid = Utils.findRequiredViewAsType(source, R.id.courier_grid, "field 'courier_grid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourierActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the check above catches any later call.
    this.target = null;

    target.title_Close = null;
    target.title_name = null;
    target.courier_com = null;
    target.courier_number = null;
    target.courier_query = null;
    target.courier_grid = null;
  }
}
