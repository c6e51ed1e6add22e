/*
 * Lombok data holder for recharge choices: two default values, a list of recharge tiers and a list
 * of VIP items.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class RechargeBean {

    String recharge_default;
    String vip_default;
    List<Recharge> recharge;
    // Accepts either "vip" or "data" as the JSON key
    @SerializedName(alternate = "data", value = "vip")
    List<RechargeItem> vip;

    @Data
    public static class Recharge {

        private String product_id;
        private long original;
        private long amount;
        private long discount;
        private long real_point;
        private long false_point;
        private int activate;
        private boolean selectPos;

        /**
         * Extra getter beside Lombok's int getActivate(): true only when activate is exactly 1, so
         * 0 or 2 give false.
         */
        public boolean getIsActivate() {
            return activate == 1;
        }
    }


}
