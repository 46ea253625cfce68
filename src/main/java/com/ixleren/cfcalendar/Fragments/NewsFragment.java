/*
 * Hosts the news section: a horizontal strip of category titles above a pager with one page per
 * category. The title adapter and the page adapter receive the same title array, so a title's list
 * index and its page index always match. Tapping a title moves the pager to that index. Selecting
 * a page, by swiping or by that move, tells the title adapter which position to recolour. Adapters
 * and both listeners are attached in onViewCreated, once the bound views exist.
 */
package com.ixleren.cfcalendar.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixleren.cfcalendar.Adapters.NewsPageAdapter;
import com.ixleren.cfcalendar.Adapters.NewsTitleAdapter;
import com.ixleren.cfcalendar.Base.BaseFragment;
import com.ixleren.cfcalendar.R;

public class NewsFragment extends BaseFragment implements NewsTitleAdapter.itemClickListener,ViewPager.OnPageChangeListener {
    @BindView(R.id.news_title_R)
    RecyclerView news_title_R;
    @BindView(R.id.newsPage)
    ViewPager newsPage;
    NewsTitleAdapter newsTitleAdapter;
    NewsPageAdapter newsPageAdapter;
    /**
     * Order here fixes the order of both the titles and the pages. Adding, removing or reordering
     * an entry changes both together, because both adapters are given this same array.
     */
    private String[] newsTitle={"头条","社会","娱乐","体育","科技","财经","时尚"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        news_title_R.setLayoutManager(manager);
        newsPageAdapter=new NewsPageAdapter(getChildFragmentManager());
        newsPageAdapter.setDate(newsTitle);
        newsPage.setAdapter(newsPageAdapter);

        newsTitleAdapter = new NewsTitleAdapter(getContext());

        news_title_R.setAdapter(newsTitleAdapter);
        newsTitleAdapter.setDate(newsTitle);

        // Listeners are attached after both adapters are set, so no callback arrives before the
        // views have data.
        newsPage.addOnPageChangeListener(this);
        newsTitleAdapter.setItemClickListener(this);


    }

    @Override
    public void onClick(int position,String title) {
        // When the index differs from the current page, setCurrentItem makes the pager call
        // onPageSelected, and that call recolours the tapped title.
        newsPage.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This is the only place the title colour follows the pager, so swipes and taps both pass
        // through here.
        newsTitleAdapter.setTextColor(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
