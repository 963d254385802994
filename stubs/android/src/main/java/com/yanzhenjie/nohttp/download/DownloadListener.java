// Stand-in for the NoHttp library (com.yanzhenjie.nohttp), written for this app: only the type it names.
package com.yanzhenjie.nohttp.download;

/**
 * 下载回调（本应用从不实现）.
 */
public interface DownloadListener {
}
