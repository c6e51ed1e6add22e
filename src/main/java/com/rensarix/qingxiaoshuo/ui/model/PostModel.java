/*
 * Wraps a total count and a list of PostBean items inside one post field.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class PostModel {


    private PostData post;

    @Data
    public static class PostData {

        private int total;
        private List<PostBean> list;

    }
}
