/*
 * Pairs a position with a post id; the explicit constructor stops Lombok adding a no-argument one.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class PostShareModel {
    private int pos;
    private int postId;

    public PostShareModel(int pos, int postId) {
        this.pos = pos;
        this.postId = postId;
    }
}
