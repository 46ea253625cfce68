/*
 * Extends the basic player with tracking for a server-supplied ad read from the "youDaoEntity"
 * extra. It overrides the parent's hooks to report impression, progress, error and close links. It
 * also adds a title and a detail button that reports clicks and opens the landing page. A
 * main-thread Handler polls the player every 500 ms from start until end or close. A set of fired
 * indexes keeps each progress checkpoint from being reported twice.
 */
package com.tellatix.videoad.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.tellatix.videoad.Entitys.YouDaoEntity;
import com.tellatix.videoad.mylibrary.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AdReporter;
import unnamed.SdkUtils;

/**
 * 自有服务器视频广告（Intent 另有 youDaoEntity）：播放的同时上报展示、进度、完成、点击、关闭、错误各监测链接
 */
public class VideoActivity extends TestVideoActivity {
    YouDaoEntity.AdBean ad;
    //已上报的进度监测（下标）
    private final Set<Integer> firedCheckpoints = new HashSet<>();
    /**
     * Created on the activity's thread, so progressTick runs on the UI thread where VideoView can
     * be queried.
     */
    private final Handler progressHandler = new Handler();
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            int duration = videoView.getDuration();
            // Duration is not positive until the player knows it, and those ticks are skipped.
            // Example: 7500 ms into a 30000 ms video gives 25.0 percent.
            if (duration > 0)
                fireCheckpoints(videoView.getCurrentPosition() * 100.0 / duration);
            // The tick keeps rescheduling itself until removeCallbacks in onPlayEnd or onClosed
            // stops it.
            progressHandler.postDelayed(this, 500);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The parent sets the layout and video path first, so the title and detail views exist for
        // the lines below.
        super.onCreate(savedInstanceState);
        ad = ((YouDaoEntity) getIntent().getSerializableExtra("youDaoEntity")).getAd();
        ((TextView) findViewById(R.id.yt_title)).setText(ad.getTitle());
        View detail = findViewById(R.id.yt_detail);
        detail.setVisibility(View.VISIBLE);
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClick();
            }
        });
    }

    private void fireCheckpoints(double percent) {
        List<YouDaoEntity.AdBean.PlaypercentageBean> list = ad.getPlaypercentage();
        for (int i = 0; list != null && i < list.size(); i++) {
            // Set.add returns false for an index already present, so each checkpoint reports once.
            // Several checkpoints passed in one tick all fire. Example: with checkpoints 25, 50
            // and 75, a tick at 60 percent fires indexes 0 and 1.
            if (list.get(i).getCheckpoint() <= percent && firedCheckpoints.add(i))
                AdReporter.reportUrl(list.get(i).getUrls());
        }
    }

    @Override
    protected void onPlayStart() {
        // The impression is reported before polling starts and before the listener hears of the
        // start.
        AdReporter.reportUrl(ad.getImptracker());
        progressHandler.post(progressTick);
        super.onPlayStart();
    }

    @Override
    protected void onPlayEnd() {
        progressHandler.removeCallbacks(progressTick);
        // Forcing 100 fires any checkpoints the 500 ms polling missed near the end.
        fireCheckpoints(100);
        super.onPlayEnd();
    }

    private void onAdClick() {
        AdReporter.reportUrl(ad.getClktrackers());
        if (listener() != null)
            listener().onVideoAdClick(adId);
        // Without a landing page, only the click tracking and the listener run.
        if (!SdkUtils.isStringEmpty(ad.getClk())) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getClk())));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPlayError() {
        AdReporter.reportUrl(ad.getError());
    }

    @Override
    protected void onClosed() {
        // Stopping the tick here covers a close before completion, when onPlayEnd never ran.
        progressHandler.removeCallbacks(progressTick);
        AdReporter.reportUrl(ad.getVideoclose());
    }
}
