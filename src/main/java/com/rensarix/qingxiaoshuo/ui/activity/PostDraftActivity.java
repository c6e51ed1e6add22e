/*
 * Shows the drafts stored on the device in a swipeable list. Drafts can be deleted one at a time
 * by swiping, or in bulk in edit mode, and a tapped draft goes either to the post-creation screen
 * or back to the caller as a result. initData loads drafts through LitePalDBManger, then
 * checkStatus walks the list one item at a time and asks the server for the state of each draft
 * that already has a post_id. The list field is shared by the adapter, the swipe and click
 * handlers and setCount, so each removal is followed by an adapter notification and showOrHide.
 * Leaving through back reports the number of remaining drafts in the "size" extra.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.PostDraftAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.PostSuccessDialog;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.reader.LitePalDBManger;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.utils.ActivityCollector;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.PostUtils;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class PostDraftActivity extends BaseActivity {

    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.noDataDesc)
    TextView noDataDesc;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.del)
    TextView del;

    /**
     * Backing list given to the adapter in initData. getData refills it in place with clear and
     * addAll, so the adapter keeps working on this same instance.
     */
    private List<PostBean> list = new ArrayList<>();
    private PostDraftAdapter adapter;
    private TitleBuilder titleBuilder;
    /**
     * True while edit mode is on. Taps then toggle selection instead of opening the draft, and the
     * delete bar is visible.
     */
    private boolean isEdit;
    /**
     * Select-all toggle. It keeps its value when edit mode is left, so the left title text is
     * restored from it when edit mode is turned on again.
     */
    private boolean isSelectAll;
    private OKhttpRequest request;
    /**
     * Draft last passed to submitData. The create-post response handlers use it to store the
     * returned post_id or to delete the saved row.
     */
    private PostBean postBean;
    /**
     * Value of the "type" extra, default 0. A value of 1 opens a tapped draft in the create-post
     * screen; any other value returns it to the caller.
     */
    private int type;

    @Override
    public void initListener() {
        // The select-all text stays hidden until edit mode is turned on.
        titleBuilder.setLeftTextGone();
        del.setOnClickListener(this);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_post_draft);
        // The left icon is the back button, the right text toggles edit mode and the left text is
        // the select-all toggle; all three send their clicks to onClick in this activity.
        titleBuilder = new TitleBuilder(this).isImmersive(true).setLeftIcoShow().setLeftIcoListening(this).setRightText(R.string.edit_draft).setRightTextListening(this).setLeftText(R.string.select_all).setLeftTextListening(this).setLeftTextSize(14).setLeftTextColor(R.color.black_color6).setTitle(R.string.drafts);
    }

    @Override
    public void initData() {
        // Created before getData because checkStatus sends its detail requests through it.
        request = new OKhttpRequest(this);
        noDataImg.setImageResource(R.mipmap.collection_no_data_icon);
        noDataDesc.setText(getString(R.string.no_post_draft));
        type = getIntent().getIntExtra("type", 0);
        adapter = new PostDraftAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getData();
        // Each row gets one right-side item, a red 80dp delete button, so menu position 0 in the
        // click listener below means delete.
        SwipeMenuCreator creator = (leftMenu, rightMenu, position) -> { // 1. MATCH_PARENT 自适应高度，保持和Item一样高;2. 指定具体的高，比如80;3. WRAP_CONTENT，自身高度，不推荐;
            SwipeMenuItem deleteItem = new SwipeMenuItem(PostDraftActivity.this).setBackgroundColor(getResources().getColor(R.color.red_color)).setText(getString(R.string.del)) // 文字。
                    .setTextColor(Color.WHITE) // 文字颜色。
                    .setTextSize(15) // 文字大小。
                    .setWidth(Util.dp2px(PostDraftActivity.this, 80.0F)) // 菜单宽
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // MATCH_PARENT
            // 高度和Item相同。
            rightMenu.addMenuItem(deleteItem); // 在Item右侧添加一个菜单。
            // 注意：哪边不想要菜单，那么不要添加即可。
        };
        recyclerView.setSwipeMenuCreator(creator);
        SwipeMenuItemClickListener listener = bridge -> {
            bridge.closeMenu();
            if (bridge.getPosition() == 0) {
                // The adapter position, not the menu position, indexes list. The database row is
                // deleted before the list entry is removed so that getId reads the right bean.
                int pos = bridge.getAdapterPosition();
                LitePalDBManger.deletePostDraft(list.get(pos).getId());
                list.remove(pos);
                adapter.notifyItemRemoved(pos);// 推荐调用Adapter.notifyItemRemoved(pos)
                showOrHide();
            }
        };
        recyclerView.setSwipeMenuItemClickListener(listener); // 菜单点击监听。
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // In edit mode a tap only flips that item's selection, redraws the row with a payload
            // and recounts the delete button; isSelectAll is left unchanged.
            if (isEdit) {
                PostBean bean = list.get(position);
                bean.setSelect(!bean.isSelect());
                adapter.notifyItemChanged(position, true);
                setCount(false);
            } else {
                if (type == 1) {
                    ActivityUtils.toCreatePostActivity(PostDraftActivity.this, list.get(position));
                } else {
                    // Returns the chosen draft in a Bundle under "data", along with the current
                    // number of stored drafts under "size".
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", list.get(position));
                    intent.putExtra("bundle", bundle);
                    intent.putExtra("size", LitePalDBManger.getPostDraftList().size());
                    setResult(RESULT_OK, intent);
                }
                // Outside edit mode, a tap closes this screen in both branches.
                finish();
            }
        });
    }

    /**
     * Reloads drafts from the database. When none are stored, list keeps its current contents; the
     * empty view is updated either way. The status walk starts at index 0.
     */
    public void getData() {
        List<PostBean> postList = LitePalDBManger.getPostDraftList();
        if (!postList.isEmpty()) {
            list.clear();
            list.addAll(postList);
            checkStatus(0);
        }
        showOrHide();
    }

    private void showOrHide() {
        if (list.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Checks draft states one at a time. A draft with post_id 0 stops the walk, a negative post_id
     * is skipped, and a positive one fetches community/post/detail. The next index is reached only
     * from the success callback, so requests never overlap. Example: with post_ids [5, -1, 7],
     * index 0 sends a request, its callback moves on to 1, which is skipped to 2, which sends the
     * next request. A failed call ends the walk.
     */
    public void checkStatus(int position) {
        if (position < list.size() && list.get(position).getPost_id() != 0) {
            if (list.get(position).getPost_id() > 0) {
                // The item is captured because list can change before the response arrives; the
                // callback finds it again with indexOf.
                final PostBean item = list.get(position);
                Map<String, String> map = new HashMap<>();
                map.put("post_id", list.get(position).getPost_id() + "");
                request.get(PostBean.class, "community/post/detail", "community/post/detail", map, new CallBack() {
                    @Override
                    public void success(String action, Object data) {
                        PostBean bean = (PostBean) data;
                        int index = list.indexOf(item);
                        // If the item is no longer in list, the same position is checked again; it
                        // now holds whichever entry moved into it.
                        if (index < 0) {
                            checkStatus(position);
                            return;
                        }
                        // States "1" and "3" delete the local database row but keep the item in
                        // list with its new state; any other state only updates the item. In both
                        // cases the walk continues after the item's current index.
                        if (bean.getState().equals("1") || bean.getState().equals("3")) {
                            LitePalDBManger.deletePostDraft(item.getId());
                            item.setState(bean.getState());
                            adapter.notifyItemChanged(index, true);
                            checkStatus(index + 1);
                        } else {
                            item.setState(bean.getState());
                            adapter.notifyItemChanged(index, true);
                            checkStatus(index + 1);
                        }
                    }

                    @Override
                    public void fail(String action, Object data) {

                    }
                });
            } else {
                checkStatus(position + 1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.del:
                // Selected drafts are collected first and removed afterwards, because removing
                // inside the index loop would skip the item that follows each removal.
                List<PostBean> delList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        LitePalDBManger.deletePostDraft(list.get(i).getId());
                        delList.add(list.get(i));
                    }
                }
                // The toast, list removal, full refresh and delete-button recount happen only when
                // at least one draft was selected.
                if (!delList.isEmpty()) {
                    ToastUtil.showLong(getString(R.string.del_success));
                    list.removeAll(delList);
                    adapter.notifyDataSetChanged();
                    setCount(false);
                }
                showOrHide();
                break;
            case R.id.title_leftText:
                // The text is chosen from the old value before the flag is flipped, so it reads
                // cancel once everything is selected. setCount(true) then copies the new value
                // into every item's select flag.
                titleBuilder.setLeftText(!isSelectAll ? R.string.cancel : R.string.select_all);
                isSelectAll = !isSelectAll;
                setCount(true);
                adapter.notifyDataSetChanged();
                break;
            case R.id.title_rightText:
                // Turning edit mode on hides the back icon and shows the delete bar and select-all
                // text. Turning it off hides that text but keeps isSelectAll and each item's
                // selection.
                isEdit = !isEdit;
                titleBuilder.setRightText(isEdit ? R.string.complete : R.string.edit_draft);
                adapter.setEditStatus(isEdit);
                del.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                titleBuilder.setLeftIcoShow(!isEdit);
                if (isEdit) {
                    titleBuilder.setLeftText(isSelectAll ? R.string.cancel : R.string.select_all);
                } else {
                    titleBuilder.setLeftTextGone();
                }
                break;
            case R.id.title_leftIco:
                back();
                break;
        }
    }

    /**
     * Counts the selected items for the delete button label. When called from the select-all
     * toggle, it first sets every item's flag to isSelectAll. Example: with three drafts and
     * select-all on, the label is "删除(3)" with the highlighted background; with none selected, the
     * other background is used.
     */
    public void setCount(boolean isSelectAllClick) {
        int num = 0;
        for (int i = 0; i < list.size(); i++) {
            if (isSelectAllClick) {
                list.get(i).setSelect(isSelectAll);
            }
            if (list.get(i).isSelect()) {
                num++;
            }
        }
        del.setText("删除(" + num + ")");
        del.setBackgroundResource(num == 0 ? R.color.white_modify_nickname_false1_bg : R.color.recommend_reason_underline_color);
    }

    /**
     * Remembers the draft so that the create-post response handlers can act on it, then submits it
     * through PostUtils using this activity's request.
     */
    public void submitData(PostBean item) {
        postBean = item;
        PostUtils.submitData(PostDraftActivity.this, item, request, null);
    }

    @Override
    public void handleActionError(String action, Object data) {
        super.handleActionError(action, data);
        if ("community/post/create".equals(action)) {
            try {
                JSONObject jsonObject = new JSONObject(data.toString());
                int code = jsonObject.getInt("code");
                String message = null;
                if (jsonObject.has("data")) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    if (jsonObject1.has("post_id")) {
                        int post_id = jsonObject1.getInt("post_id");
                        if (post_id != 0) {
                            if (postBean != null) {
                                postBean.setPost_id(post_id);
                                postBean.save();
                            }
                        }
                    }
                }
                if (jsonObject.has("message")) {
                    message = jsonObject.getString("message");
                }
                if (!TextUtils.isEmpty(message)) {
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
    public void handleActionSuccess(String action, Object data) {
        // After a successful create, deletes the submitted draft from the database, finishes any
        // open CreateDynamicActivity and then this screen. Any exception is only printed.
        super.handleActionSuccess(action, data);
        try {
            if ("community/post/create".equals(action)) {//成功
                ResultUtil.failToast(this, (BaseResponse) data);
                if (postBean != null) {
                    LitePal.delete(PostBean.class, postBean.getId());
                }
                if (ActivityCollector.isActivityExist(CreateDynamicActivity.class)) {
                    ActivityCollector.getActivity(CreateDynamicActivity.class).finish();
                }
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        back();
        super.onBackPressed();
    }

    /**
     * Reports the number of drafts still stored under "size", so the caller can update its count
     * after deletions made here.
     */
    public void back() {
        Intent intent = new Intent();
        intent.putExtra("size", LitePalDBManger.getPostDraftList().size());
        setResult(RESULT_OK, intent);
        finish();
    }
}
