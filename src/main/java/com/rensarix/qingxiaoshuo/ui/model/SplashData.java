/*
 * Carries a slogan image and splash-screen settings, and the splash bean picks its image by asking
 * BaseActivity for the screen size class.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;

import lombok.Data;

@Data
public class SplashData {

    private Slogan slogan;
    private SplashscreenBean splashscreen;

    /**
     * Slogan and SplashscreenBean are inner, not static, classes, so each instance needs an
     * enclosing SplashData.
     */
    @Data
    public class Slogan {
        String image;
    }

    @Data
    public class SplashscreenBean {
        private Integer related_type;
        private String related_id;
        private Integer show;
        private String image_2x;
        private String image_3x;

        // Picks the image variant matching the screen size
        public String getImage() {
            // A size of exactly 2 returns image_2x, and any other value falls back to image_3x.
            if (BaseActivity.getSize() == 2)
                return image_2x;
            else
                return image_3x;
        }

    }
}
