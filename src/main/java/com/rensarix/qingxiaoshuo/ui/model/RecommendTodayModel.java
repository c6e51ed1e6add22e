/*
 * Groups a list of recommended books with a list of month strings.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class RecommendTodayModel {

    private List<RecommendModel> list;
    private List<String> month;

}
