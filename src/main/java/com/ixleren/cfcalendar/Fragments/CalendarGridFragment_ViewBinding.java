/*
 * Binds the grid view of a CalendarGridFragment's layout to its mygridview field and clears it on
 * unbind. A second unbind throws because target is already null.
 */
package com.ixleren.cfcalendar.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Views.CalendarItemGridView;

public class CalendarGridFragment_ViewBinding implements Unbinder {
  private CalendarGridFragment target;

  @UiThread
  public CalendarGridFragment_ViewBinding(CalendarGridFragment target, View source) {
    this.target = target;

    // Throws if R.id.mygridview is missing from source or is not a CalendarItemGridView.
    target.mygridview = Utils.findRequiredViewAsType(source, R.id.mygridview, "field 'mygridview'", CalendarItemGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarGridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mygridview = null;
  }
}
