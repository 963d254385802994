/*
 * Defines a NoHttp request that decodes the response body as text and has fastjson bind it to the
 * class given at construction. It defaults to GET.
 */
package com.um.umei.nohttp;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.RestRequest;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class JavaBeanRequest<T> extends RestRequest<T> {

    /**
     * The target type must be passed in, because the generic T cannot be read at runtime.
     */
    private Class<T> clazz;

    /**
     * Create Request.
     */
    public JavaBeanRequest(String url, Class<T> clazz) {
        this(url, RequestMethod.GET, clazz);
    }

    /**
     * Create Request.
     *
     * @param url           url.
     * @param requestMethod requestMethod.
     */
    public JavaBeanRequest(String url, RequestMethod requestMethod, Class<T> clazz) {
        super(url, requestMethod);
        this.clazz = clazz;
    }

    @Override
    public T parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception {
        String result = StringRequest.parseResponseString(responseHeaders, responseBody);
        // Binding to BaseBean lets HttpResponseListener apply its status-208 logout.
        return JSON.parseObject(result, clazz);
    }
}
