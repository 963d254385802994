/*
 * Adapts NoHttp's OnResponseListener to the app's HttpListener. It shows and hides an optional
 * wait dialog around the request and forwards success and failure to the caller. After the
 * caller's onSucceed, a response with status 208 clears all saved preferences and opens the login
 * screen. On failure it picks a toast by exception type before passing the failure on. The
 * activity may be null; then no dialog is made, and toasts and navigation go through the
 * application context.
 */
package com.um.umei.nohttp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.um.umei.MainActivity;
import com.um.umei.MyApplication;
import com.um.umei.R;
import com.um.umei.activity.LoginActivity;
import com.um.umei.bean.BaseBean;
import com.um.umei.dialog.WaitDialog;
import com.um.umei.utils.SharedPreferencesUtil;
import com.um.umei.utils.ToastUtils;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 请求监听
 * @param <T>
 */
public class HttpResponseListener<T> implements OnResponseListener<T> {

    /**
     * May be null. It is used to check for finishing, choose the task flag and close the screen on
     * logout.
     */
    private Activity mActivity;

    /** 提示和退出登录用的Context：没有Activity(如Fragment已离开)时用Application */
    private Context mContext;

    private Request<?> mRequest;

    /**
     * With a null callback, onSucceed does nothing at all, including the 208 check, while onFailed
     * still shows its toast.
     */
    private HttpListener<T> callback;

    /**
     * Created only when an activity is given and isLoading is true; otherwise it stays null and
     * the dialog steps are skipped.
     */
    private WaitDialog mWaitDialog;

    public HttpResponseListener(Activity activity, Request<?> request, HttpListener<T> httpCallback,
                                boolean canCancel, boolean isLoading) {
        this.mActivity = activity;
        this.mContext = activity != null ? activity : MyApplication.getInstance();
        //执行请求的request
        this.mRequest = request;
        //有进度条
        if (activity != null && isLoading) {
            mWaitDialog = new WaitDialog(activity);
            mWaitDialog.setCancelable(canCancel);
            // When canCancel lets the user dismiss the dialog, dismissing it also cancels the
            // request.
            mWaitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // 取消dialog时取消当前请求
                    mRequest.cancel();
                }
            });

        }
        //请求之后的回调
        this.callback = httpCallback;
    }

    /**
     * The dialog is shown only if it exists and the activity is not finishing; the isShowing check
     * avoids showing it twice.
     */
    @Override
    public void onStart(int what) {
        /*开始请求
                开启Dialog
                 */
        if (mWaitDialog != null && !mActivity.isFinishing()) {
            if (!mWaitDialog.isShowing()) {
                mWaitDialog.show();
            }
        }
    }

    /**
     * Closes the dialog once the request ends, whether it succeeded or failed.
     */
    @Override
    public void onFinish(int what) {
        /*请求结束
                关闭Dialog
                 */
        if (mWaitDialog != null) {
            if (mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }
    }


    @Override
    public void onSucceed(int what, Response<T> response) {

        if (callback != null) {
            // The caller handles the response first, and the 208 logout runs after it.
            callback.onSucceed(what, response);
            // fastjson's getIntValue gives 0 when status is missing, so only an explicit 208
            // triggers the logout.
            if (response.get() instanceof JSONObject && ((JSONObject) response.get()).getIntValue("status")==208) {
                // Clears every stored preference, not only the token.
                SharedPreferencesUtil.getInstance(mContext).removeAll();
                // Without an activity the Intent is started from the application context, which
                // Android allows only with FLAG_ACTIVITY_NEW_TASK; with an activity no flag is
                // added.
                mContext.startActivity(new Intent(mContext,LoginActivity.class)
                        .addFlags(mActivity != null ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
                // Closes the calling screen unless it is MainActivity.
                if (mActivity != null && !(mActivity instanceof MainActivity)){
                    mActivity.finish();
                }
            }
            // The same logout for responses already parsed into BaseBean, as JavaBeanRequest
            // produces when given BaseBean.
            if (response.get() instanceof BaseBean&& ((BaseBean) response.get()).getStatus()==208) {
                SharedPreferencesUtil.getInstance(mContext).removeAll();
                mContext.startActivity(new Intent(mContext,LoginActivity.class)
                        .addFlags(mActivity != null ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
                if (mActivity != null && !(mActivity instanceof MainActivity)){
                    mActivity.finish();
                }
            }
        }
    }

    @Override
    public void onFailed(int what, Response<T> response) {
        // The exception type decides which toast the user sees.
        Exception exception = response.getException();
        //先判断异常类型：网络异常，解析异常...
        if (exception instanceof NetworkError) {// 网络不好
            ToastUtils.showShort(mContext, R.string.error_please_check_network);
        } else if (exception instanceof TimeoutError) {// 请求超时
            ToastUtils.showShort(mContext, R.string.error_timeout);
        } else if (exception instanceof UnKnownHostError) {// 找不到服务器
            ToastUtils.showShort(mContext, R.string.error_not_found_server);
        } else if (exception instanceof URLError) {// URL是错的
            ToastUtils.showShort(mContext, R.string.error_url_error);
        } else if (exception instanceof NotFoundCacheError) {
            // 这个异常只会在仅仅查找缓存时候出现，缓存没有的时候不会发生，不用管它
        } else {
            // Any other exception gets the generic error message.
            ToastUtils.showShort(mContext, R.string.error_unknow);
        }
        Logger.e("错误：" + exception.getMessage());
        // The caller's onFailed runs after the toast, which lets it roll back its own state.
        if (callback != null)
            callback.onFailed(what, response);
    }

}
