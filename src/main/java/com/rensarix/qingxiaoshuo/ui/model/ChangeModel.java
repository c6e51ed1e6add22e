/*
 * Pairs a list of book entries from HomepageNovelOriginalModel with an int position, and Lombok
 * @Data adds getters, equals, hashCode and toString.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class ChangeModel {
    private List<HomepageNovelOriginalModel.BookListBean> listBeans;
    private int pos;

    public void setListBeans(List<HomepageNovelOriginalModel.BookListBean> listBeans) {
        this.listBeans = listBeans;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
