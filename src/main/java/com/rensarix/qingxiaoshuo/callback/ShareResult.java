/*
 * Share outcome callback: success delivers a ShareBean, while cancel and fail carry no data.
 */
package com.rensarix.qingxiaoshuo.callback;

import com.rensarix.qingxiaoshuo.ui.model.ShareBean;

public interface ShareResult {
    void success(ShareBean response);
    void cancel();
    void fail();
}
