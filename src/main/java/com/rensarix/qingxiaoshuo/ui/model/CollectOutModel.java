/*
 * Paged collection-folder response: the server's total plus the CollectModel entries of this page.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class CollectOutModel {
    private int total;
    private List<CollectModel> list;
}
