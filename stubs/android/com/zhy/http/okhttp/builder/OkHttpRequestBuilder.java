// Stand-in for the okhttputils library (com.zhy.http.okhttp): common part of the request builders.
package com.zhy.http.okhttp.builder;

import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

public abstract class OkHttpRequestBuilder {
    protected String url;
    protected Map<String, String> params;
    protected Map<String, String> headers;

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public OkHttpRequestBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    /** Makes the OkHttp request; callback receives upload progress where the body reports it. */
    public abstract Request createRequest(Callback<?> callback);

    protected Request.Builder requestBuilder(String url) {
        Request.Builder b = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                b.addHeader(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return b;
    }

    /**
     * Null values become empty strings here; the library passes them on to OkHttp, which rejects a
     * null header or form value.
     */
    protected static String text(String value) {
        return value == null ? "" : value;
    }
}
