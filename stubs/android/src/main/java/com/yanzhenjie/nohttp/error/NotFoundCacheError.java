// Stand-in for the NoHttp library (com.yanzhenjie.nohttp), written for this app: only what it calls.
package com.yanzhenjie.nohttp.error;

/**
 * 只查缓存而缓存没有时的错误（本替代品没有缓存，从不抛出；应用只用它做 instanceof）.
 */
public class NotFoundCacheError extends Exception {
}
