// Stand-in for the NoHttp library (com.yanzhenjie.nohttp), written for this app: only the type it names.
package com.yanzhenjie.nohttp.download;

/**
 * 下载请求（本应用从不创建）.
 */
public class DownloadRequest {
}
