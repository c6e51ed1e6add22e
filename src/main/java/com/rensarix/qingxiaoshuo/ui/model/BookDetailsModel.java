/*
 * Holds the detail data for one book, with nested bean classes for its volumes, recent chapters,
 * recommendations, rankings, notices, activity counts and impressions. Lombok generates the
 * getters, setters, toString and equals/hashCode, so accessors follow the snake_case field names,
 * for example getBook_id. Extending LitePalSupport lets instances be saved and queried through
 * LitePal. Implementing MultiItemEntity lets a BaseRecyclerViewAdapter multi-type list place the
 * book in a view type.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import org.litepal.crud.LitePalSupport;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 描述：书籍详情的实体类
 */
@Getter
@ToString
@Setter
@EqualsAndHashCode(callSuper = true)
public class BookDetailsModel extends LitePalSupport implements MultiItemEntity {

    /**
     * Because equals/hashCode is generated with callSuper set to true, two books compare equal
     * only if these fields match and LitePalSupport's own equals also agrees.
     */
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
    private long word_count;
    private long read_count;
    private int category_id;
    private int first_chapter_id;
    private String category_name;
    private String gard_ranking_url;
    private String reward_ranking_url;
    private List<String> category_pids;
    private List<String> category_pnames;
    private List<VolumeListBean> volume_list;
    private ChapterContent last_read_chapter;
    private ChapterContent last_chapter;
    private List<LastTenChapterBean> last_ten_chapter;
    private List<RecommendListBean> recommend_list;
    private GardRankingBean gard_ranking;
    private List<NoticeBean> notice;
    private List<String> tags;
    private UserActDataBean user_act_data;
    private int is_follow;
    private String author_avatar;
    private List<ImpressionDataBean> impression_data;
    private int is_favor;
    private String share_url;
    private int is_support;
    private int is_update;
    private int support_count;

    /**
     * Returns true only when is_update is exactly 1, so 0, the int default, gives false. Lombok
     * still generates getIs_update, which returns the raw int alongside this boolean view.
     */
    public boolean getIsUpdate() {
        return this.is_update == 1;
    }

    /**
     * Only the value 2 counts as finished. An end_of_serial of 1 or the default 0 gives false, and
     * 2 gives true.
     */
    public boolean getBookIsFinish() {
        return this.end_of_serial == 2;
    }


    /**
     * Always returns 0, so every book detail maps to the same view type in a multi-item adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * The numeric fields here use Integer rather than int, so they can hold null when a value is
     * absent instead of defaulting to 0.
     */
    @Setter
    @Getter
    @ToString
    @EqualsAndHashCode
    public static class VolumeListBean {

        private Integer volume_id;
        private String volume_name;
        private long create_time;
        private Integer idx;
        private Integer chapters;
    }

    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public static class FirstTenChapterBean {

        private int book_id;
        private int chapter_id;
        private String chapter_name;
        private long create_time;
        private int idx;
        private int state_sale;
        private int words;
        private int volume_id;
        private String volume_name;
        private String intro;
    }

    /**
     * Has the same chapter fields as FirstTenChapterBean plus is_new.
     */
    @Setter
    @Getter
    @ToString
    @EqualsAndHashCode
    public static class LastTenChapterBean {

        private int book_id;
        private int chapter_id;
        private String chapter_name;
        private long create_time;
        private int idx;
        private int state_sale;
        private int words;
        private int volume_id;
        private String volume_name;
        private String intro;
        private int is_new;
    }

    @Setter
    @Getter
    @ToString
    @EqualsAndHashCode
    public static class RecommendListBean {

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
        /**
         * Declared as int here, while the outer class uses long for word_count, so a very large
         * count fits there but not here.
         */
        private int word_count;
        private int category_id;
        private int is_favor;
        private int first_chapter_id;
        private String category_name;
        /**
         * The wildcard element type means callers can read elements only as Object and cannot add
         * anything but null.
         */
        private List<?> category_pids;
        private List<?> category_pnames;

        /**
         * Applies the same rule as the outer getBookIsFinish: only end_of_serial equal to 2 means
         * finished.
         */
        public boolean getBookIsFinish() {
            return this.end_of_serial ==  2;
        }

    }

    /**
     * Pairs a total with a list of ranked users, each carrying its own total and rank_index.
     */
    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public static class GardRankingBean {

        private int total;
        private List<ListBean> list;

        @Setter
        @Getter
        @ToString
        @EqualsAndHashCode
        public static class ListBean {

            private int user_id;
            private String user_name;
            private String user_avatar;
            private int total;
            private int rank_index;
        }
    }

    @Setter
    @Getter
    @ToString
    @EqualsAndHashCode
    public static class RewardRankingBean {

        private int user_id;
        private String user_name;
        private String user_avatar;
        private int total;
        private int rank_index;

    }

    @Setter
    @Getter
    @ToString
    @EqualsAndHashCode
    public static class NoticeBean {

        private String title;
        private String link;
    }

    @Setter
    @ToString
    @Getter
    @EqualsAndHashCode
    public static class UserActDataBean {

        private int month_ticket;
        private int recommend;
        private int reward;
        private int share;
        private int feidao;
    }

    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public static class ImpressionDataBean {

        private int id;
        private int book_id;
        private String content;
        private int user_id;
        private String user_name;
        private String user_avatar;
        private int is_pass;
        private int is_top;
        private int support_count;
        private int object_count;
        /**
         * Stored as int here, while the other beans use long for create_time, so values beyond the
         * int range do not fit in this field.
         */
        private int create_time;
        private int is_support;
    }

}
