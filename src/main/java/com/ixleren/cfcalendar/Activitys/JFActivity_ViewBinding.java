/*
 * Connects a JFActivity to its layout. It finds the title close button, the title text, the points
 * total, the name text and the history list, and stores them in the activity's fields. unbind sets
 * all five fields back to null.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class JFActivity_ViewBinding implements Unbinder {
  private JFActivity target;

  @UiThread
  public JFActivity_ViewBinding(JFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JFActivity_ViewBinding(JFActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its view is missing or has the wrong
    // type.
    target.title_Close = Utils.findRequiredViewAsType(source, R.id.title_Close, "field 'title_Close'", RelativeLayout.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.jf_tx = Utils.findRequiredViewAsType(source, R.id.jf_tx, "field 'jf_tx'", TextView.class);
    target.jf_name = Utils.findRequiredViewAsType(source, R.id.jf_name, "field 'jf_name'", TextView.class);
    target.jf_xr = Utils.findRequiredViewAsType(source, R.id.jf_xr, "field 'jf_xr'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JFActivity target = this.target;
    // Throws if the bindings were already cleared, which keeps unbind to a single call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_Close = null;
    target.title_name = null;
    target.jf_tx = null;
    target.jf_name = null;
    target.jf_xr = null;
  }
}
