/*
 * Serializable topic details, covering cover images, author, read and attendance counters, and a
 * list of attendee strings.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class TopicInfo implements Serializable{

    private int id;
    private String subject;
    private String intro;
    private String horizontal_cover;
    private String cover;
    private String user_nickname;
    private int user_id;
    private int read_count;
    private int attendance_count;
    private List<String> attendance_list;
    /**
     * Kept as a raw int, with no boolean helper like TalkModel's.
     */
    private int is_favar;
    private int update_count;

}
