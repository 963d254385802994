// Stand-in for the NoHttp library (com.yanzhenjie.nohttp), written for this app: only what it calls.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 请求队列：固定数目的工作线程用 HttpURLConnection 执行请求，回调发到主线程.
 */
public class RequestQueue {

    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;

    private final ExecutorService mExecutor;
    // 已添加、还没回调完的请求，取消用
    private final Set<Request<?>> mRequests = Collections.synchronizedSet(new HashSet<Request<?>>());

    public RequestQueue(int threadPoolSize) {
        final AtomicInteger count = new AtomicInteger();
        mExecutor = Executors.newFixedThreadPool(threadPoolSize, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "NoHttp-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        mRequests.add(request);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                execute(what, request, listener);
            }
        });
    }

    /**
     * CallServer.cancelBySign 要用它；应用从不给请求设标记，这里只取消 sign 这个请求本身.
     */
    public void cancelBySign(Object sign) {
        for (Request<?> request : snapshot()) {
            if (request == sign) {
                request.cancel();
            }
        }
    }

    public void cancelAll() {
        for (Request<?> request : snapshot()) {
            request.cancel();
        }
    }

    private List<Request<?>> snapshot() {
        synchronized (mRequests) {
            return new ArrayList<>(mRequests);
        }
    }

    // 工作线程上执行一个请求，回调按顺序发到主线程，取消后的不再回调
    private <T> void execute(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        if (request.isCanceled()) {
            mRequests.remove(request);
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) {
                    listener.onStart(what);
                }
            }
        });
        T result = null;
        Exception exception = null;
        try {
            result = perform(request);
        } catch (Exception e) {
            exception = e;
        }
        final Response<T> response = new Response<>(result, exception);
        postToMain(new Runnable() {
            @Override
            public void run() {
                mRequests.remove(request);
                if (request.isCanceled()) {
                    return;
                }
                if (response.getException() == null) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
                if (!request.isCanceled()) {
                    listener.onFinish(what);
                }
            }
        });
    }

    private static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // 发请求、读响应（错误状态的响应体也读），再交给 request 解析
    private static <T> T perform(Request<T> request) throws Exception {
        request.onPreExecute();
        boolean post = request.getMethod() == RequestMethod.POST;
        byte[] body = post ? request.buildBody() : null;
        Headers headers;
        byte[] data;
        HttpURLConnection connection = null;
        try {
            // 默认代理选择：测试用 http.proxyHost/http.proxyPort 把固定地址转到本地替身服务器
            connection = (HttpURLConnection) new URL(request.buildUrl()).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            // NoHttp's own response cache and its cache modes have no counterpart in this stub:
            // every request goes to the network.
            connection.setUseCaches(false);
            connection.setRequestMethod(request.getMethod().name());
            if (request.getAccept() != null) {
                connection.setRequestProperty("Accept", request.getAccept());
            }
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getContentType());
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            data = readAll(code >= 400 ? connection.getErrorStream() : connection.getInputStream());
            headers = new Headers(connection.getHeaderFields());
        } catch (SocketTimeoutException e) {
            throw new TimeoutError(e);
        } catch (UnknownHostException e) {
            throw new UnKnownHostError(e);
        } catch (MalformedURLException e) {
            throw new URLError(e);
        } catch (IOException e) {
            throw new NetworkError(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return request.parseResponse(headers, data);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
