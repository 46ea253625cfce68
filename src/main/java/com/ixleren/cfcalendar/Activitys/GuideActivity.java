/*
 * Shows the guide pages in a ViewPager with one indicator dot per page. Pages are Guide_Fragment
 * instances, each given its image through the "imgId" argument. onPageSelected recolors the dots
 * and shows the enter button only on the last page, and both that button and the back key go
 * through enterApp.
 */
package com.ixleren.cfcalendar.Activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixleren.cfcalendar.Base.BaseActivity;
import com.ixleren.cfcalendar.Fragments.Guide_Fragment;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.Constant;
import com.umeng.analytics.MobclickAgent;

/**
 * 引导页：isFirst为true时由MainActivity打开，盖在主界面上。最后一页的按钮（或返回键）回到主界面，
 * 同时把isFirst存为false，下次启动不再显示。
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    @BindView(R.id.page)
    ViewPager page;
    @BindView(R.id.guide_btm)
    TextView guide_btm;
    @BindView(R.id.guide_order)
    LinearLayout guide_order;

    //每页的图片（占位图）
    int[] imgs = new int[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_guide);
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        super.init();
        page.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each call builds a new fragment whose image is passed as an argument, not
                // through a constructor.
                Guide_Fragment fragment = new Guide_Fragment();
                Bundle bundle = new Bundle();
                bundle.putInt("imgId", imgs[position]);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                // The page count follows imgs, so adding an image also adds a dot and moves the
                // enter button to the new last page.
                return imgs.length;
            }
        });
        // 每页一个点，当前页的点为红色
        int size = AppConfig.dip2px(this, 8f);
        for (int i = 0; i < imgs.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Half the dot size on each side gives a gap of one full dot between dots.
            params.setMargins(size / 2, 0, size / 2, 0);
            guide_order.addView(new View(this), params);
        }
        page.addOnPageChangeListener(this);
        guide_btm.setOnClickListener(this);
        // Called by hand because the listener does not fire for the page shown at start; without
        // this, no dot would be highlighted.
        onPageSelected(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < guide_order.getChildCount(); i++) {
            guide_order.getChildAt(i).setBackgroundResource(i == position ? R.color.titleBg : R.color.lineGray);
        }
        // With three images, the button appears only at position 2.
        guide_btm.setVisibility(position == imgs.length - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        enterApp();
    }

    @Override
    public void onBackPressed() {
        // The back key finishes the guide the same way as the button, so the flag is also saved
        // when the user backs out.
        enterApp();
    }

    /**
     * 进入应用：记下引导已看过，关闭引导页露出下面的MainActivity
     */
    private void enterApp() {
        // The flag is written before finish, so the guide is not shown again once it is closed.
        AppConfig.setBooleanConfig(Constant.isFirst, false);
        finish();
    }
}
