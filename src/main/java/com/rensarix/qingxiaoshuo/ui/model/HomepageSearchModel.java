/*
 * Search page response: suggestion words plus home page sections in the same model as the home
 * feed.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class HomepageSearchModel {
    private List<String> search_recommend;//搜索框推荐词
    private List<HomepageNovelOriginalModel> data;
}
