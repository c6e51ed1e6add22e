package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

/**
 * The novel home page sections as cached in a local JSON file.
 */
@Data
public class HomepageCacheModel {
    private List<HomepageNovelOriginalModel> modelList;
}
