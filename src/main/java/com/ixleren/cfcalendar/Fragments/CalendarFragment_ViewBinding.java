/*
 * Binds the views of a CalendarFragment's layout to that fragment's fields and clears them again.
 * The constructor looks up each view id in the given source view, checks that the view has the
 * expected class, and stores it on the target. unbind nulls the same fields and drops its
 * reference to the target. Create one binding per inflated view and call unbind once when that
 * view goes away; a second call throws.
 */
package com.ixleren.cfcalendar.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Views.ContentViewPager;
import com.ixleren.cfcalendar.Views.Rewrad_Ds_ScrollVIew;

public class CalendarFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private CalendarFragment target;

  /**
   * Must run on the UI thread. findRequiredViewAsType throws if an id is absent from source or its
   * view has another class, so every id listed here must exist in the layout inflated for the
   * fragment.
   */
  @UiThread
  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    target.calendar_nl_Lin = Utils.findRequiredViewAsType(source, R.id.calendar_nl_Lin, "field 'calendar_nl_Lin'", LinearLayout.class);
    target.calendar_weather_Lin = Utils.findRequiredViewAsType(source, R.id.calendar_weather_Lin, "field 'calendar_weather_Lin'", LinearLayout.class);
    // Bound as the app's own Rewrad_Ds_ScrollVIew class, so the layout must declare that class for
    // this id and not a plain ScrollView.
    target.calendarScrollView = Utils.findRequiredViewAsType(source, R.id.calendar_scrollview, "field 'calendarScrollView'", Rewrad_Ds_ScrollVIew.class);
    target.weather_city = Utils.findRequiredViewAsType(source, R.id.weather_city, "field 'weather_city'", TextView.class);
    target.title_time = Utils.findRequiredViewAsType(source, R.id.title_time, "field 'title_time'", TextView.class);
    target.title_time_Lin = Utils.findRequiredViewAsType(source, R.id.title_time_Lin, "field 'title_time_Lin'", LinearLayout.class);
    target.calendarPage = Utils.findRequiredViewAsType(source, R.id.calendarPage, "field 'calendarPage'", ViewPager.class);
    target.go_time = Utils.findRequiredViewAsType(source, R.id.go_time, "field 'go_time'", LinearLayout.class);
    target.calendar_list = Utils.findRequiredViewAsType(source, R.id.calendar_list, "field 'calendar_list'", ListView.class);
    target.calendar_hyp = Utils.findRequiredViewAsType(source, R.id.calendar_hyp, "field 'calendar_hyp'", TextView.class);
    target.calendar_title_Lin = Utils.findRequiredViewAsType(source, R.id.calendar_title_Lin, "field 'calendar_title_Lin'", LinearLayout.class);
    // A separate id from calendarPage above. This one must be a ContentViewPager, while
    // calendarPage only needs to be a ViewPager.
    target.calendar_Viewpager = Utils.findRequiredViewAsType(source, R.id.calendar_Viewpager, "field 'calendar_Viewpager'", ContentViewPager.class);
    target.calendar_back_top = Utils.findRequiredViewAsType(source, R.id.calendar_back_top, "field 'calendar_back_top'", LinearLayout.class);
    target.calendar_remind = Utils.findRequiredViewAsType(source, R.id.calendar_remind, "field 'calendar_remind'", LinearLayout.class);
    target.calendar_NewsRec = Utils.findRequiredViewAsType(source, R.id.calendar_NewsRec, "field 'calendar_NewsRec'", RecyclerView.class);
    target.weather_wd = Utils.findRequiredViewAsType(source, R.id.weather_wd, "field 'weather_wd'", TextView.class);
    target.weather_tqqk = Utils.findRequiredViewAsType(source, R.id.weather_tqqk, "field 'weather_tqqk'", TextView.class);
    target.weather_wr = Utils.findRequiredViewAsType(source, R.id.weather_wr, "field 'weather_wr'", TextView.class);
    target.weather_fx = Utils.findRequiredViewAsType(source, R.id.weather_fx, "field 'weather_fx'", TextView.class);
    target.weather_fl = Utils.findRequiredViewAsType(source, R.id.weather_fl, "field 'weather_fl'", TextView.class);
    target.weather_img = Utils.findRequiredViewAsType(source, R.id.weather_img, "field 'weather_img'", ImageView.class);
    target.load_tv = Utils.findRequiredViewAsType(source, R.id.load_tv, "field 'load_tv'", TextView.class);
    target.chu = Utils.findRequiredViewAsType(source, R.id.chu, "field 'chu'", TextView.class);
    target.nianyue = Utils.findRequiredViewAsType(source, R.id.nianyue, "field 'nianyue'", TextView.class);
    target.zhou = Utils.findRequiredViewAsType(source, R.id.zhou, "field 'zhou'", TextView.class);
    target.gz_nian = Utils.findRequiredViewAsType(source, R.id.gz_nian, "field 'gz_nian'", TextView.class);
    target.gz_yue = Utils.findRequiredViewAsType(source, R.id.gz_yue, "field 'gz_yue'", TextView.class);
    target.gz_ri = Utils.findRequiredViewAsType(source, R.id.gz_ri, "field 'gz_ri'", TextView.class);
    target.chuY = Utils.findRequiredViewAsType(source, R.id.chuY, "field 'chuY'", TextView.class);
    target.chuJ = Utils.findRequiredViewAsType(source, R.id.chuJ, "field 'chuJ'", TextView.class);
  }

  /**
   * Nulling the fields lets the old views be collected while the fragment object lives on. Any
   * fragment code that reads these fields afterwards sees null. Subclasses that override this must
   * call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    CalendarFragment target = this.target;
    // A second call finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above trips on every later call.
    this.target = null;

    target.calendar_nl_Lin = null;
    target.calendar_weather_Lin = null;
    target.calendarScrollView = null;
    target.weather_city = null;
    target.title_time = null;
    target.title_time_Lin = null;
    target.calendarPage = null;
    target.go_time = null;
    target.calendar_list = null;
    target.calendar_hyp = null;
    target.calendar_title_Lin = null;
    target.calendar_Viewpager = null;
    target.calendar_back_top = null;
    target.calendar_remind = null;
    target.calendar_NewsRec = null;
    target.weather_wd = null;
    target.weather_tqqk = null;
    target.weather_wr = null;
    target.weather_fx = null;
    target.weather_fl = null;
    target.weather_img = null;
    target.load_tv = null;
    target.chu = null;
    target.nianyue = null;
    target.zhou = null;
    target.gz_nian = null;
    target.gz_yue = null;
    target.gz_ri = null;
    target.chuY = null;
    target.chuJ = null;
  }
}
