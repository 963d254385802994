/*
 * Defines a NoHttp request that decodes the response body as text and parses it with fastjson into
 * a JSONObject. It defaults to GET and always asks the server for JSON.
 */
package com.um.umei.nohttp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.RestRequest;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class FastJsonRequest extends RestRequest<JSONObject> {
    /**
     * Create Request.
     *
     * @param url url
     */
    public FastJsonRequest(String url) {
        this(url, RequestMethod.GET);
    }

    /**
     * Create Request.
     *
     * @param url           url.
     * @param requestMethod requestMethod.
     */
    public FastJsonRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
        // Sets the Accept header so the server is asked for JSON.
        setAccept("application/json");
    }

    @Override
    public JSONObject parseResponse(Headers responseHeaders, byte[] responseBody) {
        // The bytes are turned into a string by NoHttp's StringRequest helper.
        String result = StringRequest.parseResponseString(responseHeaders, responseBody);
        // HttpResponseListener later reads the status field of this object to detect status 208.
        return JSON.parseObject(result);
    }

    /**
     * Nothing runs before the request starts.
     */
    @Override
    public void onPreExecute() {
    }
}
