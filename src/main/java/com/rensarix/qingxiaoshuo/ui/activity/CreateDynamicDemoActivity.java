/*
 * Drives a screen for composing a community post: the user writes text with @mentions and topics,
 * picks up to 12 images, tags, a collection, a location and original/reward/sell options, then
 * either uploads the post or keeps it as a local draft. initData reads the intent extras, sends
 * two GET requests (the tag catalogue and the user's collections) and restores a passed draft.
 * Replies come back through handleActionSuccess and handleActionError, keyed by the API path
 * string. Child screens opened with the REQUEST_* codes report back through onActivityResult,
 * which merges their results into the shared fields selectList, mentionMap, talkMap, tag_ids,
 * albumId and the location strings. Originality and sale flags live in a SellInfoModel row saved
 * with LitePal; submitData reads that row back, and savePost links it to the draft through a
 * shared creation time.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.callback.CallBackProgress;
import com.rensarix.qingxiaoshuo.enumeration.PostRefreshEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.PhotoSelectedListAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.CreateAlbumDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.ExitEditDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.OriginalCertificationDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.PostProgressDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.PostSuccessDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.SalesReminderDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.SelectCommunityLabelDialog;
import com.rensarix.qingxiaoshuo.ui.fragment.EmotiomFragment;
import com.rensarix.qingxiaoshuo.ui.model.AlbumModel;
import com.rensarix.qingxiaoshuo.ui.model.CommunityLable;
import com.rensarix.qingxiaoshuo.ui.model.FansModel;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.SellInfoModel;
import com.rensarix.qingxiaoshuo.ui.model.TalkModel;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.ui.model.reader.LitePalDBManger;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.GlideEngine;
import com.rensarix.qingxiaoshuo.utils.GlobalOnItemClickManagerUtils;
import com.rensarix.qingxiaoshuo.utils.PostUtils;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.SpanStringUtils;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.view.HtmlTextView;
import com.rensarix.qingxiaoshuo.view.MyTabLayout;
import com.rensarix.qingxiaoshuo.view.ShelfItemDecoration;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * 创建动态
 */

public class CreateDynamicDemoActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, CallBackProgress {

    /**
     * Request codes for child activities, matched in onActivityResult; the image picker uses the
     * literal 188 instead of one of these.
     */
    public final static int REQUEST_LATION_CODE = 10001;//定位
    public final static int REQUEST_DRAFT_CODE = 10002;//草稿
    public final static int REQUEST_TALKS_CODE = 10003;//话题
    public final static int REQUEST_MENTION_CODE = 10004;//提到
    public final static int REQUEST_ALBUM_CODE = 10005;//选题
    public static final int WRITE_TEXT_RESULT = 10006;//正文详情
    /**
     * Mode value passed to SpanStringUtils.getEmotionContent when draft content is restored in
     * setData.
     */
    public static final int ILLUSTRATION = 1;

    @BindView(R.id.input_text)
    HtmlTextView input_text;
    @BindView(R.id.input_title)
    HtmlTextView input_title;
    @BindView(R.id.select_collection)
    TextView select_collection;
    @BindView(R.id.createCollectionLayout)
    LinearLayout createCollectionLayout;
    @BindView(R.id.switchReward)
    CheckBox switchReward;
    @BindView(R.id.switchSell)
    CheckBox switchSell;
    @BindView(R.id.linear_reward)
    LinearLayout linear_reward;
    @BindView(R.id.linear_buy)
    LinearLayout linear_buy;
    @BindView(R.id.add_location)
    TextView location_text;
    @BindView(R.id.submit)
    RelativeLayout submit;
    @BindView(R.id.originalSwitch)
    CheckBox originalSwitch;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.draft)
    TextView draft;
    @BindView(R.id.linear_add_active_talk)
    LinearLayout linear_add_active_talk;//活动
    @BindView(R.id.addTalk)
    TextView addTalk;//话题
    @BindView(R.id.tagList)
    MyTabLayout tagList;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.add_talks_hint)
    TextView add_talks_hint;
    @BindView(R.id.linearFragment)
    LinearLayout linearFragment;
    @BindView(R.id.originalCertificationLayout)
    LinearLayout originalCertificationLayout;
    @BindView(R.id.open_original)
    TextView open_original;
    @BindView(R.id.recycler_view_photo)
    RecyclerView recycler_view_photo;
    @BindView(R.id.add_photo)
    ImageView add_photo;
    @BindView(R.id.submit_icon)
    ImageView submit_icon;
    @BindView(R.id.original_setting)
    TextView original_setting;
    @BindView(R.id.album_state)
    TextView album_state;
    @BindView(R.id.addAlbumTitle)
    TextView addAlbumTitle;
    private PowerManager pManager;
    /**
     * Images in display order: the adapter shows this list, drags reorder it in place, and
     * submitData splits it into local files and remote URLs.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private String text_subject;
    private String text_mention;
    /**
     * Taken from the "post_type" extra (default 0) or from a restored draft, and sent to the
     * server as a string.
     */
    private int post_type;
    /**
     * Tag catalogue from community/tag/index; it stays null until that reply arrives, and
     * addLabelShow does nothing while it is null.
     */
    private List<CommunityLable> list = null;
    /**
     * Rebuilt on each submit as a comma-joined list of user ids from mentionMap.
     */
    private String mentiontId = "";
    /**
     * Collection id sent as special_topic_id; 0 is the value when no collection has been chosen.
     */
    private int albumId = 0;
    private String subjectId = "";
    /**
     * Cap passed to the picker; MyItemTouchHelper.onMove compares against the literal 12, which
     * equals this value.
     */
    public static final int MAX_COUNTS = 12;
    /**
     * Mention cap, starting at 5 and replaced by whatever MentionActivity returns (0 when that
     * bundle lacks the key).
     */
    private int max_select_mention = 5;
    private List<FansModel> mentionMap = new ArrayList<>();
    /**
     * Attached topics; setTalk refuses duplicates by equals, and submitData joins their ids into
     * topic_id.
     */
    private List<TalkModel> talkMap = new ArrayList<>();
    private List<CommunityLable> select_tags = new ArrayList<>();
    /**
     * Comma-separated tag ids, set by the tag picker or copied from a draft in addLabelShow.
     */
    private String tag_ids = "";
    private boolean showEmoji = false;
    private PostBean postBean;
    private boolean needReward = false;//是否需要悬赏
    private boolean needSell = false;//是否需要出售
    private SellInfoModel sellInfoModel;
    /**
     * True only when the last edit inserted exactly one character, so checkChar reacts to a typed
     * "#" or "@" but not to pasted or programmatically set text.
     */
    private boolean isOneChar = false;//本次是否只输入了一个字符
    /**
     * Recomputed in setTalk from whether any attached topic reports isEvent().
     */
    private boolean hasActiveTalk = false;//是否添加过活动
    private InputMethodManager inputmanager;
    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * A fresh lock is made in every onResume and released in onPause.
     */
    private PowerManager.WakeLock mWakeLock;
    private OKhttpRequest request;
    private PhotoSelectedListAdapter adapter;
    public static int columnCount = 4;
    /**
     * When this is null or empty, tapping the collection row opens CreateAlbumDialog instead of
     * the album picker.
     */
    private List<AlbumModel.Album> mAlbumList;
    /**
     * Location fields; an empty or null area means submitData sends no location at all.
     */
    private String location_lat;
    private String location_lng;
    private String area;
    private SelectCommunityLabelDialog selectCommunityLabelDialog;


    @Override
    public void initLayout() {
        setContentView(R.layout.activity_create_demo_dynamic);

    }

    @Override
    public void initData() {
        // Clears this preference each time the screen is set up.
        PreferenceHelper.putBoolean("show_original_setting", false);
        post_type = getIntent().getIntExtra("post_type", 0);
        TalkModel talkModel = (TalkModel) getIntent().getSerializableExtra("talk_model");
        AlbumModel.Album selectAlbum = (AlbumModel.Album) getIntent().getSerializableExtra("album_model");
        postBean = (PostBean) getIntent().getSerializableExtra("model");
        // Starts the topic entry in its selected state.
        addTalk.setSelected(true);

        List<PostBean> mPostBeanList = LitePalDBManger.getPostDraftList();
        // The draft entry is shown only while at least one local draft exists.
        draft.setVisibility(mPostBeanList.isEmpty() ? View.GONE : View.VISIBLE);
        // Certification status 1 shows the original switch; any other value shows the link to open
        // certification instead.
        if (UserInfo.getInstance().getPainter_original_certification() == 1) {
            open_original.setVisibility(View.GONE);
            originalSwitch.setVisibility(View.VISIBLE);
        } else {
            open_original.setVisibility(View.VISIBLE);
            originalSwitch.setVisibility(View.GONE);
        }

        // Starts with the submit label deselected, because the input is empty.
        setButtonSelect(0);
        GlobalOnItemClickManagerUtils.getInstance(this);
        EmotiomFragment emotiomFragment = new EmotiomFragment();
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        // Puts the emoji panel into the imageFragment container; linearFragment holds it, and it
        // is hidden again whenever the text field gains focus.
        fragmentTransaction.add(R.id.imageFragment, emotiomFragment).commit();

        inputmanager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Requests made through this object report back to this activity's handleActionSuccess and
        // handleActionError.
        request = new OKhttpRequest(CreateDynamicDemoActivity.this);

        adapter = new PhotoSelectedListAdapter(this);
        recycler_view_photo.setAdapter(adapter);
        // Images are laid out four per row with 5 dp spacing on both axes.
        recycler_view_photo.setLayoutManager(new GridLayoutManager(this, columnCount));
        recycler_view_photo.addItemDecoration(new ShelfItemDecoration(Util.dp2px(this, 5), Util.dp2px(this, 5)));

        // Lets the user reorder images by long-press drag; see MyItemTouchHelper.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchHelper());
        itemTouchHelper.attachToRecyclerView(recycler_view_photo);

        // Both requests are asynchronous. The tag reply calls addLabelShow again, because setData
        // below may run before the catalogue exists.
        getTasks();
        getAlbumData(null);

        // A draft is applied first, and then any topic or collection from the intent is applied on
        // top, so an intent collection overrides the draft's.
        if (postBean != null) {
            setData(postBean);
        }
        if (talkModel != null) {
            setTalk(talkModel);
        }
        if (selectAlbum != null) {
            setAlbum(selectAlbum);
        }
    }

    /**
     * Matches the draft's tag ids against the catalogue and shows the hits as chips. It needs both
     * postBean and list, so whichever of setData and the tag reply comes second does the work.
     * Example: tag ids "3,7" with catalogue ids 3, 5 and 7 show the tags for 3 and 7, in catalogue
     * order.
     */
    private void addLabelShow() {
        if (postBean == null) return;
        // Overwrites tag_ids with the draft's tags before any checks, even when the catalogue is
        // not loaded yet.
        tag_ids = postBean.getStringTags();
        if (TextUtils.isEmpty(tag_ids))
            return;
        if (list == null) return;
        String[] split = tag_ids.split(",");
        List<CommunityLable> tags = new ArrayList<>();
        // The catalogue is the outer loop, so chips follow catalogue order rather than the order
        // of the stored ids.
        for (int i = 0; i < list.size(); i++) {
            for (String tag : split) {
                CommunityLable communityLable = list.get(i);
                if (tag.equals(communityLable.getId())) {
                    tags.add(communityLable);
                }
            }

        }
        setTopicShow(tags);
    }

    @Override
    public void initListener() {
        originalSwitch.setOnCheckedChangeListener(this);
        switchReward.setOnCheckedChangeListener(this);
        switchSell.setOnCheckedChangeListener(this);

        // Opens with the cursor in the body text.
        input_text.requestFocus();
        input_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Only gaining focus changes anything: the emoji panel is hidden. Losing focus
                // leaves the panel as it is.
                if (b) {
                    linearFragment.setVisibility(b ? View.GONE : View.VISIBLE);
                }
            }
        });
        input_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The total text length decides the state. Deleting everything gives 0 and
                // deselects submit, while any remaining text keeps it selected.
                setButtonSelect(s.length());
                // When checkChar deletes a trigger character, this callback runs again with count
                // 0. That clears the flag and stops the deletion from triggering itself.
                isOneChar = count == 1;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including setText calls made by this class.
                checkChar(s);
            }
        });
    }

    private void deleteIds(String content) {

        if (!TextUtils.isEmpty(content)) {
            String[] split = content.split(" ");
            for (String mention : split) {
                // A lone "@" is skipped by the length check, so typing the trigger itself never
                // prunes anything.
                if (mention.startsWith("@") && mention.length() > 1) {
                    for (int i = mentionMap.size() - 1; i >= 0; i--) {
                        String am = "@" + mentionMap.get(i).getUser_nickname();
                        if (am.contains(mention) && !mention.equals(am)) {
                            mentionMap.remove(i);
                        }
                    }
                }
                // Topic subjects are compared as stored, with no "#" added, so a match needs the
                // subject text itself to contain the "#"-wrapped word.
                if (mention.startsWith("#") && mention.endsWith("#")) {
                    for (int i = talkMap.size() - 1; i >= 0; i--) {
                        String small = talkMap.get(i).getSubject();
                        if (small.contains(mention) && !mention.equals(small)) {
                            talkMap.remove(i);
                        }
                    }
                }
            }
        }
    }

    @OnClick({R.id.add_location, R.id.linear_post_content, R.id.mention, R.id.addTalk, R.id.createCollectionLayout, R.id.topicAndTagLayout,
            R.id.submit, R.id.draft, R.id.iv_back, R.id.originalCertificationLayout, R.id.add_photo, R.id.original_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_photo://上传图片
                selectImage();
                break;
            case R.id.topicAndTagLayout://选择话题和标签
            case R.id.addTalk:
                ActivityUtils.toCommonActivity(this, TalksActivity.class, REQUEST_TALKS_CODE);
                break;
            case R.id.mention://@人
                // The same cap is enforced in checkChar when "@" is typed.
                if (mentionMap.size() >= max_select_mention) {
                    ToastUtil.showLong(getString(R.string.max_mention_hint, max_select_mention));
                    return;
                }
                ActivityUtils.toCommonActivity(this, MentionActivity.class, REQUEST_MENTION_CODE);
                break;
            case R.id.createCollectionLayout://选择合集
                // With no collections, the create dialog is shown. Both callbacks take the album
                // it returns; the fail path also shows album_state, the same label setAlbum shows
                // for is_pass -1.
                if (mAlbumList == null || mAlbumList.isEmpty()) {
                    CreateAlbumDialog.show(this, new CallBack() {
                        @Override
                        public void success(String apiName, Object param) {
                            mAlbumList = new ArrayList<>();
                            AlbumModel.Album album = (AlbumModel.Album) param;
                            if (album != null) {
                                select_collection.setText(album.getSubject());
                                albumId = album.getId();
                                mAlbumList.add(album);
                            }

                        }

                        @Override
                        public void fail(String apiName, Object param) {
                            mAlbumList = new ArrayList<>();
                            AlbumModel.Album album = (AlbumModel.Album) param;
                            if (album != null) {
                                select_collection.setText(album.getSubject());
                                albumId = album.getId();
                                mAlbumList.add(album);
                                album_state.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else {
                    // Passes the current albumId so the picker knows the current choice; the
                    // result arrives as REQUEST_ALBUM_CODE.
                    ActivityUtils.toAlbumActivity(CreateDynamicDemoActivity.this, albumId, REQUEST_ALBUM_CODE);
                }

                break;
            case R.id.add_location://添加地点
                ActivityUtils.toCommonActivity(this, LocationActivity.class, REQUEST_LATION_CODE);
                break;
            case R.id.submit://提交数据
                try {
                    // Missing login and missing network show the same network toast.
                    if (!AppUtils.isLogin(this) || !Util.getNetConnectState(this)) {
                        ToastUtil.showLong(getString(R.string.please_check_your_network));
                    } else {
                        submitData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.draft://草稿
                ActivityUtils.toCommonActivity(this, PostDraftActivity.class, REQUEST_DRAFT_CODE);
                break;
            case R.id.iv_back:
                back();
                break;
            case R.id.originalCertificationLayout:
                // Status 2 opens the certification screen and status 0 shows the dialog; any other
                // status does nothing here.
                if (UserInfo.getInstance().getPainter_original_certification() == 2) {
                    ActivityUtils.toCommonActivity(this, OriginalCertificationActivity.class);
                } else if (UserInfo.getInstance().getPainter_original_certification() == 0) {
                    OriginalCertificationDialog.show(this);
                }
                break;
            case R.id.original_setting:
                // Opens the original-setting screen with false; submitData opens it with true when
                // selling.
                ActivityUtils.toOriginalSettingActivity(this, selectList, false);
                break;
            case R.id.linear_post_content:
                // Opens the full-screen editor with the current title, body and mentions; its
                // result is handled under WRITE_TEXT_RESULT.
                ActivityUtils.WritePostContentAct(this, input_title.getText().toString(), input_text.getText().toString(), mentionMap, WRITE_TEXT_RESULT);
                break;
        }
    }


    /**
     * Preselects the current images so the picker shows existing choices. The 188 result then
     * replaces selectList as a whole.
     */
    private void selectImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionData(selectList)
                .isPreviewImage(true) //是否可预览图片  true or false
                .isCompress(false)// 是否压缩  true or false
                .maxSelectNum(MAX_COUNTS)// 最大图片选择数量  int
                .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                .forResult(188);//结果回调onActivityResult code
    }


    public void submitData() {
        // Returns early when Util.isFastClickCenter(500) is false, so repeated taps within that
        // window are dropped.
        if (!Util.isFastClickCenter(500))
            return;
        String title = input_title.getText().toString();
        String content = input_text.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(getString(R.string.post_content_hine));
            return;
        }
        // Images are required when selling, or when any topic is attached.
        if ((needSell && selectList.isEmpty()) || (!talkMap.isEmpty() && selectList.isEmpty())) {
            ToastUtil.showShort(getString(R.string.post_image_hint));
            return;
        }
        // The sell path does not upload here. It saves the draft with post_id -1 and hands the
        // images to the original-setting screen in sale mode.
        if (needSell) {//需要跳转
            savePost(-1);
            ActivityUtils.toOriginalSettingActivity(this, selectList, true);
            return;
        }
        // Shows the progress dialog and resets the progress throttle before the upload starts.
        showUpLoadDialog();
        Map<String, String> params = new HashMap<>();
        params.put("subject", TextUtils.isEmpty(title) ? "" : title);
        params.put("content", TextUtils.isEmpty(content) ? "" : content);
        params.put("post_type", "" + post_type);
        params.put("special_topic_id", "" + albumId);//合集id
        params.put("tag_ids", tag_ids);
        // Rebuilt from scratch on each submit. Example: topics with ids 4 and 9 give "4,9", and an
        // empty talkMap gives "".
        subjectId = "";
        for (TalkModel talkModel : talkMap) {
            subjectId += !TextUtils.isEmpty(subjectId) ? "," + talkModel.getId() : talkModel.getId();
        }
        params.put("topic_id", subjectId);
        mentiontId = "";
        for (FansModel fansModel : mentionMap) {
            mentiontId += !TextUtils.isEmpty(mentiontId) ? "," + fansModel.getUser_id() : fansModel.getUser_id();
        }
        params.put("at_user_ids", mentiontId);
        //定位
        if (!TextUtils.isEmpty(area)) {
            params.put("area", "" + area);
            params.put("location_lng", location_lng);
            params.put("location_lat", location_lat);
        }
        //设备信息
        String bluetoothName = Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), "bluetooth_name");
        if (TextUtils.isEmpty(bluetoothName)) {
            bluetoothName = Build.BRAND + Build.MODEL;
        } else {
            if (!bluetoothName.contains(Build.BRAND)) {
                bluetoothName = Build.BRAND + Build.MODEL;
            }
        }
        params.put("device", bluetoothName);

        // Local paths become multipart files keyed 0, 1, 2… in list order. "http" URLs (which also
        // covers https) are looked up in the edited draft's images and sent as JSON in image_url.
        // Example: [local a, http x, local b] gives files {0:a, 1:b} and image_url [x]. A remote
        // URL absent from the draft's images is sent in neither.
        List<PostBean.ImageBean> imageBeanList = null;
        Map<Integer, File> fileList = new HashMap<>();
        int type = 0;
        for (int i = 0; i < selectList.size(); i++) {
            String url = PostUtils.getUrl(selectList.get(i));
            if (!url.startsWith("http")) {
                fileList.put(type++, new File(url));
            } else {
                if (postBean != null && postBean.getImages() != null) {
                    if (imageBeanList == null) {
                        imageBeanList = new ArrayList<>();
                    }
                    for (PostBean.ImageBean imageBean : postBean.getImages()) {
                        if (imageBean.getUrl().equals(url)) {
                            imageBeanList.add(imageBean);
                        }
                    }
                }
            }
        }

        if (imageBeanList != null && imageBeanList.size() > 0) {
            params.put("image_url", new Gson().toJson(imageBeanList));
        }
        // Reads the saved sale settings fresh from the database; this local variable hides the
        // field of the same name.
        SellInfoModel sellInfoModel = LitePalDBManger.newInstance(this).getShellInfo();
        if (sellInfoModel != null) {
            params.put("is_reward_download", "" + sellInfoModel.is_reward_download);
            params.put("is_original", "" + sellInfoModel.is_original);
            params.put("is_allow_other_save", "" + sellInfoModel.is_allow_other_save);
            params.put("water_mark_type", "" + sellInfoModel.water_mark_type);
            params.put("is_forbidden_unauthorize_reproduce", "" + sellInfoModel.is_forbidden_unauthorize_reproduce);
            params.put("is_forbidden_modify_origin", "" + sellInfoModel.is_forbidden_modify_origin);
            params.put("is_signature", "" + sellInfoModel.is_signature);
            params.put("is_signature_commercial_use", "" + sellInfoModel.is_signature_commercial_use);
            params.put("is_allow_capture_screen", "" + sellInfoModel.is_allow_capture_screen);
        }
        // Closes the keyboard before the upload dialog takes over.
        input_text.clearFocus();
        inputmanager.hideSoftInputFromWindow(input_text.getWindowToken(), 0);
        // This activity is also the progress callback, so upload progress arrives in onProgress.
        request.upLoadFilePost("community/post/create", "community/post/create", params, null, fileList, CreateDynamicDemoActivity.this);
    }

    /**
     * Requests the tag catalogue. The TypeToken carries the generic list type for parsing, and the
     * reply is handled in handleActionSuccess.
     */
    public void getTasks() {
        Type type = new TypeToken<List<CommunityLable>>() {
        }.getType();
        request.get(type, "community/tag/index", "community/tag/index", null);
    }

    /**
     * Requests page 1 of the user's collections, filtered by subject; initData passes null as the
     * key.
     */
    private void getAlbumData(String subject) {
        Map<String, String> map = new HashMap<>();
        map.put("key", subject);
        map.put("page", "1");
        request.get(AlbumModel.class, "community/user/myPaintTopic", "community/user/myPaintTopic", map);
    }

    /**
     * Keeps the screen bright while the user composes. Each resume creates and acquires a new
     * lock, which onPause releases.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pManager = ((PowerManager) getSystemService(POWER_SERVICE));
        mWakeLock = pManager.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE), "yy:CreateDynamicActivity");
        mWakeLock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWakeLock != null)
            mWakeLock.release();
    }

    /**
     * Both dialogs are dismissed for any failed API. For a failed post create, the raw body is
     * parsed as JSON. A non-zero data.post_id is saved into the draft, and then code 10001 shows
     * the message in PostSuccessDialog while other codes toast it. A body without "code" throws
     * before anything is saved, and the exception is only logged.
     */
    @Override
    public void handleActionError(String apiName, Object param) {
        super.handleActionError(apiName, param);
        dismissDialog();
        dismissLoadDialog();
        if ("community/post/create".equals(apiName)) {
            try {
                JSONObject jsonObject = new JSONObject(param.toString());
                int code = jsonObject.getInt("code");
                String msg = null;
                if (jsonObject.has("data")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data.has("post_id")) {
                        int post_id = data.getInt("post_id");
                        if (post_id != 0) {
                            savePost(post_id);
                        }
                    }
                }

                if (jsonObject.has("message")) {
                    msg = jsonObject.getString("message");
                }
                if (!TextUtils.isEmpty(msg)) {
                    if (code == 10001) {
                        PostSuccessDialog.getInstance(this, msg);
                    } else {
                        ToastUtil.showLong(msg);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A post create reply closes the dialogs, deletes the draft row being edited, broadcasts
     * REFRESH on EventBus, returns RESULT_OK and closes the screen. A tag reply stores the
     * catalogue and retries addLabelShow. A collections reply stores the list and shows the
     * select-collection title when it is empty. Casts are unchecked, and any exception is only
     * logged.
     */
    @Override
    public void handleActionSuccess(String apiName, Object param) {
        super.handleActionSuccess(apiName, param);
        try {
            if ("community/post/create".equals(apiName)) {
                dismissDialog();
                dismissLoadDialog();
                BaseResponse baseResponse = (BaseResponse) param;
                ResultUtil.failToast(this, baseResponse);
                if (postBean != null) {
                    LitePal.delete(PostBean.class, postBean.getId());
                }
                EventBus.getDefault().post(PostRefreshEnum.REFRESH);
                setResult(RESULT_OK);
                finish();
            } else if ("community/tag/index".equals(apiName)) {
                list = (List<CommunityLable>) param;
                addLabelShow();
            } else if (apiName.equals("community/user/myPaintTopic")) {
                AlbumModel albumModel = (AlbumModel) param;
                mAlbumList = albumModel.getList();
                if (mAlbumList == null || mAlbumList.isEmpty()) {
                    addAlbumTitle.setText(R.string.select_collection);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selected state is the only visual change; the submit tap is not blocked here.
     */
    public void setButtonSelect(int length) {
        tv_submit.setSelected(length > 0);
    }

    /**
     * Any box other than switchReward counts as the sell switch. The sale row is reloaded from the
     * database each time and overwrites the field. Turning reward off zeroes is_reward_download,
     * while turning it on keeps the stored value; is_sell becomes 1 or 0. The submit label reads
     * "next step" while selling.
     */
    public void setButtonNext(CheckBox checkBox, boolean checked) {
        if (checkBox.getId() == R.id.switchReward) {
            needReward = checked;
        } else {
            needSell = checked;
        }

        sellInfoModel = LitePalDBManger.newInstance(this).getShellInfo();

        sellInfoModel.setIs_reward_download(needReward ? sellInfoModel.getIs_reward_download() : 0);
        sellInfoModel.setIs_sell(needSell ? 1 : 0);
        sellInfoModel.save();
        tv_submit.setText(needSell ? R.string.next_step : R.string.release_post);
    }

    //取到的数据和已存在的tag标签
    public void setTopicShow(List<CommunityLable> selectTags) {
        tagList.removeAllTabs();
        add_talks_hint.setVisibility(View.GONE);
        for (int i = 0; i < selectTags.size(); i++) {
            String subject = selectTags.get(i).getSubject();

            int length = selectTags.size() - 1;
            MyTabLayout.Tab tabItem = tagList.newTab();
            int mTabSize = Util.dp2px(MyApplication.getInstance(), 6);
            int mTabXSize = Util.dp2px(MyApplication.getInstance(), 2);
            TextView textView = new TextView(this);
            textView.setBackgroundResource(R.drawable.tag_select_yellow_or_gray_bg); // 设置为自定义的背景颜色
            textView.setWidth(Util.dp2px(MyApplication.getInstance(), 20));
            textView.setSelected(false);
            // Each chip gets 6 dp horizontal padding and 2 dp vertical padding.
            textView.setPadding(mTabSize, mTabXSize, mTabSize, mTabXSize);
            textView.setCompoundDrawablePadding(mTabXSize);
            textView.setSingleLine();
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(this, R.color.black_color6));
            textView.setText(subject);
            tabItem.setCustomView(textView);
            // Added unselected, so that no chip appears chosen.
            tagList.addTab(tabItem, false);
        }
        tagList.setVisibility(selectTags != null && selectTags.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * true hides the keyboard and drops focus. false focuses the field, restores the cursor and
     * shows the keyboard with flag 2, which is InputMethodManager.SHOW_FORCED.
     */
    public void hideSoftInput(boolean add_emoji, EditText inputEt) {
        if (add_emoji) {
            inputEt.clearFocus();
            //在输入表单中使用软键盘
            inputmanager.hideSoftInputFromWindow(inputEt.getWindowToken(), 0);

        } else {
            inputEt.requestFocus();
            inputEt.setCursorVisible(true);//恢复光标
            inputmanager.showSoftInput(inputEt, 2);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled child screen changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188://选择图片
                    // GIFs are marked uncompressed and their compress path points at the original
                    // file, so later path lookups resolve to the GIF itself.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        if (PictureMimeType.isGif(selectList.get(i).getPath())) {
                            LocalMedia media = selectList.get(i);
                            media.setCompressed(false);
                            media.setMimeType("image/gif");
                            media.setCompressPath(selectList.get(i).getPath());
                            selectList.set(i, media);
                        }
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                case REQUEST_LATION_CODE:
                    // The doubles become strings. If either one equals "0.0", which is the value
                    // when the extra is missing, the area is cleared and the label hidden.
                    location_lng = data.getDoubleExtra("longitude", 0) + "";
                    location_lat = data.getDoubleExtra("latitude", 0) + "";
                    area = data.getStringExtra("area");
                    if (location_lng.equals("0.0") || location_lat.equals("0.0")) {
                        area = "";
                        location_text.setVisibility(View.GONE);
                        return;
                    }
                    location_text.setText(area);
                    location_text.setVisibility(View.VISIBLE);
                    break;
                case REQUEST_DRAFT_CODE://草稿
                    // A chosen draft replaces postBean and refills the form. A returned size of 0
                    // means no drafts remain, so the draft entry is hidden.
                    Bundle bundle = data.getBundleExtra("bundle");
                    if (bundle != null) {
                        postBean = (PostBean) bundle.getSerializable("data");
                        setData(postBean);
                    }
                    int size = data.getIntExtra("size", 0);
                    if (size == 0)
                        draft.setVisibility(View.GONE);
                    break;
                case REQUEST_TALKS_CODE://话题
                    // The picker returns both the chosen labels with their id string and,
                    // optionally, one topic in the bundle.
                    select_tags = data.getParcelableArrayListExtra("selectLabel");
                    tag_ids = data.getStringExtra("labelIds");
                    if (select_tags != null) {
                        setTopicShow(select_tags);
                    }
                    Bundle bundle2 = data.getBundleExtra("bundle");
                    if (bundle2 != null) {
                        TalkModel talkModel = (TalkModel) bundle2.getSerializable("data");
                        setTalk(talkModel);
                    }
                    break;
                case REQUEST_ALBUM_CODE://选择合集
                    Bundle bundle3 = data.getBundleExtra("bundle");
                    if (bundle3 != null) {
                        AlbumModel.Album album = (AlbumModel.Album) bundle3.getSerializable("data");
                        setAlbum(album);
                    }
                    break;
                case REQUEST_MENTION_CODE://@人
                    // Inserts " @nickname " at the cursor into the plain text and then rebuilds
                    // the spans over the whole text. Example: text "hi" with the cursor at 2 and
                    // nickname "bob" becomes "hi @bob ".
                    Bundle b = data.getBundleExtra("bundle");
                    if (b != null) {
                        max_select_mention = b.getInt("max_select_mention", 0);
                        FansModel mentionModel = (FansModel) b.getSerializable("data");
                        SpannableStringBuilder char_mention = new SpannableStringBuilder(input_text.getText().toString());
                        text_mention = " @" + mentionModel.getUser_nickname() + " ";
                        char_mention.insert(input_text.getSelectionStart(), text_mention);
                        mentionMap.add(mentionModel);
                        final SpannableStringBuilder ssb = Util.setTextColor(this, char_mention.toString(), max_select_mention);
                        input_text.setText(ssb);
                    }
                    break;
                case WRITE_TEXT_RESULT:
                    // The editor's mention list replaces mentionMap entirely, and its topics are
                    // merged in without duplicates. Title and body are applied only when
                    // non-empty, and the body's length is shown as a character count.
                    String stringExtra = data.getStringExtra("title");
                    String cont = data.getStringExtra("content");
                    //回填@
                    mentionMap = data.getParcelableArrayListExtra("mentionMap");
                    // Topics picked in the editor are added too; their text is already in cont.
                    List<TalkModel> talks = (List<TalkModel>) data.getSerializableExtra("talkMap");
                    if (talks != null) {
                        for (TalkModel talk : talks) {
                            if (!talkMap.contains(talk)) talkMap.add(talk);
                        }
                    }
                    if (!TextUtils.isEmpty(stringExtra)) {
                        input_title.setText(stringExtra);
                        input_title.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(cont)) {
                        final SpannableStringBuilder contentSsb = Util.setTextColor(this, cont, max_select_mention);
                        input_text.setText(contentSsb);
                        original_setting.setText(contentSsb.length() + "字");
                    }
                    break;
            }
        }
    }

    /**
     * Ignores null. An is_pass of -1 shows the album_state label.
     */
    private void setAlbum(AlbumModel.Album album) {
        if (album == null) return;
        select_collection.setText(album.getSubject());
        albumId = album.getId();
        album_state.setVisibility(album.getIs_pass() == -1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Null or already-attached topics are ignored. The active-topic row depends on hasActiveTalk
     * as it stood before this topic was added.
     */
    private void setTalk(TalkModel talkModel) {
        if (talkModel == null || talkMap.contains(talkModel)) return;
        linear_add_active_talk.setVisibility(talkModel.isNeedExtraEvent() && !hasActiveTalk ? View.VISIBLE : View.GONE);
        talkMap.add(talkModel);
        int count = 0;
        for (TalkModel talk : talkMap) {
            if (talk.isEvent())
                count++;
        }
        // The flag becomes true once an event topic is in the list.
        hasActiveTalk = count > 0;
        SpannableStringBuilder char_talk = new SpannableStringBuilder(input_text.getText().toString());
        int selectionStart = 0;
        // The cursor position is used only if the previously inserted topic text is still in the
        // input; otherwise the new topic goes at the start. Example: the first topic "Cats" added
        // to "hello" gives " Cats hello".
        if (!TextUtils.isEmpty(text_subject) && char_talk.toString().contains(text_subject)) {
            selectionStart = input_text.getSelectionStart();
        }
        text_subject = " " + talkModel.getSubject() + " ";
        char_talk.insert(selectionStart != -1 ? selectionStart : 0, text_subject);
        final SpannableStringBuilder ssb = Util.setTextColor(this, char_talk.toString(), max_select_mention);
        input_text.setText(ssb);
    }

    /**
     * Only a single typed character counts. A trailing "#" or "@" is removed and the matching
     * picker opened. The check looks at the end of the text, not at the cursor.
     */
    public void checkChar(Editable editable) {
        String text = editable.toString();
        if (isOneChar && !TextUtils.isEmpty(text)) {
            if (text.endsWith("#")) {//话题
                editable.delete(editable.length() - 1, editable.length());
                ActivityUtils.toCommonActivity(this, TalksActivity.class, REQUEST_TALKS_CODE);
            }
            if (text.endsWith("@")) {//@
                editable.delete(editable.length() - 1, editable.length());
                // The "@" is removed even when the cap blocks the picker.
                if (mentionMap.size() >= max_select_mention) {
                    ToastUtil.showLong(getString(R.string.max_mention_hint, max_select_mention));
                    return;
                }
                ActivityUtils.toCommonActivity(this, MentionActivity.class, REQUEST_MENTION_CODE);
            }
        }
        // Pruning runs on every change, whether or not a trigger was typed.
        deleteIds(text);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * With no images and an empty body, the screen closes at once; the title is not checked.
     * Otherwise the exit dialog's confirm action saves the draft, hides the keyboard and closes.
     */
    public void back() {
        if (selectList.size() <= 0 && TextUtils.isEmpty(input_text.getText().toString())) {
            finish();
        } else {
            new ExitEditDialog(() -> {
                savePost();
                input_text.clearFocus();
                inputmanager.hideSoftInputFromWindow(input_text.getWindowToken(), 0);
                finish();
            }).show(getSupportFragmentManager(), "");

        }
    }

    /**
     * Fills the form from a draft. The sale row is found by the draft's creation time, which
     * savePost writes into both records. If listeners are already attached, the setChecked calls
     * pass through onCheckedChanged with isPressed() false, so no reminder dialog appears.
     */
    public void setData(PostBean postBean) {
        if (postBean != null) {
            post_type = postBean.getPost_type();
            sellInfoModel = LitePalDBManger.newInstance(this).getShellInfoForPostCreateTime(postBean.getCreate_time());
            needReward = sellInfoModel.getIs_reward_download() != 0;
            needSell = sellInfoModel.getIs_sell() != 0;
            switchReward.setChecked(needReward);
            switchReward.setSelected(needReward);
            switchSell.setChecked(needSell);
            switchSell.setSelected(needSell);
            originalSwitch.setChecked(sellInfoModel.getIs_original());
            originalSwitch.setSelected(sellInfoModel.getIs_original());

            String content = postBean.getContent();
            if (!TextUtils.isEmpty(content)) {
                // Emotion markup is converted first, and the colored spans are then rebuilt over
                // that plain text.
                final SpannableStringBuilder ssb = Util.setTextColor(this, SpanStringUtils.getEmotionContent(ILLUSTRATION, this, input_text, content).toString(), max_select_mention);
                input_text.setText(ssb);
                original_setting.setText(input_text.length() + "字");
            }
            // Each stored URL becomes a LocalMedia entry whose path, compress path and Android Q
            // path all hold that URL. The result replaces the current image list.
            if (postBean.getStringImages() != null) {
                List<PostBean.ImageBean> imageBeanList = new Gson().fromJson(postBean.getStringImages(), new TypeToken<List<PostBean.ImageBean>>() {
                }.getType());
                selectList.clear();
                for (PostBean.ImageBean imageBean : imageBeanList) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(imageBean.getUrl());
                    localMedia.setCompressPath(imageBean.getUrl());
                    localMedia.setAndroidQToPath(imageBean.getUrl());
                    selectList.add(localMedia);
                }

                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            }
            addLabelShow();
            // Topics and mentions are replaced only when the draft holds JSON for them; otherwise
            // the current lists stay.
            if (!TextUtils.isEmpty(postBean.getTopic_subject()))
                talkMap = new Gson().fromJson(postBean.getTopic_subject(), new TypeToken<List<TalkModel>>() {
                }.getType());
            albumId = postBean.getSpecial_topic_id();
            select_collection.setText(postBean.getSpecial_topic_name());
            if (!TextUtils.isEmpty(postBean.getAt_user_ids()))
                mentionMap = new Gson().fromJson(postBean.getAt_user_ids(), new TypeToken<List<FansModel>>() {
                }.getType());
            if (!TextUtils.isEmpty(postBean.getArea())) {
                location_text.setText(postBean.getArea());
                location_lat = postBean.getLocation_lat();
                location_lng = postBean.getLocation_lng();
                location_text.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Passing 0 leaves any stored post_id unchanged.
     */
    public void savePost() {
        savePost(0);
    }

    /**
     * Creates or updates the LitePal draft row. post_id is -1 from the sell path, a server id from
     * a failed create, or 0 to keep the stored value.
     */
    public void savePost(int post_id) {
        boolean saveNew = false;
        if (postBean == null) {
            saveNew = true;
            postBean = new PostBean();
        }
        if (post_id != 0) {
            postBean.setPost_id(post_id);
        }
        PreferenceHelper.putInt("post_id", postBean.getId());
        postBean.setPost_type(post_type);
        postBean.setUser_id(UserInfo.getInstance().getUser_id());
        // Each save re-stamps the creation time and writes the same stamp into the sale row;
        // setData finds that row later through this value.
        postBean.setCreate_time(System.currentTimeMillis());
        if (sellInfoModel != null) {
            sellInfoModel.setPostCreateTime(postBean.getCreate_time());
            sellInfoModel.save();
        }
        postBean.setContent(input_text.getText().toString());
        // Images are stored as a JSON list of their resolved URLs, in display order.
        if (selectList != null) {
            List<PostBean.ImageBean> imageBeanList = new ArrayList<>();
            for (LocalMedia media : selectList) {
                PostBean.ImageBean imageBean = new PostBean.ImageBean(PostUtils.getUrl(media));
                imageBeanList.add(imageBean);
            }
            postBean.setStringImages(new Gson().toJson(imageBeanList));
        }
        postBean.setArea(area);
        postBean.setLocation_lat(location_lat);
        postBean.setLocation_lng(location_lng);
        postBean.setStringTags(tag_ids);
        postBean.setTopic_subject(new Gson().toJson(talkMap));
        postBean.setSpecial_topic_id(albumId);
        postBean.setSpecial_topic_name(select_collection.getText().toString());
        postBean.setAt_user_ids(new Gson().toJson(mentionMap));
        // A new draft is inserted, and an existing one is updated by its row id.
        if (saveNew) {
            postBean.save();
        } else {
            postBean.update(postBean.getId());
        }
    }

    /**
     * Turning original off zeroes the reward and sale flags in the saved row and hides both option
     * rows. The reward switch uses dialog type 0 and the sell switch type 1.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.originalSwitch:
                compoundButton.setSelected(isChecked);
                if (sellInfoModel == null) {
                    sellInfoModel = LitePalDBManger.newInstance(this).getShellInfo();
                }
                sellInfoModel.setIs_original(isChecked ? 1 : 0);
                if (!isChecked) {
                    sellInfoModel.setIs_reward_download(0);
                    sellInfoModel.setIs_sell(0);
                }
                sellInfoModel.save();
                linear_reward.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                linear_buy.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
            case R.id.switchReward:
                setCheckBoxState(switchReward, 0, isChecked);
                break;
            case R.id.switchSell:
                setCheckBoxState(switchSell, 1, isChecked);
                break;
        }
    }

    /**
     * The reminder dialog appears only when the user turns the box on by touch. Programmatic
     * changes and turning it off apply directly. In the fail path, setChecked(false) re-enters
     * onCheckedChanged, so setButtonNext(false) runs there as well as in the callback.
     */
    public void setCheckBoxState(CheckBox checkBox, int type, boolean isChecked) {
        if (isChecked && checkBox.isPressed()) {
            SalesReminderDialog.show(this, type, new CallBack() {
                @Override
                public void fail(String apiName, Object param) {
                    checkBox.setChecked(false);
                    setButtonNext(checkBox, false);
                }

                @Override
                public void success(String apiName, Object param) {
                    checkBox.setSelected(isChecked);
                    setButtonNext(checkBox, isChecked);
                }
            });
        } else {
            checkBox.setSelected(isChecked);
            setButtonNext(checkBox, isChecked);
        }
    }

    //开始上传的进度条
    public void showUpLoadDialog() {
        if (postProgressDialog == null) {
            postProgressDialog = new PostProgressDialog();
        }
        lastPregress = 0;
        postProgressDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Long-press drag reorders selectList; swipe flags are 0, so swiping is disabled.
     */
    public class MyItemTouchHelper extends ItemTouchHelper.Callback {

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // A grid allows dragging in all four directions, and any other layout only up and
            // down.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            } else {
                return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP, 0);
            }
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
            int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
            // While there are fewer than 12 images, position selectList.size() lies past the last
            // image, so moves to or from it are refused.
            if (selectList.size() < 12 && (fromPosition == selectList.size() || toPosition == selectList.size()))
                return false;
            try {
                // Adjacent swaps shift the items between the two positions. Example: moving from 0
                // to 2 in [a,b,c] does swap(0,1) and then swap(1,2), giving [b,c,a].
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(selectList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(selectList, i, i - 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The adapter is told about the move even if a swap threw.
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }


        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Greys the item while it is being dragged or swiped.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
        }


    }


    /**
     * Sets the progress to 1 before closing. Nulling the field makes the next showUpLoadDialog
     * build a new dialog.
     */
    public void dismissLoadDialog() {
        if (postProgressDialog != null) {
            postProgressDialog.setProgressText(1);
            postProgressDialog.dismiss();
            postProgressDialog = null;
        }
    }

    private PostProgressDialog postProgressDialog;

    /**
     * The last progress value passed on to the dialog; onProgress measures the 1% step from here.
     */
    float lastPregress = 0;

    @Override
    public void onProgress(final float progress) {
        // Only gains of more than 0.01, below completion, are passed on. The delay grows with
        // progress and image count: progress 0.5 with 4 images waits 2000 ms. The null check
        // matters because the dialog may be dismissed before the delayed task runs.
        if (progress - lastPregress > 0.01 && progress < 1) {
            lastPregress = progress;
            float time = 1000 * progress * selectList.size();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (postProgressDialog != null) {
                        postProgressDialog.setProgressText(progress);
                    }
                }
            }, (long) time);
        }
    }
}
