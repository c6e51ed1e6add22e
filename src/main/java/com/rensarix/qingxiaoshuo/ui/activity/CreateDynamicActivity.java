/*
 * Runs the screen for composing or editing a community post: text with inline @mentions and
 * topics, up to MAX_COUNTS images, tags, an album, a location, and reward and sale switches.
 * initData wires the views and asks for the tag list and the user's albums, and setData fills the
 * screen from a PostBean taken from the intent or from the draft picker. The picker screens report
 * back through onActivityResult, which updates shared state such as talkMap, mentionMap,
 * selectList, area and albumId. submitData sends that state as a multipart upload to
 * community/post/create. Replies come back through handleActionSuccess and handleActionError,
 * matched by path string, and savePost stores the current state as a LitePal draft.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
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
import com.luck.picture.lib.config.PictureConfig;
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
 * Acts as the listener for both switches and as the upload's progress callback, so one object
 * handles input, picker results, network replies and progress.
 */
public class CreateDynamicActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, CallBackProgress {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.input_text)
    EditText input_text;
    @BindView(R.id.text_length)
    TextView text_length;
    @BindView(R.id.addTalk)
    TextView addTalk;
    @BindView(R.id.album_state)
    TextView album_state;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.submit_icon)
    ImageView submit_icon;
    /**
     * Holds the chosen images in display order; drag reordering, submitData and savePost all read
     * this list, and the picker result replaces it outright.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    //有权限的话头部才显示
    @BindView(R.id.relative_original)
    RelativeLayout relative_original;
    @BindView(R.id.original)
    ImageView original;
    @BindView(R.id.draft)
    TextView draft;
    @BindView(R.id.add_emoji)
    ImageView add_emoji;
    @BindView(R.id.add_photo)
    ImageView add_photo;
    @BindView(R.id.add_lable)
    ImageView add_lable;
    @BindView(R.id.add_talks)
    ImageView add_talks;
    @BindView(R.id.mention)
    ImageView mention;
    @BindView(R.id.select_collection)
    TextView select_collection;
    @BindView(R.id.linear_add_active_talk)
    LinearLayout linear_add_active_talk;
    @BindView(R.id.tagList)
    MyTabLayout tagList;
    @BindView(R.id.location_text)
    TextView location_text;
    @BindView(R.id.recycler_view_photo)
    RecyclerView recycler_view_photo;
    @BindView(R.id.submit)
    RelativeLayout submit;
    @BindView(R.id.switchReward)
    CheckBox switchReward;
    @BindView(R.id.switchSell)
    CheckBox switchSell;
    @BindView(R.id.linearFragment)
    LinearLayout linearFragment;

    /**
     * Holds every tag from community/tag/index; it stays null until that reply arrives, and while
     * it is null the tag button does nothing and addLabelShow returns without matching.
     */
    private List<CommunityLable> list = null;

    private SelectCommunityLabelDialog selectCommunityLabelDialog;
    private PhotoSelectedListAdapter adapter;
    private OKhttpRequest request;

    /**
     * Post type value for illustrations; only this type can show the original-work header, and it
     * is also passed as the first argument to SpanStringUtils.getEmotionContent.
     */
    public static final int ILLUSTRATION = 1;
    /**
     * Caps the picker selection, and onMove uses it to decide whether a position one past the last
     * image exists.
     */
    public static final int MAX_COUNTS = 12;
    /**
     * Request codes must stay distinct from each other and from PictureConfig.CHOOSE_REQUEST,
     * because onActivityResult routes results by this value alone.
     */
    public static final int REQUEST_LATION_CODE = 10001;
    public static final int REQUEST_DRAFT_CODE = 10002;
    public static final int REQUEST_TALKS_CODE = 10003;
    public static final int REQUEST_MENTION_CODE = 10004;
    public static final int REQUEST_ALBUM_CODE = 10005;
    /**
     * Empty or null means no location, and submitData then leaves out area, location_lng and
     * location_lat together.
     */
    private String area;
    private String location_lat;
    private String location_lng;
    private PostBean postBean;
    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;
    private PostProgressDialog postProgressDialog;
    /**
     * Rebuilt from mentionMap on each submit as a comma-separated list of user ids.
     */
    private String mentiontId = "";//艾特好友id
    /**
     * 0 means no album; it is sent as special_topic_id and stored in drafts.
     */
    private int albumId = 0;//所选合集ID
    private String subjectId = "";//所选话题id
    /**
     * Starts at 5 and is overwritten by every mention result, where a bundle without the key sets
     * it to 0; it limits both the mention count and the ids sent.
     */
    private int max_select_mention = 5;

    /**
     * Mentions in the order they were picked; duplicates are possible, and submit sends only the
     * newest max_select_mention of them.
     */
    private List<FansModel> mentionMap = new ArrayList<>();
    /**
     * Topics added through setTalk or restored by setData; setTalk refuses a model the list
     * already contains.
     */
    private List<TalkModel> talkMap = new ArrayList<>();
    private List<CommunityLable> select_tags = new ArrayList<>();
    /**
     * Comma-separated tag ids, set by the tag dialog or taken from the draft; sent as-is in
     * tag_ids.
     */
    private String tag_ids = "";
    private InputMethodManager inputmanager;
    private boolean showEmoji = false;
    private String text_mention;
    /**
     * Text of the last inserted topic, spaces included; setTalk checks whether it is still in the
     * input to choose where the next topic goes.
     */
    private String text_subject;
    private boolean needReward = false;
    private boolean needSell = false;
    private PowerManager pManager;
    private PowerManager.WakeLock mWakeLock;
    /**
     * True only when the latest edit inserted exactly one character, so checkChar reacts to a
     * typed # or @ but not to pasted or programmatic text.
     */
    private boolean isOneChar = false;
    private List<AlbumModel.Album> mAlbumList;
    /**
     * Sale and reward settings, loaded lazily from LitePal and saved again after each switch
     * change.
     */
    private SellInfoModel sellInfoModel;
    private int post_type;

    /**
     * Whether talkMap holds an event topic; setTalk reads it before adding a topic and then
     * recomputes it.
     */
    private boolean hasActiveTalk = false;


    @Override
    public void initLayout() {
        setContentView(R.layout.activity_create_dynamic);
    }


    @Override
    public void initData() {
        // Resets this preference flag each time the screen opens.
        PreferenceHelper.putBoolean("show_original_setting", false);
        //根据标识生成对应的上下文界面
        post_type = getIntent().getIntExtra("post_type", 0);
        //跳转话题时获取实例
        TalkModel talkModel = (TalkModel) getIntent().getSerializableExtra("talk_model");
        // An album passed in when the screen is opened from an album; it is applied last, after
        // any draft data.
        AlbumModel.Album album = (AlbumModel.Album) getIntent().getSerializableExtra("album_model");

        //编辑帖子时获取实例
        postBean = (PostBean) getIntent().getSerializableExtra("model");
        addTalk.setSelected(true);
        // The draft entry is shown only when at least one local draft exists; a draft result with
        // size 0 hides it again.
        List<PostBean> drafts = LitePalDBManger.getPostDraftList();
        draft.setVisibility(drafts.isEmpty() ? View.GONE : View.VISIBLE);
        // original is selected only when the certification value is 1, and that selection also
        // decides whether an illustration post shows the header.
        original.setSelected(UserInfo.getInstance().getPainter_original_certification() == 1);
        if (post_type == ILLUSTRATION) {
            relative_original.setVisibility(original.isSelected() ? View.VISIBLE : View.GONE);
        }
        // Applies the idle button colour before any text exists; the text watcher updates it on
        // every edit.
        setButtonSelect(0);
        //将表情生成的图标加入视图
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils
                .getInstance(this);
        // Lets emoji taps from the panel write into input_text.
        globalOnItemClickManager.attachToEditText(input_text);
        EmotiomFragment emotiomFragment = new EmotiomFragment();
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.imageFragment, emotiomFragment).commit();
        inputmanager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Replies to requests made through this object come back in handleActionSuccess or
        // handleActionError with the path as the first argument.
        request = new OKhttpRequest(this);
        adapter = new PhotoSelectedListAdapter(this);
        recycler_view_photo.setAdapter(adapter);
        // Three-column grid; MyItemTouchHelper allows dragging in four directions when it sees a
        // GridLayoutManager.
        recycler_view_photo.setLayoutManager(new GridLayoutManager(this, 3));
        recycler_view_photo.addItemDecoration(new ShelfItemDecoration(Util.dp2px(this, 3.5f), Util.dp2px(this, 3.5f)));
        // 拖拽排序
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchHelper());
        // recyclerview绑定拖拽方法
        itemTouchHelper.attachToRecyclerView(recycler_view_photo);
        // The tag and album replies arrive later, so addLabelShow runs both from the tag reply and
        // from setData; whichever runs second finds both postBean and list set.
        getTasks();
        //获取合集
        getAlbumData(null);
        //编辑 需要设置数据
        if (postBean != null) {
            // Order matters: setData runs first, so a topic or album passed in the intent is
            // applied on top of the draft values.
            setData(postBean);
        }
        //跳转话题界面需要填充话题
        if (talkModel != null) {
            setTalk(talkModel);
        }

        //来自合集
        if (album != null) {
            setAlbum(album);
        }
    }

    /**
     * 添加的子话题
     */
    private void addLabelShow() {
        // Only an edited post or draft has stored tags to show.
        if (postBean == null) {
            return;
        }
        // Replaces tag_ids with the stored string even when list is still null, so the ids are
        // kept for submit.
        tag_ids = postBean.getStringTags();
        if (!TextUtils.isEmpty(tag_ids) && list != null) {
            // Keeps tags in list order, not in stored order; for stored "3,7" and a list with ids
            // 3, 5, 7, the tags shown are 3 then 7.
            String[] split = tag_ids.split(",");
            List<CommunityLable> communityLables = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                for (String s1 : split) {
                    CommunityLable communityLable = list.get(i);
                    if (s1.equals(communityLable.getId())) {
                        communityLables.add(communityLable);
                    }
                }
            }
            setTopicShow(communityLables);
        }
    }

    @Override
    public void initListener() {
        switchReward.setOnCheckedChangeListener(this);
        switchSell.setOnCheckedChangeListener(this);
        // Focuses the input on open; the focus listener below then hides the emoji panel.
        input_text.requestFocus();
        input_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Only gaining focus hides the emoji panel; losing focus leaves it as it is.
                if (b) {
                    linearFragment.setVisibility(b ? View.GONE : View.VISIBLE);
                }
            }
        });
        input_text.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Runs on key down for a delete key, before the EditText removes anything, so
                // deleteIds sees the text as it was before the deletion.
                if (i == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    deleteIds(input_text.getText().toString());
                }
                // Returning false lets the EditText still perform the deletion.
                return false;
            }
        });
        input_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The total text length decides the colour. Deleting the only character gives 0
                // and the idle colour.
                setButtonSelect(charSequence.length());
                // count is the number of characters inserted in this change; a deletion or a paste
                // of two or more characters makes it false.
                isOneChar = count == 1;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Deletions that checkChar makes from inside this callback fire onTextChanged
                // again with count 0, which clears isOneChar and ends the recursion.
                checkChar(editable);
            }
        });
        //解决scrollview 嵌套EditText无法滚动问题
        input_text.setOnTouchListener((v, event) -> {
            // Takes the touch from the enclosing scroll view only when the text itself can scroll;
            // otherwise the parent scrolls as usual.
            if (input_text.canScrollVertically(1) || input_text.canScrollVertically(-1)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Hands touch handling back to the parent once the finger lifts.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false keeps the EditText's own touch handling, such as cursor placement
            // and selection.
            return false;
        });
    }

    @OnClick({R.id.iv_back, R.id.addTalk, R.id.original, R.id.add_photo, R.id.add_emoji, R.id.add_talks, R.id.add_lable,
            R.id.draft, R.id.original_setting, R.id.add_location, R.id.mention, R.id.select_collection, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.addTalk:
            case R.id.add_talks:
                // The count is discarded; this call only clears talkMap or mentionMap when no
                // matching token is left in the text.
                getChartNum(input_text.getText().toString());
                ActivityUtils.toCommonActivity(this, TalksActivity.class, REQUEST_TALKS_CODE);
                break;
            case R.id.original:
                // A value of 2 opens the certification screen; otherwise the dialog appears only
                // while original is not selected, so a certified user gets no action.
                if (UserInfo.getInstance().getPainter_original_certification() == 2) {
                    //没通过跳转到原创认证页面
                    ActivityUtils.toCommonActivity(this, OriginalCertificationActivity.class);
                } else if (!original.isSelected()) {
                    OriginalCertificationDialog.show(this);
                }
                break;
            case R.id.add_photo:
                // Hides the keyboard before the gallery opens.
                hideSoftInput(true, input_text);
                selectImage();
                break;
            case R.id.add_emoji:
                // Opening the panel hides the keyboard, and closing it shows the keyboard again
                // through hideSoftInput(false).
                showEmoji = !showEmoji;
                hideSoftInput(showEmoji, input_text);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        linearFragment.setVisibility(showEmoji ? View.VISIBLE : View.GONE);
                    }
                }, showEmoji?100:0);
                break;
            case R.id.add_lable:
                if (list != null) {
                    // When the dialog closes, its current tags and ids replace select_tags and
                    // tag_ids, and the tab strip is rebuilt.
                    selectCommunityLabelDialog = new SelectCommunityLabelDialog(this, select_tags, list, dialogInterface -> {
                        tag_ids = selectCommunityLabelDialog.getSelectTagIds();
                        select_tags = selectCommunityLabelDialog.getSelectTags();
                        setTopicShow(select_tags);
                    });
                    selectCommunityLabelDialog.show(getSupportFragmentManager(), "");

                }
                break;
            case R.id.draft:
                ActivityUtils.toCommonActivity(this, PostDraftActivity.class, REQUEST_DRAFT_CODE);
                break;
            case R.id.original_setting:
                // Opens original settings with false; submitData opens the same screen with true
                // when the sale switch is on.
                ActivityUtils.toOriginalSettingActivity(this, selectList, false);
                break;
            case R.id.add_location:
                ActivityUtils.toCommonActivity(this, LocationActivity.class, REQUEST_LATION_CODE);
                break;
            case R.id.mention:
                //已@个数
                int metionspChartNum = getChartNum(input_text.getText().toString())[0];
                if (metionspChartNum >= max_select_mention) {
                    ToastUtil.showLong(getString(R.string.max_mention_hint, max_select_mention));
                    return;
                }
                ActivityUtils.toCommonActivity(this, MentionActivity.class, REQUEST_MENTION_CODE);
                break;
            case R.id.select_collection:
                // With no known albums, the create dialog runs instead of the album picker; both
                // callbacks replace mAlbumList with just the new album and select it, and only the
                // fail branch also shows album_state.
                if (mAlbumList == null || mAlbumList.isEmpty()) {
                    CreateAlbumDialog.show(this, new CallBack() {
                        @Override
                        public void fail(String contentString, Object obj) {
                            mAlbumList = new ArrayList<>();
                            AlbumModel.Album album = (AlbumModel.Album) obj;
                            if (album != null) {
                                select_collection.setText(album.getSubject());
                                albumId = album.getId();
                                mAlbumList.add(album);
                                album_state.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void success(String contentString, Object obj) {
                            mAlbumList = new ArrayList<>();
                            AlbumModel.Album album = (AlbumModel.Album) obj;
                            if (album != null) {
                                select_collection.setText(album.getSubject());
                                albumId = album.getId();
                                mAlbumList.add(album);
                            }
                        }
                    });
                } else {
                    ActivityUtils.toAlbumActivity(this, albumId, REQUEST_ALBUM_CODE);
                }
                break;
            case R.id.submit:
                try {
                    // Both a missing login and a missing connection lead to the same network
                    // toast.
                    if (AppUtils.isLogin(this) && Util.getNetConnectState(this)) {
                        submitData();
                    } else {
                        ToastUtil.showLong(getString(R.string.please_check_your_network));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void selectImage() {
        // Opens the gallery for images only, with current selections pre-checked, no compression
        // and at most MAX_COUNTS; the result comes back under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionData(selectList)
                .isPreviewImage(true)
                .isCompress(false)
                .maxSelectNum(MAX_COUNTS)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    //提交数据
    public void submitData() {

        if (!Util.isFastClickCenter(500)) {
            return;
        }
        String talk = input_text.getText().toString();
        // Text is required; a post with only images is rejected here.
        if (TextUtils.isEmpty(talk)) {
            ToastUtil.showShort(getString(R.string.post_content_hine));
            return;
        }
        //需要加入销售信息
        if (needSell) {
            //延迟保存帖子
            savePost(-1);
            ActivityUtils.toOriginalSettingActivity(this, selectList, true);
            return;
        }
        //显示上传dialog
        showUpLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("content", TextUtils.isEmpty(talk) ? "" : talk);
        map.put("post_type", post_type + "");//帖子类型
        map.put("special_topic_id", albumId + "");//所选合集id
        map.put("tag_ids", tag_ids);//所选标签id
        // Reset before each build so a retried submit does not append to old ids; topic ids 4 then
        // 9 give "4,9".
        subjectId = "";
        for (TalkModel talkModel :
                talkMap) {
            subjectId += (!TextUtils.isEmpty(subjectId) ? "," + talkModel.getId() : talkModel.getId());
        }
        map.put("topic_id", subjectId);//所选话题id
        mentiontId = "";
        //艾特所选用户ids 只取最新选择的 max_select_mention 个
        for (int i = mentionMap.size() - 1; i >= mentionMap.size() - max_select_mention; i--) {
            // With fewer mentions than the limit, the loop reaches negative indexes, and this
            // check skips them; with 3 mentions, i runs 2 down to -2.
            if (i >= 0)
                mentiontId += (!TextUtils.isEmpty(mentiontId) ? "," + mentionMap.get(i).getUser_id() : mentionMap.get(i).getUser_id());
        }
        map.put("at_user_ids", mentiontId);
        if (!TextUtils.isEmpty(area)) {
            map.put("area", area + "");
            map.put("location_lng", location_lng);
            map.put("location_lat", location_lat);
        }


        // 设备名称：蓝牙名称为空或不含品牌时使用 品牌+型号
        String device = Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), "bluetooth_name");
        // An empty name, or one without Build.BRAND, falls back to brand plus model.
        if (TextUtils.isEmpty(device)) {
            device = Build.BRAND + Build.MODEL;
        } else if (!device.contains(Build.BRAND)) {
            device = Build.BRAND + Build.MODEL;
        }
        map.put("device", device);


        // Only new local images go in files, keyed 0, 1, 2 in selection order.
        Map<Integer, File> files = new HashMap<>();
        int i = 0;
        List<PostBean.ImageBean> imageList = null;
        for (int j = 0; j < selectList.size(); j++) {
            //获取图片路径
            String pictureUrl = PostUtils.getUrl(selectList.get(j));
            //先判断编辑状况下是否是已经上传成功的图片
            if (pictureUrl.startsWith("http")) {
                //之前存在的图片,包括线上帖子编辑和本地草稿的数据
                if (postBean != null && postBean.getImages() != null) {
                    if (imageList == null) {
                        imageList = new ArrayList<>();
                    }
                    // Every stored bean with the same URL is added, so the original bean's other
                    // fields travel with it.
                    for (PostBean.ImageBean imageBean : postBean.getImages()) {
                        if (imageBean.getUrl().equals(pictureUrl)) {
                            imageList.add(imageBean);
                        }
                    }
                }
            } else {//选择到的图片
                files.put(i, new File(pictureUrl));
                i++;
            }
        }
        // image_url is sent only when at least one existing image matched a stored bean.
        if (imageList != null && imageList.size() > 0) {
            map.put("image_url", new Gson().toJson(imageList));
        }
        // The sale and reward fields come from whatever getShellInfo returns, and are left out
        // when it is null.
        SellInfoModel sellInfo = LitePalDBManger.newInstance(this).getShellInfo();
        if (sellInfo != null) {
            map.put("is_reward_download", sellInfo.is_reward_download + "");
            map.put("is_original", sellInfo.is_original + "");
            map.put("is_allow_other_save", sellInfo.is_allow_other_save + "");
            map.put("water_mark_type", sellInfo.water_mark_type + "");
            map.put("is_forbidden_unauthorize_reproduce", sellInfo.is_forbidden_unauthorize_reproduce + "");
            map.put("is_forbidden_modify_origin", sellInfo.is_forbidden_modify_origin + "");
            map.put("is_signature", sellInfo.is_signature + "");
            map.put("is_signature_commercial_use", sellInfo.is_signature_commercial_use + "");
            map.put("is_allow_capture_screen", sellInfo.is_allow_capture_screen + "");
        }
        // The keyboard is hidden before the upload starts; upload progress goes to onProgress and
        // the reply comes back under the path "community/post/create".
        input_text.clearFocus();
        inputmanager.hideSoftInputFromWindow(input_text.getWindowToken(), 0);
        request.upLoadFilePost("community/post/create", "community/post/create", map, null, files, this);
    }

    public void getTasks() {
        // The anonymous TypeToken subclass keeps the generic type, so the reply parses into
        // List<CommunityLable> rather than a raw list.
        Type token = new TypeToken<List<CommunityLable>>() {
        }.getType();
        request.get(token, "community/tag/index", "community/tag/index", null);
    }


    private void getAlbumData(String mKey) {
        Map<String, String> map = new HashMap<>();
        // initData passes null here, and only the first page of albums is requested.
        map.put("key", mKey);
        map.put("page", "1");
        request.get(AlbumModel.class, "community/user/myPaintTopic", "community/user/myPaintTopic", map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取电源管理器对象
        pManager = (PowerManager) getSystemService(POWER_SERVICE);
        //获取PowerManager.WakeLock对象，后面的参数|表示同时传入两个值，最后的是LogCat里用的Tag
        mWakeLock = pManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                PowerManager.ON_AFTER_RELEASE, "yy:CreateDynamicActivity");
        //点亮屏幕
        mWakeLock.acquire();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWakeLock != null) {
            //释放锁
            mWakeLock.release();
        }
    }

    @Override
    public void handleActionError(String contentString, Object obj) {
        super.handleActionError(contentString, obj);
        // Both dialogs close for any failed request, not only for post creation.
        dismissDialog();
        dismissLoadDialog();
        if ("community/post/create".equals(contentString)) {
            try {
                // A missing "code" throws JSONException, and the catch below skips the rest,
                // including the toast.
                JSONObject jsonObject = new JSONObject(obj.toString());
                int code = jsonObject.getInt("code");
                String message = null;
                if (jsonObject.has("data")) {
                    JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                    if (jsonObject2.has("post_id")) {
                        int postId = jsonObject2.getInt("post_id");
                        // A nonzero post_id in the error body is written into the local draft
                        // through savePost.
                        if (postId != 0) {
                            savePost(postId);
                        }
                    }
                }
                if (jsonObject.has("message")) {
                    message = jsonObject.getString("message");
                }
                if (!TextUtils.isEmpty(message)) {
                    // A code of 10001 shows the message in PostSuccessDialog; any other code shows
                    // it as a toast, and an empty message shows nothing.
                    if (code == 10001) {
                        PostSuccessDialog.getInstance(this, message);
                    } else {
                        ToastUtil.showLong(message);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleActionSuccess(String contentString, Object obj) {
        super.handleActionSuccess(contentString, obj);
        try {
            if ("community/post/create".equals(contentString)) {
                dismissDialog();
                dismissLoadDialog();
                BaseResponse response = (BaseResponse) obj;
                // Passes the reply to ResultUtil.failToast before the success steps below run.
                ResultUtil.failToast(this, response);
                //成功后数据库删除对应的本地数据
                if (postBean != null) {
                    // Removes the local draft row this screen was editing, found by its LitePal
                    // id.
                    LitePal.delete(PostBean.class, postBean.getId());
                }
                // Broadcasts a refresh, reports RESULT_OK to the caller and closes the screen.
                EventBus.getDefault().post(PostRefreshEnum.REFRESH);
                setResult(Activity.RESULT_OK);
                finish();
            } else if ("community/tag/index".equals(contentString)) {
                list = (List<CommunityLable>) obj;
                addLabelShow();
            } else if (contentString.equals("community/user/myPaintTopic")) {
                AlbumModel model = (AlbumModel) obj;
                // An empty or missing album list changes the label to the create text, and the
                // album button then opens the create dialog.
                mAlbumList = model.getList();
                if (mAlbumList == null || mAlbumList.isEmpty()) {
                    select_collection.setText("创建合集");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * position is the text length: any text turns the submit text and icon black, and no text
     * gives the theme colour.
     */
    public void setButtonSelect(int position) {
        if (position > 0) {
            tv_submit.setTextColor(ContextCompat.getColor(this, R.color.black_color2));
            submit_icon.setColorFilter(ContextCompat.getColor(this, R.color.black_color2));
        } else {
            tv_submit.setTextColor(ContextCompat.getColor(this, R.color.c07_themes_color));
            submit_icon.setColorFilter(ContextCompat.getColor(this, R.color.c07_themes_color));
        }
    }

    /**
     * Records the new state for whichever switch changed, then saves both states into the sale
     * model.
     */
    public void setButtonNext(CheckBox checkbox, boolean showUpload) {
        //显示下一步
        if (checkbox.getId() == R.id.switchReward) {
            needReward = showUpload;
        } else {
            needSell = showUpload;
        }
        if (sellInfoModel == null) {
            sellInfoModel = LitePalDBManger.newInstance(this).getShellInfo();
        }
        // Turning reward off forces is_reward_download to 0; turning it on keeps the stored value
        // rather than setting 1.
        sellInfoModel.setIs_reward_download(needReward ? sellInfoModel.getIs_reward_download() : 0);
        sellInfoModel.setIs_sell(needSell ? 1 : 0);
        sellInfoModel.save();
        // With sale on, the button reads next step, matching submitData, which then opens the
        // settings screen instead of uploading.
        tv_submit.setText(needSell ? R.string.next_step : R.string.release_post);
    }

    public void setTopicShow(List<CommunityLable> cats) {
        // Rebuilds the strip from scratch, so calling it again with the same tags does not
        // duplicate tabs.
        tagList.removeAllTabs();
        for (int i = 0; i < cats.size(); i++) {
            String tagName = cats.get(i).getSubject();
            int lastIndex = cats.size() - 1;
            MyTabLayout.Tab tab = tagList.newTab();
            int hPadding = Util.dp2px(MyApplication.getInstance(), 8);
            int vPadding = Util.dp2px(MyApplication.getInstance(), 3);
            TextView view = new TextView(this);
            view.setBackgroundResource(R.drawable.tag_select_yellow_or_gray_bg);
            view.setSelected(false);
            view.setPadding(hPadding, vPadding, hPadding, vPadding);
            view.setCompoundDrawablePadding(vPadding);
            view.setSingleLine();
            view.setTextSize(12);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(ContextCompat.getColor(this, R.color.black_color6));
            view.setText(tagName);
            tab.setCustomView(view);
            // Tabs are added unselected, so the tags appear as labels and none is selected.
            tagList.addTab(tab, false);
        }
        tagList.setVisibility(cats != null && cats.size() > 0 ? View.VISIBLE : View.GONE);
    }

    public void hideSoftInput(boolean hide, EditText editText) {
        // true clears focus and hides the keyboard; false focuses the field, shows the cursor and
        // forces the keyboard open.
        if (hide) {
            editText.clearFocus();
            inputmanager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } else {
            editText.requestFocus();
            editText.setCursorVisible(true);
            inputmanager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LATION_CODE:
                    // A missing coordinate defaults to 0.0, and either value equal to "0.0" is
                    // treated as no location: area is cleared so submit sends none.
                    location_lng = data.getDoubleExtra("longitude", 0.0) + "";
                    location_lat = data.getDoubleExtra("latitude", 0.0) + "";
                    area = data.getStringExtra("area");
                    if (location_lng.equals("0.0") || location_lat.equals("0.0")) {
                        area = "";
                        location_text.setVisibility(View.GONE);
                    } else {
                        location_text.setText(area);
                        location_text.setVisibility(View.VISIBLE);
                    }

                    break;
                case REQUEST_DRAFT_CODE:
                    Bundle bundle = data.getBundleExtra("bundle");
                    if (bundle != null) {
                        // The chosen draft replaces postBean, so later saves update that draft's
                        // row and a successful submit deletes it.
                        postBean = (PostBean) bundle.getSerializable("data");
                        setData(postBean);
                    }
                    if (data.getIntExtra("size", 0) == 0) {
                        draft.setVisibility(View.GONE);
                    }
                    break;
                case REQUEST_MENTION_CODE:
                    Bundle bundle3 = data.getBundleExtra("bundle");
                    if (bundle3 != null) {
                        // Each mention result also sets the mention limit, and a bundle without it
                        // sets the limit to 0.
                        max_select_mention = bundle3.getInt("max_select_mention", 0);
                        FansModel fansModel = (FansModel) bundle3.getSerializable("data");
                        // Rebuilt from plain text and recoloured by Util.setTextColor, so the
                        // earlier spans are replaced; the nickname Ann inserts " @Ann " at the
                        // cursor.
                        SpannableStringBuilder content = new SpannableStringBuilder(input_text.getText().toString());
                        text_mention = " @" + fansModel.getUser_nickname() + " ";
                        content.insert(input_text.getSelectionStart(), text_mention);
                        mentionMap.add(fansModel);
                        SpannableStringBuilder builder = Util.setTextColor(this, content.toString(), max_select_mention);
                        input_text.setText(builder);
                        // The cursor always ends up at the end of the text, not after the inserted
                        // mention.
                        input_text.setSelection(content.length());
                    }
                    break;
                case REQUEST_TALKS_CODE:
                    Bundle bundle2 = data.getBundleExtra("bundle");
                    if (bundle2 != null) {
                        TalkModel model = (TalkModel) bundle2.getSerializable("data");
                        setTalk(model);
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // Replaces the whole selection, so images removed in the picker are gone here
                    // too.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        // For a GIF, the compress path is set to the original file path, and the
                        // media is marked uncompressed with an image/gif MIME type.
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
                case REQUEST_ALBUM_CODE://选择合集
                    Bundle bundle4 = data.getBundleExtra("bundle");
                    if (bundle4 != null) {
                        AlbumModel.Album model = (AlbumModel.Album) bundle4.getSerializable("data");
                        setAlbum(model);
                    }
                    break;
            }
        }
    }

    //设置合集信息
    private void setAlbum(AlbumModel.Album album) {
        if (album == null) {
            return;
        }
        select_collection.setText(album.getSubject());
        albumId = album.getId();
        // album_state is shown only when the album's is_pass value is -1.
        album_state.setVisibility(album.getIs_pass() == -1 ? View.VISIBLE : View.GONE);
    }

    private void setTalk(TalkModel model) {
        // contains uses TalkModel.equals, so a topic that is already listed is not inserted again.
        if (model == null || talkMap.contains(model)) {
            return;
        }
        // Uses hasActiveTalk from before this topic is added. After the count below, it becomes
        // true once an event topic is in the list.
        linear_add_active_talk.setVisibility(model.isNeedExtraEvent() && !hasActiveTalk ? View.VISIBLE : View.GONE);
        talkMap.add(model);
        //统计话题中活动话题的数量
        int hasEventCounts = 0;
        for (TalkModel talks :
                talkMap) {
            if (talks.isEvent()) {
                hasEventCounts++;
            }
        }
        hasActiveTalk = hasEventCounts > 0;
        SpannableStringBuilder content = new SpannableStringBuilder(input_text.getText().toString());
        //如果包含上一次插入的话题则插入到光标位置
        int selectStart = TextUtils.isEmpty(text_subject) || !content.toString().contains(text_subject) ? 0 : input_text.getSelectionStart();
        // The topic text is padded with spaces so getChartNum and deleteIds, which split on single
        // spaces, see it as its own token.
        text_subject = " " + model.getSubject() + " ";
        content.insert(selectStart, text_subject);
        SpannableStringBuilder builder = Util.setTextColor(this, content.toString(), max_select_mention);
        input_text.setText(builder);
        // As with mentions, the text is rebuilt and recoloured, and the cursor goes to the end.
        input_text.setSelection(content.length());
    }


    public void checkChar(Editable editable) {
        String s = editable.toString();
        // Runs only after a single typed character, so inserting a mention or topic
        // programmatically never reopens a picker.
        if (!isOneChar || TextUtils.isEmpty(s)) {
            return;
        }
        // Checks the end of the whole text, not the cursor; the # or @ is removed before the
        // picker opens.
        if (s.endsWith("#")) {
            editable.delete(editable.length() - 1, editable.length());
            ActivityUtils.toCommonActivity(this, TalksActivity.class, REQUEST_TALKS_CODE);
        }
        if (s.endsWith("@")) {
            editable.delete(editable.length() - 1, editable.length());
            // s still holds the typed @, so " @Ann @" splits into "", "@Ann", "@" and counts 2.
            int tgChartNum = getChartNum(s)[0];
            if (tgChartNum >= max_select_mention) {
                ToastUtil.showLong(getString(R.string.max_mention_hint, max_select_mention));
                return;
            }
            ActivityUtils.toCommonActivity(this, MentionActivity.class, REQUEST_MENTION_CODE);
        }
    }

    /**
     * 返回mention 和 talk 数量
     *
     * @param s
     * @return
     */
    private int[] getChartNum(String s) {
        int ntryChartNum = 0;
        int tgChartNum = 0;
        int[] chartNum = new int[2];
        if (TextUtils.isEmpty(s)) {
            return chartNum;
        }
        String target = " ";
        // Splits on single spaces; "hi @Ann #cats# x" gives 1 mention and 1 topic.
        String[] split = s.split(target);
        for (String split_ : split) {
            //有效@数量
            if (split_.startsWith("@")) {
                ntryChartNum++;
            }
            // 一个talk 以#开头 以#结束
            if (split_.startsWith("#") && split_.endsWith("#")) {
                tgChartNum++;
            }
        }
        //所剩余没有在输入框中的数据 进行删除
        if (tgChartNum == 0) {
            talkMap.clear();
        }
        if (ntryChartNum == 0) {
            mentionMap.clear();
        }
        chartNum[0] = ntryChartNum;
        chartNum[1] = tgChartNum;
        return chartNum;
    }

    private void deleteIds(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        String target = " ";
        String[] split = s.split(target);
        for (String split_ : split) {
            //有效@数量
            if (split_.startsWith("@") && split_.length() > 1) {
                // Walks backwards so remove(j) does not shift entries the loop has yet to check.
                for (int j = mentionMap.size() - 1; j >= 0; j--) {
                    String nickname = "@" + mentionMap.get(j).getUser_nickname();
                    if (nickname.contains(split_) && split_.length() < nickname.length()) {
                        mentionMap.remove(j);
                    }
                }
            }
            // 一个talk 以#开头 以#结束
            if (split_.startsWith("#") && split_.endsWith("#")) {
                for (int j = talkMap.size() - 1; j >= 0; j--) {
                    String subject = talkMap.get(j).getSubject();
                    if (subject.contains(split_) && split_.length() < subject.length()) {
                        talkMap.remove(j);
                    }
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        back();
    }

    public void back() {
        // Offers to save a draft only when there are images or text; an empty screen closes
        // without saving.
        if (selectList.size() > 0 || !TextUtils.isEmpty(input_text.getText().toString())) {
            ExitEditDialog dialog = new ExitEditDialog(() -> {
                // On confirmation, the draft is saved, the keyboard is hidden and the screen
                // closes.
                savePost();
                //关闭界面前隐藏软键盘
                input_text.clearFocus();
                inputmanager.hideSoftInputFromWindow(input_text.getWindowToken(), 0);
                CreateDynamicActivity.this.finish();
            });
            dialog.show(getSupportFragmentManager(), "");
        } else {
            finish();
        }
    }

    public void setData(PostBean postBean) {
        if (postBean != null) {
            post_type = postBean.getPost_type();
            if (post_type == ILLUSTRATION) {
                relative_original.setVisibility(original.isSelected() ? View.VISIBLE : View.GONE);
            } else {
                relative_original.setVisibility(View.GONE);
            }

            // Finds the sale settings saved with this draft's create time, which savePost writes
            // into the sale model.
            sellInfoModel = LitePalDBManger.newInstance(this).getShellInfoForPostCreateTime(postBean.getCreate_time());
            needReward = sellInfoModel.getIs_reward_download() != 0;
            needSell = sellInfoModel.getIs_sell() != 0;
            // setChecked fires onCheckedChanged, but since the box is not pressed,
            // setCheckBoxState skips the reminder dialog and goes straight to setButtonNext, which
            // saves the model again.
            switchReward.setChecked(needReward);
            switchReward.setSelected(needReward);
            switchSell.setChecked(needSell);
            switchSell.setSelected(needSell);
            String content = postBean.getContent();
            if (!TextUtils.isEmpty(content)) {
                // Emotion codes are turned into spans first, then the plain string is recoloured
                // for mentions and topics.
                SpannableString spannableString = SpanStringUtils.getEmotionContent(ILLUSTRATION, this, input_text, content);
                SpannableStringBuilder builder = Util.setTextColor(this, spannableString.toString(), max_select_mention);
                input_text.setText(builder);
                input_text.setSelection(spannableString.length());
            }
            if (postBean.getStringImages() != null) {
                List<PostBean.ImageBean> images = new Gson().fromJson(postBean.getStringImages(), new TypeToken<List<PostBean.ImageBean>>() {
                }.getType());
                // A draft with stored images replaces the current selection; all three paths are
                // set to the stored URL, so submitData's http check treats them as already
                // uploaded.
                selectList.clear();
                for (PostBean.ImageBean imageBean : images) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(imageBean.getUrl());
                    localMedia.setCompressPath(imageBean.getUrl());
                    localMedia.setAndroidQToPath(imageBean.getUrl());
                    selectList.add(localMedia);
                }
                //加入编辑
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            }
            // Shows the stored tags if the tag list has already arrived; otherwise the tag reply
            // does it later.
            addLabelShow();
            String topics = postBean.getTopic_subject();
            if (!TextUtils.isEmpty(topics)) {
                List<TalkModel> talkModels = new Gson().fromJson(topics, new TypeToken<List<TalkModel>>() {
                }.getType());
                // The restored lists replace the current ones outright, and are only replaced when
                // their JSON is non-empty.
                talkMap = talkModels;
            }
            albumId = postBean.getSpecial_topic_id();
            select_collection.setText(postBean.getSpecial_topic_name());
            String mentions = postBean.getAt_user_ids();
            if (!TextUtils.isEmpty(mentions)) {
                List<FansModel> mentionModels = new Gson().fromJson(mentions, new TypeToken<List<FansModel>>() {
                }.getType());
                mentionMap = mentionModels;
            }
            String area_ = postBean.getArea();
            if (!TextUtils.isEmpty(area_)) {
                location_text.setText(postBean.getArea());
                location_lat = postBean.getLocation_lat();
                location_lng = postBean.getLocation_lng();
                location_text.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 保存当前帖子到数据库
     */
    public void savePost() {
        // Passing 0 keeps whatever post_id the draft already holds.
        savePost(0);
    }

    public void savePost(int post_id) {
        boolean addNew = false;
        // Creates a new row only when no draft or edited post is loaded; later calls update the
        // same row.
        if (postBean == null) {
            postBean = new PostBean();
            addNew = true;
        }
        // Only a nonzero id is written, so the server id from handleActionError and the -1 from
        // submitData both overwrite the stored value.
        if (post_id != 0) {
            postBean.setPost_id(post_id);
        }
        PreferenceHelper.putInt("post_id", postBean.getId());
        postBean.setPost_type(post_type);
        postBean.setUser_id(UserInfo.getInstance().getUser_id());
        // Every save stamps a new create time and copies it into the sale model, which keeps
        // setData's lookup by create time pointing at the current settings.
        postBean.setCreate_time(System.currentTimeMillis());
        if (sellInfoModel != null) {
            sellInfoModel.setPostCreateTime(postBean.getCreate_time());
            sellInfoModel.save();
        }
        postBean.setContent(input_text.getText().toString());
        if (selectList != null) {
            List<PostBean.ImageBean> list = new ArrayList<>();
            for (LocalMedia localMedia : selectList) {
                list.add(new PostBean.ImageBean(PostUtils.getUrl(localMedia)));
            }
            // Images are stored as a JSON list of URL beans, the form setData parses back.
            postBean.setStringImages(new Gson().toJson(list));
        }
        postBean.setArea(area);
        postBean.setLocation_lat(location_lat);
        postBean.setLocation_lng(location_lng);
        postBean.setStringTags(tag_ids);
        postBean.setTopic_subject(new Gson().toJson(talkMap));
        postBean.setSpecial_topic_id(albumId);
        postBean.setSpecial_topic_name(select_collection.getText().toString());
        postBean.setAt_user_ids(new Gson().toJson(mentionMap));
        if (addNew) {
            postBean.save();
        } else {
            postBean.update(postBean.getId());
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.switchReward:
                // The flag passed on is 0 for reward and 1 for sale, and SalesReminderDialog
                // receives it.
                setCheckBoxState(switchReward, 0, b);
                break;
            case R.id.switchSell:
                setCheckBoxState(switchSell, 1, b);
                break;
        }
    }

    public void setCheckBoxState(final CheckBox checkBox, int flag, boolean b) {
        // The reminder shows only when the user turns a switch on by pressing it; programmatic
        // changes from setData, or the uncheck in fail, go to the else branch.
        if (b && checkBox.isPressed()) {
            SalesReminderDialog.show(this, flag, new CallBack() {
                @Override
                public void fail(String contentString, Object obj) {
                    // The uncheck also fires onCheckedChanged with false, which updates the state
                    // through the else branch as well.
                    checkBox.setChecked(false);
                    setButtonNext(checkBox, false);
                }

                @Override
                public void success(String contentString, Object obj) {
                    checkBox.setSelected(b);
                    setButtonNext(checkBox, b);
                }
            });
        } else {
            checkBox.setSelected(b);
            setButtonNext(checkBox, b);
        }
    }


    public void showUpLoadDialog() {
        if (postProgressDialog == null) {
            postProgressDialog = new PostProgressDialog();
        }
        // Resets the progress throttle so a new upload starts counting from 0.
        lastPregress = 0;
        postProgressDialog.show(getSupportFragmentManager(), null);
    }

    public void dismissLoadDialog() {
        if (postProgressDialog != null) {
            // The dialog is set to full progress before it closes, and the field is nulled so the
            // next upload creates a new one.
            postProgressDialog.setProgressText(1f);
            postProgressDialog.dismiss();
            postProgressDialog=null;
        }
    }

    /**
     * The last progress value passed to the dialog, used to drop updates that advance by 0.01 or
     * less.
     */
    float lastPregress = 0;

    @Override
    public void onProgress(float progress) {
        // The delay grows with the image count: with 3 images, diff is 3000, so progress 0.5 is
        // shown after 1500 ms.
        int diff = 1000 * selectList.size();
        // Forwards only steps larger than 0.01 and never the value 1, which dismissLoadDialog sets
        // instead.
        if (progress - lastPregress > 0.01 && progress < 1) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The dialog may already be dismissed and nulled by the time the delayed
                    // update runs.
                    if (postProgressDialog != null) {
                        postProgressDialog.setProgressText(progress);
                    }
                }
            }, (long) (progress * diff));
            lastPregress = progress;
        }
    }

    /**
     * Lets the user reorder chosen images by long-press dragging; swiping is turned off, and
     * onSwiped does nothing.
     */
    public class MyItemTouchHelper extends ItemTouchHelper.Callback {
        //        删除
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        //        是否支持长按拖拽
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
//               上下左右拖拽
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            } else {
//             只允许上下拖拽
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Position selectList.size() is one past the last image; while fewer than MAX_COUNTS
            // images are chosen, moves from it or onto it are refused.
            if (selectList.size() < MAX_COUNTS && (viewHolder.getAdapterPosition() == selectList.size() || target.getAdapterPosition() == selectList.size())) { // 目标位置为底部item
                return false;
            }
            try {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Adjacent swaps move one image and shift the ones between; moving from 0 to 2
                // turns [a, b, c] into [b, a, c] and then [b, c, a].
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
            // Tells the adapter about the move so the grid animates it and stays in the same order
            // as selectList.
            adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                // The dragged item is tinted light grey while a drag or swipe is active.
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
        }
    }
}
