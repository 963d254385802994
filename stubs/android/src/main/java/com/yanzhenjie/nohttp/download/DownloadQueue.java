// Stand-in for the NoHttp library (com.yanzhenjie.nohttp), written for this app: only what it calls.
package com.yanzhenjie.nohttp.download;

/**
 * 下载队列：CallServer 创建它，但应用里没有下载，所以不支持添加.
 */
public class DownloadQueue {

    public void add(int what, DownloadRequest request, DownloadListener listener) {
        throw new UnsupportedOperationException("NoHttp stand-in: downloads are not supported");
    }
}
