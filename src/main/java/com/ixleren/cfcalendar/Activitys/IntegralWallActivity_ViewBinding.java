/*
 * Connects an IntegralWallActivity to its layout. It finds the title close button, the title text
 * and the list, either in a given view or in the window's decor view, and stores them in the
 * activity's fields. unbind sets those fields back to null.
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

public class IntegralWallActivity_ViewBinding implements Unbinder {
  private IntegralWallActivity target;

  @UiThread
  public IntegralWallActivity_ViewBinding(IntegralWallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralWallActivity_ViewBinding(IntegralWallActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or has the wrong
    // type.
    target.title_Close = Utils.findRequiredViewAsType(source, R.id.title_Close, "field 'title_Close'", RelativeLayout.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.integralwall_XR = Utils.findRequiredViewAsType(source, R.id.integralwall_XR, "field 'integralwall_XR'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralWallActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_Close = null;
    target.title_name = null;
    target.integralwall_XR = null;
  }
}
