/*
 * Wraps a list of RecommendModel entries; Lombok generates its accessors.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class MyNovelModel {
    private List<RecommendModel> lists;
}
