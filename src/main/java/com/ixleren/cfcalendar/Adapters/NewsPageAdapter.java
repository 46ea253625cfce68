/*
 * Pages of news fragments, one per title. setDate only stores the array, so the pager sees a
 * change only after notifyDataSetChanged or when the adapter is attached. The count is 0 until
 * titles are set.
 */
package com.ixleren.cfcalendar.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixleren.cfcalendar.Fragments.NewsPageFragment;

/**
 * 新闻主界面 适配器
 */

public class NewsPageAdapter extends FragmentPagerAdapter {
    public NewsPageAdapter(FragmentManager fm) {
        super(fm);
    }

    private String[] newsTitle;


    public void setDate(String[] date) {
        newsTitle = date;
    }

    @Override
    public Fragment getItem(int position) {
        return NewsPageFragment.create(newsTitle[position]);
    }
    @Override
    public int getCount() {
        return newsTitle == null ? 0 : newsTitle.length;
    }
}
