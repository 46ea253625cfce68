/*
 * Copies views from an inflated layout into fields of a UserContentFragment, and later clears
 * those fields. The constructor looks up each view by resource id in the given source view and
 * assigns it to the matching field on the fragment, checking its type as it goes. unbind() is the
 * matching teardown: it works once per binding and must follow the constructor.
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
import com.ixleren.cfcalendar.Views.ImageViewPlus;

public class UserContentFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind(), which is how a second unbind() call
   * is detected.
   */
  private UserContentFragment target;

  @UiThread
  public UserContentFragment_ViewBinding(UserContentFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is not in the source hierarchy or the
    // view is not of the requested class, with the quoted field name in the message. So a layout
    // missing any one of these ids stops construction here, before the later fields are set.
    target.user_Rel = Utils.findRequiredViewAsType(source, R.id.user_Rel, "field 'user_Rel'", RelativeLayout.class);
    target.user_xff_Lin = Utils.findRequiredViewAsType(source, R.id.user_xff_Lin, "field 'user_xff_Lin'", LinearLayout.class);
    target.user_xgj_Lin = Utils.findRequiredViewAsType(source, R.id.user_xgj_Lin, "field 'user_xgj_Lin'", LinearLayout.class);
    target.user_yhp = Utils.findRequiredViewAsType(source, R.id.user_yhp, "field 'user_yhp'", TextView.class);
    target.user_tcdl = Utils.findRequiredViewAsType(source, R.id.user_tcdl, "field 'user_tcdl'", TextView.class);
    target.user_img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'user_img'", ImageViewPlus.class);
    target.user_jrxx_Lin = Utils.findRequiredViewAsType(source, R.id.user_jrxx_Lin, "field 'user_jrxx_Lin'", RelativeLayout.class);
    target.user_kdcx_Lin = Utils.findRequiredViewAsType(source, R.id.user_kdcx_Lin, "field 'user_kdcx_Lin'", RelativeLayout.class);
    target.user_jfq_Lin = Utils.findRequiredViewAsType(source, R.id.user_jfq_Lin, "field 'user_jfq_Lin'", RelativeLayout.class);
    target.user_wifi_Lin = Utils.findRequiredViewAsType(source, R.id.user_wifi_Lin, "field 'user_wifi_Lin'", RelativeLayout.class);
    target.user_jf_Lin = Utils.findRequiredViewAsType(source, R.id.user_jf_Lin, "field 'user_jf_Lin'", RelativeLayout.class);
    target.user_shizhi = Utils.findRequiredViewAsType(source, R.id.user_shizhi, "field 'user_shizhi'", LinearLayout.class);
    target.user_xiecheng = Utils.findRequiredViewAsType(source, R.id.user_xiecheng, "field 'user_xiecheng'", LinearLayout.class);
    target.user_xlwb = Utils.findRequiredViewAsType(source, R.id.user_xlwb, "field 'user_xlwb'", LinearLayout.class);
    target.user_shunfen = Utils.findRequiredViewAsType(source, R.id.user_shunfen, "field 'user_shunfen'", LinearLayout.class);
    target.user_wdrc_Lin = Utils.findRequiredViewAsType(source, R.id.user_wdrc_Lin, "field 'user_wdrc_Lin'", RelativeLayout.class);
    target.user_setup = Utils.findRequiredViewAsType(source, R.id.user_setup, "field 'user_setup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserContentFragment target = this.target;
    // A second unbind() on the same binding ends here with an exception instead of quietly
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this reference first means that even if a later line threw, the binding would still
    // count as unbound.
    this.target = null;

    target.user_Rel = null;
    target.user_xff_Lin = null;
    target.user_xgj_Lin = null;
    target.user_yhp = null;
    target.user_tcdl = null;
    target.user_img = null;
    target.user_jrxx_Lin = null;
    target.user_kdcx_Lin = null;
    target.user_jfq_Lin = null;
    target.user_wifi_Lin = null;
    target.user_jf_Lin = null;
    target.user_shizhi = null;
    target.user_xiecheng = null;
    target.user_xlwb = null;
    target.user_shunfen = null;
    target.user_wdrc_Lin = null;
    target.user_setup = null;
  }
}
