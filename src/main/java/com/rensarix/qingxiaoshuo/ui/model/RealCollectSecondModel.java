/*
 * Lombok data holder grouping a list of posts under one time string.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class RealCollectSecondModel {

    private String time;
    private List<PostBean> list;

}
