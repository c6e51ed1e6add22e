// Stand-in for Agora RTM 1.x (io.agora.rtm): status codes, with Agora's values.
package io.agora.rtm;

public class RtmStatusCode {
    public interface ConnectionState {
        int CONNECTION_STATE_DISCONNECTED = 1;
        int CONNECTION_STATE_CONNECTING = 2;
        int CONNECTION_STATE_CONNECTED = 3;
        int CONNECTION_STATE_RECONNECTING = 4;
        int CONNECTION_STATE_ABORTED = 5;
    }

    public interface ConnectionChangeReason {
        int CONNECTION_CHANGE_REASON_LOGIN = 1;
        int CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = 2;
        int CONNECTION_CHANGE_REASON_LOGOUT = 6;
    }

    public interface LoginError {
        int LOGIN_ERR_INVALID_ARGUMENT = 2;
        int LOGIN_ERR_ALREADY_LOGIN = 8;
    }

    public interface PeerMessageError {
        int PEER_MESSAGE_ERR_PEER_UNREACHABLE = 3;
        int PEER_MESSAGE_ERR_USER_NOT_LOGGED_IN = 102;
    }
}
