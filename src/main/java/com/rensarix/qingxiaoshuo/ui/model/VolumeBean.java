/*
 * Plain serializable record of ids, names, a chapter string and two long time fields; Lombok
 * generates its accessors, equals, hashCode and toString, and it holds no logic.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class VolumeBean implements Serializable {

    private int id;
    private String state_delete;
    private String name;
    private Object intro;
    private int book_id;
    private String chapters;
    private Object image;
    private int idx;
    private int channel_id;
    private int channel_volume_id;
    private long update_time;
    private long create_time;
}
