/*
 * Carries one integer state value with Lombok getter and setter.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class FollowModel {
    private int state;
}
