/*
 * Assigns LunarPageFragment's five bound view fields from the inflated layout by id, and clears
 * them again in unbind. Each lookup is a required lookup of a given class. A missing id or a view
 * of another type therefore fails at bind time, not when the fragment first uses the field. A
 * binding can be unbound only once: unbind drops its target first, and any later call throws
 * IllegalStateException.
 */
package com.ixleren.cfcalendar.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleren.cfcalendar.R;

public class LunarPageFragment_ViewBinding implements Unbinder {
  private LunarPageFragment target;

  @UiThread
  public LunarPageFragment_ViewBinding(LunarPageFragment target, View source) {
    this.target = target;

    // The quoted field description only names the field in the error raised when this lookup
    // fails.
    target.lunarpage_week = Utils.findRequiredViewAsType(source, R.id.lunarpage_week, "field 'lunarpage_week'", TextView.class);
    target.lunarpage_day = Utils.findRequiredViewAsType(source, R.id.lunarpage_day, "field 'lunarpage_day'", TextView.class);
    target.lunarpage_lunday = Utils.findRequiredViewAsType(source, R.id.lunarpage_lunday, "field 'lunarpage_lunday'", TextView.class);
    target.lunarpage_jq = Utils.findRequiredViewAsType(source, R.id.lunarpage_jq, "field 'lunarpage_jq'", TextView.class);
    target.lunarpage_jq_Rel = Utils.findRequiredViewAsType(source, R.id.lunarpage_jq_Rel, "field 'lunarpage_jq_Rel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LunarPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind reach the check above.
    this.target = null;

    target.lunarpage_week = null;
    target.lunarpage_day = null;
    target.lunarpage_lunday = null;
    target.lunarpage_jq = null;
    target.lunarpage_jq_Rel = null;
  }
}
