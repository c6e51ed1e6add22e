/*
 * Holds one homepage block of the novel page as a plain data tree: the outer object describes a
 * block with its type code, layout flags and titles, and nested beans carry its books, child
 * modules, notices, ranking groups and tab navigation. Lombok's @Data generates getters, setters,
 * equals, hashCode and toString for every class, so almost no logic is written by hand. Every
 * class implements Serializable, which Java serialization needs for a block and the beans nested
 * inside it to be written out together. The int constants at the top list the type codes a block
 * may carry.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 原著
 */
@Data
public class HomepageNovelOriginalModel implements Serializable {

    /**
     * Type codes to compare against the int type field; the values are not consecutive, so code
     * that handles them should match exact values rather than ranges.
     */
    public static final int imageText = 0;  //图文
    public static final int custom = 2; //自定义
    public static final int banner = 3; //轮播
    public static final int childSpecial = 7;   //子模块特权推荐
    public static final int recentUpdates = 8;  //近期更新
    public static final int special = 23;    //WebToonHead（专题）
    public static final int specialThree = 17;    //WebToonHead（专题3张封面）

    public static final int newArrivals = 30; //新人必读
    public static final int original = 31;  //仙侠精品原著
    public static final int todayRecommend = 13;    //今日推荐
    public static final int notice = 14;    //公告
    public static final int ranking = 15;  //排行榜
    public static final int recentReading = 16;  //最近阅读

    public static final int empty = 16;  //空类型

    /**
     * Field names stay in snake_case, and Lombok builds accessor names from them, so module_id
     * yields getModule_id and setModule_id; renaming a field renames its accessors.
     */
    private int id ;
    private String title ;
    private int type ;  //0图文，2自定义，3轮播  7子模块 23专题    30新人必读，31 仙侠精品原著  13 今日推荐 14 公告 15 排行榜
    private int module_id ;
    private String cover_url ;
    private String link ;
    private int sort ;
    private int image_location ;    //1:上 左 2：左 右 3：下 左
    private int is_single_line ;    //只在type = 2 使用 是否单排 0不是  1是
    private String bg_color ;   //背景色
    private int is_rank ;   //是否宫格排行 0不是 1是
    private String block_title ;    //模块标题
    private String block_sub_title ;    //模块二级标题
    private int has_child ;   //是否还有子模块 0没有 1有

    /**
     * Unlike the list fields below, recommend_book and read_book each hold a single book object.
     */
    private RecommendBookBean recommend_book ;  //今日推荐书籍
    private ReadBookBean read_book ;    //最近阅读书籍
    /**
     * The outer BookListBean is used here, which has tags and getBookIsFinish; the ranking variant
     * of the same name does not.
     */
    private List<BookListBean> book_list ;
    private List<ChildListBean> child_list ;    //子模块
    private List<NotifyListBean> notify_list ;  //公告
    private List<RankingDataBean> ranking_data ;    //排行榜数据
    private List<ChildNavBean> child_nav ;  //tab导航
    private int block_theme_id ;    //模块主题id 0普通样式 1黑金主题
    private String searchText;   //热词搜索

    @Data
    public static class RecommendBookBean implements Serializable {

        private int book_id ;
        private String book_name ;
        private String book_image ;
        private int gender ;
        private String gender_name ;
        private int create_time ;
        private int end_of_serial ;
        private int author_id ;
        private String author_name ;
        private String intro ;
        private int chapter_count ; //章节数量
        private int volume_count ;  //卷数
        private int category_id ;
        private int first_chapter_id ;
        private String category_name ;
        private String recommend_reason ;   //推荐词
        private String month ;
        private String day ;
        private String weekday ;
        /**
         * The wildcard element type means elements read from these lists come back as Object and
         * must be cast before use.
         */
        private List<?> category_pids ;
        private List<?> category_pnames ;
        /**
         * A double, so fractional values are kept.
         */
        private double remain_percent ;
        /**
         * A long, so word counts above the int range still fit, while chapter_count stays int.
         */
        private long word_count ;
        private int is_fast_read ;  //是否快速阅读 0否 1是
        private String link ;

    }
    @Data
    public static class ReadBookBean implements Serializable {

        private int book_id ;
        private String book_name ;
        private String book_image ;
        private int gender ;
        private String gender_name ;
        private int create_time ;
        private int end_of_serial ;
        private int author_id ;
        private String author_name ;
        private String intro ;
        private int chapter_count ; //章节数量
        private int volume_count ;  //卷数
        private int category_id ;
        private int first_chapter_id ;
        private String category_name ;
        /**
         * chapter_id is a String while first_chapter_id is an int, so comparing the two needs a
         * conversion first.
         */
        private String chapter_id ;
        private String chapter_name ;   //最新阅读章节标题
        private int last_read_time ;    //最后阅读时间
        private List<?> category_pids ;
        private List<?> category_pnames ;
        private int is_fast_read ;  //是否快速阅读 0否 1是
        private String link ;

    }

    @Data
    public static class BookListBean implements Serializable{

        private int book_id ;
        private String book_name ;
        private String intro ;
        private int gender ;
        private String gender_name ;
        private int end_of_serial ;
        private int category_id ;
        private String category_name ;
        private int author_id ;
        private String author_name ;
        private String book_image ;
        private int chapter_count ;
        private int is_recommend ;
        private int first_chapter_id ;
        /**
         * pids and pnames play the role that category_pids and category_pnames play in the other
         * book beans, under different names.
         */
        private List<?> pids ;
        private List<?> pnames ;
        private long word_count ;
        private List<String> tags ;
        private int is_fast_read ;  //是否快速阅读 0否 1是
        private String link ;

        /**
         * Returns true only when end_of_serial is exactly 2, e.g. 2 gives true and 0 or 1 give
         * false; Lombok skips generating a getter here because no field has this name.
         */
        public boolean getBookIsFinish() {
            return end_of_serial == 2;
        }

    }

    @Data
    public static class RankingDataBean implements Serializable {

        private String title ;
        private String link ;   //整个排行榜标题滚动链接，只有type = 15 才使用
        /**
         * Inside RankingDataBean the simple name BookListBean resolves to the nested class
         * declared just below, so this list holds the ranking variant, not the outer BookListBean.
         */
        private List<BookListBean> book_list ;

        /**
         * Shares its name with the outer BookListBean but is a separate type with a different
         * field set, such as volume_count and remain_percent; objects of one cannot be assigned to
         * the other.
         */
        @Data
        public static class BookListBean implements Serializable{
            private int book_id ;
            private String book_name ;
            private String book_image ;
            private int gender ;
            private String gender_name ;
            private int create_time ;
            private int end_of_serial ;
            private int author_id ;
            private String author_name ;
            private String intro ;
            private int chapter_count ;
            private int volume_count ;
            private int category_id ;
            private int first_chapter_id ;
            private String category_name ;
            private double remain_percent ;
            private List<?> category_pids ;
            private List<?> category_pnames ;
            private int is_fast_read ;  //是否快速阅读 0否 1是
            private String link ;

        }
    }

    /**
     * Notice entries carry only text and a link.
     */
    @Data
    public static class NotifyListBean implements Serializable {

        private String title ;
        private String link ;   //公告专用 进入列表页使用

    }

    /**
     * Mirrors the outer block's layout fields but holds no nested book or notice lists, so deeper
     * content is signalled only through has_child.
     */
    @Data
    public static class ChildListBean implements Serializable {

        private int id ;
        private String title ;
        private int type ;  //0图文，2自定义，3轮播
        private int module_id ;    //模块id
        private String cover_url ;
        private String img ;    //tab正常状态图片  只有模块tab使用
        private String link ;   //链接（跳书籍详情、漫画、详情、小说阅读页等等）
        private int sort ;
        private int image_location ;    //图片位置：1:上 左 2：左 右 3：下 左 type=0,2 才使用
        private int is_single_line ;    //只在type = 2 使用 是否单排 0不是  1是
        private String bg_color ;   //背景色 只有type = 2,7才使用
        private int is_rank ;   //是否排列 0不是 1是
        private String block_title ;    //模块标题
        private String block_sub_title ;    //模块二级标题
        /**
         * area_type distinguishes the general area from the sign-in area, per the codes noted on
         * this field.
         */
        private int area_type ; //区域类型 0通用 4签到
        private String url ;    //链接地址
        private int has_child ; //是否还有子模块 0否 1是

    }

    /**
     * Has almost the same fields as ChildListBean but no has_child; here img is the selected tab
     * image and cover_url the normal one, while ChildListBean uses img for the normal state, so
     * the two cannot be swapped without remapping images.
     */
    @Data
    public static class ChildNavBean implements Serializable {

        private int id ;
        private String title ;
        private int type ;  //0图文，2自定义，3轮播  7子模块 8最近更新
        private int module_id ;    //模块id
        private String cover_url ;  //正常状态图片
        private String img ;    //tab选中状态图片
        private String link ;   //链接
        private int sort ;
        private int image_location ;    //图片位置：1:上 左 2：左 右 3：下 左
        private int is_single_line ;    //只在type = 2 使用 是否单排 0不是  1是
        private String bg_color ;   //背景色 只有type = 2,7才使用
        private int is_rank ;   //是否排列 0不是 1是
        private String block_title ;    //模块标题
        private String block_sub_title ;    //模块二级标题
        private int area_type ; //区域展开 0通用 4签到
        private String url ;    //链接地址

    }

}
