// Stand-in for the NoHttp library (com.yanzhenjie.nohttp), written for this app: only what it calls.
package com.yanzhenjie.nohttp;

/**
 * 请求方式：GET 的参数放在 URL 上，POST 的参数放在请求体里.
 */
public enum RequestMethod {
    GET,
    POST
}
