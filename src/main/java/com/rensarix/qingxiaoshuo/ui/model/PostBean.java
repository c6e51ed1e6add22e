/*
 * Holds one post record that LitePal stores as a table row, together with nested serializable
 * beans for mentions, tags, images, books, occupations and topics. Lombok generates the accessors,
 * and equality includes the superclass's state. The helper methods strip mentioned nicknames out
 * of the content into realContent, work out an image's display height for a two-column layout, and
 * find an image's full-size URL.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import android.text.TextUtils;

import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.utils.MLog;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

@Data
@EqualsAndHashCode(callSuper = true)
public class PostBean extends LitePalSupport implements Serializable {
    private int id;
    private int post_id;
    private String state;
    private int is_top;
    private int user_id;
    private String subject;
    private String content;
    private int comment;
    private int share;
    private int support;
    private String reward;
    private String ip_address;
    private String platform;
    private String last_post_time;
    private String last_post_userid;
    private long create_time;
    private String user_nickname;
    private String user_avatar;
    private int user_support;
    private int user_follow;
    private String share_url;
    private String url;
    private List<ImageBean> images;
    private String stringImages;
    private List<TagBean> tag;
    private String stringTags;
    private BookBean book;
    private int topic_id;
    private String topic_subject;
    private List<AtBean> at_user_list;
    private UserInfo.OccupationBean user_occupation;
    private int is_novel_update_post;
    private ReadHistoryModel.ListBean novel;
    private int special_topic_id;
    private int pre_topic_post_id;//前一个帖子
    private int aft_topic_post_id;//后一个帖子
    private CollectionListModel.TopicInfoBean topic_info;
    private String topic_link;

    private int post_type;
    private String link;
    private int is_like;
    private int is_favar;
    private SellInfoModel sell_info;

    private int is_invite_topic;//是否是官方邀请帖
    private int is_buy;//是否购买，1是，0否
    private int user_is_gov;//是否认证 1为认证 0为非认证
    private int is_reward;//是否可以打赏 1为可打赏贴子 0为非打赏贴子
    private int charge_rmb;//金额(分)
    private int total_price;//付费币金额
    private long purchase_time;
    private long charge_time;//充值时间
    private int charge_type;//充值币类型
    private String charge_memo;//充值币备注
    private String charge_code;
    /**
     * Excluded from the LitePal table; the annotation covers only the next field, so is_recommend
     * needs its own.
     */
    @Column(ignore = true)
    private List<TopicBean> topic_list;
    @Column(ignore = true)
    private int is_recommend;//是否推荐
    private List<String> hotList;
    private List<String> searchList;
    private List<FindModel.BannerBean> bannerList;
    private String special_topic_name;//选集名称
    private String at_user_ids;
    private String area;
    private String location_lng;//经度
    private String location_lat;//纬度

    private long favar_time;//收藏时间
    private long like_time;//点赞时间

    private String followUserHead;//关注页面的用户头像
    private String followUserName;//关注页面的用户名
    private String followDesc;
    private int followState;
    private String realContent;//去掉@内容的实际内容
    private int collectRealPos;
    private boolean isSelect;
    private List<HomepageNovelOriginalModel.BookListBean> bookList;//小说信息
    private List<FansModel> followList;//关注过信息

    /**
     * Returns the same field as the Lombok getter for user_occupation, under a shorter name.
     */
    public UserInfo.OccupationBean getOccupation() {
        return user_occupation;
    }

    /**
     * Leaves realContent unchanged when content is empty. Otherwise it removes every occurrence of
     * each seed's nickname, in list order, so with nickname "Ann", content "hi Ann and Ann"
     * becomes "hi  and ". seeds must not be null.
     */
    public void setRealContent(List<AtBean> seeds){
        if(TextUtils.isEmpty(content)){
            return;
        }
        String c = content;
        for (int i = 0; i < seeds.size(); i++) {
            if(c.contains(seeds.get(i).getNickname())){
                c = c.replace(seeds.get(i).getNickname(), "");
            }
        }
        MLog.d("replyTopicAndAt", "content=" + c);
        realContent = c;
    }
    /**
     * Copies content unchanged, including when it is empty, unlike the overload above.
     */
    public void setRealContent(){
        realContent = content;
    }

    @Data
    public static class AtBean implements Serializable {
        private int color;
        private int user_id;
        private boolean isTopic;//是否是话题
        private String nickname;
        private String link;

    }

    @Data
    public static class TagBean implements Serializable{
        private int id;
        private String subject;
    }

    @Data
    public static class ImageBean implements Serializable{
        private int id;
        private int sell_count;//已售数量
        private int pre_sell_count;//预期生产数量
        private int size;//原图大小/k
        private String orginal_url;//原图地址
        private int is_buy;//是否已经购买 1是 0否
        private int width;//小图宽度
        private int height;//小图高度
        private String url;//图片大图路径
        private int num;//付费图位置（序号）
        private String price;//付费金额/分
        private boolean isSelect;//是否选中
        /**
         * Kept only in memory; LitePal does not store it.
         */
        @Column(ignore = true)
        private float scale;//缩放比例

        public ImageBean() {
        }

        public ImageBean(String url) {
            this.url = url;
        }

        public ImageBean(String price, int num) {
            this.price = price;
            this.num = num;
        }

        /**
         * price is text holding a whole number of cents. For example, "1250" becomes 12.5 and
         * returns "12.5". Text that is not an integer makes parseInt throw NumberFormatException.
         */
        public String getPriceInt() {
            double price = Integer.parseInt(this.price) / 100.0;
            return String.valueOf(price);
        }

        // 按屏幕宽度和图片宽高比计算显示高度，不修改图片自身的高度
        public int getHeightSize() {
            float proportion = 1;
            // When both dimensions are zero, the fields are set to 10 by 14, which gives a 1.4
            // ratio. These values stay on the bean for later calls.
            if(width==0&&height==0){
                width = 10;
                height =14;
            }
            // This local shadows the field, so only the local copy is scaled. If just one
            // dimension is zero, the stored height is returned unscaled.
            int height = this.height;
            if(height!=0&&width!=0){
                proportion = (float) (height * 1.0 / width);
                // The cap applies only above 2, so a ratio of 3.0 becomes 1.5 while 1.9 is kept.
                if(proportion>2){
                    proportion = 1.5f;
                }
                // The column width is half of the device width minus 31dp. On a 1080px screen
                // where 31dp is 93px, that is about 493, and with a 1.4 ratio the result is about
                // 690.
                height = (int) (((BaseActivity.deviceWidth- Util.dp2px(MyApplication.getInstance(),31f))/2)*proportion);
                MLog.d("getRecommendHeightSize","proportion="+proportion);
            }
            return height;
        }
        public String getOriginalUrl(){
            // orginal_url is used whenever it is non-empty. Only otherwise is the result taken
            // from url, which must then be non-null.
            if(!TextUtils.isEmpty(orginal_url)){
                return orginal_url;
            }
            // Drops the query string, so "a.jpg?w=200" gives "a.jpg".
            if(url.contains("?")){
                int index = url.indexOf("?");
                return url.substring(0,index);
            }
            return url;
        }
    }

    @Data
    public static class BookBean implements Serializable{
        private String book_id;
        private String name;
    }

    @Data
    public static class OccupationBean implements Serializable {
        private int painter;
        private int writer;
        private int cv;
        private int coser;
    }

    @Data
    public static class TopicBean implements Serializable {
        /**
         * The topic id is not stored by LitePal; only the link and subject columns are.
         */
        @Column(ignore = true)
        private int topic_id;
        private String topic_link;
        private String topic_subject;
    }

}
