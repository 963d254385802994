/*
 * Robolectric tests for author pages. They cover the follows list opened from the Mine tab, its
 * pull-to-refresh online and offline, and an author page reached through search that lists picture
 * and video works and opens their detail screens. Each test logs in a seeded account first. Rows
 * are checked by their on-screen texts, and taps are checked by the class and id extra of the next
 * Activity started.
 */
package com.um.umei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.um.umei.activity.AuthorIntroductionActivity;
import com.um.umei.activity.MineGuanZhuActivity;
import com.um.umei.activity.PictureDetailActivity;
import com.um.umei.activity.SearchActivity;
import com.um.umei.activity.SearchResultActivity;
import com.um.umei.activity.VideoDetailActivity;
import com.um.umei.fragment.AuthorPicWorksFragment;
import com.um.umei.fragment.AuthorVideoWorksFragment;
import com.um.umei.fragment.SearchAuthorFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class AuthorTest extends AppTestBase {

    /**
     * Clicks a row, then reads the next started intent from the application's shadow, which
     * records starts from any context, and checks its target class and the id stored under key.
     */
    private static void assertOpens(ViewGroup row, Class<?> cls, String key, String id) {
        row.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra(key));
    }

    /**
     * Logs in, opens the Mine tab, taps the follows entry and waits until the list shows its
     * single seeded author. Callers rely on that count of one.
     */
    private static MineGuanZhuActivity openFollows() {
        login("13800138000");
        MainActivity main = startApp();
        mineTab(main, "小美").findViewById(R.id.ll_guanzhu).performClick();
        MineGuanZhuActivity follows = next(main, MineGuanZhuActivity.class);
        ViewGroup rv = follows.findViewById(R.id.rv_guanzhulist);
        waitUntil(() -> rv.getChildCount() == 1);
        return follows;
    }

    @Test
    public void followsListTheFollowedAuthorsAndATapOpensTheAuthorPage() {
        MineGuanZhuActivity follows = openFollows();
        ViewGroup rv = follows.findViewById(R.id.rv_guanzhulist);
        assertEquals(Arrays.asList("林小夕", "喜欢用镜头记录光影"), texts(rv));
        rv.getChildAt(0).performClick();
        assertEquals("a1", next(follows, AuthorIntroductionActivity.class).getIntent().getStringExtra("authorId"));
    }

    @Test
    public void pullingTheFollowsDownReloadsWithoutDoubling() throws Exception {
        MineGuanZhuActivity follows = openFollows();
        RecyclerView rv = follows.findViewById(R.id.rv_guanzhulist);
        // A downward pull of 300 px starts a refresh. The list is emptied at once, so the count is
        // 0 before the answer arrives, and exactly 1 after it, not 2.
        pull(follows.findViewById(R.id.smart_refresh), 300);
        assertEquals(0, rv.getAdapter().getItemCount());
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // a refresh that fails shows no row of the emptied list
        offline();
        pull(follows.findViewById(R.id.smart_refresh), 300);
        // Waits for both the failure toast and a settled layout, so that the child count reflects
        // the emptied adapter.
        waitUntil(() -> lastToast() != null && !rv.isLayoutRequested());
        assertEquals(0, rv.getChildCount());
    }

    @Test
    public void authorPageListsAlbumsAndVideosAndOpensTheirDetails() {
        login("13800138000");
        SearchActivity search = SearchTest.openSearch();
        ((ViewGroup) search.findViewById(R.id.flow_content)).getChildAt(5).performClick();
        SearchResultActivity result = next(search, SearchResultActivity.class);
        SearchTest.rows(result, SearchAuthorFragment.class, 1).getChildAt(0).performClick();
        AuthorIntroductionActivity author = next(result, AuthorIntroductionActivity.class);
        TabLayout tabs = author.findViewById(R.id.tablayout);
        // The second tab (index 1) is expected to be the video tab.
        assertEquals("视频", tabs.getTabAt(1).getText().toString());
        ViewGroup pics = SearchTest.rows(author, AuthorPicWorksFragment.class, 3);
        List<String> titles = texts(pics);
        assertTrue(titles.contains("夏日清新森系") && titles.contains("咖啡馆时光"));
        ViewGroup videos = SearchTest.rows(author, AuthorVideoWorksFragment.class, 3);
        assertTrue(texts(videos).contains("出租屋改造"));
        // The first picture row must open album p1, passed under pId, and the first video row must
        // open video v3, passed under videoId.
        assertOpens((ViewGroup) pics.getChildAt(0), PictureDetailActivity.class, "pId", "p1");
        assertOpens((ViewGroup) videos.getChildAt(0), VideoDetailActivity.class, "videoId", "v3");
    }
}
