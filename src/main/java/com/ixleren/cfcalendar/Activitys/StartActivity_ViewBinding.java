/*
 * Assigns the splash layout's four views to a StartSplashActivity's fields, using the same ids and
 * types as StartSplashActivity_ViewBinding, and nulls those fields again on unbind. The
 * single-argument constructor searches the activity's decor view as the root.
 */
package com.ixleren.cfcalendar.Activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleren.cfcalendar.R;

/**
 * Assigns StartSplashActivity's view fields by id (an older name of StartSplashActivity_ViewBinding). Every view is required, and a missing id or a wrong
 * type fails immediately.
 */
public class StartActivity_ViewBinding implements Unbinder {
    private StartSplashActivity target;

    @UiThread
    public StartActivity_ViewBinding(StartSplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StartActivity_ViewBinding(StartSplashActivity target, View source) {
        this.target = target;

        target.start_Rel = Utils.findRequiredViewAsType(source, R.id.start_Rel, "field 'start_Rel'", RelativeLayout.class);
        target.start_gdt_view = Utils.findRequiredViewAsType(source, R.id.start_gdt_view, "field 'start_gdt_view'", ViewGroup.class);
        target.skipView = Utils.findRequiredViewAsType(source, R.id.skipView, "field 'skipView'", TextView.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StartSplashActivity target = this.target;
        // Because target is cleared before the fields, calling unbind twice throws instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.start_Rel = null;
        target.start_gdt_view = null;
        target.skipView = null;
        target.lin = null;
    }
}
