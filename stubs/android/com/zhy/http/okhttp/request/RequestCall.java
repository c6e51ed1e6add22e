// Stand-in for the okhttputils library (com.zhy.http.okhttp): runs a built request on OkHttp's dispatcher and
// delivers onResponse/onError on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public class RequestCall {
    private final OkHttpRequestBuilder builder;

    public RequestCall(OkHttpRequestBuilder builder) {
        this.builder = builder;
    }

    public <T> void execute(final Callback<T> callback) {
        final Handler main = OkHttpUtils.getInstance().getDelivery();
        final Request request;
        // A request that can't be built, such as one with a bad URL, reaches onError with a null
        // request; the library throws it from execute instead.
        try {
            request = builder.createRequest(callback);
        } catch (RuntimeException e) {
            main.post(() -> callback.onError(null, e));
            return;
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request r, IOException e) {
                main.post(() -> callback.onError(r, e));
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    final T result = callback.parseNetworkResponse(response);
                    main.post(() -> callback.onResponse(result));
                } catch (Exception e) {
                    main.post(() -> callback.onError(request, e));
                }
            }
        });
    }
}
