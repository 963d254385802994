/*
 * Plays a video full screen in portrait and reports back to the caller through setResult. initView
 * reads the title and URL extras and starts playback. initEvent hooks the player's trial-ended and
 * full-screen callbacks. Those callbacks and the back key all end in backToDetail, which returns
 * isNoPay and finishes. The player is released each time the activity pauses.
 */
package com.um.umei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import cn.jzvd.Jzvd;

import com.um.umei.R;
import com.um.umei.base.BaseActivity;
import com.um.umei.widget.TryToSeeJzvdStd;

/**
 * 竖屏视频全屏播放，返回时告诉视频详情是否因试看结束而退出(isNoPay)
 */
public class VideoVerticalActivity extends BaseActivity {

    private TryToSeeJzvdStd videoplayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_vertical);
        videoplayer = findViewById(R.id.videoplayer);
    }

    @Override
    protected void initView() {
        String videoTitle = getIntent().getStringExtra("videoTitle");
        String videoUrl = getIntent().getStringExtra("videoUrl");
        // The "videoUrl" extra must be present; with a null URL, contains on the next line throws
        // NullPointerException.
        videoplayer.setUp(videoUrl, videoTitle, 0);
        //未购买的地址带试看区间(&end=)，没有则是完整视频
        videoplayer.setPayed(!videoUrl.contains("&end="));
        videoplayer.startVideo();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        //试看结束，回到详情提示购买
        videoplayer.setShowPayTipListener(new TryToSeeJzvdStd.ShowPayTipListener() {
            @Override
            public void showPayTipDialog() {
                // true tells the caller that playback stopped because the trial ended.
                backToDetail(true);
            }
        });
        //已是全屏，全屏按钮即退出
        videoplayer.setFullScreenListener(new TryToSeeJzvdStd.FullScreenListener() {
            @Override
            public void onFullScreen() {
                // false: the user chose to leave; the trial did not end.
                backToDetail(false);
            }
        });
    }

    private void backToDetail(boolean isNoPay) {
        // The result code is always RESULT_OK. Callers tell the cases apart only by the boolean
        // extra, for example false after back or the full-screen button, and true after the trial
        // ends.
        setResult(RESULT_OK, new Intent().putExtra("isNoPay", isNoPay));
        finish();
    }

    @Override
    protected boolean userDarkFont() {
        // BaseActivity passes this value to statusBarDarkFont, so false keeps light status-bar
        // text over the video.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back returns RESULT_OK with isNoPay false instead of the default cancelled result.
        backToDetail(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //离开页面即释放播放器(finish时也会走到这里)
        Jzvd.releaseAllVideos();
    }
}
