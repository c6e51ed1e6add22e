/*
 * Carries a reading-history response: a total count plus a list of book entries, each with nested
 * chapter records for the last-read chapter and the latest chapter. Lombok generates the
 * accessors. The nested beans implement Serializable so that entries can be passed around in
 * serialized form.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ReadHistoryModel {

    /**
     * total is kept separately from list, so it need not equal the list's size.
     */
    private int total;
    private List<ListBean> list;

    @Data
    public static class ListBean implements Serializable {
        private int book_id;
        private String book_name;
        private String book_image;
        private int gender;
        private String gender_name;
        private long create_time;
        private int end_of_serial;
        private int author_id;
        private String author_name;
        private String intro;
        private int chapter_count;
        private int volume_count;
        private int word_count;
        private int category_id;
        private int first_chapter_id;
        private String category_name;
        private int is_favar;
        private LastReadChapterBean last_read_chapter;
        private LastReadChapterBean last_chapter;
        private List<String> category_pids;
        private List<String> category_pnames;
        private List<String> tags;
        private boolean isDel;
        private int last_read_chapterid;
        private int is_support;
        private int support_count;


        @Data
        public static class LastReadChapterBean implements Serializable {

            /**
             * Integer wrappers let absent values stay null rather than defaulting to zero.
             */
            private Integer chapter_id;
            private String chapter_name;
            private Integer create_time;
            private Integer idx;
            private Integer words;
            private Integer volume_id;
            private String volume_name;
            private String intro;
            private Integer last_read_time;
        }


        /**
         * Any other end_of_serial value, including the default 0, reads as unfinished.
         */
        public boolean getBookIsFinish() {
            // end_of_serial value 2 marks a finished book
            if (end_of_serial == 2) {
                return true;
            }
            return false;
        }
    }
}
