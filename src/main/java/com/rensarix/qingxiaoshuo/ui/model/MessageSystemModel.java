/*
 * Holds one system message: title, description, banner, link and time; @Data supplies its
 * accessors.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class MessageSystemModel {
    private int template_type;
    private String banner;
    private String title;
    private String desc;
    private String link;
    private String time;
}
