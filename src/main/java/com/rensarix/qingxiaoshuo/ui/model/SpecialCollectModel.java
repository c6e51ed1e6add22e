package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class SpecialCollectModel {
    private String title;
    private String cover;
    private String desc;
}
