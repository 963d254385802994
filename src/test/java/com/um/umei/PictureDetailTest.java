/*
 * Drives PictureDetailActivity: its comments, purchase dialogs, preview and sharing. It also
 * launches ImagePreviewActivity on its own. open() logs in and waits until the ViewPager has
 * pages, and pages() counts them. tip() and lastTip() find the last WarmTipDialog still showing,
 * and confirm() clicks its confirm button, so callers must know that a tip is showing. tap() sends
 * a down/up touch pair through the window instead of calling performClick, so the view at that
 * point on screen receives it.
 */
package com.um.umei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.um.umei.activity.AuthorIntroductionActivity;
import com.um.umei.activity.ImagePreviewActivity;
import com.um.umei.activity.PictureCommentActivity;
import com.um.umei.activity.PictureDetailActivity;
import com.um.umei.activity.RechargeGoldCoinActivity;
import com.um.umei.dialog.MyProgressDialog;
import com.um.umei.dialog.WarmTipDialog;
import com.um.umei.fragment.CollectPicContentFragment;
import com.um.umei.fragment.CollectionFragment;
import com.yinglan.alphatabs.AlphaTabsIndicator;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

public class PictureDetailTest extends AppTestBase {
    private static final String PHONE = "13800138000";

    private PictureDetailActivity open(String pId) {
        login(PHONE);
        PictureDetailActivity d = launch(PictureDetailActivity.class, new Intent().putExtra("pId", pId));
        // An album that fails to load never gets pages, so this wait also checks that loading
        // worked.
        waitUntil(() -> pages(d) > 0);
        return d;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int pages(Activity a) {
        ViewPager pager = a.findViewById(R.id.rollpagerview);
        // A missing adapter means nothing has loaded yet and counts as zero pages.
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    private static View row(RecyclerView rv, int pos) {
        // Returns null when the position has no bound row, for example after the list has been
        // emptied.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView;
    }

    /** The last shown WarmTipDialog's title, or "" when none shows. */
    static String tip() {
        Dialog d = lastTip();
        // Returns an empty string rather than null, so tip() can be compared with equals directly.
        return d == null ? "" : ((TextView) d.findViewById(R.id.tv_dialog_title)).getText().toString();
    }

    static Dialog lastTip() {
        Dialog last = null;
        // Keeps iterating to the end, so the latest tip that is still showing wins over earlier
        // ones.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof WarmTipDialog && d.isShowing()) {
                last = d;
            }
        }
        return last;
    }

    /** A finger's tap at the centre of the view, dispatched to its window. */
    private static void tap(Activity a, View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        // This is the centre of v in window coordinates. Both events use the same point 10 ms
        // apart, so they form a tap, not a move.
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = a.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs the click handling that the touch posted.
        idle();
    }

    static void confirm() {
        // Requires a showing tip, since lastTip returns null when none is showing.
        lastTip().findViewById(R.id.tv_dialog_confirm).performClick();
        idle();
    }

    @Test
    public void albumTapShowsDetailWithTrialPagesAndCounter() {
        login(PHONE);
        MainActivity main = startApp();
        RecyclerView grid = main.findViewById(R.id.rv_recommend);
        waitUntil(() -> row(grid, 1) != null);
        // Row 1 of the recommend grid opens album p2, which shows two trial pages out of five.
        row(grid, 1).performClick();
        PictureDetailActivity d = next(main, PictureDetailActivity.class);
        waitUntil(() -> pages(d) > 0);
        assertEquals("城市街拍日记", text(d, R.id.tv_pics_title));
        assertEquals("周沐", text(d, R.id.tv_author_name));
        assertEquals("¥20金币", text(d, R.id.tv_price));
        assertEquals("共1条评论", text(d, R.id.tv_comment_count));
        assertEquals("8 5 181", text(d, R.id.tv_zan) + " " + text(d, R.id.tv_shoucang) + " " + text(d, R.id.tv_scan));
        assertEquals(2, pages(d));
        // The counter divides by the album's full size, 5, even though only two pages are loaded.
        assertEquals("1/5", text(d, R.id.tv_pics_count));
        ((ViewPager) d.findViewById(R.id.rollpagerview)).setCurrentItem(1);
        idle();
        assertEquals("2/5", text(d, R.id.tv_pics_count));
        // Moving to the last trial page asks whether to buy the whole set.
        assertEquals("查看全套需要购买，是否购买？", tip());
    }

    @Test
    public void likeCollectFollowToggleAndCollectionListFollows() {
        login(PHONE);
        MainActivity main = startApp();
        ((AlphaTabsIndicator) main.findViewById(R.id.maintab_view)).getChildAt(2).performClick();
        // A one-element array lets the lambda hand the found list out. The lookup chain gives null
        // until CollectionFragment, its picture child fragment and rv_works all exist.
        RecyclerView[] collected = new RecyclerView[1];
        waitUntil(() -> {
            Fragment f = frag(main.getSupportFragmentManager(), CollectionFragment.class);
            Fragment c = f == null ? null : frag(f.getChildFragmentManager(), CollectPicContentFragment.class);
            collected[0] = c == null || c.getView() == null ? null : c.getView().findViewById(R.id.rv_works);
            return collected[0] != null && row(collected[0], 0) != null;
        });
        row(collected[0], 0).performClick();
        PictureDetailActivity d = next(main, PictureDetailActivity.class);
        waitUntil(() -> pages(d) > 0);
        d.findViewById(R.id.ll_collect).performClick();
        // The album was already collected, so the click uncollects it: the count drops from 5 to
        // 4, and the collection list reloads without it.
        waitUntil(() -> "4".equals(text(d, R.id.tv_shoucang)) && row(collected[0], 0) == null);
        // the list's reload is answered before the next one starts
        waitForAnswers();
        // Collecting again brings the count back to 5, and the list shows the album once more.
        d.findViewById(R.id.ll_collect).performClick();
        waitUntil(() -> "5".equals(text(d, R.id.tv_shoucang)) && collected[0].getAdapter().getItemCount() == 1);
        // Like and follow toggle the same way, and each click is answered before the next one.
        d.findViewById(R.id.ll_zan).performClick();
        waitUntil(() -> "9".equals(text(d, R.id.tv_zan)));
        d.findViewById(R.id.ll_zan).performClick();
        waitUntil(() -> "8".equals(text(d, R.id.tv_zan)));
        d.findViewById(R.id.tv_guanzhu).performClick();
        waitUntil(() -> "已关注".equals(text(d, R.id.tv_guanzhu)));
        d.findViewById(R.id.tv_guanzhu).performClick();
        waitUntil(() -> "关注".equals(text(d, R.id.tv_guanzhu)));
    }

    @Test
    public void commentIsSentListedAndLiked() {
        PictureDetailActivity d = open("p2");
        d.findViewById(R.id.tv_send_comment).performClick();
        // Sending empty text is refused locally with a toast.
        assertEquals("请输入内容", lastToast());
        ((EditText) d.findViewById(R.id.et_comment_content)).setText("光线真好");
        // Idling lets the text change reach the activity before the send.
        idle();
        d.findViewById(R.id.tv_send_comment).performClick();
        RecyclerView rv = d.findViewById(R.id.rv_comment);
        // The new comment is listed first, and the count rises from 1 to 2.
        waitUntil(() -> "共2条评论".equals(text(d, R.id.tv_comment_count)) && row(rv, 0) != null
                && "光线真好".equals(text(row(rv, 0), R.id.tv_comment_content)));
        row(rv, 0).findViewById(R.id.ll_zan).performClick();
        waitUntil(() -> "1".equals(text(row(rv, 0), R.id.tv_zan_num)));
        row(rv, 0).findViewById(R.id.ll_zan).performClick();
        waitUntil(() -> "0".equals(text(row(rv, 0), R.id.tv_zan_num)));
    }

    @Test
    public void buyWithTooLittleGoldLeadsToRechargeThenWithEnoughShowsAll() {
        PictureDetailActivity d = open("p2");
        d.findViewById(R.id.tv_buy).performClick();
        // Buying asks to spend 20 gold. Confirming with too little gold leads to a second tip that
        // offers a recharge.
        assertEquals("确定花费20金币购买此图集？", tip());
        confirm();
        waitUntil(() -> "金币不足，去充值？".equals(tip()));
        confirm();
        next(d, RechargeGoldCoinActivity.class);
        // Once the recharge screen has opened, 20 gold is credited, so buying again succeeds and
        // unlocks all five pages.
        server.creditGold(PHONE, 20);
        d.findViewById(R.id.tv_buy).performClick();
        confirm();
        waitUntil(() -> "已购买".equals(text(d, R.id.tv_buy)));
        assertEquals(5, pages(d));
    }

    @Test
    public void freeAlbumShowsEveryImageWithoutBuying() {
        PictureDetailActivity d = open("p1");
        // A free album loads all four pages at once and hides the buy button, and no tip shows
        // even on the last page.
        assertEquals(4, pages(d));
        assertEquals(View.GONE, d.findViewById(R.id.tv_buy).getVisibility());
        ((ViewPager) d.findViewById(R.id.rollpagerview)).setCurrentItem(3);
        idle();
        assertEquals("", tip());
    }

    @Test
    public void avatarCommentCountLookAllAndShareLeadOn() {
        PictureDetailActivity d = open("p2");
        d.findViewById(R.id.iv_author_header).performClick();
        // The author avatar opens the author screen with this album's author id.
        assertEquals("a2", next(d, AuthorIntroductionActivity.class).getIntent().getStringExtra("authorId"));
        d.findViewById(R.id.tv_comment_count).performClick();
        RecyclerView comments = next(d, PictureCommentActivity.class).findViewById(R.id.rv_commentlist);
        // Tapping the comment count opens the comment list for the same album.
        waitUntil(() -> row(comments, 0) != null && "街拍感满满".equals(text(row(comments, 0), R.id.tv_comment_content)));

        View look = d.findViewById(R.id.iv_lookall);
        View label = ((ViewGroup) look.getParent()).getChildAt(1);
        // The look-all icon and the sibling label beside it must have equal sizes; the tap is then
        // sent to the centre of the label.
        assertEquals(label.getWidth() + "x" + label.getHeight(), look.getWidth() + "x" + look.getHeight());
        tap(d, label);
        // In the preview, moving to page 2, the last trial page, shows the buy tip, and confirming
        // it finishes the preview with a result.
        ImagePreviewActivity preview = next(d, ImagePreviewActivity.class);
        ((ViewPager) preview.findViewById(R.id.preview_pager)).setCurrentItem(1);
        idle();
        confirm();
        assertTrue(preview.isFinishing());
        // The preview's result is passed back by hand, after which the detail screen shows its own
        // buy tip.
        shadowOf(d).receiveResult(preview.getIntent(), shadowOf(preview).getResultCode(), null);
        idle();
        assertEquals("确定花费20金币购买此图集？", tip());

        // Sharing uses the album title as its description, which is checked through the
        // ShareAction log.
        d.findViewById(R.id.ll_title_right).performClick();
        idle();
        assertEquals("成功了", lastToast());
        assertTrue(ShadowLog.getLogsForTag("ShareAction").get(0).msg.contains("description=城市街拍日记"));
    }

    @Test
    public void shareAfterTheAlbumFailedToLoadDoesNothing() throws Exception {
        login(PHONE);
        offline();
        // Launched offline, the album never loads, so sharing must log nothing.
        PictureDetailActivity d = launch(PictureDetailActivity.class, new Intent().putExtra("pId", "p2"));
        waitUntil(() -> lastToast() != null);
        d.findViewById(R.id.ll_title_right).performClick();
        idle();
        assertTrue(ShadowLog.getLogsForTag("ShareAction").isEmpty());
    }

    @Test
    public void previewOfAnImageThatFailsToLoadHidesItsSpinner() {
        launch(ImagePreviewActivity.class, new Intent()
                .putExtra(ImagePreviewActivity.EXTRA_PREVIEW_LIST, new ArrayList<>(Arrays.asList("missing.png")))
                .putExtra(ImagePreviewActivity.COMMON_URL, "http://203.0.113.10:8080/aceadmin/upload/"));
        // A progress dialog shows while the image loads, and the failed load must dismiss it.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(MyProgressDialog.class::isInstance));
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(x -> x instanceof MyProgressDialog && x.isShowing()));
    }
}
