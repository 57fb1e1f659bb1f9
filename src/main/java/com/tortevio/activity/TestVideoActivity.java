/*
 * Demo screen for BaseVideoPlayer. It finds the player in its layout, wires each player callback
 * to a toast or a log line, and starts playback of a four-entry resolution list. Back presses,
 * configuration changes, pause, resume and destroy are all forwarded to the player. The player
 * field must therefore be set by initView during onCreate before any of those events arrive.
 */
package com.tortevio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.video.model.ResolutionModel;
import com.video.view.BaseVideoPlayer;
import com.tortevio.R;

import java.util.ArrayList;
import java.util.List;

public class TestVideoActivity extends AppCompatActivity {
    /**
     * Set in initView; every lifecycle override and listener dereferences it.
     */
    public BaseVideoPlayer player;
    public String sampleVideoUrl = "http://video.example/20191126/22806_073554e7/index.m3u8";
    /**
     * Used as the address for all four resolution entries.
     */
    public String tokenVideoUrl = "http://video-cdn.example/video/TRANS0001/sample/sample.m3u8?MtsHlsUriToken=YOUR_HLS_TOKEN";

    /**
     * Static accessor the anonymous listeners use to reach the player.
     */
    public static BaseVideoPlayer getPlayer(TestVideoActivity activity) {
        return activity.player;
    }

    @Override
    public void onBackPressed() {
        // Back is handed only to the player; super is not called, so the activity's default back
        // handling does not run from here.
        player.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        player.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_video);
        initView();
    }

    /**
     * The player is destroyed after super.onDestroy, whereas pause and resume reach the player
     * before super.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        player.onDestroy();
    }

    @Override
    public void onPause() {
        player.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        player.onResume();
        super.onResume();
    }

    /**
     * A null context is ignored instead of starting the screen.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, TestVideoActivity.class));
    }

    private void initView() {
        player = findViewById(R.id.video);
        // Settings are applied before any listener is attached or playback begins.
        player.initSettings(this);
        //开启日志
        Debuger.enable();
        ImageView thumbImageView = new ImageView(this);
        thumbImageView.setImageResource(R.mipmap.ic_launcher);
        player.setThumbImageView(thumbImageView);
        player.setPlayProgressListener(new BaseVideoPlayer.PlayProgressListener() {
            @Override
            public void PlayProgress(int progress, int secProgress, boolean isSeek) {
                // Prints playback progress, secondary progress and the seek flag on each update.
                System.out.println(progress + "--------------" + secProgress + "--------------" + isSeek);

            }
        });
        player.setPlayTypeListener(new BaseVideoPlayer.PlayTypeListener() {
            @Override
            public void PlayType(int type, boolean live) {
                // Only type 6 triggers a toast.
                if (type == 6) {
                    Toast.makeText(getApplicationContext(), "播放完成", Toast.LENGTH_SHORT).show();
                }
            }
        });
        player.setTryPlayListener(new BaseVideoPlayer.TryPlayListener() {
            @Override
            public void TryPlay(View view) {
                // A tap on the try-play view restarts playback through startPlayLogic.
                getPlayer(TestVideoActivity.this).startPlayLogic();
            }
        });
        player.setTryWatchListenner(new BaseVideoPlayer.TryWatchListener() {
            @Override
            public void pay() {
                Toast.makeText(getApplicationContext(), "点击了购买", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void tryWatchEnd() {
                Toast.makeText(getApplicationContext(), "试看结束", Toast.LENGTH_SHORT).show();

            }
        });

        player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast uses the application context, so it still shows after finish.
                finish();
                Toast.makeText(getApplicationContext(), "返回", Toast.LENGTH_SHORT).show();
            }
        });

        player.setShareListener(new BaseVideoPlayer.ShareListener() {
            @Override
            public void Share(View view, boolean portrait) {
                Toast.makeText(getApplicationContext(), "点击了分享", Toast.LENGTH_SHORT).show();
            }
        });
        player.setTakeScreenListener(new BaseVideoPlayer.TakeScreenListener() {
            @Override
            public void takeScreen(Bitmap bitmap) {
                Toast.makeText(getApplicationContext(), "点击了截屏", Toast.LENGTH_SHORT).show();

            }
        });
        player.setNextListener(new BaseVideoPlayer.NextListener() {
            @Override
            public void next(View view) {
                getPlayer(TestVideoActivity.this).setShowTryWatch(false);//不显示试看时长
            }
        });
        // Four entries, each with a resolution label, a display name and the same address;
        // playVideo receives them with a title and a true flag.
        List<ResolutionModel> urls = new ArrayList<>();
        urls.add(new ResolutionModel("1080P", "蓝光", tokenVideoUrl));
        urls.add(new ResolutionModel("720P", "超清", tokenVideoUrl));
        urls.add(new ResolutionModel("540P", "高清", tokenVideoUrl));
        urls.add(new ResolutionModel("320P", "标清", tokenVideoUrl));
        player.playVideo(urls, "Title", true);

    }
}
