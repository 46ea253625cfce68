/*
 * Connects a GuideActivity to the views of its layout. The one-argument constructor searches the
 * window's decor view, and the two-argument one fills the page, guide_btm and guide_order fields.
 * unbind sets those fields back to null. Construction must come before unbind, and unbind works
 * only once.
 */
package com.ixleren.cfcalendar.Activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleren.cfcalendar.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.page = Utils.findRequiredViewAsType(source, R.id.page, "field 'page'", ViewPager.class);
    target.guide_btm = Utils.findRequiredViewAsType(source, R.id.guide_btm, "field 'guide_btm'", TextView.class);
    target.guide_order = Utils.findRequiredViewAsType(source, R.id.guide_order, "field 'guide_order'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.page = null;
    target.guide_btm = null;
    target.guide_order = null;
  }
}
