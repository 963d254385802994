/*
 * Robolectric tests for purchases and collections. One test buys an album and a video with
 * credited gold and checks that each appears only in its own orders tab. Two tests check that the
 * collect tab of the bottom bar asks for login, and what happens when the user backs out of login
 * or logs in successfully. Another deletes collections through a confirm dialog while the Mine
 * tab's count drops. Login results are handed to MainActivity by hand through receiveResult,
 * because the tests launch LoginActivity themselves.
 */
package com.um.umei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.um.umei.activity.LoginActivity;
import com.um.umei.activity.MineCollectionActivity;
import com.um.umei.activity.MyOrdersActivity;
import com.um.umei.activity.PictureDetailActivity;
import com.um.umei.activity.VideoDetailActivity;
import com.um.umei.fragment.CollectPicContentFragment;
import com.um.umei.fragment.CollectVideoContentFragment;
import com.um.umei.fragment.CollectionFragment;
import com.um.umei.fragment.MyPicOrdersFragment;
import com.um.umei.fragment.MyVideoOrdersFragment;
import com.um.umei.fragment.PictureFragment;
import com.yinglan.alphatabs.AlphaTabsIndicator;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CollectionTest extends AppTestBase {
    /**
     * Titles of the album and the video that the seeded account has collected; P2 is also the
     * title of album p2, bought in the orders test.
     */
    private static final String P2 = "城市街拍日记", V1 = "街舞练习室";

    /**
     * Returns false instead of throwing while the fragment or its view is missing, so it can be
     * polled inside waitUntil.
     */
    private static boolean lists(FragmentManager fm, Class<? extends Fragment> cls, String title) {
        Fragment f = frag(fm, cls);
        return f != null && f.getView() != null && texts(f.getView()).contains(title);
    }

    /**
     * Checks that the latest dialog asks to confirm removing the collection before confirming it,
     * so any other dialog fails the test.
     */
    private static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确认取消收藏么？", ((TextView) d.findViewById(R.id.tv_dialog_title)).getText().toString());
        d.findViewById(R.id.tv_dialog_confirm).performClick();
    }

    /**
     * Opens the detail screen directly and waits until a price is shown, which means the detail
     * has loaded. It then taps buy, confirms the latest dialog and waits until the button reads
     * 已购买.
     */
    private static void buy(Class<? extends Activity> cls, String extra, String id) {
        Activity detail = launch(cls, new Intent().putExtra(extra, id));
        TextView buy = detail.findViewById(R.id.tv_buy);
        waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_price)).length() > 0);
        buy.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        waitUntil(() -> "已购买".equals(buy.getText().toString()));
    }

    @Test
    public void ordersListBoughtAlbumAndVideoInTheirTabs() {
        // Credits 40 gold to the account first, to pay for the two purchases below.
        server.creditGold("13800138000", 40);
        login("13800138000");
        buy(PictureDetailActivity.class, "pId", "p2");
        buy(VideoDetailActivity.class, "videoId", "v2");
        MainActivity main = startApp();
        mineTab(main, "小美").findViewById(R.id.sl_mine_goods_purchased).performClick();
        FragmentManager fm = next(main, MyOrdersActivity.class).getSupportFragmentManager();
        waitUntil(() -> lists(fm, MyPicOrdersFragment.class, P2) && lists(fm, MyVideoOrdersFragment.class, "西湖一日游"));
        // The video title must not appear in the picture tab, which shows each order lands only in
        // its own tab.
        assertFalse(lists(fm, MyPicOrdersFragment.class, "西湖一日游"));
    }

    private static Intent loginRequest(MainActivity main) {
        ((AlphaTabsIndicator) main.findViewById(R.id.maintab_view)).getChildAt(2).performClick();
        waitUntil(() -> frag(main.getSupportFragmentManager(), CollectionFragment.class) != null);
        assertEquals("请先登录", lastToast());
        Intent req = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), req.getComponent().getClassName());
        return req;
    }

    @Test
    public void collectTabBackFromLoginReturnsToPictures() {
        MainActivity main = startApp();
        Intent req = loginRequest(main);
        LoginActivity login = launch(LoginActivity.class, req);
        // Pressing back on the login screen sets its result code. That code is passed to
        // MainActivity, which must then return to the pictures tab.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(main).receiveResult(req, shadowOf(login).getResultCode(), null);
        waitUntil(() -> frag(main.getSupportFragmentManager(), PictureFragment.class).isVisible());
        assertFalse(frag(main.getSupportFragmentManager(), CollectionFragment.class).isVisible());
    }

    @Test
    public void collectTabAfterLoginListsCollectedVideoAndAlbum() {
        MainActivity main = startApp();
        Intent req = loginRequest(main);
        LoginActivity login = signIn(launch(LoginActivity.class, req), "13800138000", "123456");
        waitUntil(login::isFinishing);
        // The finished login's result code and intent are passed on, after which the collect tab
        // must list both the collected video and the collected album.
        shadowOf(main).receiveResult(req, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        FragmentManager fm = frag(main.getSupportFragmentManager(), CollectionFragment.class).getChildFragmentManager();
        waitUntil(() -> lists(fm, CollectVideoContentFragment.class, V1) && lists(fm, CollectPicContentFragment.class, P2));
    }

    @Test
    public void deletingCollectionsConfirmsRemovesAndUpdatesMineCount() {
        login("13800138000");
        MainActivity main = startApp();
        View mine = mineTab(main, "小美");
        TextView count = mine.findViewById(R.id.tv_collect_num);
        // The seeded account starts with 2 collections shown on the Mine tab.
        waitUntil(() -> "2".equals(count.getText().toString()));
        mine.findViewById(R.id.ll_collect).performClick();
        FragmentManager fm = next(main, MineCollectionActivity.class).getSupportFragmentManager();
        waitUntil(() -> lists(fm, CollectPicContentFragment.class, P2) && lists(fm, CollectVideoContentFragment.class, V1));
        frag(fm, CollectPicContentFragment.class).getView().findViewById(R.id.iv_delete).performClick();
        confirm();
        // Each confirmed delete removes the item and lowers the Mine count, from 2 to 1 and then 1
        // to 0, without reopening the tab.
        waitUntil(() -> !lists(fm, CollectPicContentFragment.class, P2) && "1".equals(count.getText().toString()));
        frag(fm, CollectVideoContentFragment.class).getView().findViewById(R.id.iv_delete).performClick();
        confirm();
        waitUntil(() -> !lists(fm, CollectVideoContentFragment.class, V1) && "0".equals(count.getText().toString()));
    }
}
