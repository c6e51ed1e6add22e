/*
 * Carries only a numeric id, with accessors generated by Lombok @Data.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class PostAddCommentModel {
    /**
     * id
     */
    private int id;
}
