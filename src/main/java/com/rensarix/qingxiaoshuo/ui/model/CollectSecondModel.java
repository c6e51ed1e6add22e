/*
 * Holds a page of PostBean entries, with its total kept as a string.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class CollectSecondModel {

    private String total;
    private List<PostBean> list;
}
