/*
 * Shows one app image that opens AppDetailActivity when tapped. setData stores the package name,
 * version name and image id both in fields and in the arguments. onCreate reloads the fields from
 * the arguments, and onViewCreated loads the image through AppConfig.GlideLoad and sets the click
 * listener. onClick passes both names on in the intent.
 */
package com.ixleren.cfcalendar.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixleren.cfcalendar.Activitys.AppDetailActivity;
import com.ixleren.cfcalendar.Base.BaseFragment;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;

public class ImageFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.image)
    ImageView image;

    /**
     * Image id handed to AppConfig.GlideLoad; it stays 0 when no arguments were set.
     */
    private int srcimg;
    private String packageName;
    private String versionname;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment re-created by the system gets back what setData put in its arguments.
        if (getArguments() != null) {
            packageName = getArguments().getString("packageName");
            versionname = getArguments().getString("versionname");
            srcimg = getArguments().getInt("srcimg");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppConfig.GlideLoad(srcimg, image, 0, 0);
        image.setOnClickListener(this);
    }

    /**
     * Must be called before the view is created, because onViewCreated loads srcimg. The values
     * also go into the arguments, so a fragment re-created by the system keeps them.
     */
    public void setData(String packageName, String versionname, int srcimg) {
        this.packageName = packageName;
        this.versionname = versionname;
        this.srcimg = srcimg;
        // A new Bundle replaces any earlier arguments. Fragment.setArguments throws if the
        // fragment is already added and its state saved.
        Bundle args = new Bundle();
        args.putString("packageName", packageName);
        args.putString("versionname", versionname);
        args.putInt("srcimg", srcimg);
        setArguments(args);
    }

    @Override
    public void onClick(View v) {
        // Only the image view has this listener, so the switch has a single case.
        switch (v.getId()) {
            case R.id.image:
                Intent intent = new Intent();
                intent.setClass(getActivity(), AppDetailActivity.class);
                // Either name is null here if setData was never called before the fragment was
                // created.
                intent.putExtra("packageName", packageName);
                intent.putExtra("versionname", versionname);
                intent.putExtra("isStart", false);
                startActivity(intent);
                break;

        }
    }
}
