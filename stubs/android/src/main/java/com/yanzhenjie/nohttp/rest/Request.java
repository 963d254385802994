// Stand-in for the NoHttp library (com.yanzhenjie.nohttp), written for this app: only what it calls.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 一个请求：地址、方式、参数；RequestQueue 执行它，parseResponse 把响应体变成结果.
 */
public abstract class Request<T> {

    private final String mUrl;
    private final RequestMethod mMethod;
    // 参数按添加顺序保存，同名参数可以重复；值是 String 或 Binary
    private final List<String> mKeys = new ArrayList<>();
    private final List<Object> mValues = new ArrayList<>();
    private final String mBoundary = "NoHttp" + UUID.randomUUID().toString().replace("-", "");
    private String mAccept;
    private volatile boolean mCanceled;

    Request(String url, RequestMethod method) {
        this.mUrl = url;
        this.mMethod = method;
    }

    /**
     * 添加参数，值为 null 时忽略.
     */
    public void add(String key, String value) {
        if (value != null) {
            mKeys.add(key);
            mValues.add(value);
        }
    }

    public void add(String key, int value) {
        add(key, Integer.toString(value));
    }

    /**
     * 添加文件，请求体随之变成 multipart/form-data（只用于 POST）.
     */
    public void add(String key, Binary binary) {
        if (binary != null) {
            mKeys.add(key);
            mValues.add(binary);
        }
    }

    public void setAccept(String accept) {
        this.mAccept = accept;
    }

    /**
     * 取消：之后不再回调监听.
     */
    public void cancel() {
        mCanceled = true;
    }

    /**
     * 在工作线程上、连接之前调用.
     */
    public void onPreExecute() {
    }

    /**
     * 在工作线程上把响应解析成结果；抛出的异常交给 onFailed.
     */
    public abstract T parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception;

    boolean isCanceled() {
        return mCanceled;
    }

    RequestMethod getMethod() {
        return mMethod;
    }

    String getAccept() {
        return mAccept;
    }

    /**
     * 实际请求的地址：GET 时把参数拼在查询串上.
     */
    String buildUrl() throws UnsupportedEncodingException {
        if (mMethod != RequestMethod.GET) {
            return mUrl;
        }
        String query = buildQuery();
        if (query.isEmpty()) {
            return mUrl;
        }
        if (!mUrl.contains("?")) {
            return mUrl + "?" + query;
        }
        return mUrl.endsWith("?") || mUrl.endsWith("&") ? mUrl + query : mUrl + "&" + query;
    }

    String getContentType() {
        return hasBinary() ? "multipart/form-data; boundary=" + mBoundary
                : "application/x-www-form-urlencoded; charset=utf-8";
    }

    /**
     * POST 的请求体；文件在这里读入，读不到时的异常原样交出.
     */
    byte[] buildBody() throws IOException {
        if (!hasBinary()) {
            return buildQuery().getBytes(StandardCharsets.UTF_8);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < mKeys.size(); i++) {
            Object value = mValues.get(i);
            StringBuilder head = new StringBuilder("--").append(mBoundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(mKeys.get(i)).append('"');
            if (value instanceof Binary) {
                Binary binary = (Binary) value;
                head.append("; filename=\"").append(binary.getFileName()).append("\"\r\n")
                        .append("Content-Type: ").append(binary.getMimeType()).append("\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                binary.writeTo(out);
            } else {
                head.append("\r\nContent-Type: text/plain; charset=utf-8\r\n\r\n").append(value);
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + mBoundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    private boolean hasBinary() {
        for (Object value : mValues) {
            if (value instanceof Binary) {
                return true;
            }
        }
        return false;
    }

    // 字符串参数编码成 k=v&k=v（UTF-8），文件不进查询串
    private String buildQuery() throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < mKeys.size(); i++) {
            if (mValues.get(i) instanceof Binary) {
                continue;
            }
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(mKeys.get(i), "UTF-8")).append('=')
                    .append(URLEncoder.encode((String) mValues.get(i), "UTF-8"));
        }
        return query.toString();
    }
}
