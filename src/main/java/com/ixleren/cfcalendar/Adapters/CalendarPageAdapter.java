/*
 * Creates one CalendarGridFragment per page from its position, with the page count taken from
 * MyApplication.ALMANAC_INDEX. Returning POSITION_NONE makes the pager drop and rebuild every page
 * each time notifyDataSetChanged is called.
 */
package com.ixleren.cfcalendar.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixleren.cfcalendar.Base.MyApplication;
import com.ixleren.cfcalendar.Fragments.CalendarGridFragment;

/**
 * 主界面  日历界面
 */

public class CalendarPageAdapter extends FragmentStatePagerAdapter {
    public CalendarPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return CalendarGridFragment.create(position);
    }

    @Override
    public int getCount() {
        return MyApplication.ALMANAC_INDEX;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
