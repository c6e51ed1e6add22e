/*
 * Serializable talk record whose two int flags are read as booleans by helper methods.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class TalkModel implements Serializable {

    int id;
    String subject;
    String intro;
    String cover;
    int is_need_extra_event;
    int is_event;

    /**
     * Only the value 1 counts as true, so 0 or any other number gives false.
     */
    public boolean isNeedExtraEvent() {
        return is_need_extra_event == 1;
    }

    public boolean isEvent(){
        return is_event == 1;
    }

}
