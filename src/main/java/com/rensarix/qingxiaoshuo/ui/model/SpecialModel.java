/*
 * Holds one area block and the recommendation entries shown under it; Lombok's @Data generates
 * accessors, equals, hashCode and toString for both classes.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class SpecialModel {

    private AreaBean area;
    private List<RecommendModel> lists;

    @Data
    public static class AreaBean {

        private int id;
        private String title;
        private int type;
        /**
         * Lombok keeps underscored names as written, so accessors read getModule_id and
         * setModule_id.
         */
        private int module_id;
        private String cover_url;
        private String link;
        private int sort;
        private int image_location;
        private int is_single_line;
        private String bg_color;
        private int is_rank;
        private int block_theme_id;
        private String block_title;
        private String block_sub_title;
    }

}
