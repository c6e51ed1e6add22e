/*
 * Holds the app's shared string keys, file paths, service identifiers and page addresses as static
 * fields that other classes read by name. Most fields are literal constants. The storage paths,
 * the channel suffix and the agreement addresses are computed when the class first loads, by
 * calling MyApplication.getInstance(), AppUtils.getAppMetaData, UrlUtils.REQUEST_INTERFACE and
 * Util.isHW. Those initializers run top to bottom, so each derived value sees the fields declared
 * above it already set. The application instance must therefore exist before any code reads a
 * computed field. A few fields are not final and act as process-wide mutable state.
 */
package com.rensarix.qingxiaoshuo.utils;

import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.url.UrlUtils;

/**
 * Loading this class runs the computed initializers, which call into other project types. If any
 * of them throws during that first load, the JVM raises ExceptionInInitializerError, and every
 * later access to a computed field fails with NoClassDefFoundError for the rest of the process.
 */
public class Constants {

    /**
     * A static final String with a literal value is a compile-time constant. The compiler copies
     * its text into each class that reads it, so changing a value means recompiling those readers.
     * Reading such a field also does not trigger this class's initialization.
     */
    public static final String SORT = "sort";
    public static final String FIRST = "first";
    public static final String VIEW_HEIGHT = "view_height";
    public static final String VIEW_WIDTH = "view_width";
    public static final String PREVIEW_PAGE = "preview_page";
    public static final String MAX_AGE = "max_age";
    public static final String MIN_AGE = "min_age";
    public static final String WECHAT_SDK_DEME_TEST = "wechat_sdk_deme_test";
    public static final String USERNAME = "username";
    public static final String NICKNAME = "nickname";
    public static final String RECOMMEND_FOLLOW = "recommend_follow";
    public static final String KEY = "key";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String URL = "url";
    public static final String POS = "pos";
    /**
     * PHONE_SIZE and ZERO are ints, unlike the string digits that follow. ZERO0 yields the text
     * "0" while ZERO yields the number 0, so choose by the type the caller compares against.
     */
    public static final int PHONE_SIZE = 11;
    public static final String CONTACT = "contact";
    public static final int ZERO = 0;
    public static final String ZERO0 = "0";
    /**
     * ONE through ELEVEN hold text, so they must be compared with equals against string values,
     * not with == against int values. Only the digits 0 to 8 and 11 are defined.
     */
    public static final String ONE = "1";
    public static final String TWO = "2";
    public static final String THREE = "3";
    public static final String FOUR = "4";
    public static final String FIVE = "5";
    public static final String SIX = "6";
    public static final String SEVEN = "7";
    public static final String EIGHT = "8";
    public static final String ELEVEN = "11";
    public static final String GENDER = "gender";
    public static final String AGE = "age";
    public static final String WE_CHAT_NUMBER = "we_chat_number";
    public static final String HEIGHT = "height";
    public static final String WEIGHT = "weight";
    public static final String CONSTELLATION = "constellation";
    public static final String SIGN = "sign";
    public static final String LOGIN_AGREE = "login_agree";

    //微信支付
    public static String WX_PAY_KEY = "YOUR_WX_PAY_APP_ID";
    /**
     * WX_PAY_KEY and WX_PAY_SERCET are not final, so they are not inlined. Any class may reassign
     * them at runtime, and every later read through this class sees the new value.
     */
    public static String WX_PAY_SERCET = "";

    public static final String secret = "YOUR_SHARE_SECRET";

    public static final String WX_LOGIN_KEY = "YOUR_WX_LOGIN_APP_ID";//公众平台id开放平台id
    public static final String WX_LOGIN_SERCET ="YOUR_WX_LOGIN_SECRET";

    public static final String SINA_APP_ID ="YOUR_SINA_APP_ID";
    public static final String SINA_SECRET ="YOUR_SINA_SECRET";

    public static final String QQ_APP_ID ="YOUR_QQ_APP_ID";
    public static final String QQ_SECRET ="YOUR_QQ_SECRET";


    public static  final String SHANYAN_APP_ID ="YOUR_SHANYAN_APP_ID";
    public static  final String SHANYAN_APP_KEY ="YOUR_SHANYAN_APP_KEY";

    //小米推送
    public static String XIAOMI_ID = "YOUR_XIAOMI_APP_ID";
    /**
     * Unlike the final identifier pairs above, XIAOMI_ID, XIAOMI_KEY, MEIZU_ID, MEIZU_KEY,
     * OPPO_KEY and OPPO_SECRET are plain static fields. They can be replaced at runtime, and
     * readers get the current value on each access.
     */
    public static String XIAOMI_KEY = "YOUR_XIAOMI_APP_KEY";

    public static String MEIZU_ID = "YOUR_MEIZU_APP_ID";
    public static String MEIZU_KEY = "YOUR_MEIZU_APP_KEY";

    //oppo
    public static String OPPO_KEY="YOUR_OPPO_APP_KEY";
    public static String OPPO_SECRET="YOUR_OPPO_APP_SECRET";
    /**
     * OPPO_CHNNEL_ID holds a name rather than a key, but it is equally non-final and can be
     * reassigned.
     */
    public static String OPPO_CHNNEL_ID ="oppo_push_message";

    public static final String UMENG_APP_KEY ="YOUR_UMENG_APP_KEY";
    public static final String UMENG_MESSAGE_SECRET ="YOUR_UMENG_MESSAGE_SECRET";
    public static final String OFFSET="offset";
    public static final String HTTPS = "https";
    public static final String RECOMMEND_IDS="recommend_ids";
    /**
     * IS_GRAY and toExamine are compile-time true. Reading classes get the value baked in and the
     * compiler may drop branches guarded by their negation, so flipping either requires rebuilding
     * every class that tests it.
     */
    public static final boolean IS_GRAY = true;   // 是否灰色模式
    public static final boolean toExamine = true;  //是否送审

    /**
     * CLIENT_ID and ANDROID_ID use hyphens while most keys use underscores. The text must match
     * the receiving side exactly, so keep the spelling as written.
     */
    public static final String CLIENT_ID = "client-id";
    public static final String ANDROID_ID = "android-id";
    public static final String MODEL = "model";
    public static final String DEVICE = "device";
    public static final String LAST_PAGE = "last_page";


    public static final String WECHAT = "wechat";
    public static final String INTRO = "intro";
    public static final String GET_RECHARGE_INFORMATION = "get_recharge_information";

    public static final String TID = "tid";

    public static final String PRODUCT_ID = "product_id";

    public static final String UUID = "uuid";

    public static final String WIDTH="width";
    public static final String TAG="tag";
    public static final String TITLE="title";
    public static final String IMAGES="images";
    public static final String LIKE="like";
    public static final String POST="post";

    public static final String TYPE="type";
    public static final String PAGE="page";
    public static final String ID="id";
    public static final String COLLECT="collect";

    public static final String NUMBER="number";
    public static final String DATA="data";
    public static final String LIKED="liked";
    public static final String COUNT="count";
    public static final String LIKE_ME="like_me";
    public static final String SIZE="size";
    public static final String FANS_NUM="fans_num";
    public static final String IS_FANS="is_fans";
    public static final String FANS_PAGE="fans_page";
    public static final String FOLLOW="follow";
    /**
     * USERID holds "userId" while USER_ID holds "user_id", so data written under one cannot be
     * read back with the other. PAGESIZE and PAGE_SIZE, NICKNAME and NICK_NAME, and VIEW_WIDTH and
     * viewWidth are likewise distinct pairs.
     */
    public static final String USERID="userId";
    public static final String CODE="code";
    public static final String ISNEXT="isNext";
    public static final String COLLECTION_ID ="collectionId";
    public static final String LAST_LOGIN_TYPE ="last_login_type";
    public static final String CHANNEL = "channel";
    public static final String FIRST_TIPS = "first_tips";
    public static final String NEED_MUTE = "need_mute";

    public static final String DYNAMIC = "dynamic";
    public static final String SYSTEM = "system";

    public static final String PERSONAL_HOME="personalHome";
    public static final String IMPRESSION_ID="impression_id";
    public static final String NSTAT = "nstat";
    public static final String P = "p";

    public static final String TOKEN = "token";
    public static final String RENSARIX = "rensarix";
    public static final String INVITE_CODE = "invite_code";
    public static final String Q = "q";

    public static final String TOKEN2 = "token2";
    public static final String LANGUAGE = "language";
    public static final String OAUTH = "oauth";
    public static final String CATEGORY = "category";
    public static final String COLLECTION = "collection";
    public static final String CAPTCHA = "captcha";
    public static final String PAGESIZE="pagesize";
    public static final String ONE_KEY_LOGIN = "one_key_login";

    public static final String SCID = "scid";

    /**
     * The "2" variants are separate keys, so values stored under USER_HEAD2 or USER_NAME2 stay
     * independent of those under USER_HEAD and USER_NAME.
     */
    public static final String USER_HEAD2 = "user_head2";
    public static final String USER_HEAD = "user_head";
    public static final String USER_NAME2 = "user_name2";
    public static final String USER_NAME = "user_name";
    public static final String USER_INFO = "user_info";
    public static final String AUTO_SUBSCRIBE = "auto_subscribe";

    public static final String TAGS = "tags";
    public static final String PARTICIPATE_IN_PAGE = "participate_in_page";
    /**
     * COLLECT_FILE, DOWNLOAD_FILE and CURRENT_live_VIDEO_PATH hold key names, not filesystem
     * paths. The actual directories are the SDPath-based fields further down.
     */
    public static final String COLLECT_FILE = "collect_file";
    public static final String DOWNLOAD_FILE = "download_file";
    public static final String CURRENT_live_VIDEO_PATH = "current_live_video_path";
    public static final String SEARCH_USER = "search_user";

    public static final String LOCATEX="locatex";
    public static final String LOCATEY="locatey";
    public static final String CHAPTERCONTENT ="chapterContent";

    public static final String CREATEBOOK="createBook";
    public static final String BOOK_NAME="book_name";
    public static final String PAINT_TOPIC ="paintTopic";

    public static final String BOOK_INDEX = "bookIndex";
    public static final String CATEGORY_MODEL = "category_model";
    public static final String TALK_MODEL = "talk_model";
    public static final String IS_PULLDOWN = "is_pulldown";
    public static final String PULLDOWN_IDS = "pulldown_ids";

    public static final String IS_REWRITE = "is_rewrite";
    public static final String BOOK_INFO ="bookInfo";
    public static final String IS_NICKNAME = "is_nickname";
    public static final String OPENID= "openid";

    public static final String DESCRIPTION = "description";
    public static final String SHARE_CHANNEL ="share_channel";

    public static final String DISCOVER_FRAGMENT ="discover_fragment";
    public static final String ALBUM_MODEL ="album_model";
    public static final String INVITETASK = "inviteTask";

    /**
     * SYS_VIVO and the other SYS_ values are all lower case. Any comparison with text that may
     * arrive in another case has to fold case first.
     */
    public static final String SYS_VIVO ="vivo";
    public static final String IS_ELITE ="is_elite";
    public static final String CURRENT_live_IMAGE_PATH ="current_live_image_path";
    public static final String PAGE_SIZE="page_size";

    public static final String SHARE_FRIEND ="share_friend";
    public static final String ALLOW_PAINT_SHOW ="allow_paint_show";
    public static final String LOGIN = "login";
    public static final String LOGOUT = "logout";

    public static final String SUB_KEY = "sub_key";
    public static final String LOGIN_AGREE_HINT ="login_agree_hint";
    public static final String IS_TRANSPARENT ="is_transparent";
    public static final String READER_IMPRESSION ="reader_impression";

    /**
     * The is_allow_* fields hold key text equal to their names, not boolean settings. Readers must
     * still look up the stored value under that key.
     */
    public static final String is_allow_follow_post ="is_allow_follow_post";
    public static final String RECENT_VISIT_TYPE ="recent_visit_type";
    public static final int post_support_width_half_3 = 24;

    public static final String is_allow_fans ="is_allow_fans";
    public static final String DEL ="del";
    public static final String BOOKCOMMENTCHAPTERDETAIL ="bookCommentChapterDetail";

    public static final String LAST_COMMENT_CONTENT ="last_comment_content";
    public static final String USERFANS ="userFans";

    public static final String FAVOR_BAG_ID ="favor_bag_id";
    public static final String SHOW_NOVEL ="showNovel";
    public static final String is_allow_novel ="is_allow_novel";
    public static final String is_allow_post_comment ="is_allow_post_comment";
    public static final String PIXEL ="pixel";
    public static final String is_allow_post_support ="is_allow_post_support";

    public static final String is_allow_comment_support ="is_allow_comment_support";

    public static final String is_allow_sys ="is_allow_sys";
    public static final String COLOR ="color";
    public static final String PIC_LIST ="pic_list";

    public static final String AMOUNT = "amount";
    public static final String PID = "pid";
    public static final String is_allow_novel_comment ="is_allow_novel_comment";
    public static final String NAME = "name";
    public static final String CID = "cid";
    public static final String CHAPTER_ID = "chapter_id";

    public static final String PAY_TYPE ="pay_type";
    public static final String TRADE_TYPE ="trade_type";
    public static final String PAY ="pay";
    public static final String SN ="sn";
    public static final String TRADE_CHANNEL ="trade_channel";

    public static final String COLLECTION_PAGE ="collection_page";
    public static final String USER_ID = "user_id";
    public static final String PERSONAL_TIME_AXIS_PAGE ="personal_time_axis_page";
    public static final String TOPIC_ID = "topic_id";
    public static final String IS_TOP = "is_top";
    public static final String HTTP = "http";
    public static final String OS = "os";
    public static final String VERSION = "version";
    public static final String START_CHAT ="startChat";
    public static final String USER_AVATAR_AUDIT_ID ="user_avatar_audit_id";
    public static final String CERTIFICATION_ID ="certification_id";

    /**
     * ACTION_DOWNLOAD's text is upper case and differs from its field name. It has no relation to
     * ACTION on the next line, which is the plain key "action".
     */
    public static final String ACTION_DOWNLOAD="ACTION_XS_APK_DOWNLOAD";
    public static final String ACTION = "action";
    public static final String BACK ="back";
    public static final String MESSAGE ="message";
    public static final String TOPIC_NAME ="topic_name";
    public static final String SUPPORT = "support";
    public static final String BOOKCOMMENTDETAIL ="bookCommentDetail";

    public static final String AD ="ad";
    public static final String ROW_COUNT ="row_count";
    public static final String TOPIC_POST_LIST ="topicPostList";
    public static final String PAINTTOPICPOSTLIST ="paintTopicPostList";
    public static final String IS_PASS ="is_pass";
    public static final String TASK ="task";
    public static final String U_ACTION = "u_action";

    public static final String IS_HOT = "is_hot";
    public static final String DATE_OF_BIRTH ="date_of_birth";
    public static final String NICK_NAME ="nick_name";
    public static final String SPECIAL_TOPIC_ID ="special_topic_id";
    public static final String PRICE = "price";
    public static final String SYS_MEIZU ="meizu";

    public static final String HOME_CHILD_TAB_SELECT_INDEX ="home_child_tab_select_index";
    public static final String BLUETOOTH_NAME ="bluetooth_name";
    public static final String MAC ="mac";
    public static final String IS_SHOW_TITLE ="is_show_title";

    public static final String VISIT_ME ="visit_me";

    public static final String OPENPAGE = "openpage";
    public static final String IMEI = "imei";
    public static final String TIMESTAMP = "timestamp";
    public static final String BOOK_ID = "book_id";
    /**
     * USER_MODEL_FILE is a bare file name with an extension and no directory, so whoever opens it
     * decides which folder it lives in.
     */
    public static final String USER_MODEL_FILE = "user_model.txt";
    public static final String SHOW_TWENTY = "showTwenty";
    public static final String MOBILE = "mobile";
    public static final String IS_HIDE_TITLE_BAR ="is_hide_title_bar";

    public static final String UNPASS_REASON ="unpass_reason";
    public static  final String TOP = "top";
    public static final String POSTDETAIL = "postDetail";
    public static final String ISP_TOKEN ="isp_token";
    public static final String LOCATION ="location";
    public static final String TOPIC_FRAGMENT ="topic_fragment";
    public static final String POSTCOMMENTDETAIL ="postCommentDetail";

    public static final String DISTANCE ="distance";
    public static final String ILLUSTRATION_FRAGMENT ="illustration_fragment";

    public static final String POST_FRAGMENT ="post_fragment";
    public static final String HOT_COMMENT_FRAGMENT ="hot_comment_fragment";
    public static final String COMMENT_ID ="comment_id";
    public static final String COMMENT_DETAILS ="comment_details";
    public static final String POST_COMMENT_DETAILS ="post_comment_details";
    public static final String POST_COMMENT_DIALOG ="post_comment_dialog";
    public static final String POST_DETAILS_PAGE ="post_details_page";
    public static final String POST_ID ="post_id";

    public static final String NEWEST_COMMENT_FRAGMENT ="newest_comment_fragment";
    public static final String RANKING_TYPE ="ranking_type";
    public static final String IS_MUTI ="is_muti";
    public static final String HOME_HEAD_TAB_SELECT_INDEX ="home_head_tab_select_index";

    public static final String IS_SUPPORT = "is_support";
    public static final String ME = "me";
    public static final String SPLASH_SCREEN_URL = "splash_screen_url";
    public static final String SPLASH_SCREEN_IMG = "splash_screen_img";
    public static final String SPLASH_IMG = "splash_slogan_img";
    public static final String FOLLOW_FRAGMENT = "follow_fragment";
    public static final String FOLLOW_SECOND_FRAGMENT = "follow_second_fragment";

    public static final String HOMEPAGE = "homepage";
    public static final String ACTIVE_COME = "activeCome";
    public static final String ACTIVE_COME_V1 = "activeComeV1";
    public static final String ACTIVE_SHARE = "activeShare";
    public static final String ACTIVITY = "activity";
    public static final String SYS_HUAWEI = "huawei";
    public static final String SYS_OPPO = "oppo";

    public static final String YMD = "ymd";
    public static final String SHARE_TYPE = "share_type";
    public static final String ACTIVATE = "activate";
    public static final String SHARE = "share";
    public static final String TASKREWARDDETAIL = "taskRewardDetail";


    public static final String BOOK_SUPPORT = "book_support";
    public static final String BIND_TYPE = "bind_type";
    public static final String BIND_INFO = "bind_info";
    public static final String COMMUNITY = "community";
    public static final String CHAPTER_NAME = "chapter_name";
    public static final String FIND_FRAGMENT = "find_fragment";
    /**
     * CHAPTER_PUBLISHED and CHAPTER_DELETE use hyphens, so they must be matched exactly as
     * written, not in the underscore form of the neighbouring keys.
     */
    public static final String CHAPTER_PUBLISHED = "chapter-published";
    public static final String CHAPTER_DELETE ="chapter-delete";

    public static final String FAST_READ = "fastRead";
    public static final String INVITE_RMB_CODE = "invite_rmb_code";
    public static final String INVITE_AFTER_DIALOG_IMAGE = "invite_after_dialog_image";
    public static final String allow_novel_ids = "allow_novel_ids";

    // 本地存储目录
    public static final String SDROOTPath = MyApplication.getInstance().getExternalFilesDir(null).getAbsolutePath();
    /**
     * Every storage path derives from SDROOTPath and is fixed once at class initialization. With a
     * root of "<root>", SDPath is "<root>/rensarix", SDPath_cache is "<root>/rensarix/cache" and
     * SDPath_cache_audios is "<root>/rensarix/cache/audios/". SDPath and SDPath_cache have no
     * trailing slash, but the leaf directories do. Callers must add "/" before a file name only
     * for the first two. Nothing in this class creates these directories.
     */
    public static final String SDPath = SDROOTPath+"/rensarix";
    /**
     * The derived paths come after the fields they concatenate because Java rejects a static
     * initializer that reads a later field by its simple name. Example: with SDPath
     * "<root>/rensarix", this field becomes "<root>/rensarix/app_update/", ready for a file name
     * to be appended directly.
     */
    public static final String SDPath_updata_app = SDPath+"/app_update/";
    public static final String SDPath_cache = SDPath+"/cache";
    public static final String SDPath_cache_audios = SDPath_cache+"/audios/";
    /**
     * FONTFILE, READ_BG_IMAGE and DOWNLOAD_POST_IMG build on SDPath_cache, which lacks a trailing
     * slash, and supply their own. For example, READ_BG_IMAGE + "a.png" gives
     * "<root>/rensarix/cache/readBgImage/a.png".
     */
    public static final String FONTFILE = SDPath_cache+"/fontFile/";
    public static final String READ_BG_IMAGE = SDPath_cache+"/readBgImage/";
    public static final String DOWNLOAD_POST_IMG = SDPath_cache+"/downloadPostImage/";
    /**
     * Literal constants such as these are initialized before the computed paths above, whatever
     * their position. They stay readable even if the computed initializers fail.
     */
    public static final String CONDITION_AGE_START = "condition_age_start";
    public static final String CONDITION_AGE_END = "condition_age_end";
    public static final String CONDITION_GENDER = "condition_gender";

    public static final String CONDITION_DISTANCE = "condition_distance";
    public static final String isLocal = "isLocal";

    public static final String AREA_ID = "area_id";
    public static final String BIRTHDAY = "birthday";
    public static final String WITHDRAWMONEYLIST = "withdrawMoneyList ";
    public static final String PURCHASED_FRAGMENT_PAGE  = "purchased_fragment_page";

    public static final String SEARCH_ALL_FRAGMENT = "search_all_fragment";
    public static final String SEARCH_ALL_IN_ADAPTER = "search_all_in_adapter";

    public static final String RELATED = "related";

    public static final String VIDEO_AD = "video_ad";

    public static final String PERSONAL_WORK_POP_POS = "personal_work_pop_pos";

    public static final String LAST_PHONE = "last_phone";

    public static final int post_support_width_half_2 = 16;
    public static final String REDIRECT_URI = "redirect_uri";
    public static final String SNSAPI_USERINFO = "snsapi_userinfo";

    public static final String FIRST_BIND = "first_bind" ;
    public static final String SHOW_KEYBOARD = "show_keyboard";
    public static final String REWARD_HINT = "reward_hint";

    public static final String MONTH = "month";
    public static final String PREVIEW_GUIDE = "preview_guide";
    public static final String HOMEPAGE_NOVEL_RANKING_MODEL = "homepage_novel_ranking_model";

    public static final String BOOK_DETAILS = "book_details";

    public static final String POST_TYPE = "post_type";

    public static final String HEAD_ENCRYPT_KEY = "Content-Encrypt";
    public static final String ZHENRENRZ = "zhenrenrz";

    public static final String loginCode = "loginCode";
    public static final String loginPhone = "loginPhone";
    public static final String loginQQ = "loginQQ";
    public static final String loginType = "loginType";
    public static final String loginWeChat = "loginWeChat";

    public static final String live_HISTORY = "live_history";

    public static final String ASTRO = "astro";
    public static final String BOOK_SHELF = "book_shelf";
    public static final String COLLECT_ID = "collect_id";
    public static final String CONTENT = "content";
    public static final String IDS = "ids";
    public static final String MY_ILLUSTRATION = "myIllustration";
    public static final String REFINING = "refining";
    public static final String SALE_OF_WORKS_PAGE = "sale_of_works_page";
    public static final String SEARCH_HISTORY = "search_history";
    /**
     * SECTION_ID holds "idx_id", so any code matching the key by literal text must use "idx_id",
     * not the field name.
     */
    public static final String SECTION_ID = "idx_id";
    public static final String SELECT_TAB = "select_tab";
    public static final String SELL_FRAGMENT_PAGE = "sell_fragment_page";
    public static final String SYSTEM_VERSION = "system-version";
    public static final String SYS_XIAOMI = "xiaomi";
    public static final String TAG_ID = "tag_id";
    public static final String TAG_NAME = "tag_name";
    public static final String TEST_IMG = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600769564448&di=abba1e8b6ca655fb30552fb3fb1bcb03&imgtype=0&src=http%3A%2F%2Fpics2.baidu.com%2Ffeed%2F1f178a82b9014a902bfbb0a9e7fd2f17b21bee69.jpeg%3Ftoken%3D3276981e76e70316c86d8ed60d257a0b%26s%3DF20FB144163305940E863E880300909F";
    public static final String TO_USER_ID = "to_user_id";
    public static final String X_POINT = "x_point";
    public static final String Y_POINT = "y_point";
    public static final String agreePrivacyProtocol = "agreePrivacyProtocol";
    /**
     * client_id is the int 304, unrelated to CLIENT_ID's text "client-id". The agreement addresses
     * below write 304 literally, so changing this field leaves those addresses unchanged.
     */
    public static final int client_id = 304;
    public static final String stampX = "stampX";
    public static final String stampY = "stampY";
    public static final String supportX = "supportX";
    public static final String supportY = "supportY";
    public static final String viewWidth = "viewWidth";

    // 协议页面地址
    public static final String channel = "&channel="
            + AppUtils.getAppMetaData(MyApplication.getInstance(), "UMENG_CHANNEL");
    /**
     * Relies on channel, declared just above, already holding its computed suffix. With
     * REQUEST_INTERFACE "<base>" and meta-data "ch", this yields
     * "<base>server/agreement?client_id=304&channel=ch&format=html&p=3". No slash is inserted
     * after REQUEST_INTERFACE, so that value must end with one. If the meta-data lookup returns
     * null, Java concatenation inserts the text "null".
     */
    public static final String SERVICE_AGREEMENT = UrlUtils.REQUEST_INTERFACE + "server/agreement?client_id=304"
            + channel + "&format=html&p=3";
    /**
     * The four remote addresses share everything except the final p value: 1 for PRIVACY_POLICY, 2
     * for VIP_SERVICE_AGREEMENT, 3 for SERVICE_AGREEMENT and 4 for PERMISSTION_SPECIFIATION.
     */
    public static final String PRIVACY_POLICY = UrlUtils.REQUEST_INTERFACE + "server/agreement?client_id=304"
            + channel + "&format=html&p=1";
    public static final String PERMISSTION_SPECIFIATION = UrlUtils.REQUEST_INTERFACE + "server/agreement?client_id=304"
            + channel + "&format=html&p=4";
    public static final String VIP_SERVICE_AGREEMENT = UrlUtils.REQUEST_INTERFACE + "server/agreement?client_id=304"
            + channel + "&format=html&p=2";
    public static final String SERVICE_AGREEMENT_LOCAL = Util.isHW()
            ? "file:///android_asset/service_agreement_huawei.html" : "file:///android_asset/service_agreement.html";
    public static final String PRIVACY_POLICY_LOCAL = Util.isHW() ? "file:///android_asset/privacy_policy_huawei.html"
            : "file:///android_asset/privacy_policy.html";
    /**
     * The test is negated and the branches swapped, so on every device this yields the same
     * privacy-policy asset that PRIVACY_POLICY_LOCAL yields.
     */
    public static final String PERMISSTION_SPECIFIATION_LOCAL = !Util.isHW()
            ? "file:///android_asset/privacy_policy.html" : "file:///android_asset/privacy_policy_huawei.html";

    /**
     * viewAlpha is a non-final float shared across the process. A change made by any class is seen
     * by every later reader, and nothing here synchronizes access to it.
     */
    public static float viewAlpha = 0.25F;
}
