/*
 * Static helpers that open each screen (plus one service) of the app from elsewhere in the code.
 * Each method builds an explicit Intent for one target class, puts its arguments in as extras
 * under string keys, and starts it. Those keys are the only contract with the target, which reads
 * them back by the same names. Methods that take an Activity and call startActivityForResult
 * deliver a result to that activity's onActivityResult under a request code; three of these codes
 * are public constants so callers can match them. The class keeps no state of its own;
 * toRechargeActivity is the only method that also writes a preference.
 */
package com.rensarix.qingxiaoshuo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.luck.picture.lib.entity.LocalMedia;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.service.NotificationService;
import com.rensarix.qingxiaoshuo.ui.activity.AlbumActivity;
import com.rensarix.qingxiaoshuo.ui.activity.AwardDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.BookCommentActivity;
import com.rensarix.qingxiaoshuo.ui.activity.BookDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.BuyIllustrationActivity;
import com.rensarix.qingxiaoshuo.ui.activity.ChatActivity;
import com.rensarix.qingxiaoshuo.ui.activity.CollectSecondActivity;
import com.rensarix.qingxiaoshuo.ui.activity.CollectionActivity;
import com.rensarix.qingxiaoshuo.ui.activity.CommentDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.CreateDynamicActivity;
import com.rensarix.qingxiaoshuo.ui.activity.CreateDynamicDemoActivity;
import com.rensarix.qingxiaoshuo.ui.activity.CreateNovelActivity;
import com.rensarix.qingxiaoshuo.ui.activity.DownLoadChapterActivity;
import com.rensarix.qingxiaoshuo.ui.activity.EditNameActivity;
import com.rensarix.qingxiaoshuo.ui.activity.EmptyThreeActivity;
import com.rensarix.qingxiaoshuo.ui.activity.EmptyTwoActivity;
import com.rensarix.qingxiaoshuo.ui.activity.FansActivity;
import com.rensarix.qingxiaoshuo.ui.activity.FillInTheNickNameActivity;
import com.rensarix.qingxiaoshuo.ui.activity.IllustrationActivity;
import com.rensarix.qingxiaoshuo.ui.activity.LoginActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MessageListActivity;
import com.rensarix.qingxiaoshuo.ui.activity.NewPersonalActivity;
import com.rensarix.qingxiaoshuo.ui.activity.NovelUpdateNoticeManagerActivity;
import com.rensarix.qingxiaoshuo.ui.activity.OrderDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.OriginalSettingActivity;
import com.rensarix.qingxiaoshuo.ui.activity.ParticipateInActivity;
import com.rensarix.qingxiaoshuo.ui.activity.PayWebActivity;
import com.rensarix.qingxiaoshuo.ui.activity.PostCommentDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.PostDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.PostDraftActivity;
import com.rensarix.qingxiaoshuo.ui.activity.PreViewNovelActivity;
import com.rensarix.qingxiaoshuo.ui.activity.PreviewActivity;
import com.rensarix.qingxiaoshuo.ui.activity.RankingActivity;
import com.rensarix.qingxiaoshuo.ui.activity.ReadActivity;
import com.rensarix.qingxiaoshuo.ui.activity.ReadEndActivity;
import com.rensarix.qingxiaoshuo.ui.activity.ReaderImpressionActivity;
import com.rensarix.qingxiaoshuo.ui.activity.RechargeDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.RecommendActivity;
import com.rensarix.qingxiaoshuo.ui.activity.RecommendedTodayActivity;
import com.rensarix.qingxiaoshuo.ui.activity.SaleOfWorksActivity;
import com.rensarix.qingxiaoshuo.ui.activity.SetSellPriceActivity;
import com.rensarix.qingxiaoshuo.ui.activity.SpecialActivity;
import com.rensarix.qingxiaoshuo.ui.activity.SpecialCollectionActivity;
import com.rensarix.qingxiaoshuo.ui.activity.TopicListActivity;
import com.rensarix.qingxiaoshuo.ui.activity.TopicSearchActivity;
import com.rensarix.qingxiaoshuo.ui.activity.UnbindActivity;
import com.rensarix.qingxiaoshuo.ui.activity.UploadAvatarActivity;
import com.rensarix.qingxiaoshuo.ui.activity.VolumeListActivity;
import com.rensarix.qingxiaoshuo.ui.activity.WebViewActivity;
import com.rensarix.qingxiaoshuo.ui.activity.WithdrawalDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.WriteNovelActivity;
import com.rensarix.qingxiaoshuo.ui.activity.WriteNovelChapterListActivity;
import com.rensarix.qingxiaoshuo.ui.activity.WriteNovelListActivity;
import com.rensarix.qingxiaoshuo.ui.activity.WritePostContentAct;
import com.rensarix.qingxiaoshuo.ui.model.AlbumModel;
import com.rensarix.qingxiaoshuo.ui.model.FansModel;
import com.rensarix.qingxiaoshuo.ui.model.MessageRechargeModel;
import com.rensarix.qingxiaoshuo.ui.model.MessageWithdrawalModel;
import com.rensarix.qingxiaoshuo.ui.model.NoticeModel;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.TalkModel;
import com.rensarix.qingxiaoshuo.url.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 跳转页面
 */

public class ActivityUtils {

    /**
     * Request code passed by both toPostDetailsActivity overloads. The caller compares requestCode
     * in onActivityResult against this value to pick out the post-details result. It must differ
     * from the other codes that caller uses, such as 102, 103 and 99 here, or the literal 0 and 1
     * used by the preview and volume launches.
     */
    public static final int toPostDetails = 101;

    /**
     * Request code used only by toUnbindActivity. The launching activity checks for 102 in
     * onActivityResult to handle the unbind screen's answer. Changing it requires changing every
     * caller that compares against this constant.
     */
    public static final int toUnBind = 102;

    /**
     * Request code used only by toCollectSecondActivity. The launching activity matches 103 in
     * onActivityResult to refresh after the second-level favourites screen returns.
     */
    public static final int toCollectSecond = 103;

    // 调试发帖
    private static final boolean intoDebugCreatePost = true;

    /**
     * 跳转阅读页
     *
     * @param context
     * @param bookId
     * @param chapterId
     */
    public static void toReadActivity(Context context, int bookId, int chapterId) {
        // The extras keys "EXTRA_BOOK_ID" and "EXTRA_CHAPTER_ID" are what ReadActivity reads back.
        // Renaming them here without changing the reader leaves it with default values.
        Intent intentToRead = new Intent(context, ReadActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the reader be opened from a non-Activity Context, such as an
        // application or service context. Starting an activity from such a context without this
        // flag makes Android throw. All three toReadActivity paths carry the flag, since the
        // two-argument overload delegates here.
        intentToRead.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentToRead.putExtra("EXTRA_BOOK_ID", bookId);
        intentToRead.putExtra("EXTRA_CHAPTER_ID", chapterId);
        context.startActivity(intentToRead);
    }

    /**
     * 跳转阅读页，章节传0
     *
     * @param context
     * @param bookId
     */
    public static void toReadActivity(Context context, int bookId) {
        // Delegates so that this path sends the same two keys and the same NEW_TASK flag as the
        // full overload, with a chapter id of 0.
        toReadActivity(context, bookId, 0);
    }

    /**
     * 跳转阅读页，自动加入书架
     *
     * @param context
     * @param bookId
     * @param addBookShelf
     */
    public static void toReadActivity(Context context, int bookId, boolean addBookShelf) {
        // Unlike the chapter overload, this one sends no "EXTRA_CHAPTER_ID", only the book id and
        // "ADD_BOOK_SHELF". ReadActivity therefore gets whatever default it supplies when it reads
        // the missing chapter extra.
        Intent intentToRead = new Intent(context, ReadActivity.class);
        intentToRead.putExtra("EXTRA_BOOK_ID", bookId);
        intentToRead.putExtra("ADD_BOOK_SHELF", addBookShelf);
        // setFlags replaces the whole flag word, but nothing else sets flags on this intent, so
        // only NEW_TASK ends up set. It is needed for the same non-Activity Context case as the
        // other reader overload.
        intentToRead.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentToRead);
    }

    /**
     * 跳到预览页
     *
     * @param title
     * @param content
     * @param isShowButton
     */
    public static void toPreViewNovelActivity(Activity context, String title, String content, boolean isShowButton) {
        // Text overload: the chapter title and body travel inside the intent. Android caps the
        // size of the Binder transaction that carries an intent, so a very long "content" string
        // can make startActivityForResult fail with a too-large transaction error.
        Intent intent = new Intent(context, PreViewNovelActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("isShowButton", isShowButton);
        // Both preview overloads use request code 0, so the caller's onActivityResult cannot tell
        // by code alone which kind of preview returned.
        context.startActivityForResult(intent, 0);
    }

    /**
     * 跳到预览页
     *
     * @param context
     * @param bookId
     * @param chapter_id
     * @param isShowButton
     */
    public static void toPreViewNovelActivity(Activity context, int bookId, int chapter_id, boolean isShowButton) {
        // Id overload: it sends "book_id" and "chapter_id" instead of the text. "isShowButton"
        // uses the same key as the text overload, so the preview reads the button switch the same
        // way in both cases.
        Intent intent = new Intent(context, PreViewNovelActivity.class);
        intent.putExtra("book_id", bookId);
        intent.putExtra("chapter_id", chapter_id);
        intent.putExtra("isShowButton", isShowButton);
        context.startActivityForResult(intent, 0);
    }

    /**
     * 跳到写作小说列表页面
     *
     * @param mContext
     */
    public static void toWriteNoveListlActivity(Context mContext) {
        // Opens the writer's novel list with no extras.
        Intent toWriteNoveListlActivity = new Intent(mContext, WriteNovelListActivity.class);
        mContext.startActivity(toWriteNoveListlActivity);
    }

    /**
     * 跳转写作卷目列表
     *
     * @param activity
     * @param bookId
     * @param selectId
     */
    public static void toVolumeListActivity(Activity activity, int bookId, int selectId) {
        // The current selection goes out under "selectId". Because the caller must be an Activity,
        // the list screen can hand back a choice through onActivityResult with request code 1.
        Intent intent = new Intent(activity, VolumeListActivity.class);
        intent.putExtra("book_id", bookId);
        intent.putExtra("selectId", selectId);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * 跳到书籍章节列表页面
     *
     * @param context
     */
    public static void toWriteNovelChapterListActivity(Context context, int book_id, String book_name) {
        // Sends the book's id and name under "book_id" and "book_name", the same keys the write
        // page overloads use.
        Intent intent = new Intent(context, WriteNovelChapterListActivity.class);
        intent.putExtra("book_id", book_id);
        intent.putExtra("book_name", book_name);
        context.startActivity(intent);
    }

    /**
     * 跳到写作页
     *
     * @param activity
     */
    public static void toWriteNovelActivity(Context activity, int volume_id, String chapterName) {
        Intent intent = new Intent(activity, WriteNovelActivity.class);
        intent.putExtra("book_id", volume_id);
        intent.putExtra("book_name", chapterName);
        activity.startActivity(intent);
    }

    /**
     * 跳到写作页
     *
     * @param activity
     */
    public static void toWriteNovelActivity(Context activity, int bookId, String bookName, int chapterId, String chapterName) {
        // Full write page launch: sends book id and name plus "chapter_id" and "chapter_name". The
        // three-argument overload sends neither chapter key, so the editor sees its defaults for
        // those.
        Intent intent = new Intent(activity, WriteNovelActivity.class);
        intent.putExtra("book_id", bookId);
        intent.putExtra("book_name", bookName);
        intent.putExtra("chapter_id", chapterId);
        intent.putExtra("chapter_name", chapterName);
        activity.startActivity(intent);
    }


    /**
     * 跳到创建小说
     *
     * @param mContext
     * @param isShowCreateHint
     */
    public static void toCreateNoveActivity(Context mContext, boolean isShowCreateHint) {
        // The two CreateNovelActivity overloads each send a single, different key. This one sends
        // "isShowCreateHint" and the other sends "book_id"; neither sends both.
        Intent intent = new Intent(mContext, CreateNovelActivity.class);
        intent.putExtra("isShowCreateHint", isShowCreateHint);
        mContext.startActivity(intent);
    }

    /**
     * 跳到创建小说
     *
     * @param mContext
     */
    public static void toCreateNoveActivity(Context mContext, int bookId) {
        // Only "book_id" is sent, so CreateNovelActivity reads its own default for
        // "isShowCreateHint" on this path.
        Intent intent = new Intent(mContext, CreateNovelActivity.class);
        intent.putExtra("book_id", bookId);
        mContext.startActivity(intent);
    }

    /**
     * 跳到主页
     *
     * @param mContext
     */
    public static void toMainActivity(Context mContext) {
        // No flags are set here, so whether an existing MainActivity is reused or a new one is
        // stacked depends only on its declared launch mode.
        Intent intent = new Intent(mContext, MainActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到通知service
     * @param mContext
     * @param uid
     * @param content
     */
    public static void toService(Activity mContext,String uid, String name, String content) {
        // Starts NotificationService rather than an activity and passes "user_id", "name" and
        // "content" to it. From Android 8 on, startService throws when the app is in the
        // background, so this is only reliable while the calling Activity is in the foreground.
        Intent intent = new Intent(mContext, NotificationService.class);
        intent.putExtra("user_id",uid);
        intent.putExtra("name",name);
        intent.putExtra("content",content);
        mContext.startService(intent);
    }

    /**
     * 跳转到聊天页
     *
     * @param context
     * @param userId  UID
     */
    public static void toChatActivity(Context context, int userId, String targetName) {
        // The int id is turned into a String by concatenation, so 42 becomes "42". ChatActivity
        // must read "userId" with getStringExtra; getIntExtra on this key would return its default
        // value.
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", "" + userId);
        intent.putExtra("targetName",targetName);
        context.startActivity(intent);
    }

    /**
     * 跳转到今日推荐
     *
     * @param context
     */
    public static void toRecommendedTodayActivity(Context context) {
        // Opens today's recommendations with no extras.
        Intent intent = new Intent(context, RecommendedTodayActivity.class);
        context.startActivity(intent);
    }


    /**
     * 跳转到缓存列表
     *
     * @param context
     * @param bookId
     */
    public static void toDownLoadChapterActivity(Context context, int bookId) {
        // Sends the book id under "book_id", the key shared by most book-related launches in this
        // class.
        Intent intent = new Intent(context, DownLoadChapterActivity.class);
        intent.putExtra("book_id", bookId);
        context.startActivity(intent);
    }

    /**
     * 跳转到专题列表
     *
     * @param context
     */
    public static void toSpecialCollectionActivity(Context context) {
        // Opens the list of all topic collections with no extras.
        Intent intent = new Intent(context, SpecialCollectionActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到专题
     *
     * @param context
     * @param areaId
     */
    public static void toSpecialActivity(Context context, int areaId) {
        // Sends "area_id" so SpecialActivity knows which collection to show.
        Intent intent = new Intent(context, SpecialActivity.class);
        intent.putExtra("area_id", areaId);
        context.startActivity(intent);
    }

    /**
     * 跳转到专题,首页自定义动画
     *
     * @param context
     */
    public static void toSpecialActivity(Activity context, ImageView cover, TextView title, TextView desc, View mask, View mask2) {
        // This animated overload puts no "area_id" into the intent, unlike the int overload.
        // SpecialActivity gets only the shared-element transition from it.
        Intent intent = new Intent(context, SpecialActivity.class);
        // Scene transition animations exist only from API 21 (LOLLIPOP). Older devices take the
        // else branch and get a plain launch, so navigation still works without the animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Each Pair ties one source view to a transition name taken from string resources:
            // cover, title, description and two masks. The matching views in SpecialActivity must
            // carry the same names, or those elements get no shared-element animation. The (View)
            // casts make every Pair a Pair<View, String>, the type makeSceneTransitionAnimation
            // accepts.
            context.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(context,
                    Pair.create((View) cover, context.getString(R.string.special_cover)),
                    Pair.create((View) title, context.getString(R.string.special_title)),
                    Pair.create((View) desc, context.getString(R.string.special_desc)),
                    Pair.create((View) mask, context.getString(R.string.special_mask)),
                    Pair.create((View) mask2, context.getString(R.string.special_mask2))).toBundle());
        } else {
            // Pre-Lollipop path: same intent, no options bundle.
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到排行榜
     *
     * @param context
     */
    public static void toRankingActivity(Context context) {
        // Opens the ranking page with no "select_tab", so RankingActivity starts on its default
        // tab.
        Intent intent = new Intent(context, RankingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到排行榜
     *
     * @param context
     * @param selectTab
     */
    public static void toRankingActivity(Context context, int selectTab) {
        // Sends "select_tab" so the ranking page opens on the given tab index.
        Intent intent = new Intent(context, RankingActivity.class);
        intent.putExtra("select_tab", selectTab);
        context.startActivity(intent);
    }

    /**
     * 跳转到书籍详情页
     *
     * @param context
     * @param bookId
     */
    public static void toBookDetailsActivity(Context context, int bookId) {
        // Opens book details for one book id under "book_id".
        Intent intent = new Intent(context, BookDetailsActivity.class);
        intent.putExtra("book_id", bookId);
        context.startActivity(intent);
    }

    /**
     * 跳转
     *
     * @param context
     * @param clazz   跳转到的目标activity
     */
    public static void toCommonActivity(Context context, Class clazz) {
        // Generic launcher for any activity class that needs no extras. The class must be declared
        // in the manifest, or startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }

    /**
     * 跳转并等待返回结果
     *
     * @param context
     * @param clazz
     * @param type
     */
    public static void toCommonActivity(Activity context, Class clazz, int type) {
        // The caller's "type" doubles as the request code. The result comes back to
        // context.onActivityResult under that same number, so the caller picks it to be distinct.
        Intent intent = new Intent(context, clazz);
        context.startActivityForResult(intent, type);
    }


    /**
     * 跳转图集
     *
     * @param context
     * @param selectId
     */
    public static void toAlbumActivity(Activity context, int selectId, int type) {
        // "type" is used only as the request code and is not put into the intent. Only "selectId"
        // travels to AlbumActivity.
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra("selectId", selectId);
        context.startActivityForResult(intent, type);
    }


    /**
     * 跳转到编写帖子内容
     *
     * @param context
     * @param title
     * @param content
     */
    public static void WritePostContentAct(Activity context, String title, String content, List<FansModel> mentionMap, int type) {
        // Opens the post content editor with the current title, body and mention list, and returns
        // its edits under the caller's request code "type".
        Intent intent = new Intent(context, WritePostContentAct.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        // The cast requires mentionMap to be an ArrayList at runtime, otherwise it throws
        // ClassCastException. Its FansModel elements must be Parcelable for the extra to be
        // written. A null list passes the cast unchanged.
        intent.putParcelableArrayListExtra("mentionMap", (ArrayList<? extends Parcelable>) mentionMap);
        context.startActivityForResult(intent, type);
    }

    /**
     * 跳转到登陆页
     *
     * @param context
     */
    public static void toLoginActivity(Context context) {
        // Plain login launch. The four-argument overload adds binding details to the same screen.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }


    /**
     * 跳转到粉丝页面
     *
     * @param context
     * @param type
     * @param fansNum
     */
    public static void toFansActivity(Context context, boolean type, int fansNum) {
        // The boolean goes out under "is_fans" together with "fans_num". No "user_id" is sent, so
        // FansActivity uses its own default user.
        Intent intent = new Intent(context, FansActivity.class);
        intent.putExtra("is_fans", type);
        intent.putExtra("fans_num", fansNum);
        context.startActivity(intent);
    }

    /**
     * 跳转到粉丝页面
     *
     * @param context
     * @param type
     * @param fansNum
     * @param userId
     */
    public static void toFansActivity(Context context, boolean type, int fansNum, int userId) {
        // Same as the three-argument overload plus "user_id", which lets FansActivity show another
        // user's list.
        Intent intent = new Intent(context, FansActivity.class);
        intent.putExtra("is_fans", type);
        intent.putExtra("fans_num", fansNum);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    /**
     * 跳转到支付页面
     * @param context
     * @param url
     */
    public static void toPayWebViewActivity(Context context, String url) {
        // Opens PayWebActivity on whatever URL the caller supplies. toRechargeActivity and
        // toWithdrawal use the same screen with a built URL.
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    /**
     * 跳转webview页面
     *
     * @param context
     * @param url
     */
    public static void toWebViewActivity(Context context, String url) {
        // Each WebViewActivity overload sends "url" plus its own set of switches. Keys not sent by
        // an overload fall back to the receiver's defaults.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }



    /**
     * 跳转webview页面
     * @param context
     * @param url
     * @param isLocal
     */
    public static void toWebViewActivity(Context context, String url,boolean isLocal) {
        // Adds "isLocal" to the url so WebViewActivity can tell how to treat the address.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isLocal", isLocal);
        context.startActivity(intent);
    }

    /**
     * 跳转webview页面
     *
     * @param context
     * @param url
     */
    public static void toWebViewActivity(Context context, String url, boolean is_show_title, boolean is_transparent) {
        // Adds "is_show_title" and "is_transparent". Note that these keys differ from
        // "is_hide_title_bar", which is used by the task-log variant.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("is_show_title", is_show_title);
        intent.putExtra("is_transparent", is_transparent);
        context.startActivity(intent);
    }

    /**
     * 跳转任务日志页面
     *
     * @param context
     * @param url
     */
    public static void toWebViewActivityTaskLog(Context context, String url, boolean is_hide_title_bar) {
        // Task-log variant: sends "is_hide_title_bar", a different key from the "is_show_title"
        // key the other overloads use, so both can reach WebViewActivity independently.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("is_hide_title_bar", is_hide_title_bar);
        context.startActivity(intent);
    }

    /**
     * 跳转webview页面
     *
     * @param context
     * @param url
     */
    public static void toWebViewActivity(Context context, String url, boolean is_show_title, boolean is_transparent, int color) {
        // Same as the four-argument overload plus an int "color" extra for the page.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("is_show_title", is_show_title);
        intent.putExtra("is_transparent", is_transparent);
        intent.putExtra("color", color);
        context.startActivity(intent);
    }

    /**
     * 阅读读后感
     *
     * @param context
     * @param book_id
     */
    public static void toReaderImpressionActivity(Context context, int book_id) {
        // Opens reader impressions for a book under "book_id".
        Intent intent = new Intent(context, ReaderImpressionActivity.class);
        intent.putExtra("book_id", book_id);
        context.startActivity(intent);
    }

    /**
     * 跳转到读完页
     *
     * @param mContext
     * @param bookId
     */
    public static void toReadEndActivity(Context mContext, int bookId) {
        // Opens the end-of-book page for the finished book under "book_id".
        Intent intent = new Intent(mContext, ReadEndActivity.class);
        intent.putExtra("book_id", bookId);
        mContext.startActivity(intent);

    }


    /**
     * 跳转到评论详情页(书评)
     *
     * @param context
     * @param book_id
     */
    public static void toCommentDetailsActivity(Context context, int book_id, int comment_id) {
        // Delegates with chapter_id and idx_id both 0, so both overloads fill the same four keys
        // and CommentDetailsActivity always finds all of them.
        toCommentDetailsActivity(context, book_id, 0, 0, comment_id);
    }

    /**
     * 跳转到评论详情页（段评）
     *
     * @param context
     * @param book_id
     * @param chapter_id
     * @param idx_id
     */
    public static void toCommentDetailsActivity(Context context, int book_id, int chapter_id, int idx_id, int comment_id) {
        // All four ids are sent even when chapter and paragraph are 0, keeping one intent shape
        // for book and paragraph comments.
        Intent intent = new Intent(context, CommentDetailsActivity.class);
        intent.putExtra("book_id", book_id);
        intent.putExtra("chapter_id", chapter_id);
        intent.putExtra("idx_id", idx_id);
        intent.putExtra("comment_id", comment_id);
        context.startActivity(intent);
    }


    /**
     * 跳转到充值页面
     *
     * @param context
     */
    public static void toRechargeActivity(Context context) {
        // Sets the "get_recharge_information" preference to true, then opens the payment page.
        // toWithdrawal opens the same page without touching this preference.
        PreferenceHelper.putBoolean("get_recharge_information", true);
        Intent intent = new Intent(context, PayWebActivity.class);
        // The URL is the plain concatenation of UrlUtils.REQUEST_INTERFACE and
        // UrlUtils.PAY_WEB_PAGE. No separator is inserted between them.
        intent.putExtra("url", UrlUtils.REQUEST_INTERFACE + UrlUtils.PAY_WEB_PAGE);
        context.startActivity(intent);
    }

    /**
     * 提现
     *
     * @param context
     */
    public static void toWithdrawal(Context context) {
        Intent intent = new Intent(context, PayWebActivity.class);
        // Same base URL as toRechargeActivity with the literal "&transfers=1" appended.
        intent.putExtra("url", UrlUtils.REQUEST_INTERFACE + UrlUtils.PAY_WEB_PAGE + "&transfers=1");
        context.startActivity(intent);

    }

    /**
     * 创建帖子
     *
     * @param context
     */
    public static void toCreatePostActivity(Context context) {
        // Opens the post composer with no extras, so it uses its own default post type.
        Intent intent = new Intent(context, CreateDynamicDemoActivity.class);
        context.startActivity(intent);
    }

    /**
     * 创建帖子
     *
     * @param context
     */
    public static void toCreatePostActivity(Context context, int postType, TalkModel talkModel) {
        // putExtra for a model object compiles only if TalkModel is Parcelable or Serializable.
        // The composer receives it under "talk_model" together with "post_type".
        Intent intent = new Intent(context, CreateDynamicDemoActivity.class);
        intent.putExtra("post_type", postType);
        intent.putExtra("talk_model", talkModel);
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param postType
     * @param albumModel
     */
    public static void toCreatePostActivity(Context context, int postType, AlbumModel.Album albumModel) {
        // Same pattern with an album: AlbumModel.Album must be Parcelable or Serializable to go
        // under "album_model".
        Intent intent = new Intent(context, CreateDynamicDemoActivity.class);
        intent.putExtra("post_type", postType);
        intent.putExtra("album_model", albumModel);
        context.startActivity(intent);
    }

    public static void toCreatePostActivity(Context context, TalkModel talkModel){
        // Sends the topic under "talk_model" but no "post_type", so the composer uses its default
        // type.
        Intent intent = new Intent(context, CreateDynamicDemoActivity.class);
        intent.putExtra("talk_model", talkModel);
        context.startActivity(intent);
    }

    /**
     * 创建帖子
     *
     * @param context
     */
    public static void toCreatePostActivity(Context context, int postType) {
        // Sends only "post_type".
        Intent intent = new Intent(context, CreateDynamicDemoActivity.class);
        intent.putExtra("post_type",postType);
        context.startActivity(intent);
    }

    /**
     * 推荐
     *
     * @param context
     * @param title
     * @param area_id
     */
    public static void toRecommendActivity(Context context, String title, int area_id) {
        // Sends a display title and "area_id" to RecommendActivity.
        Intent intent = new Intent(context, RecommendActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("area_id", area_id);
        context.startActivity(intent);
    }

    /**
     * 推荐
     *
     * @param context
     * @param title
     * @param area_id
     */
    public static void toRecommendActivity(Context context, String title, int area_id, int book_id) {
        // Adds "book_id" to the title and area of the two-argument form.
        Intent intent = new Intent(context, RecommendActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("area_id", area_id);
        intent.putExtra("book_id", book_id);
        context.startActivity(intent);
    }

    /**
     * 推荐
     *
     * @param context
     * @param user_id
     */
    public static void toRecommendActivity(Context context, int user_id) {
        // The title is not passed in but loaded from R.string.novel, so it follows the app's
        // localized resources. Only "user_id" identifies what to list.
        Intent intent = new Intent(context, RecommendActivity.class);
        intent.putExtra("title", context.getString(R.string.novel));
        intent.putExtra("user_id", user_id);
        context.startActivity(intent);
    }

    /**
     * 跳转帖子详情
     * @param context
     * @param id
     */
    public static void toPostDetailsActivity(Activity context, int id) {
        // Uses the public toPostDetails code so callers can recognise this result in
        // onActivityResult.
        Intent intent = new Intent(context, PostDetailsActivity.class);
        intent.putExtra("post_id", id);
        context.startActivityForResult(intent, toPostDetails);
    }

    /**
     * 跳转帖子详情
     * @param context
     * @param id
     */
    public static void toPostDetailsActivity(Activity context, int id, boolean isShowKeyboard) {
        // Same launch and request code, plus "show_keyboard" so the details page can open with
        // input focused.
        Intent intent = new Intent(context, PostDetailsActivity.class);
        intent.putExtra("post_id", id);
        intent.putExtra("show_keyboard", isShowKeyboard);
        context.startActivityForResult(intent, toPostDetails);
    }

    /**
     * 跳转到登陆页
     *
     * @param context
     */
    public static void toLoginActivity(Context context, int type, String bind_info, String bind_type) {
        // Login variant that also carries "type", "bind_info" and "bind_type" for the account
        // binding flow.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("bind_info",bind_info);
        intent.putExtra("bind_type",bind_type);
        context.startActivity(intent);
    }

    /**
     *  跳转到站内信列表
     * @param context
     */
    public static void toMessageListActivity(Context context,String title,int type){
        // Opens the site message list with a title and a "type" that selects which messages to
        // list.
        Intent intent = new Intent(context,MessageListActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     *     跳转到贴主的评论详情
     * @param context
     * @param comment_id
     */
    public static void toPostCommentDetailsActivity(Activity context, int comment_id){
        // Request code 99 is a literal here, not one of the public constants. Callers that handle
        // this result must compare against 99.
        Intent intent = new Intent(context,PostCommentDetailsActivity.class);
        intent.putExtra("comment_id",comment_id);
        context.startActivityForResult(intent,99);
    }

    /**
     * 填写昵称
     *
     * @param context
     * @param type
     */
    public static void toFillInTheNickNameActivity(Context context, int type) {
        // Passes "type" to the nickname entry screen.
        Intent intent = new Intent(context, FillInTheNickNameActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     *  上传头像
     * @param context
     * @param type
     */
    public static void toUploadAvatarActivity(Context context,int type){
        // Passes "type" to the avatar upload screen.
        Intent intent = new Intent(context,UploadAvatarActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     *  编辑名称
     * @param context
     * @param type
     * @param content
     */
    public static void toEditNameActivity(Context context,int type,String content){
        // Sends "type" and the current text under "content" so the edit screen can prefill it.
        Intent intent = new Intent(context,EditNameActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("content",content);
        context.startActivity(intent);
    }

    /**
     *     跳转打赏详情
     * @param context
     * @param id
     */
    public static void toAwardDetailsActivity(Context context,int id){
        // Opens reward details by id under "id".
        Intent intent = new Intent(context, AwardDetailsActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    /**
     *     跳转提现详情
     * @param context
     * @param data
     */
    public static void toWithdrawalDetailsActivity(Context context, MessageWithdrawalModel data){
        // The withdrawal message model goes under "model", so MessageWithdrawalModel must be
        // Parcelable or Serializable.
        Intent intent = new Intent(context, WithdrawalDetailsActivity.class);
        intent.putExtra("model",data);
        context.startActivity(intent);
    }

    /**
     *     充值详情
     * @param context
     * @param data
     */
    public static void toRechargeDetailsActivity(Context context, MessageRechargeModel data){
        // Same "model" key as the withdrawal details, this time with a MessageRechargeModel.
        Intent intent = new Intent(context, RechargeDetailsActivity.class);
        intent.putExtra("model",data);
        context.startActivity(intent);
    }

    /**
     *     跳转个人中心
     * @param context
     * @param user_id
     */
    public static void toPersonalActivity(Context context,int user_id){
        // Opens a user's personal page, with the id under "user_id".
        Intent intent = new Intent(context,NewPersonalActivity.class);
        intent.putExtra("user_id",user_id);
        context.startActivity(intent);
    }

    /**
     *     原图设置页
     * @param context
     * @param data
     */
    public static void toOriginalSettingActivity(Context context, List<LocalMedia> data, boolean isNext){
        // The cast requires an ArrayList of LocalMedia at runtime, otherwise it throws
        // ClassCastException. "isNext" is sent alongside.
        Intent intent = new Intent(context, OriginalSettingActivity.class);
        intent.putExtra("isNext",isNext);
        intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) data);
        context.startActivity(intent);
    }

    /**
     *     跳转设置售价页
     * @param context
     * @param data
     */
    public static void toSetSellPriceActivity(Context context, List<LocalMedia> data){
        // Same ArrayList requirement as toOriginalSettingActivity; only "data" is sent.
        Intent intent = new Intent(context, SetSellPriceActivity.class);
        intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) data);
        context.startActivity(intent);
    }

    /**
     * Like the two-argument overload plus "pos", so the personal page can open at a given
     * position.
     */
    public static void toPersonalActivity(Context context,int user_id,int pos){
        Intent intent = new Intent(context,NewPersonalActivity.class);
        intent.putExtra("user_id",user_id);
        intent.putExtra("pos",pos);
        context.startActivity(intent);
    }

    /**
     *  草稿箱
     * @param context
     * @param pos
     */
    public static void toPostDraftActivity(Context context, int pos){
        // Sends a constant "type" of 1 to the draft box.
        Intent intent = new Intent(context, PostDraftActivity.class);
        intent.putExtra("type",1);
        context.startActivity(intent);
    }

    /**
     *   跳转创建发帖
     * @param context
     * @param model
     */
    public static void toCreatePostActivity(Context context, PostBean model){
        // Unlike the other toCreatePostActivity overloads, this one targets CreateDynamicActivity
        // rather than CreateDynamicDemoActivity. It carries an existing post under "model".
        Intent intent = new Intent(context, CreateDynamicActivity.class);
        intent.putExtra("model",model);
        context.startActivity(intent);
    }

    /**
     *      更新通知
     * @param context
     * @param model
     */
    public static void toNovelUpdateNoticeManagerActivity(Context context, NoticeModel model){
        // Opens update-notice management with the notice under "model".
        Intent intent = new Intent(context, NovelUpdateNoticeManagerActivity.class);
        intent.putExtra("model",model);
        context.startActivity(intent);
    }

    /**
     *   跳转到解绑页
     * @param context
     * @param type
     */
    public static void toUnbindActivity(Activity context, boolean type){
        // Uses the public toUnBind code. The boolean goes under "type", and the caller matches 102
        // when the screen returns.
        Intent intent = new Intent(context, UnbindActivity.class);
        intent.putExtra("type",type);
        context.startActivityForResult(intent,toUnBind);
    }

    /**
     *        跳转插画集合
     * @param context
     * @param userId
     */
    public static void toIllustrationActivity(Activity context, int userId){
        // Takes an Activity but calls startActivity, so no result comes back. Sends "user_id".
        Intent intent = new Intent(context, IllustrationActivity.class);
        intent.putExtra("user_id",userId);
        context.startActivity(intent);
    }

    /**
     *      跳转收藏页（插画)
     * @param context
     * @param userId
     */
    public static void toCollectionActivity(Activity context, int userId, String title){
        // The user id is sent under "id", not "user_id", together with a "title".
        Intent intent = new Intent(context, CollectionActivity.class);
        intent.putExtra("id",userId);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    /**
     *      跳转书评页
     * @param context
     */
    public static void toBookCommentActivity(Activity context, int bookId, int number){
        // Sends "book_id" and a "number" to the book review page.
        Intent intent = new Intent(context, BookCommentActivity.class);
        intent.putExtra("book_id",bookId);
        intent.putExtra("number",number);
        context.startActivity(intent);
    }

    /**
     *   预览页面
     */
    public static void toPreviewActivity(Activity context, int id, int pos){
        // Preview by post id: "post_id" and "pos" are sent, and the preview loads the post itself.
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("post_id",id);
        intent.putExtra("pos",pos);
        context.startActivity(intent);
    }

    /**
     *  跳转到大图浏览
     */
    public static void toPreviewActivity(Activity context, PostBean model, int pos, View view){
        // Preview with a loaded post: the PostBean goes under "model" with "pos", and a
        // shared-element animation from the tapped view is added.
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("model",model);
        intent.putExtra("pos",pos);
        // The transition name is pos followed by the post id as text, so pos 2 with id 15 gives
        // "215". PreviewActivity must give its image the same string to join the animation.
        context.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(context, view,"" + pos + model.getId()).toBundle());

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread. After 800 ms it sets the source view back to full
        // opacity, and it keeps the view referenced until then.
        new Handler().postDelayed(()-> view.setAlpha(1),800);
    }

    public static void toBuyIllustrationActivity(Activity context,PostBean model,int pos){
        // Opens the purchase page with the post under "model" and "pos", without a price.
        Intent intent = new Intent(context,BuyIllustrationActivity.class);
        intent.putExtra("model",model);
        intent.putExtra("pos",pos);
        context.startActivity(intent);
    }

    public static void toBuyIllustrationActivity(Activity context,PostBean model,int pos,int price){
        // Same as the three-argument overload plus an int "price".
        Intent intent = new Intent(context,BuyIllustrationActivity.class);
        intent.putExtra("model",model);
        intent.putExtra("pos",pos);
        intent.putExtra("price",price);
        context.startActivity(intent);
    }

    /**
     *   收藏二级页
     * @param context
     * @param id
     * @param title
     */
    public static void toCollectSecondActivity(Activity context, int id, String title){
        // Uses the public toCollectSecond code. Sends the folder id under "favor_bag_id" with its
        // title.
        Intent intent = new Intent(context, CollectSecondActivity.class);
        intent.putExtra("favor_bag_id",id);
        intent.putExtra("title",title);
        context.startActivityForResult(intent,toCollectSecond);
    }

    /**
     *  跳转第二种空图
     * @param context
     * @param id
     * @param model
     */
    public static void toEmptyTwoActivity(Activity context,int id,PostBean.ImageBean model){
        // Sends an id under "id" and a single PostBean.ImageBean under "model"; the image bean
        // must be Parcelable or Serializable.
        Intent intent = new Intent(context, EmptyTwoActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("model",model);
        context.startActivity(intent);
    }

    public static void toEmptyThreeActivity(Activity context,int id){
        // Sends only "post_id".
        Intent intent = new Intent(context, EmptyThreeActivity.class);
        intent.putExtra("post_id",id);
        context.startActivity(intent);
    }

    /**
     *   售卖作品
     * @param context
     * @param userId
     */
    public static void toSaleOfWorksActivity(Context context, int userId){
        // Opens a user's works-for-sale page under "user_id".
        Intent intent = new Intent(context, SaleOfWorksActivity.class);
        intent.putExtra("user_id",userId);
        context.startActivity(intent);
    }

    /**
     *   订单详情
     * @param context
     */
    public static void toOrderDetailsActivity(Context context, PostBean model){
        // Opens order details with the post under "model".
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("model",model);
        context.startActivity(intent);
    }


    /**
     *    跳转话题列表
     * @param context
     * @param id
     */
    public static void toTopicListActivity(Context context,int id){
        // Opens one topic's post list, with the topic id under "topic_id".
        Intent intent = new Intent(context,TopicListActivity.class);
        intent.putExtra("topic_id",id);
        context.startActivity(intent);
    }

    /**
     *      搜索页
     * @param context
     * @param sort
     * @param id
     * @param name
     */
    public static void toTopicSearchActivity(Context context,int sort,int id,String name){
        // Sends "sort" plus "topic_id" and "topic_name", the same topic keys that
        // ParticipateInActivity gets.
        Intent intent = new Intent(context,TopicSearchActivity.class);
        intent.putExtra("sort",sort);
        intent.putExtra("topic_id",id);
        intent.putExtra("topic_name",name);
        context.startActivity(intent);
    }

    /**
     *     参与
     */
    public static void toParticipateInActivity(Context context,int id,String name){
        // Opens the participate screen with the topic's id and name under the shared topic keys.
        Intent intent = new Intent(context,ParticipateInActivity.class);
        intent.putExtra("topic_id",id);
        intent.putExtra("topic_name",name);
        context.startActivity(intent);
    }



}
