// Stand-in for the NoHttp library (com.yanzhenjie.nohttp), written for this app: only what it calls.
package com.yanzhenjie.nohttp.error;

/**
 * URL 格式错误.
 */
public class URLError extends Exception {

    public URLError(Throwable cause) {
        super(cause);
    }
}
