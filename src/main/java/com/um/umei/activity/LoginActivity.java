/*
 * Logs a user in, either with a mobile number and password or through a WeChat or QQ account
 * authorized by UMShareAPI. Both routes post to the server through doRequest with one shared
 * listener, which tells them apart by the what code: 1 for password login and 2 for the
 * third-party account check. A successful login stores the token and the user info in shared
 * preferences, then opens SelectLabelsActivity when the user's tag is "0" and otherwise sets
 * result 1004. If the check answers 200, the user is sent to RegisterActivity with the platform
 * profile. The back key sets result 1005, and onActivityResult hands results on to UMShareAPI so
 * that the authorization callbacks are delivered.
 */
package com.um.umei.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.um.umei.R;
import com.um.umei.base.BaseActivity;
import com.um.umei.bean.BaseBean;
import com.um.umei.bean.UserInfoBean;
import com.um.umei.nohttp.HttpListener;
import com.um.umei.nohttp.JavaBeanRequest;
import com.um.umei.utils.Md5;
import com.um.umei.utils.SharedPreferencesUtil;
import com.um.umei.utils.TextTools;
import com.um.umei.widget.EditextLayout;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Map;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.el_login_mobile)
    EditextLayout elLoginMobile;
    @BindView(R.id.el_login_password)
    EditextLayout elLoginPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forgetpwd)
    TextView tvForgetpwd;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * Profile of the last authorized third-party account, filled in umAuthListener.onComplete and
     * read by the what == 2 branch when it opens registration.
     */
    private String platform_uid = "";
    private String platform_name = "";
    private String platform_gender = "";
    private String platform_iconurl = "";
    private String platform_type = "";

    private UMShareAPI mShareAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mShareAPI = UMShareAPI.get(mContext);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Number keyboard for the mobile field and masked text for the password.
        elLoginMobile.setInputType(InputType.TYPE_CLASS_NUMBER);
        elLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected void initEvent() {
    }

    @OnClick({R.id.btn_login, R.id.tv_forgetpwd, R.id.tv_register, R.id.iv_wxlogin, R.id.iv_qqlogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login: {
                login();
            }
            break;
            case R.id.tv_forgetpwd: {
                startActivity(ForgetLoginPwdActivity.class);
            }
            break;
            case R.id.tv_register: {
                startActivity(RegisterActivity.class);
            }
            break;
            case R.id.iv_wxlogin: {
                // Starts authorization and a profile fetch. The outcome arrives in umAuthListener,
                // not as a return value.
                mShareAPI.getPlatformInfo((Activity) mContext, SHARE_MEDIA.WEIXIN, umAuthListener);
            }
            break;
            case R.id.iv_qqlogin: {
                mShareAPI.getPlatformInfo((Activity) mContext, SHARE_MEDIA.QQ, umAuthListener);
            }
            break;
        }
    }

    private void login() {
        String mobile = elLoginMobile.getContentStr();
        String password = elLoginPassword.getContentStr();
        // The mobile number is checked first and then the password. The first failure shows a
        // toast and returns before any request is built.
        if (!TextTools.isMobileNum(mobile)) {
            showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The token is the MD5 of the timestamp written twice, e.g. "123" becomes md5("123123"),
        // and the raw timestamp is sent alongside it as millisecond.
        String token = timestamp + timestamp;
        JavaBeanRequest<BaseBean> request = new JavaBeanRequest<>("http://203.0.113.10:8080/aceadmin/mobile/user/login", RequestMethod.POST, BaseBean.class);
        request.add("username", mobile);
        request.add("password", password);
        request.add("token", Md5.md5(token));
        request.add("millisecond", timestamp);
        // what = 1 sends the response into the password-login branch of listener.
        doRequest(1, request, listener, true, true);
    }

    /**
     * type is "1" for QQ or "2" for WeChat, as set in onComplete. what = 2 routes the answer to
     * the check branch.
     */
    private void checkThirdPlatform(String openid, String type) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String token = timestamp + timestamp;
        JavaBeanRequest<BaseBean> request = new JavaBeanRequest<>("http://203.0.113.10:8080/aceadmin/mobile/user/regis_openid_check", RequestMethod.POST, BaseBean.class);
        request.add("openid", openid);
        request.add("type", type);
        request.add("token", Md5.md5(token));
        request.add("millisecond", timestamp);
        doRequest(2, request, listener, true, true);
    }

    HttpListener<BaseBean> listener = new HttpListener<BaseBean>() {

        @Override
        public void onSucceed(int what, Response<BaseBean> response) {
            if (what == 1) {
                // Only status 200 counts as a successful login. Any other status shows the
                // server's msg and keeps the screen open.
                if (response.get().getStatus() == 200) {
                    UserInfoBean userInfoBean = JSONObject.parseObject(response.get().getResult(), UserInfoBean.class);
                    // The token is saved under its own "token" key, in addition to the full user
                    // info written by saveToSp.
                    SharedPreferencesUtil.getInstance(mContext).putSP("token", userInfoBean.getToken());
                    UserInfoBean.saveToSp(mContext, userInfoBean);
                    showToast("登陆成功");
                    // A tag of "0" opens label selection without setting a result. Any other tag
                    // returns 1004, and the activity finishes in both cases.
                    if (userInfoBean.getTag().equals("0")) {
                        startActivity(SelectLabelsActivity.class);
                    } else {
                        setResult(1004);
                    }
                    finish();
                } else {
                    showToast(response.get().getMsg());
                }
            }
            if (what == 2) {
                // Status 200 leads to registration with the platform profile. Status 207 is
                // handled exactly like a successful password login, and any other status shows the
                // server message.
                if (response.get().getStatus() == 200) {
                    Bundle bundle = new Bundle();
                    bundle.putString("platform_uid", platform_uid);
                    bundle.putString("platform_type", platform_type);
                    bundle.putString("platform_name", platform_name);
                    bundle.putString("platform_iconurl", platform_iconurl);
                    startActivity(RegisterActivity.class, bundle);
                    finish();
                } else if (response.get().getStatus() == 207) {
                    UserInfoBean userInfoBean = JSONObject.parseObject(response.get().getResult(), UserInfoBean.class);
                    SharedPreferencesUtil.getInstance(mContext).putSP("token", userInfoBean.getToken());
                    UserInfoBean.saveToSp(mContext, userInfoBean);
                    showToast("登陆成功");
                    if (userInfoBean.getTag().equals("0")) {
                        startActivity(SelectLabelsActivity.class);
                    } else {
                        setResult(1004);
                    }
                    finish();
                } else {
                    showToast(response.get().getMsg());
                }
            }
        }

        // Failed requests leave the screen as it is, with no message.
        @Override
        public void onFailed(int what, Response<BaseBean> response) {

        }
    };

    /**
     * 授权。如果授权成功，则获取用户信息
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // Every end callback (complete, error and cancel) calls hideLoading to close the
            // indicator opened here.
            showLoading();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            hideLoading();
            platform_uid = map.get("uid");
            platform_name = map.get("name");
            platform_gender = map.get("gender");
            platform_iconurl = map.get("iconurl");
            // Only QQ and WEIXIN are requested in onViewClicked. For any other platform,
            // platform_type would keep its previous value.
            if (share_media.equals(SHARE_MEDIA.QQ)) {
                platform_type = "1";
            }
            if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                platform_type = "2";
            }
            checkThirdPlatform(platform_uid, platform_type);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            hideLoading();
            Toast.makeText(mContext, "失败：" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            hideLoading();
            Toast.makeText(mContext, "已取消", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * 点击Android的返回（非虚拟）按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets 1005 and finishes before the key is passed on, so the caller can tell a back-out
        // (1005) from a login that returned 1004.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1005);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 在启动第三方登陆的Activity里重写onActivityResult
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, UMShareAPI would not deliver the authorization result to
        // umAuthListener after the platform screen returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
