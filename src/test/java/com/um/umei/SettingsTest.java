package com.um.umei;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.um.umei.activity.ContactUsActivity;
import com.um.umei.activity.FeedbackActivity;
import com.um.umei.activity.LoginActivity;
import com.um.umei.activity.MineCollectionActivity;
import com.um.umei.activity.QuestionDetailsActivity;
import com.um.umei.activity.SettingActivity;
import com.um.umei.fragment.MineFragment;
import com.um.umei.utils.Md5;
import com.um.umei.utils.SharedPreferencesUtil;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;
import com.yinglan.alphatabs.AlphaTabsIndicator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

public class SettingsTest extends AppTestBase {
    private final SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());

    private static View mineTab(MainActivity main) {
        ((AlphaTabsIndicator) main.findViewById(R.id.maintab_view)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String opened(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void feedbackNeedsTextThenPicture() {
        FeedbackActivity feedback = launch(FeedbackActivity.class, null);
        click(feedback, R.id.btn_commit);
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
        mineTab(main).findViewById(R.id.sl_setting).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting, R.id.sl_feedback);
        FeedbackActivity feedback = next(setting, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("很好用");
        click(feedback, R.id.iv_feedback_image);
        assertEquals(AlbumActivity.class.getName(), opened(feedback));
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        byte[] png = get("http://203.0.113.10:8080/aceadmin/upload/pink.png");
        Files.write(picked.toPath(), png);
        AlbumFile file = new AlbumFile();
        file.setPath(picked.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(file);
        AlbumActivity.sResult.onAction(result);
        click(feedback, R.id.btn_commit);
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", lastToast());
        // the fresh stand-in names its first upload up1001
        assertArrayEquals(png, get("http://203.0.113.10:8080/aceadmin/upload/up1001.png"));
    }

    @Test
    public void eachQuestionRowLoadsItsPageWithToken() throws Exception {
        login("13800138000");
        MainActivity main = startApp();
        mineTab(main).findViewById(R.id.sl_contact_us).performClick();
        ContactUsActivity contact = next(main, ContactUsActivity.class);
        ViewGroup rows = contact.findViewById(R.id.ll_questions);
        assertEquals(3, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            String title = ((TextView) rows.getChildAt(i).findViewById(R.id.tv_sl_title)).getText().toString();
            rows.getChildAt(i).performClick();
            QuestionDetailsActivity details = next(contact, QuestionDetailsActivity.class);
            String url = shadowOf((WebView) details.findViewById(R.id.webview)).getLastLoadedUrl();
            Uri uri = Uri.parse(url);
            String ms = uri.getQueryParameter("millisecond");
            assertEquals(String.valueOf(i + 1), uri.getQueryParameter("id"));
            assertEquals(Md5.md5(sp.getSP("token") + ms), uri.getQueryParameter("token"));
            assertTrue(new String(get(url), StandardCharsets.UTF_8).contains("<h3>" + title + "</h3>"));
        }
    }

    @Test
    public void answer208ClearsPreferencesAndOpensLogin() {
        sp.putSP("token", "expired");
        sp.putSP("name", "小美");
        MainActivity main = startApp();
        View mine = mineTab(main);
        waitUntil(() -> sp.getSP("token").isEmpty());
        assertEquals("", sp.getSP("name"));
        assertEquals(LoginActivity.class.getName(), opened(main));
        assertFalse(main.isFinishing());
        mine.findViewById(R.id.ll_collect).performClick();
        MineCollectionActivity collection = next(main, MineCollectionActivity.class);
        waitUntil(collection::isFinishing);
        assertEquals(LoginActivity.class.getName(), opened(collection));
    }
}
