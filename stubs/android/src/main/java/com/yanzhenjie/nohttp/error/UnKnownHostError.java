// Stand-in for the NoHttp library (com.yanzhenjie.nohttp), written for this app: only what it calls.
package com.yanzhenjie.nohttp.error;

/**
 * 找不到服务器（域名解析失败）.
 */
public class UnKnownHostError extends Exception {

    public UnKnownHostError(Throwable cause) {
        super(cause);
    }
}
