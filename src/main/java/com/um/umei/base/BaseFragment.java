/*
 * Base for fragments. It creates the view through the subclass's initView, sets up a status-bar
 * helper, and refreshes both whenever the fragment is shown again. initData is not called on first
 * creation; it runs only from onHiddenChanged(false), so first-time loading is left to the
 * subclass. Requests go out through CallServer on behalf of the host activity, with a time-based
 * token added first.
 */
package com.um.umei.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.barlibrary.ImmersionBar;
import com.um.umei.nohttp.CallServer;
import com.um.umei.nohttp.HttpListener;
import com.um.umei.utils.SharedPreferencesUtil;
import com.yanzhenjie.nohttp.rest.Request;

/**
 * Fragment基类
 * onCreateView 调用 initView，之后 initImmersionBar；重新显示(onHiddenChanged(false))时再调用 initImmersionBar 和 initData
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected ImmersionBar mImmersionBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mActivity is captured here, so startActivity and doRequestWithToken must not be called
        // before onCreateView.
        mActivity = getActivity();
        View view = initView(inflater, container, savedInstanceState);
        initImmersionBar();
        return view;
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 状态栏设置，子类先调用super再接着设置mImmersionBar
     */
    protected void initImmersionBar() {
        // Creates a fresh ImmersionBar bound to this fragment on every call, so subclass settings
        // must be applied after super to this new instance.
        mImmersionBar = ImmersionBar.with(this);
    }

    /**
     * 重新显示时刷新数据
     */
    protected void initData() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs after a hide/show transaction makes the fragment visible again; hiding does
        // nothing.
        if (!hidden) {
            initImmersionBar();
            initData();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mActivity, cls));
    }

    /**
     * 加上token和millisecond后发送请求
     */
    public <T> void doRequestWithToken(int what, Request<T> request, HttpListener<T> listener,
                                       boolean canCancel, boolean isLoading) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        request.add("token", SharedPreferencesUtil.getInstance(mActivity).getToken(timestamp));
        request.add("millisecond", timestamp);
        // CallServer receives the activity, not the fragment, so requests are tied to the host
        // activity.
        CallServer.getInstance().request(mActivity, what, request, listener, canCancel, isLoading);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreateView never ran, for example if the fragment was destroyed before
        // showing a view.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
