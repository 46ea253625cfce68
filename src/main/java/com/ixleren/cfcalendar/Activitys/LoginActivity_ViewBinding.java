/*
 * Connects a LoginActivity to its layout. It finds the login and get-code buttons, the code and
 * phone inputs, the title close button, the title text and the WeChat login row, and stores all
 * seven in the activity's fields. The one-argument constructor searches the window's decor view.
 * unbind sets every field back to null, and it may run only once.
 */
package com.ixleren.cfcalendar.Activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleren.cfcalendar.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing from the source or
    // has the wrong type, so a layout without one of these IDs fails here.
    target.login_dl = Utils.findRequiredViewAsType(source, R.id.login_dl, "field 'login_dl'", TextView.class);
    target.login_getYzm = Utils.findRequiredViewAsType(source, R.id.login_getYzm, "field 'login_getYzm'", TextView.class);
    target.login_yzm = Utils.findRequiredViewAsType(source, R.id.login_yzm, "field 'login_yzm'", EditText.class);
    target.login_phone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'login_phone'", EditText.class);
    target.title_Close = Utils.findRequiredViewAsType(source, R.id.title_Close, "field 'title_Close'", RelativeLayout.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.login_wx = Utils.findRequiredViewAsType(source, R.id.login_wx, "field 'login_wx'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A null target shows the bindings were already cleared, so a second unbind throws instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_dl = null;
    target.login_getYzm = null;
    target.login_yzm = null;
    target.login_phone = null;
    target.title_Close = null;
    target.title_name = null;
    target.login_wx = null;
  }
}
