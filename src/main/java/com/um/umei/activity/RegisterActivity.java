/*
 * Registers a new account by phone. A tap on the code link checks the number, restarts a 60-second
 * countdown on that link and asks the server to send a code; the commit button checks that the
 * same number, a code, a user name and a password are present, then posts them with a time-based
 * token. Third-party login data passed in the intent is added to the registration when present.
 * The listener tells the two replies apart by request code: 1 saves the returned token and moves
 * to SelectLabelsActivity, 2 confirms that the code is on its way.
 */
package com.um.umei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.um.umei.R;
import com.um.umei.base.BaseActivity;
import com.um.umei.bean.BaseBean;
import com.um.umei.nohttp.FastJsonRequest;
import com.um.umei.nohttp.HttpListener;
import com.um.umei.utils.Md5;
import com.um.umei.utils.SharedPreferencesUtil;
import com.um.umei.utils.TextTools;
import com.um.umei.utils.ToastUtils;
import com.um.umei.widget.EditextLayout;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.el_username)
    EditextLayout elUsername;
    @BindView(R.id.el_mobile)
    EditextLayout elMobile;
    @BindView(R.id.el_security_code)
    EditextLayout elSecurityCode;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_get_security_code)
    TextView tvGetSecurityCode;
    @BindView(R.id.el_pwd)
    EditextLayout elPwd;

    /**
     * Number the last code request was made for; register refuses any other number.
     */
    private String phoneNum = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        elMobile.setInputType(InputType.TYPE_CLASS_NUMBER);
        elSecurityCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The combined flags give a text field whose content is masked as a password.
        elPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Filled from the intent extras; platform_uid decides in register whether the other values are
     * sent.
     */
    private String platform_uid = "";
    private String platform_type = "";
    private String platform_iconurl = "";
    private String platform_name = "";

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras these fields stay empty and register sends no third-party data.
        if (bundle != null) {
            platform_uid = bundle.getString("platform_uid");
            platform_type = bundle.getString("platform_type");
            platform_iconurl = bundle.getString("platform_iconurl");
            platform_name = bundle.getString("platform_name");
            elUsername.setContentStr(platform_name);
        }
    }

    /**
     * Replaced on every code request, since a cancelled Timer accepts no more tasks.
     */
    private Timer timer = new Timer();
    /**
     * Seconds left; it changes only on the UI thread, both in the tick and in getCode.
     */
    private int time = 60;
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // Timer runs tasks on its own thread, so the view update is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    time--;
                    tvGetSecurityCode.setText(time + "秒后可重发");
                    // Starting from 60, the link reads 59 after the first second and 0 after the
                    // sixtieth; the next tick takes time to -1, stops the timer and restores the
                    // link text at once.
                    if (time < 0) {
                        timer.cancel();
                        tvGetSecurityCode.setText("获取验证码");
                    }
                }
            });

        }
    };

    @OnClick({R.id.btn_commit, R.id.tv_get_security_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_security_code:
                getCode();
                break;
            case R.id.btn_commit:
                register();
                break;
        }
    }

    private void getCode() {
        phoneNum = elMobile.getContentStr();
        // Empty or malformed numbers stop here, before the countdown starts or any request is
        // sent.
        if (TextUtils.isEmpty(phoneNum) || !TextTools.isMobileNum(phoneNum)) {
            showToast("请输入正确的手机号");
            return;
        }
        //每次发送都换一个新的计时器，从60秒重新倒数
        timer.cancel();
        timer = new Timer();
        time = 60;
        // A TimerTask can be scheduled only once, so each restart wraps the shared timerTask in a
        // fresh task; the first tick comes after one second, then one every second.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timerTask.run();
            }
        }, 1000, 1000);
        // The countdown starts before the server answers, whether or not the code is actually
        // sent.
        FastJsonRequest request = new FastJsonRequest("http://203.0.113.10:8080/aceadmin/mobile/user/send_regis_code");
        request.add("phone", phoneNum);
        doRequestWithToken(2, request, listener, false, true);
    }

    private void register() {
        String number = elMobile.getContentStr();
        if (TextUtils.isEmpty(number) || !TextTools.isMobileNum(number)) {
            showToast("请输入正确的手机号");
            return;
        }
        // Blocks registering a number other than the one the code was requested for, for example a
        // number edited after the link was tapped.
        if (!TextUtils.equals(number, phoneNum)) {
            showToast("请输入获取验证码的手机号");
            return;
        }
        String code = elSecurityCode.getContentStr();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }

        String userName = elUsername.getContentStr();
        if (TextUtils.isEmpty(userName)) {
            showToast("请输入用户名");
            return;
        }

        String pwd = elPwd.getContentStr();
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        // The same millisecond value is sent as "millisecond" and, doubled and MD5-hashed, as
        // "token"; for example "1000" is hashed as "10001000".
        String currentTime = String.valueOf(System.currentTimeMillis());
        FastJsonRequest request = new FastJsonRequest("http://203.0.113.10:8080/aceadmin/mobile/user/regis",
                RequestMethod.POST);
        request.add("name", userName);
        request.add("password", pwd);
        request.add("code", code);
        request.add("phone", number);
        // The third-party fields are sent only when a platform uid came with the intent.
        if (!TextUtils.isEmpty(platform_uid)) {
            request.add("openid", platform_uid);
            request.add("type", platform_type);
            request.add("iconurl", platform_iconurl);
        }
        request.add("token", Md5.md5(currentTime+currentTime));
        request.add("millisecond", currentTime);
        // Request code 1; this request uses doRequest, while the code request uses
        // doRequestWithToken.
        doRequest(1, request, listener, false, true);
    }

    HttpListener<JSONObject> listener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            BaseBean bean = response.get().toJavaObject(BaseBean.class);
            if (bean.getStatus() == 200) {
                // The result string is parsed as JSON and its "token" saved to preferences before
                // moving on; finish then takes this screen off the back stack.
                if (what == 1) {
                    JSONObject jsonObject = JSONObject.parseObject(bean.getResult());
                    SharedPreferencesUtil.getInstance(mContext).putSP("token", jsonObject.getString("token"));
                    showToast(bean.getMsg());

                    Intent intent = new Intent(mContext, SelectLabelsActivity.class);
                    intent.putExtra("pageFrom", "RegisterPage");
                    startActivity(intent);
                    finish();
                }
                if (what == 2) {
                    ToastUtils.showShort(mContext, "验证码稍后发送到你的手机");
                }

            } else {
                // Any status other than 200, for either request, only shows the server message;
                // the countdown keeps running after a failed code request.
                showToast(bean.getMsg());
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick posts UI updates after the activity is destroyed.
        timer.cancel();
    }
}
