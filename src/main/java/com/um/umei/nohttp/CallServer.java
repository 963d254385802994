/*
 * Keeps one process-wide pair of NoHttp queues, one for requests and one for downloads, and
 * forwards calls to them. The Activity-aware request overload wraps the caller's HttpListener in
 * HttpResponseListener, so the wait dialog and error toasts are handled in one place.
 */
package com.um.umei.nohttp;

import android.app.Activity;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

/**
 * <p>网络请求的实现类.</p>
 */
public class CallServer {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile CallServer instance;

    private RequestQueue mRequestQueue;
    private DownloadQueue mDownloadQueue;

    public static CallServer getInstance() {
        if (instance == null) {
            synchronized (CallServer.class) {
                if (instance == null) {
                    instance = new CallServer();
                }
            }
        }
        return instance;
    }

    private CallServer() {
        // At most 5 requests and 3 downloads run at once; any others wait in their queue.
        mRequestQueue = NoHttp.newRequestQueue(5);
        mDownloadQueue = NoHttp.newDownloadQueue(3);
    }

    /**
     * The what value is handed back to the callback so it can tell its requests apart.
     */
    public <T> void request(int what, Request<T> request, OnResponseListener<T> callback) {
        mRequestQueue.add(what, request, callback);
    }

    /**
     * 添加请求，由{@link HttpResponseListener}统一处理等待框和错误提示.
     */
    public<T> void request(Activity activity,int what, Request<T> request, HttpListener<T> callback,
                           boolean canCancel, boolean isLoading) {
        mRequestQueue.add(what, request, new HttpResponseListener<T>(activity, request, callback,
                canCancel, isLoading));
    }

    /**
     * 添加到下载队列.
     */
    public void download(int what, DownloadRequest request, DownloadListener callback) {
        mDownloadQueue.add(what, request, callback);
    }

    /**
     * 取消这个sign标记的所有请求.
     */
    public void cancelBySign(Object sign) {
        // Cancelling affects only the request queue; downloads keep running.
        mRequestQueue.cancelBySign(sign);
    }

    /**
     * 取消队列中所有请求.
     */
    public void cancelAll() {
        mRequestQueue.cancelAll();
    }
}
