/*
 * Data holder for a response: status, code and message, a banner list, search and topic string
 * lists, and a list of posts. Lombok @Data generates getters, setters, equals, hashCode and
 * toString for the outer class and each nested class.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class FindModel {


    /**
     * Three distinct int tags for banner, hot and list items; any tag added later needs its own
     * unused value.
     */
    public static final int bannerItem = 0;
    public static final int hotItem = 1;
    public static final int listItem = 2;


    private String status;
    private int code;
    private String message;
    private List<BannerBean> banner;
    private List<String> search;
    private List<String> topic;

    // Top-level PostBean of this package, not the nested FindModel.PostBean
    private List<com.rensarix.qingxiaoshuo.ui.model.PostBean> post;

    @Data
    public static class BannerBean implements Serializable {
        private int id;
        private String name;
        private String image;
        private String link;
    }

    /**
     * Not the type of the post field; it also carries hot, search and banner lists, follow details
     * and a book list.
     */
    @Data
    public static class PostBean {
        private int id;
        private String state;
        private int is_top;
        private int user_id;
        private String subject;
        private String content;
        private String view;
        private int comment;
        private int share;
        private int support;
        private String reward;
        private String topic_id;
        private String ip_address;
        private String platform;
        private String last_post_time;
        private String last_post_userid;
        /**
         * Held as a long, unlike the string last_post_time.
         */
        private long create_time;
        private String topic_subject;
        private String user_nickname;
        private String user_avatar;
        private int user_support;
        private int user_follow;
        private String share_url;
        private String url;
        private List<ImageBean> images;
        private List<String> tag;
        private List<String> hotList;
        private List<String> searchList;
        private List<BannerBean> bannerList;
        private String area;
        private String followUserHead;
        private String followUserName;
        private String followDesc;
        private int followState;
        private List<HomepageNovelOriginalModel.BookListBean> bookList;
        private List<FansModel> followList;

        @Data
        public static class ImageBean {
            private int width;
            private int height;
            private String url;
        }

        @Data
        public static class UserGradeBean {
        }

        @Data
        public static class AudioBean {

        }
    }

}
