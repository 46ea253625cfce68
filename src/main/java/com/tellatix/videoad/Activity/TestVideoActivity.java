/*
 * Plays a local video ad and reports its life cycle to the shared reward listener. It reports the
 * start when the player is prepared and the end once on completion. It sends a single close event
 * whose kind depends on whether playback finished. Subclasses hook in through the protected
 * onPlayStart, onPlayEnd, onPlayError and onClosed methods. Every exit (close button, back key or
 * player error) goes through closeAd.
 */
package com.tellatix.videoad.Activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.VideoView;

import com.tellatix.videoad.YtRewardVideoListener;
import com.tellatix.videoad.mylibrary.R;

import unnamed.BaseRewardAd;

/**
 * 播放缓存好的视频广告（Intent：loadPath 文件路径，adid 广告id）。
 * 播完后关闭得到激励（onVideoAdCp），未播完关闭为 onVideoAdClose
 */
public class TestVideoActivity extends BaseActivity {
    protected VideoView videoView;
    protected String adId;
    //视频已播完
    protected boolean completed = false;
    /**
     * Guards closeAd so that the listener and onClosed run only once, even if close, back and
     * error all fire.
     */
    private boolean closed = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yt_video);
        adId = getIntent().getStringExtra("adid");
        videoView = (VideoView) findViewById(R.id.yt_video);
        findViewById(R.id.yt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
                // The start is reported only once the media is prepared, not when the path is set.
                onPlayStart();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The flag makes onPlayEnd fire once. It also decides later, in closeAd, whether
                // the reward event is sent.
                if (!completed) {
                    completed = true;
                    onPlayEnd();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                onPlayError();
                closeAd();
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own.
                return true;
            }
        });
        videoView.setVideoPath(getIntent().getStringExtra("loadPath"));
    }

    /**
     * The listener is read from the static field on every call, so a listener set or cleared later
     * takes effect. Each caller null-checks it.
     */
    protected YtRewardVideoListener listener() {
        return BaseRewardAd.rewardVideoListener;
    }

    protected void onPlayStart() {
        if (listener() != null)
            listener().onVideoAdPlayStart(adId);
    }

    protected void onPlayEnd() {
        if (listener() != null)
            listener().onVideoAdPlayEnd(adId);
    }

    /**
     * Empty hook. VideoActivity overrides it to report error links.
     */
    protected void onPlayError() {
    }

    //关闭时的处理（只执行一次）
    protected void onClosed() {
    }

    protected void closeAd() {
        if (closed)
            return;
        closed = true;
        // Playback stops before the close hooks and listener run.
        videoView.stopPlayback();
        onClosed();
        if (listener() != null) {
            // Example: closing after onCompletion set completed sends onVideoAdCp. Closing midway,
            // or after a player error, sends onVideoAdClose.
            if (completed) {
                listener().onVideoAdCp(adId);
            } else {
                listener().onVideoAdClose(adId);
            }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through closeAd instead of the default, so leaving by back still reports a
        // close.
        closeAd();
    }
}
