/*
 * Assigns NewsFragment's title RecyclerView and news ViewPager from the inflated layout by id, and
 * fails at bind time if either is missing or of the wrong class. unbind nulls both fields and the
 * stored target, and a second call throws IllegalStateException.
 */
package com.ixleren.cfcalendar.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleren.cfcalendar.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.news_title_R = Utils.findRequiredViewAsType(source, R.id.news_title_R, "field 'news_title_R'", RecyclerView.class);
    target.newsPage = Utils.findRequiredViewAsType(source, R.id.newsPage, "field 'newsPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.news_title_R = null;
    target.newsPage = null;
  }
}
