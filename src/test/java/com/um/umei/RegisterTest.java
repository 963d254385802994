/*
 * Drives sign-up, code checking and password change through the real screens against the test
 * server, reading each SMS code back from the server instead of from the device. sendCode notes
 * the code the server already holds for a phone, taps the send button and waits for a different
 * code to appear. resendCode builds on it to show that a second tap during the countdown restarts
 * the timer. Each test walks from screen to screen with next, then checks toasts, whether screens
 * finish, and the result code login returns.
 */
package com.um.umei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.um.umei.activity.ForgetLoginPwdActivity;
import com.um.umei.activity.LoginActivity;
import com.um.umei.activity.MyInfoActivity;
import com.um.umei.activity.RegisterActivity;
import com.um.umei.activity.SelectLabelsActivity;

import org.junit.Test;

public class RegisterTest extends AppTestBase {
    /**
     * Number registered in the first test; the second test uses it to get a real code that it then
     * deliberately mistypes.
     */
    private static final String PHONE = "13600136000";

    private String sendCode(Activity a, String phone) {
        // Snapshot taken before the tap. The wait compares against it, so a code left from an
        // earlier send (or null when none was sent) never counts as the new one.
        String last = server.smsCode(phone);
        type(a, R.id.el_mobile, phone);
        click(a, R.id.tv_get_security_code);
        // Both calls must see a code that is non-null and differs from the snapshot. Reading it
        // once more on return gives the same latest code.
        waitUntil(() -> server.smsCode(phone) != null && !server.smsCode(phone).equals(last));
        return server.smsCode(phone);
    }

    /** Taps 获取验证码 again during the countdown: a new code is sent and the countdown starts again from 60. */
    private String resendCode(Activity a, String phone) {
        TextView getCode = a.findViewById(R.id.tv_get_security_code);
        // Reaching 58 proves the countdown from the first send is already running before the
        // second tap.
        waitUntil(() -> getCode.getText().toString().equals("58秒后可重发"));
        String code = sendCode(a, phone);
        // Going from 58 back up to 59 can only happen if the second send restarted the timer.
        waitUntil(() -> getCode.getText().toString().equals("59秒后可重发"));
        return code;
    }

    @Test
    public void registerPicksLabelsThenLogsIn() {
        // While logged out, tapping the header on the Mine tab leads to the login screen.
        MainActivity main = LoginTest.openMine();
        main.findViewById(R.id.ll_header).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity reg = next(login, RegisterActivity.class);
        type(reg, R.id.el_username, "小新");
        // The first code is discarded, and the form gets the resent code, which is the latest the
        // server holds.
        sendCode(reg, PHONE);
        type(reg, R.id.el_security_code, resendCode(reg, PHONE));
        type(reg, R.id.el_pwd, "abc123");
        click(reg, R.id.btn_commit);
        waitUntil(reg::isFinishing);
        // Peeking leaves the intent queued, so next can still pick up the label screen on the
        // following line.
        assertEquals("RegisterPage", shadowOf(reg).peekNextStartedActivity().getStringExtra("pageFrom"));
        SelectLabelsActivity labels = next(reg, SelectLabelsActivity.class);
        LabelsTest.tap(labels, R.id.rv_picture_labels, "清新", "街拍");
        LabelsTest.tap(labels, R.id.rv_video_labels, "舞蹈", "旅行");
        click(labels, R.id.btn_finish);
        waitUntil(labels::isFinishing);
        // After labels are chosen, the flow lands on login, and signing in with the password just
        // registered must succeed.
        LoginActivity again = signIn(next(labels, LoginActivity.class), PHONE, "abc123");
        waitUntil(again::isFinishing);
        // 1004 is the result login reports on success. VideoDetailTest feeds the same value back
        // to mimic a finished login.
        assertEquals(1004, shadowOf(again).getResultCode());
    }

    @Test
    public void badPhoneWrongCodeAndDifferingPasswordsAreRefused() {
        // Opened on its own, without going through the main screen.
        RegisterActivity reg = launch(RegisterActivity.class, new Intent());
        // A number starting with 2 is rejected locally, so the toast is read at once with no wait.
        type(reg, R.id.el_mobile, "23600136000");
        click(reg, R.id.tv_get_security_code);
        assertEquals("请输入正确的手机号", lastToast());
        String code = sendCode(reg, PHONE);
        type(reg, R.id.el_username, "小新");
        // Types whichever of the two fixed strings differs from the generated code, so the entry
        // is wrong for any code the server produced.
        type(reg, R.id.el_security_code, code.equals("000000") ? "111111" : "000000");
        type(reg, R.id.el_pwd, "abc123");
        click(reg, R.id.btn_commit);
        // Checking the code takes a server round trip, so the toast is awaited. The screen must
        // stay open.
        waitUntil(() -> "验证码错误".equals(lastToast()));
        assertFalse(reg.isFinishing());

        LoginActivity login = launch(LoginActivity.class, new Intent());
        click(login, R.id.tv_forgetpwd);
        ForgetLoginPwdActivity forget = next(login, ForgetLoginPwdActivity.class);
        type(forget, R.id.el_security_code, sendCode(forget, "13800138000"));
        type(forget, R.id.el_newpwd, "654321");
        // The two passwords differ only in their last digit. The mismatch is caught before any
        // request, so the toast is checked immediately.
        type(forget, R.id.el_renewpwd, "654320");
        click(forget, R.id.btn_commit);
        assertEquals("两次输入的密码不一致", lastToast());
        assertFalse(forget.isFinishing());
    }

    @Test
    public void changedPasswordReplacesTheOldOne() {
        MainActivity main = LoginTest.openMine();
        LoginTest.loginFromMine(main, "13800138000");
        // Once logged in, the same header opens the profile screen instead of login.
        main.findViewById(R.id.ll_header).performClick();
        MyInfoActivity info = next(main, MyInfoActivity.class);
        click(info, R.id.btn_update_loginpwd);
        ForgetLoginPwdActivity forget = next(info, ForgetLoginPwdActivity.class);
        sendCode(forget, "13800138000");
        type(forget, R.id.el_security_code, resendCode(forget, "13800138000"));
        type(forget, R.id.el_newpwd, "654321");
        type(forget, R.id.el_renewpwd, "654321");
        click(forget, R.id.btn_commit);
        waitUntil(forget::isFinishing);
        assertEquals("修改成功，请重新登录", lastToast());

        // The account's previous password must now be refused.
        LoginActivity old = signIn(launch(LoginActivity.class, new Intent()), "13800138000", "123456");
        waitUntil(() -> "账号或密码错误".equals(lastToast()));
        assertFalse(old.isFinishing());
        // The refused login screen stayed open, so the same instance is reused for the new
        // password.
        LoginActivity fresh = signIn(old, "13800138000", "654321");
        waitUntil(fresh::isFinishing);
    }
}
