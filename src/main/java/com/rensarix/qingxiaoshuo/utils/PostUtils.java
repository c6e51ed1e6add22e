/*
 * Builds the multipart request that creates a community post, and binds post data into feed cards,
 * the post detail screen, a works list and a resale list. submitData turns a saved draft, whose
 * images, topics and mentioned users are stored as JSON strings, plus sale settings read from the
 * local database, into a string form map and an index-keyed file map for OKhttpRequest. Every
 * showPicture overload follows one pattern: styled text through setTextColor, a tag strip, image
 * layout, identity badges, a share button, and a branch for novel-update posts, which the detail
 * screen lacks. setTextColor turns bracketed emotion names into inline images and makes topic and
 * mention names clickable.
 */
package com.rensarix.qingxiaoshuo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.callback.CallBackProgress;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.activity.PostDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.PersonalSecondSaleAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.PostAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.PostImageAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.PostTagAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.PostTagAdapter2;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.WorkPostItemProvider;
import com.rensarix.qingxiaoshuo.ui.dialog.ShareDialog;
import com.rensarix.qingxiaoshuo.ui.model.CollectionListModel;
import com.rensarix.qingxiaoshuo.ui.model.FansModel;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.PostShareModel;
import com.rensarix.qingxiaoshuo.ui.model.ReadHistoryModel;
import com.rensarix.qingxiaoshuo.ui.model.SellInfoModel;
import com.rensarix.qingxiaoshuo.ui.model.ShareBean;
import com.rensarix.qingxiaoshuo.ui.model.SinglePrice;
import com.rensarix.qingxiaoshuo.ui.model.TalkModel;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.ui.model.reader.LitePalDBManger;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static helpers. Each one works on the views, holders or activity it is given and
 * keeps no state between calls.
 */
public class PostUtils {

    private static final int itemWidth = 140;

    /**
     * Sends nothing and shows a toast unless postBean is non-null with non-empty content.
     * Otherwise it decodes the draft's JSON fields, builds string form fields and a file map, adds
     * sale settings when a matching local record exists, and starts one upload whose progress and
     * result go to callBackProgress.
     */
    public static void submitData(Activity mActivity, PostBean postBean, OKhttpRequest okHttpRequest, CallBackProgress callBackProgress) {
        if (null != postBean && !TextUtils.isEmpty(postBean.getContent())) {
            String context = postBean.getContent();
            List<LocalMedia> img_list = new ArrayList<>();
            if (postBean.getStringImages() != null) {
                //解析图片资源
                Gson gson = new Gson();
                // The draft keeps its images as a JSON array of ImageBean. Each url is copied into
                // both path and compressed path, so getUrl below returns that url for every entry.
                List<PostBean.ImageBean> list = gson.fromJson(postBean.getStringImages(), new TypeToken<List<PostBean.ImageBean>>() {
                }.getType());

                for (PostBean.ImageBean image : list) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(image.getUrl());
                    localMedia.setCompressPath(image.getUrl());
                    img_list.add(localMedia);
                }
            }

            // Every form value is a String, so numeric getters are turned into text by appending
            // an empty string; a post_type of 2 is sent as "2".
            Map<String, String> mapStr = new HashMap<>();
            mapStr.put("content", TextUtils.isEmpty(context) ? "" : context);
            mapStr.put("post_type", postBean.getPost_type() + "");//帖子类型
            mapStr.put("special_topic_id", postBean.getSpecial_topic_id() + "");//"专题ID"
            // Tags go through as the draft already stores them, with no parsing.
            mapStr.put("tag_ids", postBean.getStringTags());//帖子标签
            if (!TextUtils.isEmpty(postBean.getTopic_subject())) {
                Gson gson = new Gson();
                // topic_subject holds a JSON list of TalkModel. Only the ids are sent, joined by
                // commas: ids 5, 9 and 12 give "5,9,12", because the first id goes in with no
                // leading comma while id is still empty.
                List<TalkModel> list = gson.fromJson(postBean.getTopic_subject(), new TypeToken<List<TalkModel>>() {
                }.getType());
                String id = "";
                if (list != null && !list.isEmpty()) {
                    for (TalkModel topicBean : list) {
                        id = id + (TextUtils.isEmpty(id) ? topicBean.getId() : "," + topicBean.getId());
                    }
                }
                // When the parsed list is null or empty, topic_id is still sent, as an empty
                // string.
                mapStr.put("topic_id", id);//话题ID
            }

            if (!TextUtils.isEmpty(postBean.getAt_user_ids())) {
                if (!TextUtils.isEmpty(postBean.getAt_user_ids())) {
                    Gson gson = new Gson();
                    // at_user_ids holds a JSON list of FansModel; their user ids are joined with
                    // commas in the same way as the topic ids above.
                    List<FansModel> list = gson.fromJson(postBean.getAt_user_ids(), new TypeToken<List<FansModel>>() {
                    }.getType());
                    String id = "";
                    if (list != null && !list.isEmpty()) {
                        for (FansModel friendsBean : list) {
                            id = id + (TextUtils.isEmpty(id) ? friendsBean.getUser_id() : "," + friendsBean.getUser_id());
                        }
                    }
                    mapStr.put("at_user_ids", id);//"at_user_ids" 提及的人
                }
            }

            // Location fields are sent only when an area name exists. Longitude and latitude go as
            // the strings the draft stores.
            if (!TextUtils.isEmpty(postBean.getArea())) {
                mapStr.put("area", postBean.getArea() + "");//地址
                mapStr.put("location_lng", postBean.getLocation_lng());
                mapStr.put("location_lat", postBean.getLocation_lat());
            }
            // The device label is the Bluetooth name setting, but only when that name contains
            // Build.BRAND. Otherwise it is brand and model run together with no separator, so
            // brand "abc" and model "d1" give "abcd1".
            String deviceName = Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), "bluetooth_name");
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = Build.BRAND + Build.MODEL;
            } else {
                if (!deviceName.contains(Build.BRAND)) {
                    deviceName = Build.BRAND + Build.MODEL;
                }
            }

            mapStr.put("device", deviceName);
            // Files are keyed 0, 1, 2 and so on, in the same order as the image list. Each path
            // comes from getUrl.
            Map<Integer, File> mapFile = new HashMap<>();
            int j = 0;
            for (int i = 0; i < img_list.size(); i++) {
                String path = getUrl(img_list.get(i));
                mapFile.put(j++, new File(path));
            }

            // The draft's create_time is the key that links it to its stored sale settings. With
            // no matching record, none of the sale fields below are sent.
            SellInfoModel sellInfoModel = LitePalDBManger.newInstance(mActivity).getShellInfoForPostCreateTime(postBean.getCreate_time());
            if (null != sellInfoModel) {
                mapStr.put("is_reward_download", sellInfoModel.is_reward_download + "");//是否允许赞赏或下载
                mapStr.put("is_sell", sellInfoModel.is_sell + "");//是否售卖
                mapStr.put("is_original", sellInfoModel.is_original + "");//是否原创
                mapStr.put("pre_sell_count", sellInfoModel.pre_sell_count + "");//预计售卖份数
                mapStr.put("price", sellInfoModel.price + "");//售价
                mapStr.put("price_type", sellInfoModel.price_type + "");//售卖类型  0 整套出售  1单张售卖
                mapStr.put("is_allow_other_save", sellInfoModel.is_allow_other_save + "");//是否允许他人保存
                mapStr.put("water_mark_type", sellInfoModel.water_mark_type + "");//水印类型
                mapStr.put("is_forbidden_unauthorize_reproduce", sellInfoModel.is_forbidden_unauthorize_reproduce + "");//禁止用作任何形式的未经授权的复制/转载
                mapStr.put("is_forbidden_modify_origin", sellInfoModel.is_forbidden_modify_origin + "");//是否禁止对原作的任何修改
                mapStr.put("is_signature", sellInfoModel.is_signature + "");//是否启用署名水印
                mapStr.put("is_signature_commercial_use", sellInfoModel.is_signature_commercial_use + "");//署名水印是否允许商用
                mapStr.put("is_allow_capture_screen", sellInfoModel.is_allow_capture_screen + "");//是否允许截屏
                // image_config holds per-image prices as a JSON list of SinglePrice. Each price is
                // multiplied by 100 before the list is written back to JSON, so a price of 3 is
                // sent as 300.
                String image_config = sellInfoModel.getImage_config();
                if (!TextUtils.isEmpty(image_config)) {
                    Type type = new TypeToken<List<SinglePrice>>() {
                    }.getType();
                    List<SinglePrice> list = new Gson().fromJson(image_config, type);
                    for (SinglePrice singlePrice : list) {
                        singlePrice.setPrice(singlePrice.getPrice() * 100);
                    }
                    mapStr.put("image_config", "" + new Gson().toJson(list));
                }
            }
            // The same string is passed as both the endpoint and the request tag. Form fields and
            // files go together in one multipart request.
            okHttpRequest.upLoadFilePost("community/post/create", "community/post/create", mapStr, null, mapFile, callBackProgress);
        } else {
            // Reached when postBean is null or its content is empty.
            ToastUtil.showShort(mActivity.getString(R.string.post_content_hine));
        }
    }

    /**
     * Picks a local file path for a media item. A compressed path is used when it is non-empty and
     * not the literal text "null"; otherwise the Android Q path is used. Only when that choice is
     * empty does it fall back to the compressed path if it is non-empty, and then to the original
     * path. For example, an empty compressed path and an empty Android Q path with path "/a.jpg"
     * returns "/a.jpg".
     */
    public static String getUrl(LocalMedia item) {
        String url;
        if (TextUtils.isEmpty(item.getCompressPath())) {
            url = item.getAndroidQToPath();


        } else {
            if (item.getCompressPath().equals("null")) {
                url = item.getAndroidQToPath();
            } else {
                url = item.getCompressPath();
            }
        }

        if (TextUtils.isEmpty(url)) {

            if (TextUtils.isEmpty(item.getCompressPath())) {

                url = item.getPath();
            } else {
                url = item.getCompressPath();
            }
        }
        return url;
    }


    /**
     * 时间  +地址
     */
    public static String getTimeAndAddress(long mTime, String area) {

        // mTime is in seconds and is scaled to milliseconds for TimeUtil. A non-empty area follows
        // two spaces and the literal "来自"; areas longer than 6 chars are cut to 6 chars plus an
        // ellipsis, so "abcdefgh" shows as "abcdef…".
        StringBuilder builder = new StringBuilder();
        builder.append(TimeUtil.getTimeFormatText(mTime * 1000));

        if (!TextUtils.isEmpty(area)) {


            builder.append("  来自");

            if (area.length() > 6) {
                builder.append(area.substring(0, 6));
                builder.append("…");
            } else {
                builder.append(area);
            }
        }


        return builder.toString();
    }

    /**
     * 时间  +地址
     */
    public static String getTimeAndAddress(String mTime, String
            area) {
        // Takes an already formatted time. A non-empty area follows one space with the same 6-char
        // cut as the overload above; an empty or null area leaves just the time.
        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(area)) {
            builder.append(mTime);
            builder.append(" ");

            if (area.length() > 6) {
                builder.append(area.substring(0, 6));
                builder.append("…");
            } else {
                builder.append(area);
            }


        } else {

            builder.append(mTime);
        }


        return builder.toString();
    }

    //首页帖子展示 逻辑
    public static void showPicture(Activity mActivity, PostAdapter.PostHolder holder, PostBean item) {

        //这里获取显示多少内容
        if (!TextUtils.isEmpty(item.getContent())) {
            // Gives the text view the usable card width (device width less 32dp) before the
            // content is set, and only when there is content.
            holder.content.initWidth(BaseActivity.deviceWidth - Util.dp2px(mActivity, 32));
            holder.content.setCloseText(item.getContent());
        }
        // Spans are built over the text the view shows at this point, not over item.getContent().
        setTextColor(mActivity, holder.content, holder.content.getText().toString(), item);

        // The tag strip is hidden for a null or empty tag list. Otherwise it gets a new horizontal
        // layout manager and adapter on every bind.
        if (item.getTag() == null || item.getTag().size() == 0) {
            holder.tagRecyclerView.setVisibility(View.GONE);
        } else {
            holder.tagRecyclerView.setVisibility(View.VISIBLE);
            holder.tagRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            holder.tagRecyclerView.setAdapter(new PostTagAdapter(item.getTag()));
        }

        holder.userAvatar.setOnClickListener(v -> ActivityUtils.toPersonalActivity(mActivity, item.getUser_id()));

        // The image count selects the layout: none hides the cover area, 1 is sized from its own
        // aspect ratio, 2 and 4 use a 2-column grid, 3 uses one large tile beside two small ones,
        // and 5 or more use a 3-column grid.
        if (item.getImages() == null || item.getImages().size() == 0) {
            holder.coverLayout.setVisibility(View.GONE);
        } else {
            holder.coverLayout.setVisibility(View.VISIBLE);
            int size = item.getImages().size();

            List<PostBean.ImageBean> data = item.getImages();
            switch (size) {
                case 1: {
                    holder.image1.setVisibility(View.VISIBLE);
                    holder.image2.setVisibility(View.GONE);
                    holder.rightImageLayout.setVisibility(View.GONE);
                    holder.recyclerView.setVisibility(View.GONE);
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.image1.getLayoutParams();
                    // Ratio is height over width. Below 0.85 the image is treated as landscape,
                    // above 1.15 as portrait, and in between as roughly square. If either size is
                    // 0, the sizing is skipped and the params keep their current values.
                    double startWidth = data.get(0).getWidth();
                    double startHeight = data.get(0).getHeight();
                    double heightAndWight;
                    if (startWidth != 0 && startHeight != 0) {
                        heightAndWight = startHeight / startWidth;

                        if (heightAndWight < 0.85) {//首先判断是否是横图 则纵横比 小于0.85为横图
                            int finalWidth;

                            // Widths here are raw image pixels compared with screen pixels. At
                            // density 3 on a 1080px screen the limit is 1080-96=984. A 2000x900
                            // image (ratio 0.45) is wider, so it becomes 984 wide, and as 0.45
                            // lies in (0.4, 0.55) it gets height (int)(984*0.45)=442. A 2000x600
                            // image (ratio 0.3) gets 984*0.4=393.
                            if (startWidth < (BaseActivity.deviceWidth - Util.dp2px(mActivity, 32))) {//如果不超出屏幕宽度
                                finalWidth = (int) startWidth;
                                // A narrow landscape image keeps its pixel width. It also keeps
                                // its real ratio when it is under 150dp wide: at density 3, a
                                // 400x100 image (400<450) is shown 400x100, while an 800x200 image
                                // of the same ratio is shown 800x320.
                                if ((heightAndWight > 0.4 && heightAndWight < 0.55) || startWidth < Util.dp2px(mActivity, 150)) {//如果小于0.55倍并且大于0.4倍 按原始大小显示
                                    MLog.d("showPicture", "横图使用宽高比");
                                    param.height = (int) (finalWidth * heightAndWight);
                                } else {
                                    MLog.d("showPicture", "横图固定比例0.4");
                                    param.height = (int) (finalWidth * 0.4);
                                }
                            } else {
                                finalWidth = (BaseActivity.deviceWidth - Util.dp2px(mActivity, 32));
                                if (heightAndWight > 0.4 && heightAndWight < 0.55) {//如果小于0.55倍并且大于0.4倍 按等比例压缩图片
                                    MLog.d("showPicture", "横图使用宽高比");
                                    param.height = (int) (finalWidth * heightAndWight);
                                } else {
                                    MLog.d("showPicture", "横图固定比例0.4");
                                    param.height = (int) (finalWidth * 0.4);
                                }
                            }
                            param.width = finalWidth;
                        } else if (heightAndWight > 1.15) {//竖图
                            // Portrait images are always 140dp wide. Below ratio 2 the height
                            // follows the ratio, so 600x780 (1.3) gets 182dp; from ratio 2 upward
                            // the height is capped at 210dp.
                            param.width = Util.dp2px(mActivity, 140);
                            if (heightAndWight < 2) {
                                MLog.d("showPicture", "竖图宽高比例小于2.0使用真实比例");
                                param.height = Util.dp2px(mActivity, (float) (heightAndWight * 140));
                            } else {
                                MLog.d("showPicture", "竖图显示固定比例1.5");
                                param.height = Util.dp2px(mActivity, 210);
                            }
                        } else {
                            MLog.d("showPicture", "width=" + startWidth + "------height=" + startHeight);
                            // A near-square image keeps its pixel size only when its width lies
                            // strictly between 100dp and 260dp in pixels; otherwise it becomes a
                            // 140dp square. At density 3, a 500x520 image stays 500x520, while a
                            // 1000x1000 one becomes 420x420.
                            if ((startWidth < Util.dp2px(mActivity, 260)) && (startWidth > Util.dp2px(mActivity, 100))) {
                                param.width = (int) startWidth;
                                param.height = (int) startHeight;
                                MLog.d("showPicture", "方图小于200大于100显示真实图片大小");
                            } else {
                                MLog.d("showPicture", "方图固定大小140");
                                param.width = Util.dp2px(mActivity, 140);
                                param.height = Util.dp2px(mActivity, 140);
                            }
                        }
                    }
                    holder.image1.setLayoutParams(param);
                    // Loads the image and makes a tap open the preview at index 0. The transition
                    // name is then built from that same index and the post id.
                    loadImage(mActivity, holder.image1, data, 0, item);
                    setImageTransitionName(holder.image1, 0, item.getId());
                }
                break;

                case 2:
                case 4: {
                    holder.image1.setVisibility(View.GONE);
                    holder.image2.setVisibility(View.GONE);
                    holder.rightImageLayout.setVisibility(View.GONE);
                    holder.recyclerView.setVisibility(View.VISIBLE);
                    // Two and four images share a 2-column grid. The adapter is given 2 as a
                    // column count.
                    holder.recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
                    holder.recyclerView.setAdapter(new PostImageAdapter(mActivity, data, 2, item));
                }
                break;
                //3张图  左边一张大图 右边两张小图
                case 3: {
                    holder.image1.setVisibility(View.VISIBLE);
                    holder.image2.setVisibility(View.GONE);
                    holder.rightImageLayout.setVisibility(View.VISIBLE);
                    holder.recyclerView.setVisibility(View.GONE);

                    LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) holder.image1.getLayoutParams();
                    LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) holder.rightTopImage.getLayoutParams();
                    LinearLayout.LayoutParams param3 = (LinearLayout.LayoutParams) holder.rightBottomImage.getLayoutParams();

                    param1.setMargins(0, 0, Util.dp2px(mActivity, 3), 0);//左边 线和右边分开
                    param2.setMargins(Util.dp2px(mActivity, 3), 0, 0, Util.dp2px(mActivity, 3));//右边线
                    param3.setMargins(Util.dp2px(mActivity, 3), Util.dp2px(mActivity, 3), 0, 0);//右边线

                    // Space is split into quarters after 32dp of padding and two 3dp gaps: each
                    // small tile is a w-square, and the large tile is 3w wide and 2w+6dp tall,
                    // matching two tiles plus their 3dp+3dp gap. At density 3 on 1080px,
                    // w=(1080-114)/4=241, so the large tile is 723x500.
                    int w = (BaseActivity.deviceWidth - Util.dp2px(mActivity, 38)) / 4;

                    param2.width = w;
                    param2.height = w;
                    param3.width = w;
                    param3.height = w;

                    param1.width = (BaseActivity
                            .deviceWidth - Util.dp2px(mActivity, 38)) / 4 * 3;
                    param1.height = w * 2 + Util.dp2px(mActivity, 6);

                    holder.image1.setLayoutParams(param1);
                    holder.rightTopImage.setLayoutParams(param2);
                    holder.rightBottomImage.setLayoutParams(param3);


                    // Each tile loads the image at its own index and opens the preview at that
                    // index, so taps and transition names line up with the image order.
                    loadImage(mActivity, holder.image1, data, 0, item);
                    loadImage(mActivity, holder.rightTopImage, data, 1, item);
                    loadImage(mActivity, holder.rightBottomImage, data, 2, item);

                    setImageTransitionName(holder.image1, 0, item.getId());
                    setImageTransitionName(holder.rightTopImage, 1, item.getId());
                    setImageTransitionName(holder.rightBottomImage, 2, item.getId());
                }
                break;
                // Five or more images fill a 3-column grid through the adapter constructor that
                // takes no column count.
                default: {

                    holder.image1.setVisibility(View.GONE);
                    holder.image2.setVisibility(View.GONE);
                    holder.rightImageLayout.setVisibility(View.GONE);
                    holder.recyclerView.setVisibility(View.VISIBLE);
                    //初始化三个一行的layoutManager
                    holder.recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
                    //创建适配器
                    holder.recyclerView.setAdapter(new PostImageAdapter(mActivity, data, item));
                }
                break;
            }
        }
        // The badge row shows when any of painter, writer or coser equals 1, and each badge shows
        // only for its own flag. With no occupation data, only the row is hidden.
        if (item.getOccupation() != null) {
            if (item.getOccupation().getPainter() == 1 || item.getOccupation().getWriter() == 1 || item.getOccupation().getCoser() == 1) {
                holder.myIdentityLayout.setVisibility(View.VISIBLE);
            } else {
                holder.myIdentityLayout.setVisibility(View.GONE);
            }
            holder.painterId.setVisibility(item.getOccupation().getPainter() == 1 ? View.VISIBLE : View.GONE);
            holder.writerId.setVisibility(item.getOccupation().getWriter() == 1 ? View.VISIBLE : View.GONE);
            holder.coserId.setVisibility(item.getOccupation().getCoser() == 1 ? View.VISIBLE : View.GONE);
        } else {
            holder.myIdentityLayout.setVisibility(View.GONE);
        }

        //分享点击
        holder.share.setOnClickListener(v -> {
            // The click does nothing unless AppUtils.isLogin(mActivity) returns true.
            if (!AppUtils.isLogin(mActivity)) {
                return;
            }

            // Share text has three cases: no content gives an image-focused title and the first
            // image; content with no images gives a text title and no image; both give the content
            // as the description plus the first image.
            ShareBean shareBean = new ShareBean();

            //是否设置文本描述   有文本描述 --------      无文本描述-----> 两种状态
            if (TextUtils.isEmpty(item.getContent())) {
                shareBean.setShare_title("这图很刺激啊，一起看看呗");
                shareBean.setDesc("包你大开眼界");
                shareBean.setImg(item.getImages().get(0).getUrl());
            } else if (item.getImages() == null || item.getImages().size() == 0) {
                shareBean.setShare_title("这帖子很赞呐，有料，速点");
                shareBean.setDesc("我在有盐发现了这个有趣的帖子，速来围观吧～");
            } else {
                shareBean.setShare_title("我给你分享了一篇特别精彩的帖子，快来一起看。");
                shareBean.setDesc(item.getContent());
                shareBean.setImg(item.getImages().get(0).getUrl());
            }
            shareBean.setPost_id(item.getId());
            shareBean.setUrl(item.getShare_url());

            // The adapter position is read when the button is clicked, not at bind time. The event
            // carrying it and the post id is posted before the share dialog is built.
            EventBus.getDefault().post(new PostShareModel(holder.getAdapterPosition(), item.getId()));
            new ShareDialog(mActivity, shareBean);
        });

        // The novel card is used only when all three hold: the post is flagged as an update post,
        // it has novel data, and that novel has a last chapter.
        if (item.getIs_novel_update_post() == 1 && item.getNovel() != null && item.getNovel().getLast_chapter() != null) {

            holder.chapterLayout.setVisibility(View.VISIBLE);
            ReadHistoryModel.ListBean novel = item.getNovel();

            // Replaces the post's tag strip set above with the novel's own tags, using the second
            // tag adapter.
            if (novel.getTags() == null || novel.getTags().size() == 0) {
                holder.tagRecyclerView.setVisibility(View.GONE);
            } else {
                holder.tagRecyclerView.setVisibility(View.VISIBLE);
                holder.tagRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                holder.tagRecyclerView.setAdapter(new PostTagAdapter2(novel.getTags()));
            }
            // Comment, like and share are hidden, and the content view is reused for an update
            // notice formatted with the last chapter's name.
            holder.comment.setVisibility(View.GONE);
            holder.support.setVisibility(View.GONE);
            holder.share.setVisibility(View.GONE);
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(String.format(mActivity.getString(R.string.update_chapter), novel.getLast_chapter().getChapter_name()));
            GlideUtils.loadImg(holder.bookCover, novel.getBook_image());
            holder.bookName.setText(novel.getBook_name());
            holder.authorName.setText(String.format(mActivity.getString(R.string.author), novel.getAuthor_name()));
            holder.bookDesc.setText(novel.getIntro());
            // A tap anywhere on the card opens the reader at the last chapter read when that id is
            // non-zero, and otherwise opens the book with no chapter given.
            holder.itemView.setOnClickListener(v -> {
                if (novel.getLast_read_chapterid() != 0) {
                    ActivityUtils.toReadActivity(mActivity, novel.getBook_id(), novel.getLast_read_chapterid());
                } else {
                    ActivityUtils.toReadActivity(mActivity, novel.getBook_id());
                }
            });
            // The notice text opens the reader too, not the post that a recycled holder showed.
            holder.content.setOnClickListener(v -> holder.itemView.performClick());
        } else {
            // This resets the views a novel-update post hides, so a recycled holder shows them
            // again for an ordinary post. A holder that showed one still has the reader on its
            // card, so the card now opens this post as the text does.
            if (holder.chapterLayout.getVisibility() == View.VISIBLE) holder.itemView.setOnClickListener(v -> holder.content.performClick());
            // An ordinary post opens its detail screen when its text is tapped.
            holder.content.setOnClickListener(v -> ActivityUtils.toPostDetailsActivity(mActivity, item.getId()));
            holder.comment.setVisibility(View.VISIBLE);
            holder.support.setVisibility(View.VISIBLE);
            holder.share.setVisibility(View.VISIBLE);
            holder.chapterLayout.setVisibility(View.GONE);
        }
        // Official accounts get an animated badge. The 36 and 54 sizes are set as raw pixels, not
        // dp, and depend on BaseActivity.getSize().
        if (item.getUser_is_gov() == 1) {
            holder.systemId.setVisibility(View.VISIBLE);
            GlideUtils.loadImgGif(holder.systemId, R.mipmap.system_gif_img);
            ViewGroup.LayoutParams layoutParams = holder.systemId.getLayoutParams();
            layoutParams.width = BaseActivity.getSize() == 2 ? 36 : 54;
            layoutParams.height = BaseActivity.getSize() == 2 ? 36 : 54;
            holder.systemId.setLayoutParams(layoutParams);
        }else{
            holder.systemId.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the detail screen, which serves as its own holder. Unlike the feed version, it sets no
     * text width, mirrors the official and identity badges into the title bar, posts no share
     * event, and has a collection section with follow and previous/next navigation instead of a
     * novel branch.
     */
    public static void showPicture(Activity mActivity, PostDetailsActivity holder, PostBean item, FollowUtils followUtils) {
        if (item.getUser_is_gov() == 1) {
            holder.titleSystemId.setVisibility(View.VISIBLE);
            holder.systemId.setVisibility(View.VISIBLE);
            GlideUtils.loadImgGif(holder.systemId, R.mipmap.system_gif_img);
            ViewGroup.LayoutParams layoutParams = holder.systemId.getLayoutParams();
            layoutParams.width = BaseActivity.getSize() == 2 ? 36 : 54;
            layoutParams.height = BaseActivity.getSize() == 2 ? 36 : 54;
            holder.systemId.setLayoutParams(layoutParams);
        } else {
            holder.titleSystemId.setVisibility(View.GONE);
            holder.systemId.setVisibility(View.GONE);
        }
        // Spans are built over the text the activity has already put into its content view.
        setTextColor(mActivity, holder.content, holder.content.getText().toString(), item);

        if (item.getTag() == null || item.getTag().size() == 0) {
            holder.tagRecyclerView.setVisibility(View.GONE);
        } else {
            holder.tagRecyclerView.setVisibility(View.VISIBLE);
            holder.tagRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            holder.tagRecyclerView.setAdapter(new PostTagAdapter(item.getTag()));
        }

        holder.userAvatar.setOnClickListener(v -> ActivityUtils.toPersonalActivity(mActivity, item.getUser_id()));

        if (item.getImages() == null || item.getImages().size() == 0) {
            holder.coverLayout.setVisibility(View.GONE);
        } else {
            holder.coverLayout.setVisibility(View.VISIBLE);
            int size = item.getImages().size();

            List<PostBean.ImageBean> data = item.getImages();
            // Image sizing and layout repeat the feed overload above case for case; a change to
            // one needs the same change in the other.
            switch (size) {
                case 1: {
                    holder.image1.setVisibility(View.VISIBLE);
                    holder.image2.setVisibility(View.GONE);
                    holder.rightImageLayout.setVisibility(View.GONE);
                    holder.recyclerView.setVisibility(View.GONE);
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.image1.getLayoutParams();
                    double startWidth = data.get(0).getWidth();
                    double startHeight = data.get(0).getHeight();
                    double heightAndWight;
                    if (startWidth != 0 && startHeight != 0) {
                        heightAndWight = startHeight / startWidth;

                        if (heightAndWight < 0.85) {//首先判断是否是横图 则纵横比 小于0.85为横图
                            int finalWidth;

                            if (startWidth < (BaseActivity.deviceWidth - Util.dp2px(mActivity, 32))) {//如果不超出屏幕宽度
                                finalWidth = (int) startWidth;
                                if ((heightAndWight > 0.4 && heightAndWight < 0.55) || startWidth < Util.dp2px(mActivity, 150)) {//如果小于0.55倍并且大于0.4倍 按原始大小显示
                                    MLog.d("showPicture", "横图使用宽高比");
                                    param.height = (int) (finalWidth * heightAndWight);
                                } else {
                                    MLog.d("showPicture", "横图固定比例0.4");
                                    param.height = (int) (finalWidth * 0.4);
                                }
                            } else {
                                finalWidth = (BaseActivity.deviceWidth - Util.dp2px(mActivity, 32));
                                if (heightAndWight > 0.4 && heightAndWight < 0.55) {//如果小于0.55倍并且大于0.4倍 按等比例压缩图片
                                    MLog.d("showPicture", "横图使用宽高比");
                                    param.height = (int) (finalWidth * heightAndWight);
                                } else {
                                    MLog.d("showPicture", "横图固定比例0.4");
                                    param.height = (int) (finalWidth * 0.4);
                                }
                            }
                            param.width = finalWidth;
                        } else if (heightAndWight > 1.15) {//竖图
                            param.width = Util.dp2px(mActivity, 140);
                            if (heightAndWight < 2) {
                                MLog.d("showPicture", "竖图宽高比例小于2.0使用真实比例");
                                param.height = Util.dp2px(mActivity, (float) (heightAndWight * 140));
                            } else {
                                MLog.d("showPicture", "竖图显示固定比例1.5");
                                param.height = Util.dp2px(mActivity, 210);
                            }
                        } else {
                            MLog.d("showPicture", "width=" + startWidth + "------height=" + startHeight);
                            if ((startWidth < Util.dp2px(mActivity, 260)) && (startWidth > Util.dp2px(mActivity, 100))) {
                                param.width = (int) startWidth;
                                param.height = (int) startHeight;
                                MLog.d("showPicture", "方图小于200大于100显示真实图片大小");
                            } else {
                                MLog.d("showPicture", "方图固定大小140");
                                param.width = Util.dp2px(mActivity, 140);
                                param.height = Util.dp2px(mActivity, 140);
                            }
                        }
                    }
                    holder.image1.setLayoutParams(param);
                    loadImage(mActivity, holder.image1, data, 0, item);
                    setImageTransitionName(holder.image1, 0, item.getId());
                }
                break;

                case 2:
                case 4: {
                    holder.image1.setVisibility(View.GONE);
                    holder.image2.setVisibility(View.GONE);
                    holder.rightImageLayout.setVisibility(View.GONE);
                    holder.recyclerView.setVisibility(View.VISIBLE);
                    holder.recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
                    holder.recyclerView.setAdapter(new PostImageAdapter(mActivity, data, 2, item));
                }
                break;
                //3张图  左边一张大图 右边两张小图
                case 3: {
                    holder.image1.setVisibility(View.VISIBLE);
                    holder.image2.setVisibility(View.GONE);
                    holder.rightImageLayout.setVisibility(View.VISIBLE);
                    holder.recyclerView.setVisibility(View.GONE);

                    LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) holder.image1.getLayoutParams();
                    LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) holder.rightTopImage.getLayoutParams();
                    LinearLayout.LayoutParams param3 = (LinearLayout.LayoutParams) holder.rightBottomImage.getLayoutParams();

                    param1.setMargins(0, 0, Util.dp2px(mActivity, 3), 0);//左边 线和右边分开
                    param2.setMargins(Util.dp2px(mActivity, 3), 0, 0, Util.dp2px(mActivity, 3));//右边线
                    param3.setMargins(Util.dp2px(mActivity, 3), Util.dp2px(mActivity, 3), 0, 0);//右边线

                    int w = (BaseActivity.deviceWidth - Util.dp2px(mActivity, 38)) / 4;

                    param2.width = w;
                    param2.height = w;
                    param3.width = w;
                    param3.height = w;

                    param1.width = (BaseActivity
                            .deviceWidth - Util.dp2px(mActivity, 38)) / 4 * 3;
                    param1.height = w * 2 + Util.dp2px(mActivity, 6);

                    holder.image1.setLayoutParams(param1);
                    holder.rightTopImage.setLayoutParams(param2);
                    holder.rightBottomImage.setLayoutParams(param3);


                    loadImage(mActivity, holder.image1, data, 0, item);
                    loadImage(mActivity, holder.rightTopImage, data, 1, item);
                    loadImage(mActivity, holder.rightBottomImage, data, 2, item);

                    setImageTransitionName(holder.image1, 0, item.getId());
                    setImageTransitionName(holder.rightTopImage, 1, item.getId());
                    setImageTransitionName(holder.rightBottomImage, 2, item.getId());
                }
                break;
                default: {

                    holder.image1.setVisibility(View.GONE);
                    holder.image2.setVisibility(View.GONE);
                    holder.rightImageLayout.setVisibility(View.GONE);
                    holder.recyclerView.setVisibility(View.VISIBLE);
                    //初始化三个一行的layoutManager
                    holder.recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
                    //创建适配器
                    holder.recyclerView.setAdapter(new PostImageAdapter(mActivity, data, item));
                }
                break;
            }
        }
        // Title-bar badges follow the same flags as the badges in the body.
        if (item.getOccupation() != null) {
            if (item.getOccupation().getPainter() == 1 || item.getOccupation().getWriter() == 1 || item.getOccupation().getCoser() == 1) {
                holder.myIdentityLayout.setVisibility(View.VISIBLE);
                holder.titleIdentityLayout.setVisibility(View.VISIBLE);
            } else {
                holder.myIdentityLayout.setVisibility(View.GONE);
                holder.titleIdentityLayout.setVisibility(View.GONE);
            }
            holder.painterId.setVisibility(item.getOccupation().getPainter() == 1 ? View.VISIBLE : View.GONE);
            holder.writerId.setVisibility(item.getOccupation().getWriter() == 1 ? View.VISIBLE : View.GONE);
            holder.coserId.setVisibility(item.getOccupation().getCoser() == 1 ? View.VISIBLE : View.GONE);
            holder.titlePainterId.setVisibility(item.getOccupation().getPainter() == 1 ? View.VISIBLE : View.GONE);
            holder.titleWriterId.setVisibility(item.getOccupation().getWriter() == 1 ? View.VISIBLE : View.GONE);
            holder.titleCoserId.setVisibility(item.getOccupation().getCoser() == 1 ? View.VISIBLE : View.GONE);
        } else {
            holder.myIdentityLayout.setVisibility(View.GONE);
            holder.titleIdentityLayout.setVisibility(View.GONE);
        }

        //分享点击
        holder.share.setOnClickListener(v -> {
            // The click does nothing unless the user is logged in.
            if (!AppUtils.isLogin(mActivity)) {
                return;
            }

            ShareBean shareBean = new ShareBean();

            //是否设置文本描述   有文本描述 --------      无文本描述-----> 两种状态
            if (TextUtils.isEmpty(item.getContent())) {
                shareBean.setShare_title("这图很刺激啊，一起看看呗");
                shareBean.setDesc("包你大开眼界");
                shareBean.setImg(item.getImages().get(0).getUrl());
            } else if (item.getImages().size() == 0) {
                shareBean.setShare_title("这帖子很赞呐，有料，速点");
                shareBean.setDesc("我在有盐发现了这个有趣的帖子，速来围观吧～");
            } else {
                shareBean.setShare_title("我给你分享了一篇特别精彩的帖子，快来一起看。");
                shareBean.setDesc(item.getContent());
                shareBean.setImg(item.getImages().get(0).getUrl());
            }
            shareBean.setPost_id(item.getId());
            shareBean.setUrl(item.getShare_url());


            // Unlike the list overloads, no share event is posted before the dialog is shown.
            new ShareDialog(mActivity, shareBean);
        });
        // The collection section shows only when the post has a non-zero special topic id and
        // topic info to go with it.
        if (item.getSpecial_topic_id() != 0 && item.getTopic_info() != null) {
            CollectionListModel.TopicInfoBean bean = item.getTopic_info();
            // A logged-in user viewing a collection they own gets no follow button.
            if (AppUtils.isLogin() && UserInfo.getInstance().getUser_id() == item.getTopic_info().getUser_id()) {
                holder.collectionFollow.setVisibility(View.GONE);
            } else {
                holder.collectionFollow.setVisibility(View.VISIBLE);
            }
            holder.collectionTopLayout.setVisibility(View.VISIBLE);
            holder.collectionBottomLayout.setVisibility(View.VISIBLE);
            holder.collectionTopName.setText(bean.getSubject());
            holder.collectionBottomName.setText(bean.getSubject());

            // Button text and selected state both come from the collection's is_follow value.
            holder.collectionFollow.setText(MessageUtils.getFollowText1(bean.getIs_follow()));
            holder.collectionFollow.setSelected(MessageUtils.getFollowClickState(bean.getIs_follow()));
            holder.collectionFollow.setOnClickListener(v -> {
                if (!AppUtils.isLogin(mActivity)) {
                    return;
                }
                // An is_follow of 0 means follow, and any other value means unfollow; the current
                // value is passed through to FollowUtils. The bean itself is not changed here.
                if (bean.getIs_follow() == 0) {
                    followUtils.addSubCollection(bean.getId(), bean.getIs_follow());
                } else {
                    followUtils.delSubCollection(bean.getId(), bean.getIs_follow());
                }
            });

            // A non-zero neighbour id selects the button, and a tap opens that post and then
            // finishes this activity, so the old detail screen leaves the back stack.
            if (item.getPre_topic_post_id() != 0) {
                holder.prePost.setSelected(true);
                holder.prePost.setOnClickListener(v -> {
                    ActivityUtils.toPostDetailsActivity(mActivity, item.getPre_topic_post_id());
                    mActivity.finish();
                });
            } else {
                holder.prePost.setSelected(false);
            }
            if (item.getAft_topic_post_id() != 0) {
                holder.nextPost.setSelected(true);
                holder.nextPost.setOnClickListener(v -> {
                    ActivityUtils.toPostDetailsActivity(mActivity, item.getAft_topic_post_id());
                    mActivity.finish();
                });
            } else {
                holder.nextPost.setSelected(false);

            }

        } else {
            holder.collectionTopLayout.setVisibility(View.GONE);
            holder.collectionBottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Assumes position is a valid index into data. The preview gets the whole post, the tapped
     * index and the view for the transition.
     */
    private static void loadImage(Activity mActivity, ImageView image1, List<PostBean.ImageBean> data, int position, PostBean item) {
        GlideUtils.loadImg(image1, data.get(position).getUrl());
        image1.setOnClickListener(v -> ActivityUtils.toPreviewActivity(mActivity, item, position, image1));
    }

    /**
     * Holds a start/end character range. toString prints both fields, for example Entity{start=2,
     * end=5}.
     */
    public static class Entity {
        public int start;
        public int end;

        @Override
        public String toString() {
            return "Entity{" +
                    "start=" + start +
                    ", end=" + end +
                    '}';
        }
    }

    /**
     * Sends the audit decision as a GET with post_id and is_pass "1" or "0". On success it hides
     * the audit controls and shows any server message as a long toast; on failure nothing changes,
     * so the controls stay visible.
     */
    public static void post_examine(LinearLayout examine_layout, int post_id, boolean is) {
        Map<String, String> map = new HashMap<>();
        map.put("post_id", post_id + "");
        map.put("is_pass", is ? "1" : "0");
        new OKhttpRequest().get(BaseResponse.class, "community/post/audit", "community/post/audit", map, new CallBack() {
            @Override
            public void success(String msg, Object data) {

                examine_layout.setVisibility(View.GONE);
                BaseResponse response = (BaseResponse) data;
                if (response != null && !TextUtils.isEmpty(response.getMessage()))
                    ToastUtil.showLong(response.getMessage());
            }

            @Override
            public void fail(String msg, Object data) {
            }
        });
    }


    /**
     * Builds one styled text from content. Bracketed emotion names become inline images, and each
     * name in atBeanList becomes a bold, coloured, clickable span. Topics open a web view with
     * their link; anything else opens the profile of its user id.
     */
    public static void setTextColor(Context context, TextView textView, String content, List<PostBean.AtBean> atBeanList) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        Resources res = context.getResources();
        // Matches "[" followed by one or more CJK ideographs or word characters and then "]", for
        // example "[abc]". A name with no matching image is left as plain text.
        String regexEmotion = "\\[([\u4e00-\u9fa5\\w])+\\]";
        Pattern patternEmotion = Pattern.compile(regexEmotion);
        Matcher matcherEmotion = patternEmotion.matcher(builder);
        while (matcherEmotion.find()) {
            // 获取匹配到的具体字符
            String key = matcherEmotion.group();
            // 匹配字符串的开始位置
            int start = matcherEmotion.start();
            // 利用表情名字获取到对应的图片
            Integer imgRes = EmotionUtils.getImgByName(1, key);
            if (imgRes != null) {
                // 压缩表情图片
                int size = (int) textView.getTextSize() * 13 / 10;
                Bitmap bitmap = BitmapFactory.decodeResource(res, imgRes);
                if (bitmap != null) {
                    Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                    ImageSpan span = new ImageSpan(context, scaleBitmap);
                    builder.setSpan(span, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }


        // With an empty list the text is set here and the loop below is skipped, so the movement
        // method is not set.
        if (atBeanList.size() == 0) {
            textView.setText(builder);
        }

        for (int i = 0; i < atBeanList.size(); i++) {
            // indexOf finds only the first occurrence of each name in content, so repeats of a
            // name stay unstyled. Offsets from content fit the builder because image spans leave
            // its characters unchanged.
            if (content.contains(atBeanList.get(i).getNickname())) {
                int start = content.indexOf(atBeanList.get(i).getNickname());
                int end = start + atBeanList.get(i).getNickname().length();
                int finalI = i;
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // The colour is resolved from the stored resource id each time the span is
                        // drawn.
                        ds.setColor(context.getResources().getColor(atBeanList.get(finalI).getColor()));
                        ds.setUnderlineText(false);//去除超链接的下划线
                        ds.setFakeBoldText(true);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        if (atBeanList.get(finalI).isTopic()) {
                            ActivityUtils.toWebViewActivity(context,
                                    atBeanList.get(finalI).getLink());
                        } else {
                            ActivityUtils.toPersonalActivity(context, atBeanList.get(finalI).getUser_id());
                        }
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Text is set again on each pass, so the last pass shows every span.
            // LinkMovementMethod is what makes the clickable spans respond to taps.
            textView.setText(builder);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }


    /**
     * Builds the span list from the post first, then styles it like the overload above. Topics are
     * added before mentions; mentions get an "@" prefix. A topic tap goes through Util.getJumpUrl,
     * not straight to a web view.
     */
    public static void setTextColor(Activity context, TextView textView, String content, PostBean item) {
        List<PostBean.AtBean> atBeanList = new ArrayList<>();
        if (item.getTopic_list() != null && item.getTopic_list().size() != 0) {
            for (int i = 0; i < item.getTopic_list().size(); i++) {
                PostBean.AtBean atBean = new PostBean.AtBean();
                // For a topic, the topic id goes into the user_id field. On click, topics use
                // their link, so this id is not read.
                atBean.setUser_id(item.getTopic_list().get(i).getTopic_id());
                atBean.setNickname(item.getTopic_list().get(i).getTopic_subject());
                atBean.setColor(R.color.impress_two_color);
                atBean.setTopic(true);
                atBean.setLink(item.getTopic_list().get(i).getTopic_link());
                atBeanList.add(atBean);
            }
        }
        if (item.getAt_user_list() != null && item.getAt_user_list().size() != 0) {
            for (int i = 0; i < item.getAt_user_list().size(); i++) {
                PostBean.AtBean atBean = new PostBean.AtBean();
                atBean.setUser_id(item.getAt_user_list().get(i).getUser_id());
                // The "@" is part of the searched name, so nickname "lee" is styled only where
                // content contains "@lee".
                atBean.setNickname("@" + item.getAt_user_list().get(i).getNickname());
                atBean.setColor(R.color.at_color);
                atBean.setTopic(false);
                atBeanList.add(atBean);
            }
        }

        // Same emotion-image pass as the overload above: matching names become square images 1.3
        // times the text size.
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        Resources res = context.getResources();
        String regexEmotion = "\\[([\u4e00-\u9fa5\\w])+\\]";
        Pattern patternEmotion = Pattern.compile(regexEmotion);
        Matcher matcherEmotion = patternEmotion.matcher(builder);
        while (matcherEmotion.find()) {
            // 获取匹配到的具体字符
            String key = matcherEmotion.group();
            // 匹配字符串的开始位置
            int start = matcherEmotion.start();
            // 利用表情名字获取到对应的图片
            Integer imgRes = EmotionUtils.getImgByName(1, key);
            if (imgRes != null) {
                // 压缩表情图片
                int size = (int) textView.getTextSize() * 13 / 10;
                Bitmap bitmap = BitmapFactory.decodeResource(res, imgRes);
                if (bitmap != null) {
                    Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                    ImageSpan span = new ImageSpan(context, scaleBitmap);
                    builder.setSpan(span, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }


        // With no topics or mentions, the text is set here and no movement method is set.
        if (atBeanList.size() == 0) {
            textView.setText(builder);
        }

        for (int i = 0; i < atBeanList.size(); i++) {
            if (content.contains(atBeanList.get(i).getNickname())) {
                int start = content.indexOf(atBeanList.get(i).getNickname());
                int end = start + atBeanList.get(i).getNickname().length();
                int finalI = i;
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(context.getResources().getColor(atBeanList.get(finalI).getColor()));
                        ds.setUnderlineText(false);//去除超链接的下划线
                        ds.setFakeBoldText(true);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        if (atBeanList.get(finalI).isTopic()) {
                            // Passes only the topic link, with null for the other two arguments.
                            Util.getJumpUrl(context, null, null, atBeanList.get(finalI).getLink());
                        } else {
                            ActivityUtils.toPersonalActivity(context, atBeanList.get(finalI).getUser_id());
                        }
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(builder);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Does nothing for a null view or blank text. Otherwise it trims the current text and sizes
     * the first occurrence of value at size in dp, so " 12 pcs " with value "12" and size 20 shows
     * "12 pcs" with "12" at 20dp. The new text is built from a String, so spans already on the
     * view are not kept.
     */
    public static void setTextSize(TextView text, String value, int size) {

        if (text == null) {
            return;
        }
        String formatter = text.getText().toString().trim();
        if (TextUtils.isEmpty(formatter)) {
            return;
        }
        // 给匹配到的文字设置字号
        if (formatter.contains(value)) {
            int start = formatter.indexOf(value);
            int end = start + value.length();
            SpannableString spannableString = new SpannableString(formatter);
            spannableString.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            text.setText(spannableString);
        }
    }

    /**
     * 作品列表帖子展示
     */
    public static void showPicture(Activity mActivity, WorkPostItemProvider.NovelHolder holder, PostBean item) {
        //这里获取显示多少内容
        if (!TextUtils.isEmpty(item.getContent())) {
            // The works list shows only the first image, in a box of device width less 72dp with
            // height 0.69 of that width: at density 3 on 1080px, 864x596.
            holder.content.initWidth(BaseActivity.deviceWidth - Util.dp2px(mActivity, 32));
            holder.content.setCloseText(item.getContent());
        }
        setTextColor(mActivity, holder.content, holder.content.getText().toString(), item);
        if (item.getTag() == null || item.getTag().size() == 0) {
            holder.tagRecyclerView.setVisibility(View.GONE);
        } else {
            holder.tagRecyclerView.setVisibility(View.VISIBLE);
            holder.tagRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            holder.tagRecyclerView.setAdapter(new PostTagAdapter(item.getTag()));
        }

        holder.userAvatar.setOnClickListener(v -> ActivityUtils.toPersonalActivity(mActivity, item.getUser_id()));

        if (item.getImages() == null || item.getImages().size() == 0) {
            holder.coverLayout.setVisibility(View.GONE);
        } else {
            holder.coverLayout.setVisibility(View.VISIBLE);
            holder.image1Layout.setVisibility(View.VISIBLE);
            GlideUtils.loadImg(holder.image1, item.getImages().get(0).getUrl());
            if (item.getImages().size() > 1) {
                // The count label is shown only for posts with more than one image.
                holder.imgHaveNum.setVisibility(View.VISIBLE);
                holder.imgHaveNum.setText(String.format(mActivity.getString(R.string.number), item.getImages().size()));
            }

            ViewGroup.LayoutParams layoutParams = holder.image1Layout.getLayoutParams();
            int width = BaseActivity.deviceWidth - Util.dp2px(mActivity, 72);
            layoutParams.width = width;
            layoutParams.height = (int) (0.69 * width);
            holder.image1Layout.setLayoutParams(layoutParams);
        }
        if (item.getOccupation() != null) {
            if (item.getOccupation().getPainter() == 1 || item.getOccupation().getWriter() == 1 || item.getOccupation().getCoser() == 1) {
                holder.myIdentityLayout.setVisibility(View.VISIBLE);
            } else {
                holder.myIdentityLayout.setVisibility(View.GONE);
            }
            holder.painterId.setVisibility(item.getOccupation().getPainter() == 1 ? View.VISIBLE : View.GONE);
            holder.writerId.setVisibility(item.getOccupation().getWriter() == 1 ? View.VISIBLE : View.GONE);
            holder.coserId.setVisibility(item.getOccupation().getCoser() == 1 ? View.VISIBLE : View.GONE);
        } else {
            holder.myIdentityLayout.setVisibility(View.GONE);
        }

        //分享点击
        holder.share.setOnClickListener(v -> {
            if (!AppUtils.isLogin(mActivity)) {
                return;
            }

            ShareBean shareBean = new ShareBean();

            //是否设置文本描述   有文本描述 --------      无文本描述-----> 两种状态
            if (TextUtils.isEmpty(item.getContent())) {
                shareBean.setShare_title("这图很刺激啊，一起看看呗");
                shareBean.setDesc("包你大开眼界");
                shareBean.setImg(item.getImages().get(0).getUrl());
            } else if (item.getImages().size() == 0) {
                shareBean.setShare_title("这帖子很赞呐，有料，速点");
                shareBean.setDesc("我在有盐发现了这个有趣的帖子，速来围观吧～");
            } else {
                shareBean.setShare_title("我给你分享了一篇特别精彩的帖子，快来一起看。");
                shareBean.setDesc(item.getContent());
                shareBean.setImg(item.getImages().get(0).getUrl());
            }
            shareBean.setPost_id(item.getId());
            shareBean.setUrl(item.getShare_url());

            EventBus.getDefault().post(new PostShareModel(holder.getAdapterPosition(), item.getId()));
            new ShareDialog(mActivity, shareBean);
        });

        // Same novel-update handling as the feed card, but here the content view's click is not
        // redirected to the reader.
        if (item.getIs_novel_update_post() == 1 && item.getNovel() != null && item.getNovel().getLast_chapter() != null) {

            holder.chapterLayout.setVisibility(View.VISIBLE);
            ReadHistoryModel.ListBean novel = item.getNovel();

            if (novel.getTags() == null || novel.getTags().size() == 0) {
                holder.tagRecyclerView.setVisibility(View.GONE);
            } else {
                holder.tagRecyclerView.setVisibility(View.VISIBLE);
                holder.tagRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                holder.tagRecyclerView.setAdapter(new PostTagAdapter2(novel.getTags()));
            }
            holder.comment.setVisibility(View.GONE);
            holder.support.setVisibility(View.GONE);
            holder.share.setVisibility(View.GONE);
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(String.format(mActivity.getString(R.string.update_chapter), novel.getLast_chapter().getChapter_name()));
            GlideUtils.loadImg(holder.bookCover, novel.getBook_image());
            holder.bookName.setText(novel.getBook_name());
            holder.authorName.setText(String.format(mActivity.getString(R.string.author), novel.getAuthor_name()));
            holder.bookDesc.setText(novel.getIntro());
            holder.itemView.setOnClickListener(v -> {
                if (novel.getLast_read_chapterid() != 0) {
                    ActivityUtils.toReadActivity(mActivity, novel.getBook_id(), novel.getLast_read_chapterid());
                } else {
                    ActivityUtils.toReadActivity(mActivity, novel.getBook_id());
                }
            });
        } else {
            // An ordinary post opens its detail screen when its text is tapped.
            holder.content.setOnClickListener(v -> ActivityUtils.toPostDetailsActivity(mActivity, item.getId()));
            holder.comment.setVisibility(View.VISIBLE);
            holder.support.setVisibility(View.VISIBLE);
            holder.share.setVisibility(View.VISIBLE);
            holder.chapterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 二创售卖帖子展示
     */
    public static void showPicture(Activity mActivity, PersonalSecondSaleAdapter.ViewHolder holder, PostBean item) {

        //这里获取显示多少内容
        if (!TextUtils.isEmpty(item.getContent())) {
            // The resale list uses the feed's text width, but its tags use an alternate item
            // layout.
            holder.content.initWidth(BaseActivity.deviceWidth - Util.dp2px(mActivity, 32));
            holder.content.setCloseText(item.getContent());
        }
        setTextColor(mActivity, holder.content, holder.content.getText().toString(), item);

        if (item.getTag() == null || item.getTag().size() == 0) {
            holder.tagRecyclerView.setVisibility(View.GONE);
        } else {
            holder.tagRecyclerView.setVisibility(View.VISIBLE);
            holder.tagRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            holder.tagRecyclerView.setAdapter(new PostTagAdapter(R.layout.post_tag_item_layout2, item.getTag()));
        }

        holder.userAvatar.setOnClickListener(v -> ActivityUtils.toPersonalActivity(mActivity, item.getUser_id()));

        if (item.getImages() == null || item.getImages().size() == 0) {
            holder.coverLayout.setVisibility(View.GONE);
        } else {
            holder.coverLayout.setVisibility(View.VISIBLE);
            holder.image1Layout.setVisibility(View.VISIBLE);
            GlideUtils.loadImg(holder.image1, item.getImages().get(0).getUrl());
            if (item.getImages().size() > 1) {
                holder.imgNum.setVisibility(View.VISIBLE);
                holder.imgNum.setText(String.format(mActivity.getString(R.string.number), item.getImages().size()));
            }
            // Here the cover box is device width less 32dp, with height 0.4 of that width: at
            // density 3 on 1080px, 984x393.
            ViewGroup.LayoutParams layoutParams = holder.image1Layout.getLayoutParams();
            int width = BaseActivity.deviceWidth - Util.dp2px(mActivity, 32);
            layoutParams.width = width;
            layoutParams.height = (int) (0.4 * width);
            holder.image1Layout.setLayoutParams(layoutParams);
        }
        if (item.getOccupation() != null) {
            if (item.getOccupation().getPainter() == 1 || item.getOccupation().getWriter() == 1 || item.getOccupation().getCoser() == 1) {
                holder.myIdentityLayout.setVisibility(View.VISIBLE);
            } else {
                holder.myIdentityLayout.setVisibility(View.GONE);
            }
            holder.painterId.setVisibility(item.getOccupation().getPainter() == 1 ? View.VISIBLE : View.GONE);
            holder.writerId.setVisibility(item.getOccupation().getWriter() == 1 ? View.VISIBLE : View.GONE);
            holder.coserId.setVisibility(item.getOccupation().getCoser() == 1 ? View.VISIBLE : View.GONE);
        } else {
            holder.myIdentityLayout.setVisibility(View.GONE);
        }

        //分享点击
        holder.share.setOnClickListener(v -> {
            if (!AppUtils.isLogin(mActivity)) {
                return;
            }

            ShareBean shareBean = new ShareBean();

            //是否设置文本描述   有文本描述 --------      无文本描述-----> 两种状态
            if (TextUtils.isEmpty(item.getContent())) {
                shareBean.setShare_title("这图很刺激啊，一起看看呗");
                shareBean.setDesc("包你大开眼界");
                shareBean.setImg(item.getImages().get(0).getUrl());
            } else if (item.getImages().size() == 0) {
                shareBean.setShare_title("这帖子很赞呐，有料，速点");
                shareBean.setDesc("我在有盐发现了这个有趣的帖子，速来围观吧～");
            } else {
                shareBean.setShare_title("我给你分享了一篇特别精彩的帖子，快来一起看。");
                shareBean.setDesc(item.getContent());
                shareBean.setImg(item.getImages().get(0).getUrl());
            }
            shareBean.setPost_id(item.getId());
            shareBean.setUrl(item.getShare_url());

            // The adapter position is read at click time and posted before the dialog opens, as in
            // the feed card.
            EventBus.getDefault().post(new PostShareModel(holder.getAdapterPosition(), item.getId()));

            new ShareDialog(mActivity, shareBean);
        });

        // Novel-update handling matches the feed card, except that the content click is not
        // redirected.
        if (item.getIs_novel_update_post() == 1 && item.getNovel() != null && item.getNovel().getLast_chapter() != null) {

            holder.chapterLayout.setVisibility(View.VISIBLE);
            ReadHistoryModel.ListBean novel = item.getNovel();

            if (novel.getTags() == null || novel.getTags().size() == 0) {
                holder.tagRecyclerView.setVisibility(View.GONE);
            } else {
                holder.tagRecyclerView.setVisibility(View.VISIBLE);
                holder.tagRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                holder.tagRecyclerView.setAdapter(new PostTagAdapter2(novel.getTags()));
            }
            holder.comment.setVisibility(View.GONE);
            holder.support.setVisibility(View.GONE);
            holder.share.setVisibility(View.GONE);
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(String.format(mActivity.getString(R.string.update_chapter), novel.getLast_chapter().getChapter_name()));
            GlideUtils.loadImg(holder.bookCover, novel.getBook_image());
            holder.bookName.setText(novel.getBook_name());
            holder.authorName.setText(String.format(mActivity.getString(R.string.author), novel.getAuthor_name()));
            holder.bookDesc.setText(novel.getIntro());
            holder.itemView.setOnClickListener(v -> {
                if (novel.getLast_read_chapterid() != 0) {
                    ActivityUtils.toReadActivity(mActivity, novel.getBook_id(), novel.getLast_read_chapterid());
                } else {
                    ActivityUtils.toReadActivity(mActivity, novel.getBook_id());
                }
            });
        } else {
            holder.content.setOnClickListener(v -> ActivityUtils.toPostDetailsActivity(mActivity, item.getId()));
            holder.comment.setVisibility(View.VISIBLE);
            holder.support.setVisibility(View.VISIBLE);
            holder.share.setVisibility(View.VISIBLE);
            holder.chapterLayout.setVisibility(View.GONE);
        }
        // The collection chip shows the collection subject and opens that collection by id when
        // tapped.
        if (item.getSpecial_topic_id() != 0 && item.getTopic_info() != null) {
            holder.collection.setVisibility(View.VISIBLE);
            holder.collection.setText(item.getTopic_info().getSubject());
            holder.collection.setOnClickListener(v -> ActivityUtils.toCollectionActivity(mActivity, item.getSpecial_topic_id(), item.getTopic_info().getSubject()));
        } else {
            holder.collection.setVisibility(View.GONE);
        }
        // Sale labels depend on price_type. Type 0, a whole-set sale, shows pre_sell_count minus
        // sell_count as stock (50 and 12 give 38) and 12 on the buy button. Type 1, per-image
        // sale, takes stock from the first image but sums sell_count over all images (3, 0 and 5
        // give 8). Any other type hides both labels.
        if (item.getSell_info() != null) {
            holder.surplusNum.setVisibility(View.VISIBLE);
            holder.saleType.setVisibility(View.VISIBLE);
            SellInfoModel sellInfoModel = item.getSell_info();
            // The signature line shows commercial or non-commercial use from one flag.
            holder.sign.setText(sellInfoModel.getIs_signature_commercial_use() ? R.string.business : R.string.non_commercial);
            if (sellInfoModel.getPrice_type() == 0) {
                holder.saleType.setText(mActivity.getString(R.string.bulk_sale));
                Util.getSellNumber2(sellInfoModel.getPre_sell_count() - sellInfoModel.getSell_count(), holder.surplusNum);
                // With no sales, the buy button shows the purchase label instead of 0.
                holder.buy.setText(sellInfoModel.getSell_count() == 0 ? mActivity.getString(R.string.purchase) : String.valueOf(sellInfoModel.getSell_count()));

            } else if (sellInfoModel.getPrice_type() == 1) {
                holder.saleType.setText(mActivity.getString(R.string.leaflet_sale));
                // Reads the first image, so per-image sale posts are expected to have at least one
                // image.
                PostBean.ImageBean imageBean = item.getImages().get(0);
                Util.getSellNumber2(imageBean.getPre_sell_count() - imageBean.getSell_count(), holder.surplusNum);
                int b = 0;
                for (int i = 0; i < item.getImages().size(); i++) {
                    PostBean.ImageBean bean = item.getImages().get(i);
                    b += bean.getSell_count();
                }
                holder.buy.setText(b == 0 ? mActivity.getString(R.string.purchase) : String.valueOf(b));

            } else {
                holder.surplusNum.setVisibility(View.GONE);
                holder.saleType.setVisibility(View.GONE);
            }
        } else {
            holder.surplusNum.setVisibility(View.GONE);
            holder.saleType.setVisibility(View.GONE);
        }
        // Only the cover is named, with index 0, since this list shows one image per post.
        setImageTransitionName(holder.image1, 0, item.getId());
    }

    /**
     * @param image1 对应元素view
     * @param pos    元素Position
     * @param id     帖子ID
     */
    public static void setImageTransitionName(View image1, int pos, int id) {
        // The name is the index text followed by the id, so index 2 and post 315 give "2315".
        image1.setTransitionName(pos + "" + id);
    }
}
