/*
 * Wraps a single RtmClient, created on the first instance(Context) call, and passes each client
 * callback on to the registered listeners, whose list is guarded by the manager's own monitor.
 * Delivery always loops over a snapshot from copy(), so listeners can register or unregister while
 * a callback is running. Text and image messages from a peer that arrive while the list is empty
 * go into a per-peer map, which a screen later reads with getAllOfflineMessages and clears with
 * removeAllOfflineMessages. Login takes two steps: getTokenAndLogin sends the token request, and
 * handleActionSuccess logs in with the returned token and the current user id. Token expiry runs
 * the same path again.
 */
package com.rensarix.qingxiaoshuo.im.manger;

import android.content.Context;

import com.rensarix.qingxiaoshuo.callback.HttpActionHandle;
import com.rensarix.qingxiaoshuo.callback.ListenerManager;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.model.RtmTokenBean;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The one RTM client of the app. It logs in with the token from live/message/token, hands the
 * client's events to the registered listeners (ChatActivity while it is shown) and, while none is
 * registered, keeps incoming peer messages per peer as offline messages and tells the unread
 * listener (MainActivity), which notifies and refreshes the message tab.
 */
public class RtmManager implements HttpActionHandle {
    private static final String APP_ID = "YOUR_AGORA_APP_ID";
    /**
     * Set on the first instance call; the static synchronized accessor guards it with the class
     * lock.
     */
    private static RtmManager instance;
    /**
     * Stays null if createInstance throws; getTokenAndLogin checks for that before it asks for a
     * token.
     */
    private RtmClient rtmClient;
    /**
     * Guarded by this object's monitor and read only through copy(), so no callback loops over the
     * live list.
     */
    private final List<RtmClientListener> listeners = new ArrayList<>();
    /**
     * Maps a peer id to the messages that peer sent while no listener was registered, in arrival
     * order; guarded by this object's monitor.
     */
    private final Map<String, List<RtmMessage>> offlineMessages = new HashMap<>();

    public static synchronized RtmManager instance(Context context) {
        // Only the application context goes to the client, so the singleton keeps no reference to
        // the calling activity.
        if (instance == null) instance = new RtmManager(context.getApplicationContext());
        return instance;
    }

    private RtmManager(Context context) {
        try {
            // This one listener handles every client event and passes it on; if creating the
            // client fails, the error is only logged and rtmClient stays null.
            rtmClient = RtmClient.createInstance(context, APP_ID, new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(int state, int reason) {
                    for (RtmClientListener l : copy()) l.onConnectionStateChanged(state, reason);
                }

                @Override
                public void onMessageReceived(RtmMessage message, String peerId) {
                    List<RtmClientListener> ls;
                    // The snapshot and the offline decision share one lock, and registerListener
                    // takes the same lock, so a listener registering at that moment either is in
                    // the snapshot or the message is kept offline; it is never lost between the
                    // two.
                    synchronized (RtmManager.this) {
                        ls = copy();
                        if (ls.isEmpty()) keepOffline(peerId, message);
                    }
                    // Listeners are called outside the lock, so their work does not hold the
                    // manager's monitor.
                    for (RtmClientListener l : ls) l.onMessageReceived(message, peerId);
                }

                @Override
                public void onImageMessageReceivedFromPeer(RtmImageMessage message, String peerId) {
                    List<RtmClientListener> ls;
                    synchronized (RtmManager.this) {
                        ls = copy();
                        if (ls.isEmpty()) keepOffline(peerId, message);
                    }
                    for (RtmClientListener l : ls) l.onImageMessageReceivedFromPeer(message, peerId);
                }

                @Override
                public void onFileMessageReceivedFromPeer(RtmFileMessage message, String peerId) {
                    for (RtmClientListener l : copy()) l.onFileMessageReceivedFromPeer(message, peerId);
                }

                @Override
                public void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId) {
                    for (RtmClientListener l : copy()) l.onMediaUploadingProgress(progress, requestId);
                }

                @Override
                public void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId) {
                    for (RtmClientListener l : copy()) l.onMediaDownloadingProgress(progress, requestId);
                }

                @Override
                public void onTokenExpired() {
                    // Fetches a fresh token and logs in again; listeners are not told about the
                    // expiry.
                    getTokenAndLogin();
                }

                @Override
                public void onPeersOnlineStatusChanged(Map<String, Integer> status) {
                    for (RtmClientListener l : copy()) l.onPeersOnlineStatusChanged(status);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a snapshot that callers loop over without holding the lock.
     */
    private synchronized List<RtmClientListener> copy() {
        return new ArrayList<>(listeners);
    }

    private synchronized void keepOffline(String peerId, RtmMessage message) {
        List<RtmMessage> list = offlineMessages.get(peerId);
        // Creates the peer's list for its first kept message; the assignment inside put also gives
        // the add below its target.
        if (list == null) offlineMessages.put(peerId, list = new ArrayList<>());
        list.add(message);
        // The unread listener hears only about kept messages, not about messages delivered to
        // registered listeners.
        if (ListenerManager.getInstance().getUnReaderMessageListener() != null)
            ListenerManager.getInstance().getUnReaderMessageListener().unReader(peerId, message);
    }

    /** Asks the server for an RTM token and logs the current user in with it. */
    public void getTokenAndLogin() {
        // Does nothing when the client failed to build or no user is logged in; the response comes
        // back through handleActionSuccess or handleActionError.
        if (rtmClient != null && AppUtils.isLogin())
            new OKhttpRequest(this).get(RtmTokenBean.class, UrlUtils.MESSAGE_TOKEN, UrlUtils.MESSAGE_TOKEN, null, false);
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        // The cast holds because MESSAGE_TOKEN is the only request this handler sends; the numeric
        // user id is sent as its decimal string, e.g. 1024 becomes "1024".
        rtmClient.login(((RtmTokenBean) data).getRtm_token(), String.valueOf(UserInfo.getInstance().getUser_id()), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }

    @Override
    public void handleActionError(String action, Object data) {
    }

    public synchronized void registerListener(RtmClientListener listener) {
        listeners.add(listener);
    }

    public synchronized void unregisterListener(RtmClientListener listener) {
        listeners.remove(listener);
    }

    public synchronized List<RtmMessage> getAllOfflineMessages(String peerId) {
        List<RtmMessage> list = offlineMessages.get(peerId);
        // Returns a copy, or a new empty list for an unknown peer, so callers may change the
        // result; the stored messages stay until removeAllOfflineMessages.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public synchronized void removeAllOfflineMessages(String peerId) {
        offlineMessages.remove(peerId);
    }
}
