/*
 * Pairs a list of posts with a total count; Lombok generates the accessors.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class SellModel {
    private int total;
    private List<PostBean> post;
}
