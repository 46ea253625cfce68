/*
 * Looks up the six title-bar and list views of a RemindListActivity by id, assigns them to its
 * fields, and clears them on unbind. Each lookup is required, so a missing id or a view of another
 * type fails at binding time. The one-argument constructor searches the activity's window decor
 * view, while the two-argument one searches any given root view.
 */
package com.ixleren.cfcalendar.Activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleren.cfcalendar.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RemindListActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which nulls it before the fields, so a second unbind throws
     * IllegalStateException.
     */
    private RemindListActivity target;

    @UiThread
    public RemindListActivity_ViewBinding(RemindListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemindListActivity_ViewBinding(RemindListActivity target, View source) {
        this.target = target;

        target.title_Close = Utils.findRequiredViewAsType(source, R.id.title_Close, "field 'title_Close'", RelativeLayout.class);
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        target.remind_list_xrec = Utils.findRequiredViewAsType(source, R.id.remind_list_xrec, "field 'remind_list_xrec'", XRecyclerView.class);
        target.title_add = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'title_add'", LinearLayout.class);
        target.title_cancel = Utils.findRequiredViewAsType(source, R.id.title_cancel, "field 'title_cancel'", LinearLayout.class);
        target.title_confirm = Utils.findRequiredViewAsType(source, R.id.title_confirm, "field 'title_confirm'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RemindListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_Close = null;
        target.title_name = null;
        target.remind_list_xrec = null;
        target.title_add = null;
        target.title_cancel = null;
        target.title_confirm = null;
    }
}
