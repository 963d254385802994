// Stand-in for the NoHttp library (com.yanzhenjie.nohttp), written for this app: only what it calls.
package com.yanzhenjie.nohttp.rest;

/**
 * 一次请求的结果：成功时 get() 是解析结果，失败时 getException() 是原因.
 */
public class Response<T> {

    private final T mResult;
    private final Exception mException;

    Response(T result, Exception exception) {
        this.mResult = result;
        this.mException = exception;
    }

    public T get() {
        return mResult;
    }

    public Exception getException() {
        return mException;
    }
}
