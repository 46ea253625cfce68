/*
 * Shows one app's details from the first DataBean of an AppDetailBean handed in through
 * setAppDetailBean. onCreateView inflates the layout. onViewCreated then fills the bound views:
 * one tappable thumbnail per screenshot URL, the formatted size, version and developer, a
 * FoldingTextView for each non-empty description, update note and permission text, and a category
 * label. A tap on a thumbnail reaches onClick, which opens GalleryActivity with that thumbnail's
 * index and the full URL list. The @BindView fields are filled by AppIntroduceFragment_ViewBinding
 * and must be bound before onViewCreated uses them.
 */
package com.ixleren.cfcalendar.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixleren.cfcalendar.Activitys.GalleryActivity;
import com.ixleren.cfcalendar.Base.BaseFragment;
import com.ixleren.cfcalendar.Entitys.AppDetailBean;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Views.FlowLayout;
import com.ixleren.cfcalendar.Views.FoldingTextView;
import com.ixleren.cfcalendar.Views.ImageViewPlus;

import java.util.ArrayList;
import java.util.List;

public class AppIntroduceFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.app_detail_gallery_horizontalscrollview)
    HorizontalScrollView app_detail_gallery_horizontalscrollview;
    @BindView(R.id.app_detail_gallery_container_linearlayout)
    LinearLayout app_detail_gallery_container;
    @BindView(R.id.detail_appinfo_size_textview)
    TextView appInfoSize;//应用大小
    @BindView(R.id.detail_appinfo_version_textview)
    TextView appInfoVersion;//应用版本
    @BindView(R.id.appdetail_appinfo_developer_textview)
    TextView appInfoDeveloper;//应用开发者
    @BindView(R.id.ll)
    LinearLayout appInfoDes;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    /**
     * Set by setAppDetailBean; dataBean is taken from it in onViewCreated and reused by onClick,
     * so onClick depends on onViewCreated having run.
     */
    AppDetailBean appDetailBean;
    AppDetailBean.DataBean dataBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_app_introduction, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setAppDetailBean must have been called before the view is created. data must be non-null
        // and non-empty, or this line throws.
        dataBean = appDetailBean.getData().get(0);
        // A null screen_url throws here; an empty list adds no thumbnails and the rest of the
        // setup still runs.
        if (dataBean.getScreen_url().size() != 0) {
            for (int i = 0; i < dataBean.getScreen_url().size(); i++) {
                String url = dataBean.getScreen_url().get(i);
                View view1 = View.inflate(getContext(), R.layout.appdetail_item_screen_image, null);
                ImageViewPlus img = (ImageViewPlus) view1.findViewById(R.id.appdetail_screen_img_imageview);
                img.setContentDescription(img.getResources().getString(R.string.appdetail_screenshot));
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                img.setround(0);
                // Only these thumbnail roots get this fragment as click listener, and each gets
                // its index as tag, so every view reaching onClick carries an Integer tag.
                view1.setOnClickListener(this);
                // The index lets the gallery open on the tapped image: the third thumbnail gets
                // tag 2.
                view1.setTag(i);
                AppConfig.GlideLoad(url, img, R.mipmap.app_img_loadding, R.mipmap.app_load_error);
                app_detail_gallery_container.addView(view1);
            }

        }

        // A null or non-numeric apk_size makes Long.parseLong throw NumberFormatException, which
        // stops the rest of this setup.
        appInfoSize.setText(Formatter.formatFileSize(getContext(), Long.parseLong(dataBean.getApk_size())));
        appInfoVersion.setText(dataBean.getVersion_name());
        appInfoDeveloper.setText(dataBean.getDeveloper());
        // Description, update note and permission text each get their own FoldingTextView, added
        // in this order; an empty string skips one, while null throws on length().
        if (dataBean.getDesc().length() > 0) {
            FoldingTextView foldingTextView = new FoldingTextView(getContext());
            foldingTextView.setTitle("应用介绍");
            foldingTextView.setContent(dataBean.getDesc());
            appInfoDes.addView(foldingTextView);
        }
        if (dataBean.getUpdate_info().length() > 0) {
            FoldingTextView foldingTextView = new FoldingTextView(getContext());
            foldingTextView.setTitle("更新介绍");
            foldingTextView.setContent(dataBean.getUpdate_info());
            appInfoDes.addView(foldingTextView);
        }

        if (dataBean.getPermission().length() > 0) {
            FoldingTextView foldingTextView = new FoldingTextView(getContext());
            foldingTextView.setTitle("权限说明");
            foldingTextView.setContent(dataBean.getPermission());
            appInfoDes.addView(foldingTextView);
        }
        // The category becomes a single label inflated from its own layout and added to
        // flowLayout; an empty category adds none.
        if (dataBean.getCategory().length() > 0) {
            View view1 = View.inflate(getActivity(), R.layout.appdetail_item_label_item, null);
            TextView textView = ((TextView) view1.findViewById(R.id.appdetail_label_content_textview));
            textView.setText(dataBean.getCategory());
            flowLayout.addView(view1);
        }

    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer index set on the thumbnail in onViewCreated.
        int tag = (int) v.getTag();
        List<String> url = dataBean.getScreen_url();
        Intent intent = new Intent(getContext(), GalleryActivity.class);
        intent.putExtra("tag", tag);
        // GalleryActivity receives the index under "tag" and the URLs under "urlList"; the cast
        // needs screen_url to be an ArrayList at runtime, or it throws ClassCastException.
        intent.putStringArrayListExtra("urlList", (ArrayList<String>) url);
        startActivity(intent);
    }
    /**
     * This must run before onViewCreated.
     */
    public void setAppDetailBean(AppDetailBean appDetailBean) {
        this.appDetailBean = appDetailBean;
    }
}
