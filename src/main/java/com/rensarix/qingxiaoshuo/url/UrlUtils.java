/*
 * Central table of request addresses and build-time switches for the app's server calls. Two base
 * addresses come from JVM system properties, read once when the class loads, with built-in
 * defaults when a property is unset. The author-side entries and a few page entries are complete
 * addresses, concatenated from a base at that moment. Most other entries are relative paths with
 * no host, so they have to be joined to a base before use. Some paths hold a %d placeholder for
 * String.format, and several end in '=' or '?' so that a value or query string can be appended
 * directly.
 */
package com.rensarix.qingxiaoshuo.url;

/**
 * Holds only static fields and no methods. Static initializers run from top to bottom, so each
 * derived address sees the base declared above it. The three boolean flags are compile-time
 * constants: classes that read them get the value inlined and must be recompiled after a change.
 */
public class UrlUtils {
    //是否是线上测试版
    public static final boolean IS_DEV = true;
    //是否要离线使用数据 ||　里面的数据是否需要每次请求到服务器更新
    public static final boolean OFF_LINE = false;
    /**
     * 是否需要加密传参数
     */
    public static final boolean isEncryption = true;

    /**
     * Read once at class load. The value must end in a slash, because paths are appended with no
     * separator: base 'B/' plus 'novel/books/get?format=json' gives
     * 'B/novel/books/get?format=json'. Reassigning this non-final field later does not change the
     * addresses below, which were concatenated at load time.
     */
    public static String REQUEST_AUTHOR = System.getProperty("qingxiaoshuo.author", "https://author.appserver.example/");
    //获取自己的作品信息
    public static String WORKS_INFO = REQUEST_AUTHOR + "authorize/account/profile?format=json";
    /**
     * Holds exactly the same string as WORKS_INFO. Most author addresses here already contain
     * '?format=json', so extra parameters must be joined with '&'. NOVEL_BOOKS_STATE ends in a
     * bare '?' instead, and CHAPTER_CONTENT already carries two parameters.
     */
    public static String PROFILE = REQUEST_AUTHOR + "authorize/account/profile?format=json";
    //创作区获取自己创建的作品列表
    public static String CRRATE_WORK_LIST = REQUEST_AUTHOR + "novel/books/lists?format=json";
    //创作区点击获取自己创建的书籍详细信息
    public static String NOVEL_GET = REQUEST_AUTHOR + "novel/books/get?format=json";
    //创作区新建书籍信息
    public static String NOVEL_CREATE = REQUEST_AUTHOR + "novel/books/dopost?format=json";
    //删除作品
    public static String NOVEL_DEL = REQUEST_AUTHOR + "novel/books/delete?format=json";
    //更新作品完结状态
    public static String NOVEL_BOOKS_STATE = REQUEST_AUTHOR + "novel/books/state?";
    //获取作品下的章节列表
    public static String CRRATE_WORK_CHAPTER_LIST = REQUEST_AUTHOR + "novel/chapter/lists?format=json";
    //获取书籍的草稿
    public static String CHAPTER_DRAFTS = REQUEST_AUTHOR + "novel/chapter/drafts?format=json";
    //获取书籍的已经发布的
    public static String CHAPTER_PUBLISHED = REQUEST_AUTHOR + "novel/chapter/publisheds?format=json";
    //获取书籍的回收站
    public static String CHAPTER_RECYCLES = REQUEST_AUTHOR + "novel/chapter/recycles?format=json";
    //创建或修改章节
    public static String CRRATE_CHAPTER_CONTENT = REQUEST_AUTHOR + "novel/chapter/dopost?format=json";
    //章节删除
    public static String NOVEL_CHAPTER_DELETE = REQUEST_AUTHOR + "novel/chapter/delete?format=json";
    // 章节恢复
    public static String NOVEL_CHAPTER_REVERT = REQUEST_AUTHOR + "novel/chapter/recover?format=json";
    //章节发布
    public static String NOVEL_CHAPTER_PUBLISHED = REQUEST_AUTHOR + "novel/chapter/published?format=json";
    //章节内容信息
    public static String CHAPTER_CONTENT = REQUEST_AUTHOR + "novel/chapter/get?format=json&character=unescape";

    //获取作品分类
    public static String BOOKS_CATEGORY = REQUEST_AUTHOR + "novel/books/category?format=json";
    //作品设置标签
    public static String BOOKS_TAG = REQUEST_AUTHOR + "novel/books/tag?format=json";
    // 查询卷列表
    public static String NOVEL_VOLUME_LISTS = REQUEST_AUTHOR + "novel/volume/lists?format=json";
    // 添加编辑卷
    public static String NOVEL_VOLUME_DOPOST = REQUEST_AUTHOR + "novel/volume/dopost?format=json";
    // 移除卷
    public static String NOVEL_VOLUME_DELETE = REQUEST_AUTHOR + "novel/volume/delete?format=json";
    // 作品完结
    public static String NOVEL_BOOKS_END_OF_SERIAL = REQUEST_AUTHOR + "novel/books/end_of_serial?format=json";


    public static String REQUEST_INTERFACE = System.getProperty("qingxiaoshuo.api", "https://api.appserver.example/");
    /**
     * A literal host name with no scheme and no slash. It is not derived from REQUEST_INTERFACE,
     * so overriding the property leaves this value unchanged.
     */
    public static String REQUEST_INTERFACE_TWO = "api.appserver.example";

    /**
     * Web page paths chosen by the p parameter. HISTORY_SIGN, ACTIVE_COME and ACTIVE_COME_SHARE
     * end in 'topic_id=', so the topic id is appended directly; MONTHTICKET is complete as it
     * stands.
     */
    public static final String HISTORY_SIGN = "web/page?p=historySign&topic_id=";
    public static final String MONTHTICKET = "web/page?p=monthTicket";
    public static final String ACTIVE_COME = "web/page?p=activeCome&topic_id=";
    public static final String ACTIVE_COME_SHARE = "web/page?p=activeComeShare&topic_id=";
    // 登录(手机号)
    public static final String LOGIN_MOBILE = "login/mobile";
    // 登录(微信)
    public static final String LOGIN_WECHAT = "login/wechat";
    // 登录(QQ)
    public static final String LOGIN_QQ = "login/qq";
    // 登录(闪验)
    public static final String LOGIN_SHANYAN = "login/shanyan";
    // ---------------------用户相关------------------------------
    // 账户信息
    public static final String USER_INFO = "user/info";
    /**
     * Relative paths under the user prefix. USER_ADDFAVOR and USER_DELFAVOR below hold a %d for
     * the book id, filled through String.format; for example, 42 gives 'user/addFavor?book_id=42'.
     */
    public static final String USER_EDIT = "user/edit";
    // 头像审核不通过重试
    public static final String USER_PASSAVATAR = "user/passAvatar";
    // 上传头像
    public static final String USER_UPLOADAVATAR = "user/uploadAvatar";
    // 注销账号
    public static final String USER_UNREGISTER = "user/unregister";
    // 用户的阅读记录
    public static final String USER_READLIST = "user/readList";
    // 用户的收藏记录
    public static final String USER_FAVORLIST = "user/favorList";
    // 删除阅读记录
    public static final String USER_DELREAD = "user/delRead";
    //添加收藏
    public static final String USER_ADDFAVOR = "user/addFavor?book_id=%d";
    //取消收藏
    public static final String USER_DELFAVOR = "user/delFavor?book_id=%d";
    // 用户解绑第三方
    public static final String USER_DELBIND = "user/delBind";
    // 用户切换绑定账户
    public static final String USER_SWITCHBIND = "user/switchBind";
    // 邀请人信息
    public static String LOGIN_INVITEIMGS = "login/inviteImgs";
    /**
     * Non-final, like LOGIN_INVITEIMGS and PAYV2_PEIBANVIPDESC, so any code may reassign it and
     * every reader sees the value stored last.
     */
    public static String REDIRECT_URI = "";

    /**
     * Bare relative paths; unlike the full author addresses above, they carry no base of their
     * own.
     */
    public static final String POST_DETAIL = "community/post/detail";
    public static final String GETHISMESSAGE = "live/message/get";

    /**
     * 投诉功能
     */
    public static final String REPORT = "community/post/receive";

    /**
     * 上传聊天文件
     */
    public static final String UPLOADCHATFILE = "live/message/uploadChat";
    /**
     * Shares the live/message prefix with GETHISMESSAGE and UPLOADCHATFILE, and carries no query
     * part.
     */
    public static final String MESSAGE_TOKEN = "live/message/token";

    // ------------书荒推荐---------------
    //书荒推荐列表请求
    public static final String POPUPRECOMMEND = "yy/popupRecommend.html?isNight=%d";
    //排行榜用户打赏的排行榜列表数据请求
    public static final String userRankingList = "yy/userRankingList.html?book_id=%d";
    //应用更新接口
    public static final String SERVER_VERSION = "server/version?";
    //配版说明
    public static String PAYV2_PEIBANVIPDESC = "payv2_peiBanVipDesc";
    /**
     * A full address rather than a relative path. It is static final but not a compile-time
     * constant, because REQUEST_INTERFACE is only known at load time. It is therefore computed
     * once during class initialization, and callers read it at run time instead of inlining it.
     */
    public static final String ORIGINAL_EXPLAIN = REQUEST_INTERFACE + "web/page?p=certification";
    /**
     * Follows the same rule: it is fixed to whatever REQUEST_INTERFACE held when the class loaded.
     */
    public static final String COPYRIGHTNOTICE = REQUEST_INTERFACE + "web/page?p=copyrightNotice";    //版权声明
    /**
     * Also a full address, but non-final, so it can be reassigned after load and other code sees
     * the new value at once.
     */
    public static String HOME_TASK = REQUEST_INTERFACE + "web/page?p=task";
    /**
     * From here on, the entries are relative paths again, to be joined with a base.
     */
    public static final String SERVER_LOGOUT = "server/logout";
    public static final String SERVER_SPLASHSCREEN = "server/splashscreen";
    /**
     * 反馈接口
     */
    public static final String CONFIG_FEEDBACK = "config/feedBack";
    /**
     * 快速评论列表——针对帖子
     */
    public static final String CONFIG_FASTCOMMENT = "config/fastComment";

    /**
     * 快速打回-审核
     */
    public static final String CONFIG_FASTAUDITCERTIFICATIONBACKREASK = "config/fastAuditCertificationBackReask";

    /**
     * 暴击配置
     */
    public static final String REWARDCONFIG = "reward/config";
    /**
     * 暴击奖励接口
     */
    public static final String REWARD_REWARD = "reward/reward";
    /**
     * 水印列表
     */
    public static final String WATERMARKLIST = "community/post/waterMarkList";
    /*原创认证*/
    public static final String ORIGINALCERTIFICATION = "community/post/originalCertification";
    //购买水印和模板（马甲支付接口）
    public static final String VOICEDUSER_TRADE = "voiceduser_trade";

    // ---------------------PUSH知识推送------------------------------
    public static final String PUSH_ALLOWNOVELSHOW = "push/allowNovelShow";
    // 推送令牌
    public static final String PUSH_GET = "push/token";
    // 推送谨言数组
    public static final String PUSH_QUTING = "push/rensarix?push_id=";
    //获取官方付费
    public static final String PAY_SALE = "pay/sale";
    /**
     * Unlike most paths in this class, these two start with a leading slash, and both are
     * non-final. The shape of the joined address depends on how a base is combined with them.
     */
    public static String PAY_WEB_PAGE = "/web/page?p=pay";
    public static String PAY_PRODUCT = "/pay/product";
    //    支付宝支付
    public static final String PAYV2_APPALIPAY = "pay/appalipay";
//    微信支付
    public static final String PAYV2_APPWECHAT = "pay/appwechat";
    /**
     * Shares the live/message prefix with MESSAGE_TOKEN and GETHISMESSAGE.
     */
    public static final String MESSAGE_SEND = "live/message/user";
    /**
     * Sits under community/user like the favorite and follow entries further down, while the
     * create and delete counterparts below use community/post.
     */
    public static final String USER_PAINTTOPICFAVOR = "community/user/paintTopicFavor";
//    我的收藏画友圈
    public static final String COMMUNITY_USER_MYFAVORPAINTTOPIC = "community/user/myFavorPaintTopic";
// 创建学习圈详情
    public static final String COMMUNITY_POST_CREATEPAINTTOPIC = "community/post/createPaintTopic";
// 删除学习圈
    public static final String COMMUNITY_POST_DELPAINTTOPIC = "community/post/delPaintTopic";
// 学习圈取消收藏
    public static final String COMMUNITY_USER_PAINTTOPICUNFAVOR = "community/user/paintTopicUnfavor";

    // ---------------------书评------------------------------
    public static final String BOOKCOMMENT_ADD = "bookcomment/add";
    /**
     * Review entries share the bookcomment prefix; the chapter-level entries below use the same
     * prefix and differ only in the last segment.
     */
    public static final String BOOKCOMMENT_AUDIT = "bookcomment/audit";
    public static final String BOOKCOMMENT_CHILDLIST = "bookcomment/childList";
    public static final String BOOKCOMMENT_DEL = "bookcomment/del";
    public static final String BOOKCOMMENT_ELITE = "bookcomment/elite";
    public static final String BOOKCOMMENT_LIST = "bookcomment/list";
    public static final String BOOKCOMMENT_SUPPORT = "bookcomment/support";
    public static final String BOOKCOMMENT_TOP = "bookcomment/top";
    public static final String CHAPTERCHILDLIST = "bookcomment/chapterChildList";
    public static final String CHAPTERIDXCOUNT = "bookcomment/chapterIdxCount";
    public static final String CHAPTERIDXLIST = "bookcomment/chapterIdxList";
    /**
     * Impression entries use their own bookimpression prefix rather than bookcomment.
     */
    public static final String BOOKIMPRESSION_ADD = "bookimpression/add";
    public static final String BOOKIMPRESSION_LIST = "bookimpression/list";
    public static final String BOOKIMPRESSION_PASS = "bookimpression/pass";
    public static final String BOOKIMPRESSION_SUPPORT = "bookimpression/support";

    // ---------------------小说------------------------------
    public static final String CHAPTERCONTENT = "novel/chaptercontent";
    public static final String CHAPTERLIST = "novel/chapterlist";
    /**
     * This entry and CHAPTER_FONT sit under a chapter prefix, while the surrounding entries use
     * novel.
     */
    public static final String CHAPTER_BACKGROUND = "chapter/background";
    public static final String CHAPTER_FONT = "chapter/font";
    public static final String NOVEL_ACTIVECOUNT = "novel/activeCount";
    public static final String NOVEL_CHAPTER_READ = "novel/chapterRead";
    public static final String NOVEL_GETAREALIST = "novel/getAreaList";
    public static final String NOVEL_INFO = "novel/info";
    public static final String NOVEL_RANKINGLIST = "novel/rankingList";
    public static final String NOVEL_STORE = "novel/store";
    public static final String NOVEL_SUPPORT = "novel/support";
    public static final String NOVEL_TODAYRECMMENDLIST = "novel/todayRecmmendList";

    // ---------------------社区------------------------------
    public static final String ADD_FOLLOW = "community/user/add_follow";
    /**
     * Although it is listed with the community paths, it is a web page path. It already carries
     * the p parameter and ends in 'topic_id=' so the topic id can be appended.
     */
    public static final String TOPIC_LIST = "web/page?p=activePost&topic_id=";
    public static final String COMMUNITY_COMMENT_ADDTOP = "community/comment/addtop";
    public static final String COMMUNITY_COMMENT_AUDIT = "community/comment/audit";
    public static final String COMMUNITY_COMMENT_CREATE = "community/comment/create";
    public static final String COMMUNITY_COMMENT_DELETE = "community/comment/delete";
    public static final String COMMUNITY_COMMENT_DETAIL = "community/comment/detail";
    public static final String COMMUNITY_COMMENT_ELITE = "community/comment/elite";
    public static final String COMMUNITY_COMMENT_LISTS = "community/comment/lists";
    public static final String COMMUNITY_COMMENT_REPLY = "community/comment/reply";
    public static final String COMMUNITY_COMMENT_SUPPORT = "community/comment/support";
    public static final String COMMUNITY_FOLLOW_INDEX = "community/follow/index";
    public static final String COMMUNITY_FOLLOW_RECOMMENDFOLLOWLIST = "community/follow/recommendFollowList";
    public static final String COMMUNITY_POST_ADDTOP = "community/post/addtop";
    public static final String COMMUNITY_POST_AUDIT = "community/post/audit";
    public static final String COMMUNITY_POST_AUDITCERTIFICATION = "community/post/auditCertification";
    public static final String COMMUNITY_POST_AUDITSPECIALTOPIC = "community/post/auditSpecialTopic";
    public static final String COMMUNITY_POST_CREATE = "community/post/create";
    public static final String COMMUNITY_POST_DELETE = "community/post/delete";
    public static final String COMMUNITY_POST_EDITPOSTSPECIALTOPIC = "community/post/editPostSpecialTopic";
    public static final String COMMUNITY_POST_FASTPREVIEW = "community/post/fastPreview";
    public static final String COMMUNITY_POST_FIND = "community/post/find";
    public static final String COMMUNITY_POST_GETPAINTBYTOPICID = "community/post/getPaintByTopicId";
    public static final String COMMUNITY_POST_INDEX = "community/post/index";
    /**
     * The value points at the tag prefix, the same one as COMMUNITY_TAG_AUDIT and
     * COMMUNITY_TAG_CREATE, not at the post prefix.
     */
    public static final String COMMUNITY_POST_LABLE = "community/tag/index";
    /**
     * Holds the same string as REPORT.
     */
    public static final String COMMUNITY_POST_RECEIVE = "community/post/receive";
    public static final String COMMUNITY_POST_SHARE = "community/post/share";
    public static final String COMMUNITY_POST_SUPPORT = "community/post/support";
    public static final String COMMUNITY_POST_TOPIC = "community/post/topic";
    public static final String COMMUNITY_POST_TOPICUSERLIST = "community/post/topicUserList";
    public static final String COMMUNITY_TAG_AUDIT = "community/tag/audit";
    public static final String COMMUNITY_TAG_CREATE = "community/tag/create";
    public static final String COMMUNITY_TOPIC_AUDIT = "community/topic/audit";
    public static final String COMMUNITY_TOPIC_CREATE = "community/topic/create";
    public static final String COMMUNITY_TOPIC_FAVOR = "community/topic/favor";
    public static final String COMMUNITY_TOPIC_FAVORLIST = "community/topic/favorList";
    public static final String COMMUNITY_TOPIC_LISTS = "community/topic/lists";
    public static final String COMMUNITY_TOPIC_UNFAVOR = "community/topic/unfavor";
    /**
     * These two sit under community/trade, apart from the pay prefix used by PAY_SALE and the pay
     * entries above.
     */
    public static final String COMMUNITY_TRADE_AMOUNT = "community/trade/amount";
    public static final String COMMUNITY_TRADE_PAY = "community/trade/pay";
    /**
     * The community/user entries are plain relative paths with no query part and no placeholder,
     * so any identifiers must be supplied outside the path string.
     */
    public static final String COMMUNITY_USER_CREATEFAVORBAG = "community/user/createFavorBag";
    public static final String COMMUNITY_USER_DELFAVOR = "community/user/delFavor";
    public static final String COMMUNITY_USER_DELFAVORBAG = "community/user/delFavorBag";
    public static final String COMMUNITY_USER_DELLIKE = "community/user/delLike";
    public static final String COMMUNITY_USER_FANS = "community/user/fans";
    public static final String COMMUNITY_USER_FAVAR = "community/user/favar";
    public static final String COMMUNITY_USER_FAVORBAGLIST = "community/user/favorBagList";
    public static final String COMMUNITY_USER_FAVORLIST = "community/user/favorList";
    public static final String COMMUNITY_USER_FOLLOW = "community/user/follow";
    public static final String COMMUNITY_USER_INFO = "community/user/info";
    public static final String COMMUNITY_USER_INFOPAGE = "community/user/infoPage";
    public static final String COMMUNITY_USER_LIKE = "community/user/like";
    public static final String COMMUNITY_USER_LIKELIST = "community/user/likeList";
    public static final String COMMUNITY_USER_MYBUY = "community/user/myBuy";
    public static final String COMMUNITY_USER_MYNOVELS = "community/user/myNovels";
    public static final String COMMUNITY_USER_MYPAINT = "community/user/myPaint";
    public static final String COMMUNITY_USER_MYPAINTTOPIC = "community/user/myPaintTopic";
    public static final String COMMUNITY_USER_MYSELL = "community/user/mySell";
    public static final String COMMUNITY_USER_MYWORKS = "community/user/myWorks";
    public static final String COMMUNITY_USER_USERPOP = "community/user/userPop";

    // ---------------------消息------------------------------
    public static final String CHATMESSAGEREAD = "message/chatMessageRead?type=";
    /**
     * Unlike CHATMESSAGEREAD above, which ends in 'type=' for an appended value, these message
     * paths carry no query part.
     */
    public static final String MESSAGE_DELETE = "message/delete";
    public static final String MESSAGE_DETAIL = "message/detail";
    public static final String MESSAGE_GETLIST = "message/getList";
    public static final String MESSAGE_INFO = "message/info";
    public static final String MESSAGE_READ_ALL = "message/readAll";
    public static final String MESSAGE_SAVESETTING = "message/saveSetting";
    public static final String MESSAGE_SETTING = "message/setting";
    public static final String MESSAGE_SUPPORTTKS = "message/supportTks";

    // ---------------------搜索------------------------------
    public static final String SEARCH_CLEAR = "search/clear";
    /**
     * Search paths share one prefix, with only the last segment changing.
     */
    public static final String SEARCH_HISTORY = "search/history";
    public static final String SEARCH_POP = "search/pop";
    public static final String SEARCH_SEARCH = "search/search";

    // ---------------------其他------------------------------
    public static final String SERVER_PAY = "server/pay";
    /**
     * These entries share no common prefix; each one is a standalone relative path.
     */
    public static final String SERVER_SLOGAN = "server/slogan";
    public static final String TICKETSEND = "ticket/send";
    public static final String TICKET_USERBOOKSHARE = "ticket/userBookShare";
    public static final String VIRTUAL_VIEW = "virtual/view";

}
