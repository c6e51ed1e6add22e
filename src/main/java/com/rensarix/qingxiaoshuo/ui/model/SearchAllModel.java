/*
 * Bundles novel, post, user and special-topic search results in one object.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class SearchAllModel {

    private SearchBookModel.NovelBean novel;
    private PostModel.PostData post;
    private SearchUserModel.UserBean user;
    private Topic special_topic;

    /**
     * Non-static, so each Topic belongs to an enclosing SearchAllModel instance.
     */
    @Data
    public class Topic{
        private List<AlbumModel.Album> lists;
    }

}
