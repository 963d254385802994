/*
 * Robolectric tests for the picture and video tabs of the main screen: the first page, label
 * filtering, pull-to-refresh, paging, a failed refresh, taps that need login, and the video
 * carousel. open() starts the app logged out, switches the bottom tab and keeps the visible
 * fragment's view in tab. list(), titles() and pull() all read that view, so open() must run first
 * in each test. The expectations rely on the seeded data: a first page of 10 items, a second page
 * of 2, and 3 items under the first label.
 */
package com.um.umei;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.um.umei.activity.LoginActivity;
import com.um.umei.activity.PictureDetailActivity;
import com.um.umei.activity.VideoDetailActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrowseTest extends AppTestBase {
    private MainActivity main;
    /**
     * Set by open(); the helpers below read the visible tab's views from here.
     */
    private View tab;

    /** Starts the app logged out and shows bottom tab i (0 图集, 1 视频) once its first page is in. */
    private void open(int i) {
        main = startApp();
        ((ViewGroup) main.findViewById(R.id.maintab_view)).getChildAt(i).performClick();
        // The fragments are searched inside the wait because the tab's fragment may not be
        // attached yet. The last visible one found is kept.
        waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    tab = f.getView();
                }
            }
            // Ten rows is the size of the first page the server returns.
            return tab != null && list().getChildCount() == 10;
        });
    }

    private RecyclerView list() {
        return tab.findViewById(R.id.rv_recommend);
    }

    /**
     * Each row's first visible text is its title, so this returns the titles of the laid-out rows,
     * in order.
     */
    private List<String> titles() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            out.add(texts(list().getChildAt(i)).get(0));
        }
        return out;
    }

    /** A pull of dy px on the refresh layout, its list scrolled to the top (dy > 0) or the bottom. */
    private void pull(int dy) {
        ViewGroup layout = tab.findViewById(R.id.smart_refresh);
        // Scrolls the first child to y = 0 for a downward pull, or to y = 1 << 20 (1,048,576 px),
        // a value past any list end, for an upward pull.
        layout.getChildAt(0).scrollTo(0, dy > 0 ? 0 : 1 << 20);
        pull(layout, dy);
    }

    private void labelRefreshAndPages(String label, String... albums) {
        ((RecyclerView) tab.findViewById(R.id.rv_label)).getChildAt(1).performClick();
        waitUntil(() -> titles().equals(Arrays.asList(albums)));
        assertEquals(label, texts(tab.findViewById(R.id.tv_label)).get(0));
        // A refresh resets the label to 全部 and brings back the 10-row first page.
        pull(300);
        waitUntil(() -> list().getChildCount() == 10);
        assertEquals("全部", texts(tab.findViewById(R.id.tv_label)).get(0));
        // Loading more from the full list adds the 2-row second page (10 to 12). The next
        // load-more must add nothing.
        pull(-300);
        waitUntil(() -> list().getChildCount() == 12);
        pull(-300);
        // a wrong load would answer from another thread: give it half a second to show
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(12, list().getChildCount());
    }

    private void assertFirstCard(String... texts) {
        assertEquals(Arrays.asList(texts), texts(list().getChildAt(0)));
        ImageView cover = list().getChildAt(0).findViewById(R.id.iv_cover);
        // Covers load asynchronously, so the test waits for the drawable instead of asserting it
        // at once.
        waitUntil(() -> cover.getDrawable() != null);
    }

    private void assertOpens(Class<? extends Activity> cls, String key, String id) {
        Activity next = next(main, cls);
        assertEquals(id, next.getIntent().getStringExtra(key));
    }

    @Test
    public void picturesLoadWithCoverCountsAndLabels() {
        open(0);
        // The texts come in layout order: the title, then label and count pairs.
        assertFirstCard("夏日清新森系", "赞", "12", "藏", "3", "评", "2", "阅", "230");
        assertEquals(Arrays.asList("全部", "清新", "街拍", "古风", "写真"), texts(tab.findViewById(R.id.rv_label)));
    }

    @Test
    public void videosLoadWithLabelsAndCarousel() {
        open(1);
        assertFirstCard("街舞练习室", "赞", "18", "藏", "6", "评", "2", "阅", "512");
        assertEquals(Arrays.asList("全部", "舞蹈", "旅行", "生活", "音乐"), texts(tab.findViewById(R.id.rv_label)));
        RollPagerView carousel = tab.findViewById(R.id.rollpagerview);
        // The looping adapter's page count is not the number of banners; getRealCount gives the
        // real count, expected to be 3.
        assertEquals(3, ((LoopPagerAdapter) carousel.getViewPager().getAdapter()).getRealCount());
    }

    @Test
    public void pictureLabelRefreshAndPages() {
        open(0);
        labelRefreshAndPages("清新", "夏日清新森系", "海边的风", "樱花季");
    }

    @Test
    public void videoLabelRefreshAndPages() {
        open(1);
        labelRefreshAndPages("舞蹈", "街舞练习室", "竖屏舞蹈挑战", "古典舞水袖");
    }

    @Test
    public void failedRefreshKeepsTheListAndAllowsAnotherPull() throws Exception {
        open(0);
        ((RecyclerView) tab.findViewById(R.id.rv_label)).getChildAt(1).performClick();
        // The first label filters the list down to 3 rows.
        waitUntil(() -> list().getChildCount() == 3);
        offline();
        // Offline, the refresh fails with a toast, and the 3 filtered rows must stay.
        pull(300);
        waitUntil(() -> lastToast() != null);
        assertEquals(3, list().getChildCount());
        online();
        // After going online, another pull must still work and bring back the 10-row page.
        pull(300);
        waitUntil(() -> list().getChildCount() == 10);
    }

    @Test
    public void albumTapNeedsLoginThenOpensDetail() {
        open(0);
        // Logged out, the tap shows a toast and starts LoginActivity instead of the detail screen.
        list().getChildAt(0).performClick();
        assertEquals("请先登录", lastToast());
        next(main, LoginActivity.class);
        login("13800138000");
        // After login, the second row (index 1) must open album p2.
        list().getChildAt(1).performClick();
        assertOpens(PictureDetailActivity.class, "pId", "p2");
    }

    @Test
    public void videoAndCarouselTapsOpenTheVideo() {
        open(1);
        list().getChildAt(0).performClick();
        assertEquals("请先登录", lastToast());
        next(main, LoginActivity.class);
        login("13800138000");
        list().getChildAt(1).performClick();
        assertOpens(VideoDetailActivity.class, "videoId", "v2");
        View carousel = tab.findViewById(R.id.rollpagerview);
        // A down/up pair at (50, 50) with no move in between acts as a tap on the carousel's
        // current banner, which must open video v4.
        long t = SystemClock.uptimeMillis();
        carousel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        carousel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 50, 50, 0));
        assertOpens(VideoDetailActivity.class, "videoId", "v4");
    }
}
