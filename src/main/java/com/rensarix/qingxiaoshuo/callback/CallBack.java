/*
 * Two-outcome callback where both success and failure pass a message string and an untyped
 * response.
 */
package com.rensarix.qingxiaoshuo.callback;

public interface CallBack {
    void success(String message, Object response);
    void fail(String message, Object response);
}
