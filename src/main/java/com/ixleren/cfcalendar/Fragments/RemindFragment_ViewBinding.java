/*
 * Connects RemindFragment's four view fields to views in the inflated layout and later clears
 * them. The constructor fills each field by id from source and fails if a view is missing or has
 * another type. unbind nulls the fields and may run only once.
 */
package com.ixleren.cfcalendar.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleren.cfcalendar.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RemindFragment_ViewBinding implements Unbinder {
  private RemindFragment target;

  @UiThread
  public RemindFragment_ViewBinding(RemindFragment target, View source) {
    this.target = target;

    target.title_Close = Utils.findRequiredViewAsType(source, R.id.title_Close, "field 'title_Close'", RelativeLayout.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.remind_list_xrec = Utils.findRequiredViewAsType(source, R.id.remind_list_xrec, "field 'remind_list_xrec'", XRecyclerView.class);
    target.title_add = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'title_add'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so the guard above makes any later unbind
    // call throw instead of silently doing nothing.
    this.target = null;

    target.title_Close = null;
    target.title_name = null;
    target.remind_list_xrec = null;
    target.title_add = null;
  }
}
