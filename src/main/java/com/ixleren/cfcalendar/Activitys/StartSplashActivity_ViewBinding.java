/*
 * Assigns the four splash views of a StartSplashActivity from a root view, which is the window
 * decor view when only the activity is given, and nulls them again on unbind. Each lookup is
 * required, so a missing id or a view of the wrong type fails when binding.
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

public class StartSplashActivity_ViewBinding implements Unbinder {
    private StartSplashActivity target;

    @UiThread
    public StartSplashActivity_ViewBinding(StartSplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StartSplashActivity_ViewBinding(StartSplashActivity target, View source) {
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
        // Nulling target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.start_Rel = null;
        target.start_gdt_view = null;
        target.skipView = null;
        target.lin = null;
    }
}
