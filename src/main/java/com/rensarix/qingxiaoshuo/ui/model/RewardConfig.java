/*
 * Lombok bean holding two RewardData lists, gift and feidao, with generated accessors.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class RewardConfig {

    List<RewardData> gift;
    List<RewardData> feidao;

}
