/*
 * Binds the view fields of UserSetUpActivity by ID and sets them back to null in unbind. It uses
 * the same ButterKnife pattern as the other binding class.
 */
package com.ixleren.cfcalendar.Activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleren.cfcalendar.R;

public class UserSetUpActivity_ViewBinding implements Unbinder {
  private UserSetUpActivity target;

  @UiThread
  public UserSetUpActivity_ViewBinding(UserSetUpActivity target) {
    // Looks the views up under the window's decor view, so setContentView must have been called
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSetUpActivity_ViewBinding(UserSetUpActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, and the error names the
    // field.
    target.user_tqsz_Rel = Utils.findRequiredViewAsType(source, R.id.user_tqsz_Rel, "field 'user_tqsz_Rel'", RelativeLayout.class);
    target.user_qxhc_Rel = Utils.findRequiredViewAsType(source, R.id.user_qxhc_Rel, "field 'user_qxhc_Rel'", RelativeLayout.class);
    target.user_yjfk_Rel = Utils.findRequiredViewAsType(source, R.id.user_yjfk_Rel, "field 'user_yjfk_Rel'", RelativeLayout.class);
    target.user_jcgx_Rel = Utils.findRequiredViewAsType(source, R.id.user_jcgx_Rel, "field 'user_jcgx_Rel'", RelativeLayout.class);
    target.user_gywm_Rel = Utils.findRequiredViewAsType(source, R.id.user_gywm_Rel, "field 'user_gywm_Rel'", RelativeLayout.class);
    target.user_hcsize = Utils.findRequiredViewAsType(source, R.id.user_hcsize, "field 'user_hcsize'", TextView.class);
    target.user_jcgx_tx = Utils.findRequiredViewAsType(source, R.id.user_jcgx_tx, "field 'user_jcgx_tx'", TextView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_Close = Utils.findRequiredViewAsType(source, R.id.title_Close, "field 'title_Close'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSetUpActivity target = this.target;
    // Blocks a second unbind; target is cleared first, so the binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_tqsz_Rel = null;
    target.user_qxhc_Rel = null;
    target.user_yjfk_Rel = null;
    target.user_jcgx_Rel = null;
    target.user_gywm_Rel = null;
    target.user_hcsize = null;
    target.user_jcgx_tx = null;
    target.title_name = null;
    target.title_Close = null;
  }
}
