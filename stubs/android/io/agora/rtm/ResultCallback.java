// Stand-in for Agora RTM 1.x (io.agora.rtm): the outcome of a call, delivered on the main thread.
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T response);

    void onFailure(ErrorInfo errorInfo);
}
