/*
 * Lombok @Data holder for user fields plus a list of PostBean.ImageBean images; unlike
 * NoticeModel, it is not Serializable.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class ParticipateInModel {

    private int user_id;
    private int user_follow;
    private String user_nickname;
    private String user_avatar;
    private String user_intro;
    private List<PostBean.ImageBean> images;

}
