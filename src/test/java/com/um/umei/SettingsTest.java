/*
 * Covers the feedback form's checks and upload, the signed URL of a contact-us question page, and
 * what happens when the server answers 208. Upload is checked end to end: the server's first
 * stored feedback must hold the typed text and the user id, and the picture fetched back from the
 * upload path must match the picked photo byte for byte. Page URLs are signed with the MD5 of the
 * stored token followed by the same millisecond string sent in the query. The 208 tests seed an
 * expired token and expect the preferences to be cleared and the login screen to open.
 */
package com.um.umei;

import static com.um.umei.MineTest.pickPhoto;
import static com.um.umei.MineTest.startedClass;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.um.umei.activity.ContactUsActivity;
import com.um.umei.activity.FeedbackActivity;
import com.um.umei.activity.LoginActivity;
import com.um.umei.activity.MineCollectionActivity;
import com.um.umei.activity.QuestionDetailsActivity;
import com.um.umei.activity.SettingActivity;
import com.um.umei.nohttp.CallServer;
import com.um.umei.nohttp.FastJsonRequest;
import com.um.umei.nohttp.HttpListener;
import com.um.umei.utils.Md5;
import com.um.umei.utils.SharedPreferencesUtil;

import com.yanzhenjie.nohttp.rest.Response;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;

public class SettingsTest extends AppTestBase {

    @Test
    public void feedbackNeedsTextThenPicture() {
        // Launched with a null intent, so these checks need no extras and no login.
        FeedbackActivity feedback = launch(FeedbackActivity.class, null);
        click(feedback, R.id.btn_commit);
        // The text is checked before the picture, so the picture toast only appears once text is
        // present.
        assertEquals("还没有输入任何内容", lastToast());
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("很好用");
        click(feedback, R.id.btn_commit);
        assertEquals("还没有选择图片", lastToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void feedbackFromSettingsUploadsTextAndPictureAndCloses() throws Exception {
        login("13800138000");
        MainActivity main = startApp();
        mineTab(main, "小美").findViewById(R.id.sl_setting).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting, R.id.sl_feedback);
        FeedbackActivity feedback = next(setting, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("很好用");
        click(feedback, R.id.iv_feedback_image);
        // pickPhoto returns the bytes of the image it supplies to the form.
        byte[] png = pickPhoto(feedback);
        click(feedback, R.id.btn_commit);
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", lastToast());
        JSONObject kept = server.feedbacks().get(0);
        // Joining both fields with a space lets one assertion cover the content and the logged-in
        // user's id.
        assertEquals("很好用 u1", kept.getString("content") + " " + kept.getString("userId"));
        try (InputStream in = new URL("http://203.0.113.10:8080/aceadmin/upload/" + kept.getString("picture")).openStream()) {
            // readAllBytes is a Java 9 InputStream method.
            assertArrayEquals(png, in.readAllBytes());
        }
    }

    @Test
    public void questionRowLoadsItsPageWithToken() {
        login("13800138000");
        MainActivity main = startApp();
        mineTab(main, "小美").findViewById(R.id.sl_contact_us).performClick();
        ContactUsActivity contact = next(main, ContactUsActivity.class);
        ViewGroup rows = contact.findViewById(R.id.ll_questions);
        assertEquals(3, rows.getChildCount());
        // The third row is tapped, and the query below must carry id 3.
        rows.getChildAt(2).performClick();
        QuestionDetailsActivity details = next(contact, QuestionDetailsActivity.class);
        Uri url = Uri.parse(shadowOf((WebView) details.findViewById(R.id.webview)).getLastLoadedUrl());
        String ms = url.getQueryParameter("millisecond");
        // The value itself is the failure message, so a non-numeric millisecond shows up in the
        // report.
        assertTrue(ms, ms.matches("\\d+"));
        assertEquals("3", url.getQueryParameter("id"));
        // The token is the MD5 of the stored login token followed by the same millisecond string.
        assertEquals(Md5.md5(sp("token") + ms), url.getQueryParameter("token"));
    }

    @Test
    public void answer208ClearsPreferencesAndOpensLogin() {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        // A token the server rejects, set before the app starts so the first user-centre request
        // is answered with 208.
        prefs.putSP("token", "expired");
        prefs.putSP("name", "小美");
        MainActivity main = startApp();
        View mine = mineTab(main, "小美");
        // The token and the name are both cleared to empty strings.
        waitUntil(() -> sp("token").isEmpty());
        assertEquals("", sp("name"));
        assertEquals(LoginActivity.class.getName(), startedClass(main));
        // Main stays open behind the login screen it started.
        assertFalse(main.isFinishing());
        // The Mine tab view was captured before logout. Tapping collection now opens a screen that
        // closes itself and sends the user to login.
        mine.findViewById(R.id.ll_collect).performClick();
        MineCollectionActivity collection = next(main, MineCollectionActivity.class);
        waitUntil(collection::isFinishing);
        assertEquals(LoginActivity.class.getName(), startedClass(collection));
    }

    @Test
    public void answer208ToARequestWithoutAnActivityStillLogsOut() {
        // a fragment's request once it has left its activity
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP("token", "expired");
        // The null first argument is the case the comment above describes. The login screen is
        // then expected on the application rather than on any activity.
        CallServer.getInstance().request(null, 1, new FastJsonRequest("http://203.0.113.10:8080/aceadmin/mobile/private/usercenter/message"),
                new HttpListener<JSONObject>() {
                    public void onSucceed(int what, Response<JSONObject> response) {
                    }

                    public void onFailed(int what, Response<JSONObject> response) {
                    }
                }, false, false);
        waitUntil(() -> sp("token").isEmpty());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
