/*
 * Binds AppIntroduceFragment's views for ButterKnife. The constructor looks up each of the seven
 * view ids in source and stores the result in the matching fragment field.
 * Utils.findRequiredViewAsType throws if a view is missing or of the wrong type. unbind clears the
 * same fields and can run only once.
 */
package com.ixleren.cfcalendar.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Views.FlowLayout;

public class AppIntroduceFragment_ViewBinding implements Unbinder {
  private AppIntroduceFragment target;

  @UiThread
  public AppIntroduceFragment_ViewBinding(AppIntroduceFragment target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when the id is missing or the view
    // has another type.
    target.app_detail_gallery_horizontalscrollview = Utils.findRequiredViewAsType(source, R.id.app_detail_gallery_horizontalscrollview, "field 'app_detail_gallery_horizontalscrollview'", HorizontalScrollView.class);
    target.app_detail_gallery_container = Utils.findRequiredViewAsType(source, R.id.app_detail_gallery_container_linearlayout, "field 'app_detail_gallery_container'", LinearLayout.class);
    target.appInfoSize = Utils.findRequiredViewAsType(source, R.id.detail_appinfo_size_textview, "field 'appInfoSize'", TextView.class);
    target.appInfoVersion = Utils.findRequiredViewAsType(source, R.id.detail_appinfo_version_textview, "field 'appInfoVersion'", TextView.class);
    target.appInfoDeveloper = Utils.findRequiredViewAsType(source, R.id.appdetail_appinfo_developer_textview, "field 'appInfoDeveloper'", TextView.class);
    target.appInfoDes = Utils.findRequiredViewAsType(source, R.id.ll, "field 'appInfoDes'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppIntroduceFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes a second unbind hit the check above and throw
    // IllegalStateException instead of nulling fields again.
    this.target = null;

    // Nulling each field drops the fragment's references to the views, so the fragment must not
    // touch them after unbind.
    target.app_detail_gallery_horizontalscrollview = null;
    target.app_detail_gallery_container = null;
    target.appInfoSize = null;
    target.appInfoVersion = null;
    target.appInfoDeveloper = null;
    target.appInfoDes = null;
    target.flowLayout = null;
  }
}
