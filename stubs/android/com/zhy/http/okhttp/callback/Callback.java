// Stand-in for the okhttputils library (com.zhy.http.okhttp): the result callback. parseNetworkResponse runs on
// the network thread; the others run on the main thread.
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public abstract class Callback<T> {
    /** Upload progress from 0 to 1. */
    public void inProgress(float progress) {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);
}
