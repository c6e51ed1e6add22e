// Stand-in for Agora RTM 1.x (io.agora.rtm): a small in-process replacement for Agora's messaging service.
// Clients log in under a user id (the token is not checked); sendMessageToPeer delivers a text message to the
// client of this process logged in as that peer, else reports the peer unreachable. Listener events and
// callbacks run on the main thread.
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class RtmClient {
    /** The clients logged in within this process, by user id; a later login under the same id takes it over. */
    private static final Map<String, RtmClient> online = new HashMap<>();
    private final RtmClientListener listener;
    private String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId is empty");
        }
        return new RtmClient(listener);
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text);
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        synchronized (online) {
            if (this.userId != null) {
                fail(callback); // already logged in
                return;
            }
            if (userId == null || userId.isEmpty()) {
                fail(callback); // no user id
                return;
            }
            this.userId = userId;
            online.put(userId, this);
        }
        state(RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTING, RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGIN);
        state(RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTED, RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
        succeed(callback);
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        final RtmClient peer;
        final String from;
        synchronized (online) {
            from = userId;
            peer = online.get(peerId);
        }
        if (from == null) {
            fail(callback); // not logged in
        } else if (peer == null) {
            fail(callback); // the peer is offline
        } else {
            final RtmMessage copy = new RtmMessage(message.getText());
            main().post(() -> {
                if (peer.listener != null) {
                    peer.listener.onMessageReceived(copy, from);
                }
            });
            succeed(callback);
        }
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private void state(int state, int reason) {
        if (listener != null) {
            main().post(() -> listener.onConnectionStateChanged(state, reason));
        }
    }

    private static void succeed(ResultCallback<Void> callback) {
        if (callback != null) {
            main().post(() -> callback.onSuccess(null));
        }
    }

    private static void fail(ResultCallback<Void> callback) {
        if (callback != null) {
            main().post(() -> callback.onFailure(new ErrorInfo()));
        }
    }
}
