/*
 * Creates one LunarPageFragment per pager position, with the page count taken from
 * MyApplication.YSER_FOR_YESR. Returning POSITION_NONE makes the pager destroy and recreate every
 * page on each notifyDataSetChanged, so each fragment is rebuilt from its position.
 */
package com.ixleren.cfcalendar.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixleren.cfcalendar.Base.MyApplication;
import com.ixleren.cfcalendar.Fragments.LunarPageFragment;

/**
 * 黄历界面适配器
 */

public class LunarCalendarPageAdapter extends FragmentStatePagerAdapter{
    public LunarCalendarPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        return LunarPageFragment.create(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    @Override
    public int getCount() {
        return MyApplication.YSER_FOR_YESR;
    }
}
