package com.rensarix.qingxiaoshuo.ui.model;

import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;

import lombok.Data;

@Data
public class RewardData {

    private String callback_id;
    private String title;
    private Integer free_limit;
    private Integer reward_num;
    private String image_icon;
    private String icon;
    private String icon2x;
    private String icon3x;
    private Integer gift_tab;

    // Picks the icon matching the screen density instead of the stored field
    public String getImage_icon() {
        // Lombok keeps this getter instead of generating one, so the stored image_icon value is
        // never returned; sizes below 3 get icon2x.
        return BaseActivity.getSize() >= 3 ? icon3x : icon2x;
    }
}
