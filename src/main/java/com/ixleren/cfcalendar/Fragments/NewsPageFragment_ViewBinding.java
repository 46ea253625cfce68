package com.ixleren.cfcalendar.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleren.cfcalendar.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the news list of one NewsPageFragment page and clears it in unbind.
 */
public class NewsPageFragment_ViewBinding implements Unbinder {
  private NewsPageFragment target;

  @UiThread
  public NewsPageFragment_ViewBinding(NewsPageFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an XRecyclerView.
    target.news_title_XR = Utils.findRequiredViewAsType(source, R.id.news_title_XR, "field 'news_title_XR'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.news_title_XR = null;
  }
}
