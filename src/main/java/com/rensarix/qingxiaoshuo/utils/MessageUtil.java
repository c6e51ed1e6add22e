/*
 * Keeps a static, in-memory list of chat histories, one MessageListBean per peer account.
 * addMessageBean parses incoming RTM message text into ChatData and appends it to that peer's
 * history, moving the peer to the end so the list's order follows the latest activity.
 * getExistMessageListBean removes the bean it returns, so a caller that wants it kept must add it
 * back with addMessageListBeanList. Also holds intent extra keys and a chat file upload helper.
 */
package com.rensarix.qingxiaoshuo.utils;

import com.rensarix.qingxiaoshuo.callback.HttpActionHandle;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.model.ChatData;
import com.rensarix.qingxiaoshuo.ui.model.MessageListBean;

import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MessageUtil {
    public static final String INTENT_EXTRA_IS_PEER_MODE = "chatMode";
    public static final String INTENT_EXTRA_TARGET_NAME = "targetName";
    public static final String INTENT_EXTRA_USER_ID  = "userId";
    public static final String CHAT_FROM = "chat_from";
    public static final int ACTIVITY_RESULT_CONN_ABORTED  = 1;

    public static final int MAX_INPUT_NAME_LENGTH = 64;
    public static Random RANDOM = new Random();
    public static final int[] COLOR_ARRAY = new int[]{};

    private static List<MessageListBean> messageListBeanList = new ArrayList<>();

    public static void addMessageListBeanList(MessageListBean messageListBean){
        messageListBeanList.add(messageListBean);
    }

    public static void cleanMessageListBeanList(){
        messageListBeanList.clear();
    }

    /**
     * Returns null when the account has no history. A found bean is taken out of the list, not
     * copied.
     */
    public static MessageListBean getExistMessageListBean(String account_other){
        int index = existMessageListBean(account_other);
        if(index > -1){
            MessageListBean bean = messageListBeanList.remove(index);
            return bean;
        } else {
            return null;
        }
    }

    /**
     * Linear scan using equals on each bean's account. Any exception during the scan is printed
     * and reported as not found (-1).
     */
    private static int existMessageListBean(String account_other){
        try{
            int beanSize = messageListBeanList.size();
            for(int i = 0; i < beanSize; i++){
                MessageListBean messageListBean = messageListBeanList.get(i);
                if(messageListBean.getAccountOther().equals(account_other)){
                   return i;//存在
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;//不存在
    }

    public static void addMessageBean(String account_other, RtmMessage message){
        try{
            // Parsing happens first, so a message whose text fails to parse adds nothing.
            ChatData bean = ChatData.fromJsonString(message.getText());
            int index = existMessageListBean(account_other);
            if(index == -1){
                List<ChatData> messageBeanList = new ArrayList<>();
                messageBeanList.add(bean);
                messageListBeanList.add(new MessageListBean(account_other, messageBeanList));
            } else {
                // Removing and re-adding moves the peer to the end: with [A, B], a message from A
                // gives [B, A].
                MessageListBean messageListBean = messageListBeanList.remove(index);
                List<ChatData> messageBeanList = messageListBean.getMessageBeanList();
                messageBeanList.add(bean);
                messageListBean.setMessageBeanList(messageBeanList);
                messageListBeanList.add(messageListBean);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    //上传文件
    public static void uploadFile(boolean isImage,String file, HttpActionHandle handle) {
        // type is "1" for images and "2" for any other file. The file is sent under the form field
        // "field_name" to the chat upload path, and the result goes to handle.
        Map<String, String> params = new HashMap<>();
        params.put("type",isImage ? "1" : "2");
        OKhttpRequest request = new OKhttpRequest(handle);
        String reqUrl = "live/message/uploadChat";
        request.upLoadImagePost("upLoad", reqUrl, params, "field_name", file);
    }
}
