/*
 * Follow feed response split into three lists: books, followed users and posts, each mapped by
 * field name.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class HomepageFollowModel {
    private List<HomepageNovelOriginalModel.BookListBean> book;//关注作者的小说
    private List<FansModel> follow;//关注的用户
    private List<PostBean> post;//动态
}
