/*
 * Tests the Mine tab and the screens it opens: the login gate on each entry, the account figures,
 * the message list and detail, and MyInfoActivity. pickPhoto replaces a choice in the album
 * picker: it writes yellow.png to a temp file and hands it to AlbumActivity.sResult as if it had
 * been picked there. keyboard() imitates adjustResize by shrinking ll_content's height by 600 px
 * or restoring it. The typed name is saved only when the keyboard hides with a non-empty name.
 */
package com.um.umei;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bumptech.glide.request.Request;
import com.um.umei.activity.LoginActivity;
import com.um.umei.activity.MsgDetailActivity;
import com.um.umei.activity.MsgListActivity;
import com.um.umei.activity.MyInfoActivity;
import com.um.umei.server.StandInServer;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

public class MineTest extends AppTestBase {

    static String startedClass(Activity from) {
        // Takes the next started intent from the queue, so successive calls see successive starts.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Checks that from opened the album picker and picks the stand-in's yellow.png there; returns its bytes. */
    static byte[] pickPhoto(Activity from) throws IOException {
        // The caller must have just opened the picker. The picked file's bytes are returned so the
        // upload can be compared with them.
        assertEquals(AlbumActivity.class.getName(), startedClass(from));
        byte[] png;
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/upload/yellow.png")) {
            png = in.readAllBytes();
        }
        // The picture is copied to a temp file because AlbumFile carries a path, not the data
        // itself.
        File picked = File.createTempFile("pick", ".png");
        Files.write(picked.toPath(), png);
        AlbumFile file = new AlbumFile();
        file.setPath(picked.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(file);
        AlbumActivity.sResult.onAction(result);
        return png;
    }

    @Test
    public void loggedOutMineTabSendsEveryGatedEntryToLogin() {
        MainActivity main = startApp();
        View mine = mineTab(main, "请登录");
        // Every entry listed here needs a login. Each click must start LoginActivity, and
        // startedClass takes that intent off the queue before the next click.
        int[] gated = {R.id.ll_title_right, R.id.sl_mine_labels, R.id.sl_mine_goods_purchased, R.id.ll_header,
                R.id.ll_account, R.id.ll_guanzhu, R.id.ll_recharge};
        for (int id : gated) {
            mine.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), startedClass(main));
        }
    }

    @Test
    public void loggedInMineTabShowsMyAccount() {
        // Crediting 50 gold before logging in makes the balance field show 50.
        server.creditGold("13800138000", 50);
        login("13800138000");
        View mine = mineTab(startApp(), "小美");
        waitUntil(() -> !text(mine, R.id.tv_vip_level).isEmpty());
        assertEquals("普通会员", text(mine, R.id.tv_vip_level));
        // An ordinary member has no end date, so that field is gone.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_vip_endtime).getVisibility());
        assertEquals("50", text(mine, R.id.tv_account_money));
        assertEquals("1", text(mine, R.id.tv_follow_num));
        assertEquals("2", text(mine, R.id.tv_collect_num));
        assertTrue(sp("headerImg").endsWith("/aceadmin/upload/pink.png"));
        // The avatar ImageView's tag holds Glide's request, so waiting for it to complete checks
        // that the image at headerImg actually loaded.
        Request avatar = (Request) mine.findViewById(R.id.iv_mine_header).getTag();
        waitUntil(avatar::isComplete);
    }

    @Test
    public void messageIconListsMessagesAndOpensOne() throws Exception {
        login("13800138000");
        MainActivity main = startApp();
        mineTab(main, "小美").findViewById(R.id.ll_title_right).performClick();
        MsgListActivity list = next(main, MsgListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_msglist);
        waitUntil(() -> rv.getChildCount() == 3);
        assertEquals("欢迎加入", text(rv.getChildAt(0), R.id.tv_msg_title));
        // a refresh that fails shows no row of the emptied list
        offline();
        // Pulling down 300 px refreshes. While offline, this empties the list and shows a toast.
        pull(list.findViewById(R.id.smart_refresh), 300);
        waitUntil(() -> lastToast() != null && !rv.isLayoutRequested());
        assertEquals(0, rv.getChildCount());
        online();
        pull(list.findViewById(R.id.smart_refresh), 300);
        // The second refresh empties the adapter at once, before its answer arrives, and the
        // answer then refills it with three messages.
        assertEquals(0, rv.getAdapter().getItemCount());
        waitUntil(() -> rv.getAdapter().getItemCount() == 3 && !rv.isLayoutRequested());
        // The second message opens a detail screen, which loads its title, time and content.
        rv.getChildAt(1).performClick();
        View detail = next(list, MsgDetailActivity.class).getWindow().getDecorView();
        waitUntil(() -> text(detail, R.id.tv_title).equals("会员活动"));
        assertEquals("2019-06-05 09:30", text(detail, R.id.tv_time));
        assertEquals("年卡会员限时优惠，详情请查看充值页面。", text(detail, R.id.tv_content));
    }

    private static MyInfoActivity myInfo(MainActivity main) {
        mineTab(main, "小美").findViewById(R.id.ll_header).performClick();
        return next(main, MyInfoActivity.class);
    }

    /** The keyboard resizes ll_content (adjustResize): shown = shorter, hidden = back to full height. */
    private static void keyboard(MyInfoActivity info, boolean shown) {
        View c = info.findViewById(R.id.ll_content);
        // Only the bottom edge moves: 600 px shorter reads as the keyboard shown, and the restored
        // height as the keyboard hidden.
        c.layout(c.getLeft(), c.getTop(), c.getRight(), c.getBottom() + (shown ? -600 : 600));
    }

    @Test
    public void myInfoUploadsAvatarSavesNameAndLogsOut() throws Exception {
        login("13800138000");
        MainActivity main = startApp();
        MyInfoActivity info = myInfo(main);
        click(info, R.id.iv_upload_header);
        byte[] png = pickPhoto(info);
        // The uploaded picture gets a new numbered file name on the server, which is saved as
        // headerImg. Fetching that URL must return exactly the picked bytes.
        waitUntil(() -> sp("headerImg").matches(".*/aceadmin/upload/up\\d+\\.png"));
        try (InputStream in = new URL(sp("headerImg")).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }

        ((EditText) info.findViewById(R.id.et_username)).setText("美美");
        // Showing and then hiding the keyboard triggers saving the typed name.
        keyboard(info, true);
        keyboard(info, false);
        waitUntil(() -> sp("name").equals("美美"));

        // Logout clears the token, resets the Mine header, finishes MyInfoActivity and opens
        // LoginActivity.
        click(info, R.id.tv_logout);
        assertEquals("", sp("token"));
        assertEquals("请登录", text(main, R.id.tv_user_name));
        assertTrue(info.isFinishing());
        assertEquals(LoginActivity.class.getName(), startedClass(info));
    }

    @Test
    public void nameIsNotSavedWhileKeyboardShowsOrWhenEmpty() {
        login("13800138000");
        MyInfoActivity info = myInfo(startApp());
        EditText name = info.findViewById(R.id.et_username);
        name.setText("美美");
        keyboard(info, true);
        // While the keyboard shows, only a toast appears and the typed name is not saved.
        assertEquals("软件盘出现", lastToast());
        name.setText("");
        // Hiding the keyboard with an empty name must not save either.
        keyboard(info, false);
        assertEquals("软件盘消失", lastToast());
        int toasts = ShadowToast.shownToastCount();
        // a wrong save would answer from another thread: give it a second to show
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
        // No further toast during that second means no save was attempted, so the stored name
        // stays unchanged.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("小美", sp("name"));
    }
}
