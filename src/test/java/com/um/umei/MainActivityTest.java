/*
 * Checks MainActivity's bottom tabs and its back-press handling. shown() returns the first visible
 * fragment in the support fragment manager. select() clicks a child of the AlphaTabsIndicator by
 * index and waits until a fragment of the given type is shown. Index 0 is pictures, 1 video, 2
 * collection and 3 mine, as the first test checks.
 */
package com.um.umei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.um.umei.activity.SearchActivity;
import com.um.umei.fragment.CollectionFragment;
import com.um.umei.fragment.MineFragment;
import com.um.umei.fragment.PictureFragment;
import com.um.umei.fragment.VideoFragment;
import com.yinglan.alphatabs.AlphaTabsIndicator;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    /**
     * Returns null while no fragment is visible, which keeps the waitUntil checks false until the
     * switch completes.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    private static void select(MainActivity main, int tab, Class<?> cls) {
        ((AlphaTabsIndicator) main.findViewById(R.id.maintab_view)).getChildAt(tab).performClick();
        waitUntil(() -> cls.isInstance(shown(main)));
    }

    @Test
    public void eachBottomTabShowsItsFragment() {
        MainActivity main = startApp();
        waitUntil(() -> shown(main) instanceof PictureFragment);
        Class<?>[] expected = {VideoFragment.class, CollectionFragment.class, MineFragment.class, PictureFragment.class};
        // Visits tabs 1, 2, 3 and then 0, so each tab is entered from a different one and the
        // pictures tab is shown again after being hidden.
        int[] order = {1, 2, 3, 0};
        for (int i = 0; i < order.length; i++) {
            select(main, order[i], expected[i]);
            assertTrue(expected[i].isInstance(shown(main)));
        }
    }

    @Test
    public void backOnAnotherTabReturnsToPictures() {
        MainActivity main = startApp();
        select(main, 1, VideoFragment.class);
        select(main, 2, CollectionFragment.class);
        // Back on a tab other than pictures switches to pictures and selects its tab instead of
        // finishing. Selecting video afterwards shows the tabs still respond.
        main.onBackPressed();
        waitUntil(() -> shown(main) instanceof PictureFragment);
        assertTrue(main.findViewById(R.id.maintab_pictures).isSelected());
        assertFalse(main.isFinishing());
        select(main, 1, VideoFragment.class);
    }

    @Test
    public void backTwiceOnPicturesExitsTheApp() {
        MainActivity main = startApp();
        // A second activity is open so the test can check that the double back press finishes it
        // as well, not only MainActivity.
        SearchActivity other = launch(SearchActivity.class, new Intent());
        main.onBackPressed();
        // The first press only shows the exit hint.
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void backAfterTwoSecondsOnlyWarnsAgain() throws InterruptedException {
        MainActivity main = startApp();
        main.onBackPressed();
        // MainActivity times the presses with System.currentTimeMillis, which Robolectric's clock doesn't move
        Thread.sleep(2100);
        // Sleeping 2100 ms puts this press just past the two-second window, so it only warns again
        // instead of exiting.
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }
}
