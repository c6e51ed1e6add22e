// Stand-in for the okhttputils library (com.zhy.http.okhttp): GET with the params in the query string.
package com.zhy.http.okhttp.builder;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

public class GetBuilder extends OkHttpRequestBuilder {
    @Override
    public Request createRequest(Callback<?> callback) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        HttpUrl.Builder u = parsed.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // HttpUrl percent-encodes here; the library joins keys and values into the query
                // unencoded.
                u.addQueryParameter(e.getKey(), text(e.getValue()));
            }
        }
        return requestBuilder(u.build().toString()).get().build();
    }
}
