/*
 * Looks up the views of an AppDetailActivity layout and stores them in that activity's fields,
 * then clears them again on request. The constructor finds each view by resource id under a root
 * view and assigns it to the matching field, and fails if an id is absent or has the wrong type.
 * The one-argument constructor uses the window's decor view as that root. unbind may run once per
 * binding, and it nulls every field the constructor set.
 */
package com.ixleren.cfcalendar.Activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Views.DownloadProgressButton;
import com.ixleren.cfcalendar.Views.ImageViewPlus;

public class AppDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Activity whose fields are filled; unbind sets this to null, which is how a second unbind is
	 * detected.
	 */
	private AppDetailActivity target;

	@UiThread
	public AppDetailActivity_ViewBinding(AppDetailActivity target) {
		// The activity's content view must already be set, because every lookup searches the decor
		// view tree.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AppDetailActivity_ViewBinding(AppDetailActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view is not of the requested class, and
		// the quoted field name goes into that error message.
		target.title_Close = Utils.findRequiredViewAsType(source, R.id.title_Close, "field 'title_Close'", RelativeLayout.class);
		target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
		target.detail_app_deco = Utils.findRequiredViewAsType(source, R.id.detail_app_deco, "field 'detail_app_deco'", TextView.class);
		target.detail_app_icon = Utils.findRequiredViewAsType(source, R.id.detail_app_icon, "field 'detail_app_icon'", ImageViewPlus.class);
		target.detail_app_name = Utils.findRequiredViewAsType(source, R.id.detail_app_name, "field 'detail_app_name'", TextView.class);
		target.detail_app_count = Utils.findRequiredViewAsType(source, R.id.detail_app_count, "field 'detail_app_count'", TextView.class);
		target.detail_app_Ratingbar = Utils.findRequiredViewAsType(source, R.id.detail_app_Ratingbar, "field 'detail_app_Ratingbar'", RatingBar.class);
		target.detail_app_jstv = Utils.findRequiredViewAsType(source, R.id.detail_app_jstv, "field 'detail_app_jstv'", TextView.class);
		target.detail_page = Utils.findRequiredViewAsType(source, R.id.detail_page, "field 'detail_page'", ViewPager.class);
		target.detail_download = Utils.findRequiredViewAsType(source, R.id.detail_download, "field 'detail_download'", DownloadProgressButton.class);
		// This field is typed RelativeLayout although its id ends in linearlayout, so the layout's
		// view must really be a RelativeLayout or this lookup fails.
		target.detail_head_label_layout = Utils.findRequiredViewAsType(source, R.id.detail_head_label_layout_linearlayout, "field 'detail_head_label_layout'", RelativeLayout.class);
		target.detail_head_label_icon_layout = Utils.findRequiredViewAsType(source, R.id.detail_head_label_icon_layout_linearlayout, "field 'detail_head_label_icon_layout'", LinearLayout.class);
		target.detail_head_safe_icon_container = Utils.findRequiredViewAsType(source, R.id.detail_head_safe_icon_container_linearlayout, "field 'detail_head_safe_icon_container'", LinearLayout.class);
		target.detail_head_safe_icon_layout = Utils.findRequiredViewAsType(source, R.id.detail_head_safe_icon_layout_linearlayout, "field 'detail_head_safe_icon_layout'", LinearLayout.class);
		target.detail_head_lable_folding = Utils.findRequiredViewAsType(source, R.id.detail_head_lable_folding_textview, "field 'detail_head_lable_folding'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AppDetailActivity target = this.target;
		// A repeated unbind throws rather than quietly doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title_Close = null;
		target.title_name = null;
		target.detail_app_deco = null;
		target.detail_app_icon = null;
		target.detail_app_name = null;
		target.detail_app_count = null;
		target.detail_app_Ratingbar = null;
		target.detail_app_jstv = null;
		target.detail_page = null;
		target.detail_download = null;
		target.detail_head_label_layout = null;
		target.detail_head_label_icon_layout = null;
		target.detail_head_safe_icon_container = null;
		target.detail_head_safe_icon_layout = null;
		target.detail_head_lable_folding = null;
	}
}
