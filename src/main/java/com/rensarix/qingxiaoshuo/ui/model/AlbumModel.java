/*
 * A serializable page of albums: a total count plus the list of albums, each with its author,
 * cover, counters and update state, with Lombok generating the accessors.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AlbumModel implements Serializable {

    int total;

    List<Album> list;

    @Data
    public static class Album implements Serializable {

        private int id;
        private String cover;
        private String user_id;
        private String user_nickname;
        private String user_avatar;

        private String subject;
        private String intro;

        private int post_count;//作品数
        private int favor_count;//收藏数
        private int update_count;//更新数
        private int view_count;  //浏览数
        private String update_time;
        private int is_pass;
        private int is_follow;

        /**
         * Sets only the id and subject, leaving the other fields at zero or null; a null albumId
         * throws when unboxed into the int field.
         */
        public Album(Integer albumId,String subject){
            this.id=albumId;
            this.subject=subject;
        }
    }
}
