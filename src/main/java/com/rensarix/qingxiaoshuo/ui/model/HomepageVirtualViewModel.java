/*
 * Pairs a template string with data typed as Object, so the shape of the data is left open.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class HomepageVirtualViewModel {
    private String templates;//Base64 模板
    private Object data;
}
