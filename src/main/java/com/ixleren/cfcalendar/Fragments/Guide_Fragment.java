/*
 * Shows one guide image picked by an "imgId" argument. onViewCreated finds the image view and
 * reads the argument, then posts message 1 to handler, so the resource is set on a later pass of
 * the main loop rather than during view creation. Without arguments, the image stays as the layout
 * defines it.
 */
package com.ixleren.cfcalendar.Fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixleren.cfcalendar.Base.BaseFragment;
import com.ixleren.cfcalendar.R;

public class Guide_Fragment extends BaseFragment {

    /**
     * A Handler built with no arguments uses the looper of the thread that creates the fragment.
     * Only message 1 is acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    itemImg.setImageResource(imgid);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };


    private ImageView itemImg;
    int imgid;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // If inflation throws, null is returned, and the framework then skips onViewCreated
            // for this fragment.
            view = inflater.inflate(R.layout.item_guide, container, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        itemImg = view.findViewById(R.id.itemImg);
        getImgData();
    }

    private void getImgData() {
        Bundle data = getArguments();
        if (data != null) {
            imgid = data.getInt("imgId");
            handler.sendEmptyMessage(1);
        }

    }

}
