package com.ixleren.cfcalendar.Activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleren.cfcalendar.R;

/**
 * Binds the title bar of IntegralWallInfoActivity and clears them in unbind.
 */
public class IntegralWallInfoActivity_ViewBinding implements Unbinder {
  private IntegralWallInfoActivity target;

  @UiThread
  public IntegralWallInfoActivity_ViewBinding(IntegralWallInfoActivity target) {
    // Looks up from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralWallInfoActivity_ViewBinding(IntegralWallInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws.
    target.title_Close = Utils.findRequiredViewAsType(source, R.id.title_Close, "field 'title_Close'", RelativeLayout.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralWallInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_Close = null;
    target.title_name = null;
  }
}
