/*
 * Holds a user profile response in which status, code and message wrap a DataBean carrying the
 * user's info, two post lists, and per-category work totals and covers. Lombok @Data generates
 * accessors, equals, hashCode and toString for each class.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 用户个人信息Model
 */
@Data
public class PersonalInfo implements Serializable {


    private String status;

    private String code;

    private String message;

    private DataBean data;


    /**
     * Nested classes are Serializable too, because default Java serialization of PersonalInfo also
     * writes every non-transient field's object.
     */
    @Data
    public static class DataBean implements Serializable {

        private UserInfoBean user_info;

        private List<PostBean> post_list;

        private List<PostBean> post;

        private int post_total;

        private int works_total;

        private int paint_topic_total;

        private int works_novel_total;

        private int works_paint_total;

        private int works_coser_total;

        private String works_novel_cover;

        private String works_paint_cover;

        private String works_coser_cover;


        @Data
        public static class UserInfoBean implements Serializable {
            private int is_follow;

            private int user_id;

            private String nickname;

            private String avatar;

            private String area;

            private int gender;

            private String intro;

            private int follow;

            private int fans;

            private int support;

            private String share_url;

            private int days;

            private UserInfo.OccupationBean occupation;

            private int is_gov;

            /**
             * Reports following only when is_follow is 1 or 3, so 0, 2 or any other value, such as
             * 2, returns false.
             */
            public boolean getFollowState() {
                return is_follow == 1 || is_follow == 3;
            }

        }
    }
}
