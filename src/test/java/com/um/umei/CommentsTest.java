/*
 * Drives PictureCommentActivity under Robolectric against the test server. comment() posts a
 * comment directly over HTTP, using a token from SharedPreferencesUtil. pull() scrolls the list to
 * one end and drags the refresh layout, and text() reads one field of a bound row. The album test
 * relies on pages of ten: after eleven new comments a refresh shows ten rows with the newest
 * first, and a load-more brings the count to twelve. Each offline() is paired with an online() so
 * that later pulls reach the server again.
 */
package com.um.umei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.um.umei.activity.LoginActivity;
import com.um.umei.activity.PictureCommentActivity;
import com.um.umei.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class CommentsTest extends AppTestBase {
    private static final String PHONE = "13800138000";

    /** Posts a comment on an album as the logged-in user, straight to the stand-in. */
    private static void comment(String pId, String text) throws Exception {
        // One millisecond reading feeds both getToken and the millisecond parameter, so the token
        // is sent together with the stamp it was made for.
        String ms = String.valueOf(System.currentTimeMillis());
        String token = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getToken(ms);
        // The query carries type=0 and the album id, and the text is URL-encoded as UTF-8 so that
        // the Chinese comment survives the query string.
        URL url = new URL("http://203.0.113.10:8080/aceadmin/mobile/private/comment_save?type=0&id=" + pId
                + "&comment=" + URLEncoder.encode(text, "UTF-8") + "&token=" + token + "&millisecond=" + ms);
        try (InputStream in = url.openConnection().getInputStream()) {
            // Only the status 200 field in the body is checked, so a refused post fails the test
            // here rather than later in a list count.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":200"));
        }
    }

    /**
     * Returns null while the row at pos has no bound view holder, so waitUntil conditions can keep
     * comparing until the row appears.
     */
    private static String text(RecyclerView rv, int pos, int id) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        return h == null ? null : ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    /** Pulls the list down (refresh, from its top) or up (load more, from its bottom) by 150 px. */
    private static void pull(PictureCommentActivity a, boolean down) {
        RecyclerView rv = a.findViewById(R.id.rv_commentlist);
        // Scrolling first puts the list at the edge the gesture needs: the top for a refresh, the
        // bottom for a load-more. Idling the main looper lets the scroll apply before the drag.
        rv.scrollToPosition(down ? 0 : rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // A positive distance drags down to refresh and a negative one drags up to load more. This
        // calls the inherited two-argument pull, not this method.
        pull(a.findViewById(R.id.smart_refresh), down ? 150 : -150);
    }

    @Test
    public void albumCommentsLoadByPagesAndRefreshAgain() throws Exception {
        login(PHONE);
        PictureCommentActivity a = launch(PictureCommentActivity.class, new Intent().putExtra("pId", "p2"));
        RecyclerView rv = a.findViewById(R.id.rv_commentlist);
        // Album p2 starts with a single comment.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // one page at first, two after more comments: the refresh lets the list load more again
        for (int i = 1; i <= 11; i++) {
            comment("p2", "评论" + i);
        }
        // The eleven posted comments plus the original one make twelve. The refresh shows the
        // first page of ten, with the eleventh posted comment on top.
        pull(a, true);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10 && "评论11".equals(text(rv, 0, R.id.tv_comment_content)));
        // a load-more that fails can be pulled again, for the same page
        offline();
        pull(a, false);
        // The failed load-more ends with a toast. The retry after online() must fetch that same
        // second page, giving 10 + 2 = 12 rows, with none skipped or repeated.
        waitUntil(() -> lastToast() != null);
        online();
        pull(a, false);
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);
        // a refresh that fails shows no row of the emptied list
        offline();
        pull(a, true);
        // Waiting until no layout is pending makes getChildCount reflect the emptied adapter
        // rather than rows that are still attached.
        waitUntil(() -> lastToast() != null && !rv.isLayoutRequested());
        assertEquals(0, rv.getChildCount());
        online();
        // a second refresh catches one that works only once
        for (String fresh : new String[] {"新评论一", "新评论二"}) {
            comment("p2", fresh);
            pull(a, true);
            waitUntil(() -> rv.getAdapter().getItemCount() == 10 && fresh.equals(text(rv, 0, R.id.tv_comment_content)));
        }
    }

    @Test
    public void videoCommentIsLikedAndUnliked() {
        login(PHONE);
        PictureCommentActivity a = launch(PictureCommentActivity.class, new Intent().putExtra("vId", "v1"));
        RecyclerView rv = a.findViewById(R.id.rv_commentlist);
        // Video v1 has two comments, and the first one starts at 3 likes. Each ll_zan click
        // toggles it, to 4 and then back to 3.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2 && "跳得真好".equals(text(rv, 0, R.id.tv_comment_content)));
        assertEquals("3", text(rv, 0, R.id.tv_zan_num));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_zan).performClick();
        waitUntil(() -> "4".equals(text(rv, 0, R.id.tv_zan_num)));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_zan).performClick();
        waitUntil(() -> "3".equals(text(rv, 0, R.id.tv_zan_num)));
    }

    @Test
    public void likeWhileLoggedOutAsksToLogIn() {
        PictureCommentActivity a = launch(PictureCommentActivity.class, new Intent().putExtra("pId", "p1"));
        RecyclerView rv = a.findViewById(R.id.rv_commentlist);
        waitUntil(() -> text(rv, 0, R.id.tv_comment_content) != null);
        // With no login, the click is answered at once with a toast and a start of LoginActivity,
        // so nothing needs waiting for before the asserts.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_zan).performClick();
        assertEquals("请先登录", lastToast());
        next(a, LoginActivity.class);
    }
}
