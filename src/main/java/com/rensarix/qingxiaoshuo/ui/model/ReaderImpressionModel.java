/*
 * Lombok data holder pairing a total count with impression entries.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class ReaderImpressionModel {

    private int total;
    private List<BookDetailsModel.ImpressionDataBean> list;

}
