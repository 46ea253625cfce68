/*
 * Copies views out of an inflated layout into the fragment's package-private fields, one lookup
 * per bound field, and reverses that on unbind. The constructor needs a view hierarchy that
 * contains every id. unbind may be called only once, because it clears its own target first and
 * rejects a second call.
 */
package com.ixleren.cfcalendar.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleren.cfcalendar.R;

public class LunarCalendarFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being filled; it becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private LunarCalendarFragment target;

  @UiThread
  public LunarCalendarFragment_ViewBinding(LunarCalendarFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and checks it against the given class. A missing
    // or mismatched view makes Butterknife throw an IllegalStateException whose message includes
    // the description string, such as field 'lun_page'.
    target.lun_page = Utils.findRequiredViewAsType(source, R.id.lun_page, "field 'lun_page'", ViewPager.class);
    target.go_time = Utils.findRequiredViewAsType(source, R.id.go_time, "field 'go_time'", LinearLayout.class);
    target.ll_gallery_outer = Utils.findRequiredViewAsType(source, R.id.ll_gallery_outer, "field 'll_gallery_outer'", LinearLayout.class);
    target.lun_hdhd = Utils.findRequiredViewAsType(source, R.id.lun_hdhd, "field 'lun_hdhd'", TextView.class);
    target.lun_yi = Utils.findRequiredViewAsType(source, R.id.lun_yi, "field 'lun_yi'", TextView.class);
    target.lun_ji = Utils.findRequiredViewAsType(source, R.id.lun_ji, "field 'lun_ji'", TextView.class);
    target.lun_bz = Utils.findRequiredViewAsType(source, R.id.lun_bz, "field 'lun_bz'", TextView.class);
    target.lun_28x = Utils.findRequiredViewAsType(source, R.id.lun_28x, "field 'lun_28x'", TextView.class);
    target.lun_jrts = Utils.findRequiredViewAsType(source, R.id.lun_jrts, "field 'lun_jrts'", TextView.class);
    target.lun_sxc = Utils.findRequiredViewAsType(source, R.id.lun_sxc, "field 'lun_sxc'", TextView.class);
    target.lun_sxc_tv = Utils.findRequiredViewAsType(source, R.id.lun_sxc_tv, "field 'lun_sxc_tv'", TextView.class);
    target.lun_pzbj = Utils.findRequiredViewAsType(source, R.id.lun_pzbj, "field 'lun_pzbj'", TextView.class);
    target.lun_ses = Utils.findRequiredViewAsType(source, R.id.lun_ses, "field 'lun_ses'", TextView.class);
    target.lun_jsfw = Utils.findRequiredViewAsType(source, R.id.lun_jsfw, "field 'lun_jsfw'", TextView.class);
    target.lun_hdhd_lin = Utils.findRequiredViewAsType(source, R.id.lun_hdhd_lin, "field 'lun_hdhd_lin'", LinearLayout.class);
    target.lun_pzbj_lin = Utils.findRequiredViewAsType(source, R.id.lun_pzbj_lin, "field 'lun_pzbj_lin'", LinearLayout.class);
    target.lun_ses_lin = Utils.findRequiredViewAsType(source, R.id.lun_ses_lin, "field 'lun_ses_lin'", LinearLayout.class);
    target.lun_jrts_lin = Utils.findRequiredViewAsType(source, R.id.lun_jrts_lin, "field 'lun_jrts_lin'", LinearLayout.class);
    target.lun_28x_lin = Utils.findRequiredViewAsType(source, R.id.lun_28x_lin, "field 'lun_28x_lin'", LinearLayout.class);
    target.lun_yi_lin = Utils.findRequiredViewAsType(source, R.id.lun_yi_lin, "field 'lun_yi_lin'", LinearLayout.class);
    target.lun_ji_lin = Utils.findRequiredViewAsType(source, R.id.lun_ji_lin, "field 'lun_ji_lin'", LinearLayout.class);
    target.lun_scjx = Utils.findRequiredViewAsType(source, R.id.lun_scjx, "field 'lun_scjx'", LinearLayout.class);
    target.title_time = Utils.findRequiredViewAsType(source, R.id.title_time, "field 'title_time'", TextView.class);
    target.title_time_Lin = Utils.findRequiredViewAsType(source, R.id.title_time_Lin, "field 'title_time_Lin'", LinearLayout.class);
    target.lun_sxc_lin = Utils.findRequiredViewAsType(source, R.id.lun_sxc_lin, "field 'lun_sxc_lin'", LinearLayout.class);
    target.videoAd = Utils.findRequiredViewAsType(source, R.id.videoAd, "field 'videoAd'", LinearLayout.class);
    target.H5Game = Utils.findRequiredViewAsType(source, R.id.H5Game, "field 'H5Game'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LunarCalendarFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this object no longer references the fragment afterward.
    this.target = null;

    // Nulling every view field drops the fragment's references to the old view tree; the
    // fragment's own code must then check for null, as setAlmanac_ViewPager_Selected does for
    // lun_page.
    target.lun_page = null;
    target.go_time = null;
    target.ll_gallery_outer = null;
    target.lun_hdhd = null;
    target.lun_yi = null;
    target.lun_ji = null;
    target.lun_bz = null;
    target.lun_28x = null;
    target.lun_jrts = null;
    target.lun_sxc = null;
    target.lun_sxc_tv = null;
    target.lun_pzbj = null;
    target.lun_ses = null;
    target.lun_jsfw = null;
    target.lun_hdhd_lin = null;
    target.lun_pzbj_lin = null;
    target.lun_ses_lin = null;
    target.lun_jrts_lin = null;
    target.lun_28x_lin = null;
    target.lun_yi_lin = null;
    target.lun_ji_lin = null;
    target.lun_scjx = null;
    target.title_time = null;
    target.title_time_Lin = null;
    target.lun_sxc_lin = null;
    target.videoAd = null;
    target.H5Game = null;
  }
}
