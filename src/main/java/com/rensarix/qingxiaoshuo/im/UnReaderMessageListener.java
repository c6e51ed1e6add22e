/*
 * Two callbacks keyed by a chat ID string: one receives an RtmMessage, and the other receives a
 * ChatData to refresh the last chat message.
 */
package com.rensarix.qingxiaoshuo.im;

import com.rensarix.qingxiaoshuo.ui.model.ChatData;

import io.agora.rtm.RtmMessage;

public interface UnReaderMessageListener {
    void unReader(String chatID, RtmMessage message);

    void refreshLastChatMsg(String chatID, ChatData chatData);
}
