/*
 * Result handler keyed by an action ID string, with a payload object for success or error.
 */
package com.rensarix.qingxiaoshuo.callback;

public interface HttpActionHandle {
    void handleActionSuccess(String actionId, Object paramObj);

    void handleActionError(String actionId, Object paramObj);

}
