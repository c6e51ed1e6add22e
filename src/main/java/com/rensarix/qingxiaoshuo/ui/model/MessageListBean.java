/*
 * Groups the chat entries for one other account, either from a list handed in or by turning every
 * offline message that RtmManager returns for that account into ChatData.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import com.rensarix.qingxiaoshuo.im.manger.RtmManager;

import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageListBean {
    private String accountOther;
    private List<ChatData> messageBeanList;

    public MessageListBean(String accountOther, List<ChatData> messageBeanList) {
        this.accountOther = accountOther;
        this.messageBeanList = messageBeanList;
    }

    /**
     * Each RtmMessage's text is parsed with ChatData.fromJsonString, in the order the manager
     * returns the messages, into a newly allocated list.
     */
    public MessageListBean(String accountOther, RtmManager rtmManager) {
        this.accountOther = accountOther;
        messageBeanList = new ArrayList<>();
        List<RtmMessage> list = rtmManager.getAllOfflineMessages(accountOther);
        for (RtmMessage msg : list) {
            ChatData chatData = ChatData.fromJsonString(msg.getText());
            messageBeanList.add(chatData);
        }
    }

    public String getAccountOther() {
        return accountOther;
    }

    public void setAccountOther(String accountOther) {
        this.accountOther = accountOther;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this bean.
     */
    public List<ChatData> getMessageBeanList() {
        return messageBeanList;
    }

    public void setMessageBeanList(List<ChatData> messageBeanList) {
        this.messageBeanList = messageBeanList;
    }
}
