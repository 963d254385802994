package com.um.umei;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.um.umei.fragment.CollectionFragment;
import com.um.umei.fragment.MineFragment;
import com.um.umei.fragment.PictureFragment;
import com.um.umei.fragment.VideoFragment;
import com.yinglan.alphatabs.AlphaTabsIndicator;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void eachBottomTabShowsItsFragment() {
        MainActivity main = startApp();
        AlphaTabsIndicator tabs = main.findViewById(R.id.maintab_view);
        waitUntil(() -> shown(main) instanceof PictureFragment);
        Class<?>[] expected = {VideoFragment.class, CollectionFragment.class, MineFragment.class, PictureFragment.class};
        int[] order = {1, 2, 3, 0};
        for (int i = 0; i < order.length; i++) {
            tabs.getChildAt(order[i]).performClick();
            final Class<?> cls = expected[i];
            waitUntil(() -> cls.isInstance(shown(main)));
            assertTrue(cls.isInstance(shown(main)));
        }
    }
}
