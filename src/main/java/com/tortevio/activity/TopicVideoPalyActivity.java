/*
 * Plays one video, whose address comes from the Intent's url extra, in a BaseVideoPlayer. onCreate
 * sets the layout, binds views with Butter Knife, reads the URL and then runs initView. initView
 * configures the player, hides the replay, tryWatchPay and tryWatchTip views, and starts playback.
 * Configuration changes, pause, resume and destroy are forwarded to the player.
 */
package com.tortevio.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.util.StringUtils;

import com.video.view.BaseVideoPlayer;
import com.tortevio.R;

/**
 * 功能介绍： 播放视频页面
 */
public class TopicVideoPalyActivity extends AppCompatActivity {
    public Unbinder unbinder;
    @BindView(R.id.video_play_player)
    public BaseVideoPlayer mVideoplayer;

    public String videoUrl = "";

    public void initView() {
        mVideoplayer.initSettings(this);

        mVideoplayer.getBackButton().setOnClickListener(v -> finish());
        mVideoplayer.repeatImageView.setVisibility(View.GONE);
        mVideoplayer.repeatTextView.setVisibility(View.GONE);
        mVideoplayer.tryWatchPay.setVisibility(View.GONE);
        mVideoplayer.tryWatchTip.setVisibility(View.GONE);

        // Without a URL the player is set up, but nothing plays.
        if (!StringUtils.isEmptyOrNullString(videoUrl)) {
            mVideoplayer.setPlayOverShowTryPlayView(false);
            mVideoplayer.playVideo(videoUrl, "", true, 0L);
        }
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mVideoplayer.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movies_paly);
        // Binding must come before initView, which uses mVideoplayer.
        unbinder = ButterKnife.bind(this);
        videoUrl = getIntent().getStringExtra("url");

        initView();
    }

    @Override
    public void onDestroy() {
        // The player is destroyed before unbind, because Butter Knife's unbind clears the bound
        // fields.
        if (mVideoplayer != null) {
            mVideoplayer.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        mVideoplayer.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mVideoplayer.onResume();
        super.onResume();
    }
}
