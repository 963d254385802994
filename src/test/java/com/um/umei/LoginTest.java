/*
 * Covers logging in from the Mine tab, LoginActivity's input checks, and a WeChat sign-in that
 * first registers an account. openMine and loginFromMine are shared with other test classes. The
 * first starts the app on the logged-out Mine tab; the second taps the header, signs in with the
 * given phone and password 123456, and waits for LoginActivity to finish. Saved session values are
 * read back through sp().
 */
package com.um.umei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.um.umei.activity.LoginActivity;
import com.um.umei.activity.RegisterActivity;
import com.um.umei.activity.SelectLabelsActivity;
import com.um.umei.utils.SharedPreferencesUtil;
import com.um.umei.widget.EditextLayout;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    /** Starts the app and shows the logged-out Mine tab. */
    static MainActivity openMine() {
        // mineTab checks that the header shows the logged-out prompt.
        MainActivity main = startApp();
        mineTab(main, "请登录");
        return main;
    }

    /** From the Mine tab's header through LoginActivity with that account (password 123456). */
    static LoginActivity loginFromMine(MainActivity main, String phone) {
        main.findViewById(R.id.ll_header).performClick();
        LoginActivity login = signIn(next(main, LoginActivity.class), phone, "123456");
        // Waiting for isFinishing means the login request has been answered before the caller
        // looks at results.
        waitUntil(login::isFinishing);
        return login;
    }

    @Test
    public void loginFromMineTabShowsTheUsersName() {
        MainActivity main = openMine();
        TextView name = main.findViewById(R.id.tv_user_name);
        assertEquals("请登录", name.getText().toString());
        main.findViewById(R.id.ll_header).performClick();
        // Keeps the started intent so that the login result can be handed back to main through
        // receiveResult below.
        Intent toLogin = shadowOf(main).peekNextStartedActivity();
        LoginActivity login = signIn(next(main, LoginActivity.class), "13800138000", "123456");
        waitUntil(login::isFinishing);
        // A successful login returns result code 1004 to its caller and stores a token and the
        // phone.
        assertEquals(1004, shadowOf(login).getResultCode());
        assertFalse(sp("token").isEmpty());
        assertEquals("13800138000", sp("phone"));
        // Delivering the result by hand makes the Mine tab show the logged-in user's name.
        shadowOf(main).receiveResult(toLogin, 1004, null);
        assertEquals("小美", name.getText().toString());
    }

    @Test
    public void refusalsShowTheirMessageAndSaveNothing() {
        // A ten-digit phone fails a local check and an empty password is refused before any
        // request, so both toasts can be read at once. Only the wrong password needs an answer
        // from the server.
        LoginActivity login = signIn(launch(LoginActivity.class, new Intent()), "1380013800", "123456");
        assertEquals("请输入正确的手机号", lastToast());
        signIn(login, "13800138000", "");
        assertEquals("请输入密码", lastToast());
        signIn(login, "13800138000", "654321");
        waitUntil(() -> "账号或密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        // No refusal stores a token.
        assertTrue(sp("token").isEmpty());
    }

    @Test
    public void weChatSignInRegistersThenLogsIn() {
        MainActivity main = openMine();
        main.findViewById(R.id.ll_header).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        // The first WeChat sign-in finds no account, so RegisterActivity opens with a generated
        // user name already filled in.
        click(login, R.id.iv_wxlogin);
        waitUntil(login::isFinishing);
        RegisterActivity reg = next(login, RegisterActivity.class);
        assertEquals("微信用户0000", ((EditextLayout) reg.findViewById(R.id.el_username)).getContentStr());
        type(reg, R.id.el_mobile, "13600136000");
        click(reg, R.id.tv_get_security_code);
        // The SMS code is read from the server's record for this phone once the request has
        // reached it.
        waitUntil(() -> server.smsCode("13600136000") != null);
        type(reg, R.id.el_security_code, server.smsCode("13600136000"));
        type(reg, R.id.el_pwd, "abc123");
        click(reg, R.id.btn_commit);
        waitUntil(reg::isFinishing);
        next(reg, SelectLabelsActivity.class);

        // Clearing the preferences logs the user out. The second WeChat sign-in must then log in
        // to the account just registered and store its phone and name.
        SharedPreferencesUtil.getInstance(reg).removeAll();
        LoginActivity again = launch(LoginActivity.class, new Intent());
        click(again, R.id.iv_wxlogin);
        waitUntil(again::isFinishing);
        assertFalse(sp("token").isEmpty());
        assertEquals("13600136000", sp("phone"));
        assertEquals("微信用户0000", sp("name"));
    }
}
