/*
 * Exercises search from the home search bar through the three-tab results screen. openSearch waits
 * until the hot-word flow has children, and search types a key and taps search. rows polls the
 * activity's fragments until the list in the fragment of a given class has exactly n laid-out rows
 * and n adapter items, and listed reads the texts of those rows. Tests cover hot words, the
 * results in each tab, searching again from the results screen (which reloads only the visible
 * tab), no-hit toasts and the empty-field toast.
 */
package com.um.umei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.um.umei.activity.SearchActivity;
import com.um.umei.activity.SearchResultActivity;
import com.um.umei.fragment.SearchAuthorFragment;
import com.um.umei.fragment.SearchPicResultFragment;
import com.um.umei.fragment.SearchVideoResultFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class SearchTest extends AppTestBase {

    static SearchActivity openSearch() {
        MainActivity main = startApp();
        // The search bar is polled for before it is tapped.
        waitUntil(() -> main.findViewById(R.id.searchlayout) != null);
        main.findViewById(R.id.searchlayout).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        ViewGroup flow = search.findViewById(R.id.flow_content);
        // Hot words arrive from the server, so the search screen counts as ready only once the
        // flow holds at least one word.
        waitUntil(() -> flow.getChildCount() > 0);
        return search;
    }

    static SearchResultActivity search(SearchActivity search, String key) {
        ((EditText) search.findViewById(R.id.et_search_content)).setText(key);
        search.findViewById(R.id.tv_search).performClick();
        return next(search, SearchResultActivity.class);
    }

    /** The list of the given fragment class in the activity, once it holds n rows. */
    static RecyclerView rows(FragmentActivity a, Class<? extends Fragment> cls, int n) {
        // One-element array, because the lambda cannot assign a local variable.
        RecyclerView[] rv = new RecyclerView[1];
        waitUntil(() -> {
            // The fragments are scanned again on every poll, since a tab's fragment view may only
            // exist once the pager has created it.
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) {
                    // If several fragments of the class have views, the last one scanned wins.
                    rv[0] = f.getView().findViewById(R.id.rv_works);
                }
            }
            // Requiring both counts to equal n rejects a list whose adapter has updated but whose
            // rows are not laid out yet, and the reverse. With n of 0, this waits until the list
            // is empty on screen.
            return rv[0] != null && rv[0].getChildCount() == n && rv[0].getAdapter().getItemCount() == n;
        });
        return rv[0];
    }

    private static List<String> listed(FragmentActivity a, Class<? extends Fragment> cls, int n) {
        return texts(rows(a, cls, n));
    }

    @Test
    public void searchFromPictureTabListsMatchesInEachTab() {
        SearchActivity search = openSearch();
        // The hot words in server order. The sixth is an author name, used in the next test.
        assertEquals(Arrays.asList("清新", "古风", "街拍", "舞蹈", "旅行", "林小夕"),
                texts(search.findViewById(R.id.flow_content)));
        // This single character matches two pictures and two videos, so both lists below wait for
        // exactly 2 rows.
        SearchResultActivity result = search(search, "街");
        TabLayout tabs = result.findViewById(R.id.tablayout_search_result);
        assertEquals(3, tabs.getTabCount());
        assertEquals("作者", tabs.getTabAt(2).getText().toString());
        List<String> pics = listed(result, SearchPicResultFragment.class, 2);
        assertTrue(pics.contains("城市街拍日记") && pics.contains("老街印象"));
        List<String> videos = listed(result, SearchVideoResultFragment.class, 2);
        assertTrue(videos.contains("街舞练习室") && videos.contains("街头民谣"));
        // Both tabs found results, so no toast is shown.
        assertNull(lastToast());
    }

    @Test
    public void hotWordTapSearchesItAndNoHitsToasts() {
        SearchActivity search = openSearch();
        ViewGroup flow = search.findViewById(R.id.flow_content);
        // Tapping a hot word searches it directly and copies it into the results screen's field.
        flow.getChildAt(5).performClick();
        SearchResultActivity result = next(search, SearchResultActivity.class);
        assertEquals("林小夕", ((EditText) result.findViewById(R.id.et_search_content)).getText().toString());
        // The author row shows the name followed by the author's description.
        assertEquals(Arrays.asList("林小夕", "喜欢用镜头记录光影"), listed(result, SearchAuthorFragment.class, 1));
        // The no-results toast only appears after loading, so it is awaited rather than read at
        // once.
        waitUntil(() -> lastToast() != null);
        assertEquals("没有搜索到结果", lastToast());
    }

    @Test
    public void searchingAgainReloadsOnlyTheVisibleTab() {
        SearchResultActivity result = search(openSearch(), "街拍");
        // Waits for the first search to show its single picture row before searching again.
        listed(result, SearchPicResultFragment.class, 1);
        // Tab 1 is the video tab. The new key matches three videos.
        searchAgain(result, 1, "舞");
        List<String> videos = listed(result, SearchVideoResultFragment.class, 3);
        assertTrue(videos.contains("街舞练习室") && videos.contains("古典舞水袖"));
        // The picture tab was not visible, so it still holds its row from the earlier search.
        assertTrue(listed(result, SearchPicResultFragment.class, 1).contains("城市街拍日记"));
        // a word with no hits leaves the visible tab's list empty on screen
        searchAgain(result, 1, "火星");
        // A key with no hits must clear the visible tab. Each tab is checked in turn, including
        // authors after one author hit.
        rows(result, SearchVideoResultFragment.class, 0);
        searchAgain(result, 0, "火星");
        rows(result, SearchPicResultFragment.class, 0);
        searchAgain(result, 2, "周沐");
        listed(result, SearchAuthorFragment.class, 1);
        searchAgain(result, 2, "火星");
        rows(result, SearchAuthorFragment.class, 0);
    }

    private static void searchAgain(SearchResultActivity result, int tab, String key) {
        ((ViewPager) result.findViewById(R.id.vp_search_result)).setCurrentItem(tab);
        ((EditText) result.findViewById(R.id.et_search_content)).setText(key);
        result.findViewById(R.id.tv_search).performClick();
    }

    @Test
    public void emptyFieldToastsOnBothScreens() {
        SearchActivity search = openSearch();
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入内容", lastToast());
        // An empty field starts no activity.
        assertNull(shadowOf(search).peekNextStartedActivity());
        SearchResultActivity result = search(search, "街");
        listed(result, SearchPicResultFragment.class, 2);
        ((EditText) result.findViewById(R.id.et_search_content)).setText("");
        result.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入内容", lastToast());
    }
}
