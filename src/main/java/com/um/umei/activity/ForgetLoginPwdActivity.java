/*
 * Resets a forgotten login password through a phone verification code. Requesting a code validates
 * the number, remembers it, starts a 60-second countdown on the code button and asks the server to
 * send the code. Submitting checks the number against the remembered one, the code and two
 * matching passwords, then posts them with a timestamp-based token. One listener serves both
 * requests and tells them apart by request code: 1 for the reset and 2 for the code.
 */
package com.um.umei.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.um.umei.utils.TextTools;
import com.um.umei.utils.ToastUtils;
import com.um.umei.widget.EditextLayout;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetLoginPwdActivity extends BaseActivity {

    @BindView(R.id.el_mobile)
    EditextLayout elMobile;
    @BindView(R.id.el_security_code)
    EditextLayout elSecurityCode;
    @BindView(R.id.tv_get_security_code)
    TextView tvGetSecurityCode;
    @BindView(R.id.el_newpwd)
    EditextLayout elNewpwd;
    @BindView(R.id.el_renewpwd)
    EditextLayout elRenewpwd;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Number that the last verification code was requested for. Empty until getCode passes
     * validation, and post compares against it.
     */
    private String phoneNum = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Phone and code fields accept digits only, and both password fields mask their input.
        elMobile.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        elSecurityCode.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        elNewpwd.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
        elRenewpwd.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected void initData() {


    }

    @OnClick({R.id.tv_get_security_code, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_security_code:
                getCode();
                break;
            case R.id.btn_commit:
                post();
                break;
        }
    }

    private void getCode() {
        phoneNum = elMobile.getContentStr();
        // An empty number or one that TextTools rejects stops here, before any timer or request is
        // started.
        if (TextUtils.isEmpty(phoneNum)||!TextTools.isMobileNum(phoneNum)) {
            showToast("请输入正确的手机号");
            return;
        }
        //每次发送都换一个新的计时器，从60秒重新倒数
        timer.cancel();
        timer = new Timer();
        time = 60;
        // A fresh TimerTask wraps the shared timerTask each time, because a TimerTask instance
        // cannot be scheduled more than once, while this wrapper can go on a new Timer. The first
        // tick comes after 1000 ms, then one every 1000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timerTask.run();
            }
        }, 1000, 1000);
        FastJsonRequest request = new FastJsonRequest("http://203.0.113.1:8080/aceadmin/mobile/user/send_regis_code");
        request.add("phone", phoneNum);
        // Request code 2 makes the listener show the "code on its way" toast on success.
        doRequestWithToken(2, request, listener,false, true);
    }

    /**
     * Replaced on every code request and cancelled in onDestroy so that no tick outlives the
     * screen.
     */
    private Timer timer = new Timer();
    private int time = 60;
    /**
     * Each tick hops to the UI thread, because the Timer runs it on a background thread and the
     * TextView may only be changed on the main thread.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The value is decremented before it is shown, so the first tick displays 59.
                    // On the 61st tick time becomes -1, the timer is cancelled and the label goes
                    // back to its original text.
                    time--;
                    tvGetSecurityCode.setText(time + "秒后可重发");
                    if (time < 0) {
                        timer.cancel();
                        tvGetSecurityCode.setText("获取验证码");
                    }
                }
            });
        }
    };

    private void post() {
        // This local variable shadows the field; the field, reached through this.phoneNum, is the
        // number the code was sent to.
        String phoneNum = elMobile.getContentStr();
        if (TextUtils.isEmpty(phoneNum)||!TextTools.isMobileNum(phoneNum)) {
            showToast("请输入正确的手机号");
            return;
        }
        // If no code was ever requested, the field is empty and the match check is skipped;
        // otherwise the number must equal the one the code went to.
        if(!TextUtils.isEmpty(this.phoneNum)) {
            if (!TextUtils.equals(phoneNum, this.phoneNum)) {
                showToast("请输入获取验证码的手机号");
                return;
            }
        }
        String code = elSecurityCode.getContentStr();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        String pwd = elNewpwd.getContentStr();
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        String pwd1 = elRenewpwd.getContentStr();
        if (TextUtils.isEmpty(pwd1)) {
            showToast("请再次输入密码");
            return;
        }
        // Both entries are required above, so a mismatch here means two different non-empty
        // passwords.
        if(!TextUtils.equals(pwd1,pwd)){
            showToast("两次输入的密码不一致");
            return;
        }

        FastJsonRequest request = new FastJsonRequest("http://203.0.113.1:8080/aceadmin/mobile/common/forgetPassword", RequestMethod.POST);
        // The same timestamp string is used twice: as the MD5 input, concatenated with itself, for
        // the token field, and raw as millisecond.
        String currentTime = String.valueOf(System.currentTimeMillis());
        request.add("phone",phoneNum);
        request.add("password",pwd);
        request.add("repassword",pwd1);
        request.add("code",code);
        request.add("token", Md5.md5(currentTime+currentTime));
        request.add("millisecond", currentTime);

        // Sent with doRequest rather than doRequestWithToken, because the token is built inline
        // above. Request code 1 selects the success toast and finish() in the listener.
        doRequest(1, request, listener,true, true);
    }


    /**
     * On status 200 the request code picks the reaction: 1 confirms the reset and closes the
     * screen, 2 only confirms that the code is being sent. Any other status shows the server's
     * message for either request.
     */
    HttpListener<JSONObject> listener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            JSONObject jsonObject = response.get();
            BaseBean baseBean = jsonObject.toJavaObject(BaseBean.class);
            if(baseBean.getStatus()==200){
                if (what == 1) {
                    showToast("修改成功，请重新登录");
                    finish();
                }
                if (what == 2) {
                    ToastUtils.showShort(mContext,"验证码稍后发送到你的手机");
                }
            }else{
                showToast(baseBean.getMsg());
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the current countdown timer so it no longer posts updates after the activity is
        // destroyed.
        timer.cancel();
    }

    @Override
    protected void initEvent() {

    }
}
