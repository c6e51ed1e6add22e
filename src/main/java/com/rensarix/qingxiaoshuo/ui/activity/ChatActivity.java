/*
 * Runs a one-to-one chat screen with the peer whose id arrives in the launching intent. The first
 * 20 messages load over HTTP, and a swipe-to-refresh pulls older pages before the oldest message
 * loaded. Outgoing text and media are appended to mChatMsgList and then posted to the peer over
 * HTTP, with media uploaded first. While the activity is resumed, an RTM listener appends incoming
 * messages from this peer and hands messages from other peers to MessageUtil. Handler messages
 * route local sends into the list. On destroy the screen reports the last message, marks the chat
 * read and stores the message list.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.callback.HttpActionHandle;
import com.rensarix.qingxiaoshuo.callback.ListenerManager;
import com.rensarix.qingxiaoshuo.enumeration.NotificationEum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.im.manger.RtmManager;
import com.rensarix.qingxiaoshuo.ui.adapter.ChatAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.ReportDialog;
import com.rensarix.qingxiaoshuo.ui.fragment.EmotiomFragment;
import com.rensarix.qingxiaoshuo.ui.model.ChatData;
import com.rensarix.qingxiaoshuo.ui.model.FeedBackQa;
import com.rensarix.qingxiaoshuo.ui.model.MessageListBean;
import com.rensarix.qingxiaoshuo.ui.model.SellModel;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideEngine;
import com.rensarix.qingxiaoshuo.utils.GlobalOnItemClickManagerUtils;
import com.rensarix.qingxiaoshuo.utils.MessageUtil;
import com.rensarix.qingxiaoshuo.utils.PostUtils;
import com.rensarix.qingxiaoshuo.utils.SoftKeyBoardListener;
import com.rensarix.qingxiaoshuo.view.AudioRecordButton;

import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.RtmStatusCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChatActivity extends BaseActivity implements TextView.OnEditorActionListener,
        TextWatcher, AudioRecordButton.AudioFinishRecorderListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Log tag used when an RTM text message arrives.
     */
    private final String TAG = ChatActivity.class.getSimpleName();

    /**
     * Added to the numeric peer id to build the type value of the chat-read request; peer 25 gives
     * 10000025.
     */
    public static final int CHAT_START_TYPE = 10000000;

    /**
     * Cap on how many images one gallery pick may return.
     */
    private final int MAX_COUNTS = 9;
    /**
     * Request code shared by the first and the repeated permission request, and checked in
     * onRequestPermissionsResult.
     */
    private final int RECORD_AUDIO_REQUEST_CODE = 100;
    /**
     * SHOW_FIME_MESSAGE appends a media message to the list, SEND_FIME_MESSAGE posts that same
     * message once its upload finishes, and SEND_TEXT_MESSAGE both appends and posts the text in
     * the edit box.
     */
    private final int SHOW_FIME_MESSAGE = 101;
    private final int SEND_TEXT_MESSAGE = 102;
    private final int SEND_FIME_MESSAGE = 103;

    /**
     * Title showing the peer's name; clicking it opens the peer's profile unless the peer is the
     * customer-service account.
     */
    @BindView(R.id.name)
    TextView name;

    /**
     * Result of the last image pick, replaced in onActivityResult and cleared each time a media
     * message is shown.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Hidden until the peer's sell list comes back with at least one post.
     */
    @BindView(R.id.buy)
    TextView buy;

    public static final int CHAT_FROM_MATCH = 0; //匹配过来

    public static final int CHAT_FROM_LIKE = 1; //喜欢点击过来

    public static final int CHAT_FROM_DEFALUT = -1; //默认值

    @BindView(R.id.send_text)
    TextView send;

    @BindView(R.id.leftIco)
    ImageView leftIco;

    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(R.id.menu)
    ImageView menu;

    /**
     * Fragment manager and transaction are used once, in initData, to place the emotion panel.
     */
    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;

    @BindView(R.id.message_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.open_more_button)
    ImageView open_more_button;

    @BindView(R.id.linear_more_btn)
    LinearLayout linear_more_btn;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.relative_bottom_view)
    RelativeLayout relative_bottom_view;

    // 消息列表框
    private ChatAdapter mMessageAdapter;
    @BindView(R.id.recordButton)
    AudioRecordButton recordButton;
    /**
     * Backing list shared with ChatAdapter; index 0 is treated as the oldest message and the end
     * as the newest, and each append here must be followed by an adapter notification.
     */
    private List<ChatData> mChatMsgList = new ArrayList<>();
    // 消息编辑框
    @BindView(R.id.message_edittiext)
    EditText mMsgEditText = null;
    // 点对点消息对方peerId
    private String mUserId = null;
    // 当前模式是否为点对点模式
    private boolean mIsPeerToPeerMode = true;
    // Rtm Api
    private RtmManager rtmManager;
    /**
     * A new instance is made and registered in each onResume and unregistered in onPause.
     */
    private RtmClientListener mClientListener;

    private OKhttpRequest oKhttpRequest;

    /**
     * Peer display name from the targetName extra; the title is set only when it is non-empty.
     */
    private String userName = null;

    /**
     * Read from the chat_from extra; -1 when absent, the value of CHAT_FROM_DEFALUT.
     */
    private int chat_from = CHAT_FROM_DEFALUT;

    /**
     * create_time of the first message in the list, sent as stop_time so the server returns the
     * page before it.
     */
    private int lastChatMsgTime;


    /**
     * Runs the three send codes. Each media message passes through twice: SHOW when its local copy
     * is ready, then SEND after the upload.
     */
    @Override
    protected void handleMessage(Message msg) throws Exception {
        super.handleMessage(msg);
        switch (msg.what) {
            case SEND_TEXT_MESSAGE:
                // The edit box is read when the message is handled, not when it was posted. The
                // bean gets type 1, the same type later passed to sendPeerMessage.
                String msgContent = mMsgEditText.getText().toString();
                if (!TextUtils.isEmpty(msgContent)) {
                    // Append all text messages to mMessageAdapter
                    ChatData messageBean = new ChatData(Integer.parseInt(mUserId), 1, msgContent);
                    mChatMsgList.add(messageBean);
                    notifyAdapter(CHAT_FROM_MATCH);
                    // 文字信息
                    if (mIsPeerToPeerMode) {
                        // The message is already on screen; sendPeerMessage later sets its
                        // send_success from the request result.
                        sendPeerMessage(messageBean, 1);
                    }
                    // reset
                    mMsgEditText.setText("");
                }
                // Clearing the box fires onTextChanged, which hides the send button and shows the
                // more button again.
                break;
            case SHOW_FIME_MESSAGE:
                // Shown at once with its local path so the user sees it while the upload runs.
                ChatData messageBean = (ChatData) msg.obj;
                mChatMsgList.add(messageBean);
                notifyAdapter(CHAT_FROM_MATCH);
                selectList.clear();
                break;
            case SEND_FIME_MESSAGE:
                if (mIsPeerToPeerMode) {
                    // Not added to the list again, because SHOW already added this same object.
                    messageBean = (ChatData) msg.obj;
                    sendPeerMessage(messageBean, messageBean.getContentType());
                }
                break;


        }
    }

    @Override
    public void initLayout() {
        // Layout has to be set before the ButterKnife-bound views are used in initData and
        // initListener.
        setContentView(R.layout.activity_chat);
    }

    @Override
    public void initData() {
        initChat();
        oKhttpRequest = new OKhttpRequest(this);
        swipeRefresh.setOnRefreshListener(this);
        // Needed by hideSoftInput, which the touch and click handlers call.
        inputmanager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(this);
        // Emoji picks from the shared click manager are inserted into the message box.
        globalOnItemClickManager.attachToEditText(mMsgEditText);
        EmotiomFragment emotiomFragment = new EmotiomFragment();
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        // The emotion panel is added only when the container is empty, so a fragment already in
        // the container is kept rather than added a second time.
        if (supportFragmentManager.findFragmentById(R.id.fragment) == null)
            fragmentTransaction.add(R.id.fragment, emotiomFragment).commit();
        getData();
        getSellWorks();
    }

    private InputMethodManager inputmanager;
    @Override
    public void initListener() {
        send.setSelected(true);
        mMsgEditText.setOnEditorActionListener(this);
        mMsgEditText.addTextChangedListener(this);
        // Touching the list closes the emoji and more panels and hides the keyboard. Returning
        // false lets the list still scroll.
        mRecyclerView.setOnTouchListener((v, event) -> {
            relative_bottom_view.setVisibility(View.GONE);
            fragment.setVisibility(View.GONE);
            hideSoftInput(true, mMsgEditText);
            return false;
        });
        // When the keyboard appears, the bottom panel container is hidden so both do not show
        // together.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                isKeyBoardShow = true;
                relative_bottom_view.setVisibility(View.GONE);

            }

            @Override
            public void keyBoardHide(int height) {
                isKeyBoardShow = false;
            }
        });

        recordButton.setOnLongClickListener(v -> {
            // Recording does not start here. It starts in onRequestPermissionsResult once the
            // audio permission is granted.
            requestPermissions(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
            }, RECORD_AUDIO_REQUEST_CODE);
            // The long click is not consumed, so the button's own touch handling still runs.
            return false;
        });
    }

    /**
     * Reads the chat target from the intent and builds the list and adapter.
     */
    private void initChat() {
        rtmManager = RtmManager.instance(this);
        recordButton.setAudioFinishRecorderListener(this);
        Intent intent = getIntent();
        // Peer-to-peer is the default when chatMode is absent; only this mode sends messages,
        // clears offline messages and saves the list on destroy.
        mIsPeerToPeerMode = intent.getBooleanExtra("chatMode", true);
        // mUserId is parsed with Integer.parseInt throughout the class, so it must hold a numeric
        // id.
        mUserId = intent.getStringExtra("userId");
        userName = intent.getStringExtra("targetName");
        chat_from = intent.getIntExtra("chat_from", -1);
        if (!TextUtils.isEmpty(userName)) {
            name.setText(userName);
        }

        if (mIsPeerToPeerMode) {
            // In P2P mode, we remove all the offline messages.
            rtmManager.removeAllOfflineMessages(mUserId);
        }
        // Setup listView for message displaying
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Vertical list; with notifyAdapter's scroll-to-end, the newest message stays at the
        // bottom.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Image items open a preview. A quick-question tap appends a bean with the adapter's type
        // but posts it with type 1.
        mMessageAdapter = new ChatAdapter
                (this, mChatMsgList, new ChatAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(ChatData data) {
                        imageMsgClick(data);
                    }

                    @Override
                    public void onQaClick(String qa, int type) {
                        ChatData messageBean = new ChatData(Integer.parseInt(mUserId), type, qa);
                        mChatMsgList.add(messageBean);
                        notifyAdapter(CHAT_FROM_MATCH);
                        sendPeerMessage(messageBean, 1);
                    }
                });
        // Same ids as the bound fields, so these reassign views the bindings already point to.
        mRecyclerView = findViewById(R.id.message_list);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mMessageAdapter);
        mMsgEditText = findViewById(R.id.message_edittiext);
    }

    /**
     * Set once the peer is matched to the feedback account; stops the title click from opening a
     * profile.
     */
    private boolean CUSTOMER_SERVICE;

    /**
     * Called only after the first page loads. A peer id of 0, or one equal to the feedback account
     * id, switches the chat to that account: mUserId becomes its id, the title shows its name, and
     * a type-6 question card is appended unless the list already has one. For example, peer "0"
     * with feedback user 42 turns mUserId into "42".
     */
    public void getFeedBackData() {
        oKhttpRequest.get(FeedBackQa.class, "config/feedBack", "config/feedBack", null, new CallBack() {
            @Override
            public void success(String action, Object o) {
                FeedBackQa qa = (FeedBackQa) o;
                if (!TextUtils.isEmpty(mUserId) && (Integer.parseInt(mUserId) == 0 || Integer.parseInt(mUserId) == qa.getUser_id())) {
                    CUSTOMER_SERVICE = true;
                    mUserId = qa.getUser_id() + "";
                    name.setText(qa.getUser_name());
                    boolean isQa = false;
                    // isQa is overwritten for each element and the loop stops at the first type 6,
                    // so it ends true only when some message has params type 6.
                    for (ChatData value : mChatMsgList) {
                        isQa=value.getParams().getType()==6;
                        if (isQa) {
                            break;
                        }
                    }
                    if (!isQa) {
                        // Appended at the end, which is why the list then scrolls to its last
                        // position.
                        mChatMsgList.add(new ChatData(Integer.parseInt(mUserId), qa.getUser_name(),qa.getUser_avatar(),6, qa.getQa()));
                        mMessageAdapter.notifyDataSetChanged();
                        mRecyclerView.scrollToPosition(mChatMsgList.size() - 1);
                    }
                }
            }

            @Override
            public void fail(String action, Object o) {

            }
        });
    }

    /**
     * Loads the newest 20 messages with reverse=1. A non-empty result replaces the list wholesale;
     * an empty one leaves it untouched. Both outcomes stop the refresh spinner and dismiss the
     * dialog.
     */
    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", mUserId);
        map.put("u_action", "user");
        map.put("reverse", "1");
        map.put("row_count", "20");
        oKhttpRequest.get(ChatData[].class, "live/message/get", "live/message/get", map, new CallBack() {
            @Override
            public void fail(String action, Object o) {
                dismissDialog();
                swipeRefresh.setRefreshing(false);
            }


            @Override
            public void success(String action, Object o) {
                dismissDialog();
                swipeRefresh.setRefreshing(false);
                ChatData[] datas = (ChatData[]) o;
                if (datas != null && datas.length > 0) {
                    List list = Arrays.asList(datas);
                    mChatMsgList.clear();
                    mChatMsgList.addAll(list);
                    mMessageAdapter.notifyDataSetChanged();
                    mRecyclerView.scrollToPosition(mChatMsgList.size() - 1);
                    if (mChatMsgList.size() > 0) {
                        // The first element marks where the next older page starts.
                        lastChatMsgTime = mChatMsgList.get(0).getCreate_time();
                    }
                }
                // Runs after the list is filled, so its check for an existing type-6 card sees the
                // loaded messages.
                getFeedBackData();
            }
        });
    }

    /**
     * Requests the 20 messages before lastChatMsgTime. No callback is passed; handleActionSuccess
     * prepends the page under the same action name.
     */
    public void getChatHistory() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("user_id", mUserId);
            map.put("u_action", "user");
            map.put("reverse", "1");
            map.put("stop_time", String.valueOf(lastChatMsgTime));
            map.put("row_count", "20");
            oKhttpRequest.get(ChatData[].class, "live/message/get", "live/message/get", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the message over HTTP with its type and the content bean as JSON. The bean's
     * send_success becomes 10000 on success and -1 on failure.
     */
    private void sendPeerMessage(ChatData content, int type) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("receiver_user_id", mUserId + "");
            map.put("type", type + "");
            // Gson serializes only the content part; the receiver id and type travel as separate
            // fields.
            map.put("params", new Gson().toJson(content.getContentBean()));
            oKhttpRequest.post(BaseResponse.class, "sendMessageToPeer", "live/message/user", map, new CallBack() {
                @Override
                public void success(String action, Object o) {
                    content.setSend_success(10000);
                }

                @Override
                public void fail(String action, Object o) {
                    content.setSend_success(-1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the first page of the peer's sell list; the result only decides whether the buy
     * button shows.
     */
    private void getSellWorks() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", mUserId);
        // Page number 1 is formatted through the R.string.number resource.
        map.put("page", String.format(getString(R.string.number), 1));
        oKhttpRequest.get(SellModel.class, "community/user/mySell", "community/user/mySell", map);
    }

    @Override
    public void handleActionSuccess(String action, Object o) {
        super.handleActionSuccess(action, o);
        if (action.equals("live/message/get")) {
            swipeRefresh.setRefreshing(false);
            ChatData[] datas = (ChatData[]) o;
            if (datas != null && datas.length > 0) {
                List list = Arrays.asList(datas);
                mChatMsgList.addAll(0, list);
                mMessageAdapter.notifyItemRangeInserted(0, list.size());
                mRecyclerView.scrollToPosition(list.size() - 1);

                if (mChatMsgList.size() > 0) {
                    // Moves the paging cursor to the oldest message just added.
                    lastChatMsgTime = mChatMsgList.get(0).getCreate_time();
                }
            }
        } else if (action.equals("community/user/mySell")) {
            SellModel sellModel = (SellModel) o;
            // The buy button is only ever shown here, never hidden again.
            if (sellModel.getPost() != null && sellModel.getPost().size() != 0) {
                buy.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void handleActionError(String action, Object o) {
        super.handleActionError(action, o);
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (!TextUtils.isEmpty(v.getText().toString()))
                mHandler.sendEmptyMessage(SEND_TEXT_MESSAGE);
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_text://send
                mHandler.sendEmptyMessage(SEND_TEXT_MESSAGE);
                break;
            case R.id.leftIco:
                finish();
                break;
            case R.id.open_more_button:
                // True means the panel was open, so this click closes it and reopens the keyboard.
                boolean linear_more_boolean = linear_more_btn.getVisibility() == View.VISIBLE;
                linear_more_btn.setVisibility(linear_more_boolean ? View.GONE : View.VISIBLE);
                relative_bottom_view.setVisibility(linear_more_boolean ? View.GONE : View.VISIBLE);
                recordButton.setVisibility(View.GONE);
                fragment.setVisibility(View.GONE);
                hideSoftInput(!linear_more_boolean, mMsgEditText);
                break;
            // Gallery pick of up to 9 compressed images at quality 80; results come back in
            // onActivityResult under CHOOSE_REQUEST.
            case R.id.image://image
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .isCompress(true)//压缩
                        .isPreviewImage(true)//预览
                        .compressQuality(80)
                        .maxSelectNum(MAX_COUNTS)
                        .imageEngine(GlideEngine.createGlideEngine()).forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.emoji://emoji
                boolean b = fragment.getVisibility() == View.VISIBLE;
                relative_bottom_view.setVisibility(b ? View.GONE : View.VISIBLE);
                fragment.setVisibility(b ? View.GONE : View.VISIBLE);
                recordButton.setVisibility(View.GONE);
                linear_more_btn.setVisibility(View.GONE);
                hideSoftInput(!b, mMsgEditText);
                break;
            // Camera capture uses the same request code as the gallery, so both results go down
            // the same send path.
            case R.id.camera://photo
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .isCompress(true)//压缩
                        .isPreviewImage(true)//预览
                        .compressQuality(80)
                        .imageEngine(GlideEngine.createGlideEngine()).forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            // Voice toggles only the record button and always hides the keyboard and panels.
            case R.id.add_voice:
                boolean recordBoolean = recordButton.getVisibility() == View.VISIBLE;
                relative_bottom_view.setVisibility(View.GONE);
                fragment.setVisibility(View.GONE);
                recordButton.setVisibility(recordBoolean ? View.GONE : View.VISIBLE);
                hideSoftInput(true, mMsgEditText);
                break;
            case R.id.menu:
                // Report dialog for this peer; the 4 is passed through as given.
                new ReportDialog(this, Integer.parseInt(mUserId), 4);
                break;
            case R.id.buy:
                ActivityUtils.toSaleOfWorksActivity(this, Integer.parseInt(mUserId));
                break;
            // Profile navigation is skipped when the peer is the customer-service account.
            case R.id.name:
                if (!CUSTOMER_SERVICE) {
                    ActivityUtils.toPersonalActivity(this, Integer.parseInt(mUserId));
                }
        }
    }

    /**
     * Builds a media message with type 2 for images and 4 otherwise, shows it at once, then
     * uploads the file. On success the server path from the response data replaces the local path
     * and the message is sent. Images pass duration 0; voice passes width and height 0.
     */
    public void sendFile(int width, int height, int s, boolean isImage, String path) {
        ChatData.ContentBean contentBean = new ChatData.ContentBean(path, isImage ? 2 : 4);
        ChatData messageBean = new ChatData(mUserId, contentBean);
        contentBean.setWidth(width);
        contentBean.setHeight(height);
        contentBean.setDuration(s);
        // The content is the local path until the upload succeeds.
        contentBean.setContent(path);
        Message message = mHandler.obtainMessage(SHOW_FIME_MESSAGE, messageBean);
        mHandler.sendMessage(message);
        MessageUtil.uploadFile(isImage, path, new HttpActionHandle() {
            @Override
            public void handleActionSuccess(String action, Object o) {
                try {
                    BaseResponse response = (BaseResponse) o;
                    // The upload response's data is expected to be the remote path string.
                    String contentPath = (String) response.getData();
                    // The bean is the same object the list holds, so the list item now refers to
                    // the remote path too.
                    contentBean.setContent(contentPath);
                    Message message = mHandler.obtainMessage(SEND_FIME_MESSAGE, messageBean);
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // If the upload fails, the message stays on screen with its local path, is never sent
            // to the peer, and is marked as failed as a failed send is.
            @Override
            public void handleActionError(String action, Object o) {
                messageBean.setSend_success(-1);
            }
        });
    }

    @Override
    public void onRefresh() {
        if (mChatMsgList.size() >= 20) {
            getChatHistory();
        } else {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onFinish(float seconds, String filePath) {
        sendFile(0, 0, Math.round(seconds), false, filePath);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any text in the field shows the send button and hides the more button.
        boolean b = s.length() > 0;
        // The send button is enabled and shown only while the box has text.
        send.setEnabled(b);
        send.setVisibility(b ? View.VISIBLE : View.GONE);
        open_more_button.setVisibility(b ? View.GONE : View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Tracks keyboard visibility from SoftKeyBoardListener.
     */
    private boolean isKeyBoardShow;

    /**
     * true clears focus and hides the keyboard; false focuses the box, shows its cursor and forces
     * the keyboard open.
     */
    public void hideSoftInput(boolean isFirst, EditText editText) {
        if (isFirst) {
            editText.clearFocus();
            inputmanager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } else {
            editText.requestFocus();
            editText.setCursorVisible(true);
            inputmanager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RECORD_AUDIO_REQUEST_CODE) {
            // Indexes 0 and 1 follow the order of the request: storage first, then audio. The
            // recording goes to the cache folder, so audio alone starts it. A denied audio
            // permission is asked again only while the system still shows the prompt.
            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                recordButton.startRecord();
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                }, RECORD_AUDIO_REQUEST_CODE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia localMedia : selectList) {
                    String url = PostUtils.getUrl(localMedia);
                    sendFile(localMedia.getWidth(), localMedia.getHeight(), 0, true, url);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            mClientListener = new MyRtmClientListener();
            RtmManager.instance(this).registerListener(mClientListener);
            EventBus.getDefault().post(NotificationEum.CLICk);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            rtmManager.unregisterListener(mClientListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assumes exactly one item was appended at the end of the list; the argument is not read.
     */
    public void notifyAdapter(int from) {
        mMessageAdapter.notifyItemInserted(mChatMsgList.size() - 1);
        mRecyclerView.scrollToPosition(mChatMsgList.size() - 1);
    }

    /**
     * Hands the last message to the unread-message listener if one is set, sends the chat-read
     * request, then finishes the activity.
     */
    public void resultData() {
        try {
            if (!mChatMsgList.isEmpty()) {
                final ChatData messageBean = mChatMsgList.get(mChatMsgList.size() - 1);
                if (ListenerManager.getInstance().getUnReaderMessageListener() != null)
                    ListenerManager.getInstance().getUnReaderMessageListener().refreshLastChatMsg(mUserId, messageBean);
            }
            // For peer "25" the request path ends in type=10000025.
            oKhttpRequest.get("message/chatMessageRead?type=", "message/chatMessageRead?type=" + (Integer.parseInt(mUserId) + CHAT_START_TYPE), null);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resultData();
        if (mIsPeerToPeerMode) {
            MessageListBean messageListBean = new MessageListBean(mUserId, mChatMsgList);
            MessageUtil.addMessageListBeanList(messageListBean);
        }
    }

    /**
     * Each callback moves to the UI thread with runOnUiThread before touching the list or the
     * views.
     */
    class MyRtmClientListener implements RtmClientListener {

        @Override
        public void onConnectionStateChanged(final int state, int reason) {
            runOnUiThread(() -> {
                switch (state) {
                    case RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTED:
                        break;

                    case RtmStatusCode.ConnectionState.CONNECTION_STATE_ABORTED:
                        // An aborted connection closes the screen with result code 1; other states
                        // are ignored.
                        setResult(1);
                        finish();
                        break;

                    default:
                        break;

                }
            });

        }

        @Override
        public void onMessageReceived(final RtmMessage message, final String peerId) {
            runOnUiThread(() -> {
                Log.i(TAG, String.format("onMessageReceived %s %s", message.getText(), peerId));
                if (peerId.equals(mUserId)) {
                    ChatData compatMessageBean = ChatData.fromJsonString(message.getText());
                    mChatMsgList.add(compatMessageBean);
                    notifyAdapter(CHAT_FROM_LIKE);
                    mRecyclerView.scrollToPosition(mChatMsgList.size() - 1);
                } else {
                    MessageUtil.addMessageBean(peerId, message);
                }
            });

        }

        @Override
        public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String peerId) {
            runOnUiThread(() -> {
                if (peerId.equals(mUserId)) {
                    ChatData compatMessageBean = ChatData.fromJsonString(rtmImageMessage.getText());
                    mChatMsgList.add(compatMessageBean);
                    notifyAdapter(CHAT_FROM_LIKE);
                    mRecyclerView.scrollToPosition(mChatMsgList.size() - 1);
                } else {
                    MessageUtil.addMessageBean(peerId, rtmImageMessage);
                }
            });
        }

        @Override
        public void onFileMessageReceivedFromPeer(RtmFileMessage fileMessage, String peerId) {

        }

        @Override
        public void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId) {

        }

        @Override
        public void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId) {

        }

        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

        }

        @Override
        public void onTokenExpired() {

        }
    }

    /**
     * Opens a full-screen preview of one image, using the Android Q path setter on Q and later.
     * Download is disabled in the preview.
     */
    public void imageMsgClick(ChatData item) {
        // content type 2 is an image
        if (item.getContentType() == 2 && !TextUtils.isEmpty(item.getContent())) {
            String mediaKey = item.getContent();
            LocalMedia media = new LocalMedia();
            if (SdkVersionUtils.checkedAndroid_Q()) {
                media.setAndroidQToPath(mediaKey);
            } else {
                media.setPath(mediaKey);
            }
            // This local list shadows the field, so the picker's selectList is left as it was.
            List<LocalMedia> selectList = new ArrayList<>();
            selectList.add(media);
            PictureSelector.create(this)
                    .themeStyle(R.style.picture_default_style)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isNotPreviewDownload(true)
                    .openExternalPreview(0, selectList);
        }
    }
}
