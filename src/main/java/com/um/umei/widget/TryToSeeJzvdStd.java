/*
 * A JzvdStd video player for trial viewing. When playback completes and the video is not marked as
 * paid, it calls a listener to show a purchase prompt. A tap on the fullscreen button can be sent
 * to a page-supplied listener instead of the library's own fullscreen. When the library's
 * fullscreen does run, the paid flag and the prompt listener are copied onto the new fullscreen
 * player, so completion there prompts as well.
 */
package com.um.umei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;
import cn.jzvd.JzvdStd;

/**
 * 试看播放器：未购买时试看片段播完提示购买；全屏按钮可交给页面处理（竖屏视频另开页面）
 */
public class TryToSeeJzvdStd extends JzvdStd {

    private FullScreenListener fullScreenListener;
    private ShowPayTipListener showPayTipListener;
    /**
     * Defaults to false, so a player counts as unpaid until setPayed(true) is called.
     */
    private boolean isPayed;

    //全屏时库通过反射用这个构造新建一个播放器
    public TryToSeeJzvdStd(Context context) {
        super(context);
    }

    public TryToSeeJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFullScreenListener(FullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    public void setShowPayTipListener(ShowPayTipListener showPayTipListener) {
        this.showPayTipListener = showPayTipListener;
    }

    /**
     * 已购买：播完不再提示购买
     */
    public void setPayed(boolean payed) {
        isPayed = payed;
    }

    @Override
    public void onClick(View v) {
        // Only the fullscreen button is sent to the listener, and only when one is set. Every
        // other click, and the fullscreen button with no listener, go to the library.
        if (v == fullscreenButton && fullScreenListener != null) {
            fullScreenListener.onFullScreen();
            return;
        }
        super.onClick(v);
    }

    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
        //全屏的是新建的播放器，把购买状态和提示交给它，全屏播完也能提示
        Jzvd fullscreen = JzvdMgr.getSecondFloor();
        // The fullscreen player is checked against this instance so state is not copied onto
        // itself, and its type is checked before the cast.
        if (fullscreen instanceof TryToSeeJzvdStd && fullscreen != this) {
            ((TryToSeeJzvdStd) fullscreen).setPayed(isPayed);
            ((TryToSeeJzvdStd) fullscreen).setShowPayTipListener(showPayTipListener);
        }
    }

    @Override
    public void onAutoCompletion() {
        // The library's own completion handling runs first, then the purchase prompt.
        super.onAutoCompletion();
        //试看结束，未购买时提示购买
        if (!isPayed && showPayTipListener != null) {
            showPayTipListener.showPayTipDialog();
        }
    }

    public interface FullScreenListener {
        void onFullScreen();
    }

    public interface ShowPayTipListener {
        void showPayTipDialog();
    }
}
