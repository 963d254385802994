/*
 * Tests the video detail screen: the trial URL, which is bounded by start and end seconds; buying
 * through confirm dialogs and gold; toggles for like, collect and follow; comments; actions that
 * need login; and fullscreen playback for horizontal and vertical videos. player finds the
 * TryToSeeJzvdStd on a screen and url reads its current URL. confirm waits for a WarmTipDialog,
 * checks its title and confirms it through PictureDetailTest. open logs in, launches the detail
 * for a video id and waits until the title has loaded.
 */
package com.um.umei;

import static com.um.umei.PictureDetailTest.lastTip;
import static com.um.umei.PictureDetailTest.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.um.umei.activity.PictureCommentActivity;
import com.um.umei.activity.RechargeGoldCoinActivity;
import com.um.umei.activity.VideoDetailActivity;
import com.um.umei.activity.VideoVerticalActivity;
import com.um.umei.fragment.VideoFragment;
import com.um.umei.widget.TryToSeeJzvdStd;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

public class VideoDetailTest extends AppTestBase {
    private static final String ME = "13800138000";

    private static TryToSeeJzvdStd player(Activity a) {
        return a.findViewById(R.id.videoplayer);
    }

    private static String url(Activity a) {
        return player(a).getCurrentUrl().toString();
    }

    /** Confirms the WarmTipDialog on screen, checking its title. */
    private static void confirm(String title) {
        waitUntil(() -> lastTip() != null);
        assertEquals(title, tip());
        PictureDetailTest.confirm();
    }

    private static RecyclerView videos(MainActivity main) {
        Fragment f = frag(main.getSupportFragmentManager(), VideoFragment.class);
        // Returns null until the fragment and its view exist, so waitUntil can keep polling.
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.rv_recommend);
    }

    private VideoDetailActivity open(String videoId) {
        login(ME);
        VideoDetailActivity a = launch(VideoDetailActivity.class,
                new Intent().putExtra("videoId", videoId));
        // The title is empty until the detail has loaded, so a non-empty title marks the screen as
        // ready.
        waitUntil(() -> !text(a, R.id.tv_video_title).isEmpty());
        return a;
    }

    @Test
    public void videoFromTheTabShowsTrialThenBuysWithEnoughGold() {
        login(ME);
        MainActivity main = startApp();
        ((ViewGroup) main.findViewById(R.id.maintab_view)).getChildAt(1).performClick();
        // More than one child is needed because child 1 is the one tapped.
        waitUntil(() -> videos(main) != null && videos(main).getChildCount() > 1);
        videos(main).getChildAt(1).performClick();
        VideoDetailActivity a = next(main, VideoDetailActivity.class);
        waitUntil(() -> !text(a, R.id.tv_video_title).isEmpty());
        assertEquals("西湖一日游", text(a, R.id.tv_video_title));
        assertEquals("夏天", text(a, R.id.tv_author_name));
        assertEquals("¥20金币", text(a, R.id.tv_price));
        assertEquals("9", text(a, R.id.tv_zan));
        assertEquals("2", text(a, R.id.tv_shoucang));
        // Before purchase, the URL carries a sign plus a 0–10 window, so only the first ten
        // seconds play.
        assertTrue(url(a), url(a).matches(".*/upload/video2\\.mp4\\?sign=\\w+&start=0&end=10"));

        click(a, R.id.tv_buy);
        confirm("确定花费20金币购买此视频？");
        // With no gold, confirming the price leads to a second dialog, and confirming that opens
        // recharge.
        confirm("金币不足，去充值？");
        next(a, RechargeGoldCoinActivity.class);

        // Credits exactly the 20-coin price, so the second attempt succeeds.
        server.creditGold(ME, 20);
        click(a, R.id.tv_buy);
        confirm("确定花费20金币购买此视频？");
        waitUntil(() -> text(a, R.id.tv_buy).equals("已购买"));
        // matches must cover the whole string, so this proves the start and end window is gone
        // after buying.
        assertTrue(url(a), url(a).matches(".*/upload/video2\\.mp4\\?sign=\\w+"));
    }

    @Test
    public void likeCollectFollowCommentAndLinksOfAVideo() {
        VideoDetailActivity a = open("v2");
        // Parallel arrays: each tap toggles a state, so counts go up then back (9 to 10 to 9, 2 to
        // 3 to 2) and the follow label flips and returns.
        int[] taps = {R.id.ll_zan, R.id.ll_zan, R.id.ll_collect, R.id.ll_collect, R.id.tv_guanzhu, R.id.tv_guanzhu};
        int[] shows = {R.id.tv_zan, R.id.tv_zan, R.id.tv_shoucang, R.id.tv_shoucang, R.id.tv_guanzhu, R.id.tv_guanzhu};
        String[] values = {"10", "9", "3", "2", "已关注", "关注"};
        for (int i = 0; i < taps.length; i++) {
            // An effectively final copy of i for the lambda.
            int k = i;
            click(a, taps[k]);
            waitUntil(() -> text(a, shows[k]).equals(values[k]));
        }
        click(a, R.id.tv_send_comment);
        assertEquals("请输入内容", lastToast());
        ((EditText) a.findViewById(R.id.et_comment_content)).setText("好看");
        click(a, R.id.tv_send_comment);
        RecyclerView rv = a.findViewById(R.id.rv_comment);
        waitUntil(() -> rv.getChildCount() == 1 && texts(rv).contains("好看"));
        for (String n : new String[] {"1", "0"}) {
            rv.getChildAt(0).findViewById(R.id.ll_zan).performClick();
            // The comment's like count goes from 0 to 1 and back. Excluding the other value
            // ensures the old count is gone, not merely the new one present.
            waitUntil(() -> texts(rv).contains(n) && !texts(rv).contains(n.equals("1") ? "0" : "1"));
        }
        click(a, R.id.iv_author_header);
        // The author avatar passes the author id on to the next screen.
        assertEquals("a4", shadowOf(a).getNextStartedActivity().getStringExtra("authorId"));
        a.findViewById(R.id.ll_title_right).performClick();
        waitUntil(() -> "成功了".equals(lastToast()));
        a.findViewById(R.id.tv_comment_count).performClick();
        PictureCommentActivity c = next(a, PictureCommentActivity.class);
        // The comments screen, reached from the count, also shows the new comment.
        waitUntil(() -> texts(c.getWindow().getDecorView()).contains("好看"));
    }

    @Test
    public void trialEndInlineOrFullscreenAsksToBuyUnlessBought() {
        VideoDetailActivity free = open("v1");
        // Video v1 needs no purchase, so the end of playback raises no dialog.
        player(free).onAutoCompletion();
        waitUntil(() -> true);
        assertNull(lastTip());
        // Relaunched without open, but the login from open still holds.
        VideoDetailActivity a = launch(VideoDetailActivity.class, new Intent().putExtra("videoId", "v2"));
        waitUntil(() -> !text(a, R.id.tv_video_title).isEmpty());
        // Clears the queue so the null check below sees only what fullscreen starts.
        shadowOf(a).clearNextStartedActivities();
        player(a).startVideo();
        player(a).fullscreenButton.performClick();
        // A horizontal video goes fullscreen in place, without a new activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        // The second-floor player is the fullscreen one, and its end of trial must ask to buy.
        JzvdMgr.getSecondFloor().onAutoCompletion();
        confirm("查看完整视频需要购买，是否购买？");
        confirm("金币不足，去充值？");
    }

    @Test
    public void loggedOutTapAsksToLogInAndReloadsAfter() {
        // Logged out here, so the collect tap below is refused with a toast.
        VideoDetailActivity a = launch(VideoDetailActivity.class, new Intent().putExtra("videoId", "v1"));
        waitUntil(() -> !text(a, R.id.tv_video_title).isEmpty());
        click(a, R.id.ll_collect);
        assertEquals("请先登录", lastToast());
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // 1003 is the request code for the login screen opened from the detail.
        assertEquals(1003, r.requestCode);
        login(ME);
        // Returning 1004 as if login succeeded makes the detail reload. The view count of 514
        // shows the fresh data.
        shadowOf(a).receiveResult(r.intent, 1004, null);
        waitUntil(() -> text(a, R.id.tv_scan).equals("514"));
        click(a, R.id.ll_collect);
        // The retried collect now goes through and raises the count to 5.
        waitUntil(() -> text(a, R.id.tv_shoucang).equals("5"));
    }

    @Test
    public void verticalVideoPlaysInItsOwnScreenWhoseResultPausesOrResumes() {
        VideoDetailActivity a = open("v5");
        // Two rounds: the trial ending inside the vertical screen, and leaving it with back.
        for (boolean trialEnds : new boolean[] {true, false}) {
            player(a).fullscreenButton.performClick();
            ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
            // A vertical video opens its own screen with request code 0, passing the same URL.
            assertEquals(0, r.requestCode);
            assertEquals(VideoVerticalActivity.class.getName(), r.intent.getComponent().getClassName());
            VideoVerticalActivity v = launch(VideoVerticalActivity.class, r.intent);
            assertEquals(url(a), url(v));
            if (trialEnds) {
                player(v).onAutoCompletion();
            } else {
                v.onBackPressed();
            }
            assertTrue(v.isFinishing());
            shadowOf(a).receiveResult(r.intent, shadowOf(v).getResultCode(), shadowOf(v).getResultIntent());
            // The trial's end returns a result that pauses the detail's player, while back makes
            // it prepare to play again.
            assertEquals(trialEnds ? Jzvd.CURRENT_STATE_PAUSE : Jzvd.CURRENT_STATE_PREPARING, player(a).currentState);
        }
        // A URL with a sign but no window counts as bought, so its end does not close the screen.
        VideoVerticalActivity bought = launch(VideoVerticalActivity.class,
                new Intent().putExtra("videoUrl", "http://x/v.mp4?sign=s"));
        player(bought).onAutoCompletion();
        assertFalse(bought.isFinishing());
    }
}
