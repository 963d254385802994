/*
 * Common base for screens. Each activity is registered with MyApplication for exit, the status bar
 * is set up, and the subclass's three init hooks run after onCreate. It also offers helpers for
 * toasts, a loading dialog, starting activities and network requests, all sent through CallServer.
 * doRequestWithToken first adds a token computed from the current time, along with that time.
 * onDestroy undoes the setup: it dismisses the dialog, unregisters the activity and destroys the
 * status-bar helper.
 */
package com.um.umei.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.um.umei.MyApplication;
import com.um.umei.dialog.WaitDialog;
import com.um.umei.nohttp.CallServer;
import com.um.umei.nohttp.HttpListener;
import com.um.umei.utils.SharedPreferencesUtil;
import com.um.umei.utils.ToastUtils;
import com.yanzhenjie.nohttp.rest.Request;

/**
 * Activity基类
 * 子类在onCreate里setContentView并绑定控件，之后(onPostCreate)依次调用initView、initData、initEvent
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected ImmersionBar mImmersionBar;

    /**
     * Created on the first showLoading and reused after that.
     */
    private WaitDialog mWaitDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        //加入当前activity,便于退出程序完全退出
        MyApplication.getInstance().addActivity(this);
        mImmersionBar = ImmersionBar.with(this);
        // userDarkFont runs inside super.onCreate of the subclass, before the subclass has set its
        // content view. Overrides must not depend on views or on fields set later.
        mImmersionBar.statusBarDarkFont(userDarkFont(), 0.2f).init();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 此时子类的onCreate已执行完，控件已绑定
        initView();
        initData();
        initEvent();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    /**
     * 状态栏是否用深色字体，子类可重写
     */
    protected boolean userDarkFont() {
        return true;
    }

    public void showToast(String msg) {
        ToastUtils.showShort(mContext, msg);
    }

    public void showLoading() {
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog(this);
        }
        // Repeated calls show the dialog at most once, and nothing is shown while the activity is
        // finishing.
        if (!isFinishing() && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    public void hideLoading() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * bundle作为extras传给目标Activity
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // With a null bundle the activity is started without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 原样发送请求(登录、注册等自己加签名的接口)
     */
    public <T> void doRequest(int what, Request<T> request, HttpListener<T> listener,
                              boolean canCancel, boolean isLoading) {
        CallServer.getInstance().request(this, what, request, listener, canCancel, isLoading);
    }

    /**
     * 加上token和millisecond后发送请求
     */
    public <T> void doRequestWithToken(int what, Request<T> request, HttpListener<T> listener,
                                       boolean canCancel, boolean isLoading) {
        // The time is read once, so the token and the millisecond parameter are built from the
        // same value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        request.add("token", SharedPreferencesUtil.getInstance(mContext).getToken(timestamp));
        request.add("millisecond", timestamp);
        CallServer.getInstance().request(this, what, request, listener, canCancel, isLoading);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away.
        hideLoading();
        super.onDestroy();
        // Removes this activity from the registry. For activities already cleared by exit(), the
        // removal finds nothing and does nothing.
        MyApplication.getInstance().finishActivity(this);
        // mImmersionBar is always set in onCreate, so no null check is needed here, unlike
        // BaseFragment.
        mImmersionBar.destroy();
    }
}
