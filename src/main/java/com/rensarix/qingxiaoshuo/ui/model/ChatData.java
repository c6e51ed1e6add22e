package com.rensarix.qingxiaoshuo.ui.model;

import com.google.gson.Gson;

import lombok.Data;

/**
 * One chat message, as the history returns it and as an RTM message text carries it (the same
 * JSON). params holds the content: type 1 text, 2 image, 4 voice, 6 question list.
 */
@Data
public class ChatData {
    private int sender_user_id;
    private String sender_user_nickname;
    private String sender_user_avatar;
    private int receiver_user_id;
    private int create_time;
    private ContentBean params;
    private int send_success;//10000 成功, -1 失败

    /**
     * A text message of the given type that this user sends to receiverId.
     */
    public ChatData(int receiverId, int type, String content) {
        this(receiverId, new ContentBean(content, type));
    }

    /**
     * A file message that this user sends to receiverId.
     */
    public ChatData(String receiverId, ContentBean contentBean) {
        this(Integer.parseInt(receiverId), contentBean);
    }

    private ChatData(int receiverId, ContentBean contentBean) {
        UserInfo self = UserInfo.getInstance();
        sender_user_id = self.getUser_id();
        sender_user_nickname = self.getNickname();
        sender_user_avatar = self.getAvatar();
        receiver_user_id = receiverId;
        create_time = (int) (System.currentTimeMillis() / 1000);
        params = contentBean;
    }

    /**
     * A message from another user, such as the question list of customer service.
     */
    public ChatData(int senderId, String nickname, String avatar, int type, String[] list) {
        sender_user_id = senderId;
        sender_user_nickname = nickname;
        sender_user_avatar = avatar;
        receiver_user_id = UserInfo.getInstance().getUser_id();
        create_time = (int) (System.currentTimeMillis() / 1000);
        params = new ContentBean(null, type);
        params.setList(list);
    }

    public static ChatData fromJsonString(CharSequence json) {
        return new Gson().fromJson(json.toString(), ChatData.class);
    }

    public boolean isBeSelf() {
        return sender_user_id == UserInfo.getInstance().getUser_id();
    }

    public ContentBean getContentBean() {
        return params;
    }

    public int getContentType() {
        return params == null ? 0 : params.getType();
    }

    public String getContent() {
        return params == null ? null : params.getContent();
    }

    @Data
    public static class ContentBean {
        private String content;//文字, 或图片、语音地址
        private int type;
        private int width;
        private int height;
        private int duration;//秒
        private String[] list;//问题列表

        public ContentBean(String content, int type) {
            this.content = content;
            this.type = type;
        }
    }
}
