/*
 * Fills a pager with one ImageView per screenshot URL. Each page is created when the pager asks
 * for it, loaded through AppConfig.GlideLoad and removed again when the pager drops it.
 */
package com.ixleren.cfcalendar.Activitys;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixleren.cfcalendar.Base.BaseActivity;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;

import java.util.List;

/**
 * 应用截图浏览：extra "urlList" 为全部截图地址，从第 "tag" 张开始左右翻页
 */
public class GalleryActivity extends BaseActivity {
    @BindView(R.id.gallery_page)
    ViewPager gallery_page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_gallery);
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void init() {
        super.init();
        final List<String> urlList = getIntent().getStringArrayListExtra("urlList");
        gallery_page.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing "urlList" extra gives an empty pager instead of a crash.
                return urlList == null ? 0 : urlList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(GalleryActivity.this);
                AppConfig.GlideLoad(urlList.get(position), image, R.mipmap.app_img_loadding, R.mipmap.app_load_error);
                // The view has to be added to the container here, because the pager only displays
                // views that instantiateItem adds itself.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Views are not reused: each page that leaves the pager's range is removed and
                // built again on return.
                container.removeView((View) object);
            }
        });
        // ViewPager clamps the index to the page range; for example, a "tag" of 5 with three URLs
        // opens the last page.
        gallery_page.setCurrentItem(getIntent().getIntExtra("tag", 0));
    }
}
