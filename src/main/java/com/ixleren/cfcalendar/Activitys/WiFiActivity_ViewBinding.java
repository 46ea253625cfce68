/*
 * Finds the three views WiFiActivity uses, the title close area, the title text and the Wi-Fi
 * list, either under the activity's decor view or under a given root. unbind sets them back to
 * null. Each lookup is required, so a missing id or a view of the wrong class throws while the
 * binding is built.
 */
package com.ixleren.cfcalendar.Activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleren.cfcalendar.R;

public class WiFiActivity_ViewBinding implements Unbinder {
  private WiFiActivity target;

  @UiThread
  public WiFiActivity_ViewBinding(WiFiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WiFiActivity_ViewBinding(WiFiActivity target, View source) {
    this.target = target;

    target.title_Close = Utils.findRequiredViewAsType(source, R.id.title_Close, "field 'title_Close'", RelativeLayout.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.wifi_list = Utils.findRequiredViewAsType(source, R.id.wifi_list, "field 'wifi_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WiFiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the null check above and throws
    // instead of clearing again.
    this.target = null;

    target.title_Close = null;
    target.title_name = null;
    target.wifi_list = null;
  }
}
