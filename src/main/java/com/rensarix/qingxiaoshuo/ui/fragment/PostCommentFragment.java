/*
 * Shows one tab of comments for a post, either the elite list (type 1, the "hot" tag) or the
 * newest list. Pages are loaded from community/comment/lists through OKhttpRequest, and results
 * come back in handleActionSuccess or handleActionError under that same tag. initView reads the
 * arguments, builds the adapter and makes the first request. initListener then hooks up load-more
 * (skipped in showTwenty mode, which fetches 21 items in one page), row clicks and the
 * vote-animation listeners. EventBus events update the list in place: new comments, and follow,
 * pin, delete, vote and elite changes. Each change event is matched against this fragment's tag
 * string. The fragment registers in initView and unregisters in onDestroy.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.enumeration.RefreshRefiningEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.PostDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.PostCommentAdapter;
import com.rensarix.qingxiaoshuo.ui.model.PostCommentModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.SupportAnimUtils;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostCommentFragment extends BaseFragment implements URecyclerView.LoadingListener{
    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;

    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.noDataDesc)
    TextView noDataDesc;
    @BindView(R.id.supportAnim)
    LottieAnimationView supportAnim;
    @BindView(R.id.stampAnim)
    LottieAnimationView stampAnim;
    @BindView(R.id.emptyView)
    View emptyView;

    /**
     * page is the next page to fetch and only advances after a non-empty response. lastPage is the
     * last page requested, which stops onLoadMore from sending duplicate requests.
     */
    private int page=1;
    private int lastPage=1;
    /**
     * Copied into the adapter by value in initView, so setFloorNum must run before then to reach
     * it.
     */
    private int floorNum=0;
    /**
     * Row to redraw when a vote animation ends.
     */
    private int refreshPos;
    private int isHot;
    private int postId;
    /**
     * Cleared by showAnim so the row refresh waits for the animation-end listener instead of
     * happening at once.
     */
    private boolean isRefresh=true;
    private boolean showTwenty;
    private PostCommentAdapter adapter;
    private List<PostCommentModel> list;
    private OKhttpRequest request;
    private Map<String, String> params;
    private String tag;
    public void setFloorNum(int floorNum) {
        this.floorNum = floorNum;
    }
    /**
     * Arguments are read back in initView; this overload leaves showTwenty absent, which
     * getBoolean reads as false.
     */
    public static PostCommentFragment getExample(int type,int postId) {
        PostCommentFragment fragment = new PostCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("post_id", postId);
        fragment.setArguments(bundle);
        return fragment;
    }
    public static PostCommentFragment getExample(int type, int postId, boolean showTwenty) {
        PostCommentFragment fragment = new PostCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("post_id", postId);
        bundle.putBoolean("showTwenty",showTwenty);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View setContentLayout(LayoutInflater inflater) {
        View view=inflater.inflate(R.layout.fragment_comment,null);
        return view;
    }

    @Override
    public void initView() {
        // Registered before any request so events posted meanwhile are received; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        isHot=getArguments().getInt("type");
        postId=getArguments().getInt("post_id");
        showTwenty=getArguments().getBoolean("showTwenty");
        noDataImg.setImageResource(R.mipmap.no_comment_icon);
        noDataDesc.setText(R.string.no_post_comment);
        request=new OKhttpRequest(this);
        params=new HashMap<>();
        list=new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Compared with RefreshCommentModel tags and checked by the refining handler, so the hot
        // and newest tabs must get different strings.
        tag=isHot==1?"hot_comment_fragment":"newest_comment_fragment";
        if(showTwenty){
            //缓存全部21条评论的视图
            recyclerView.setItemViewCacheSize(21);
        }
        adapter=new PostCommentAdapter(getActivity(),list,tag,floorNum,showTwenty);
        recyclerView.setAdapter(adapter);

        showOrHide();
        getComment();
    }


    private void showOrHide(){
        if(list.size()==0){
            noDataLayout.setVisibility(View.VISIBLE);
        }else {
            noDataLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public void initListener() {
        super.initListener();
        // showTwenty shows one fixed page, so no load-more listener is attached.
        if(!showTwenty){
            recyclerView.setLoadingListener(this);
        }

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes list directly, which the adapter is built on.
            ActivityUtils.toPostCommentDetailsActivity(getActivity(),list.get(position).getId());
        });
        supportAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                //支持动画隐藏
                supportAnim.setVisibility(View.INVISIBLE);
                if (adapter != null) {
                    // Completes the row refresh that showAnim deferred, using the position saved
                    // in refreshPos.
                    adapter.notifyItemChanged(refreshPos);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        stampAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                //反对动画隐藏
                stampAnim.setVisibility(View.INVISIBLE);
                if (adapter != null) {
                    adapter.notifyItemChanged(refreshPos);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }


    /**
     * Resetting page to 1 makes the success handler clear the list before adding the fresh
     * results.
     */
    public void refreshComment(){
        page=1;
        lastPage=1;
        getComment();
    }
    private void getComment(){
        // The map is reused for every request, so old keys such as page_size are removed first.
        if(params.size()!=0){
            params.clear();
        }
        params.put("offset",String.format(getString(R.string.page),page));
        params.put("post_id",String.format(getString(R.string.number),postId));
        params.put("is_elite",String.valueOf(isHot));
        if(showTwenty){
            params.put("page_size",String.format(getString(R.string.number),21));
        }
        // The path is also used as the tag, which the success and error handlers match on.
        request.get(PostCommentModel[].class,"community/comment/lists","community/comment/lists",params);
    }

    /**
     * Only fetches when the last response raised page above lastPage. Example: after the first
     * load page=2 and lastPage=1, so page 2 is requested and lastPage becomes 2. A second scroll
     * before the reply sees 2 > 2 false and is skipped.
     */
    @Override
    public void onLoadMore() {
        if(page>lastPage){
            lastPage=page;
            getComment();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshComment(RefreshRefiningEnum model){
        // A change in elite status only changes the hot tab's contents, so only it reloads from
        // page 1.
        if(tag.equals("hot_comment_fragment")){
            refreshComment();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCommentList(PostCommentModel model){
        // Only the visible tab adds the new comment, so it does not appear in both tabs.
        if(!isVisibleToUser()){
            return;
        }
        if(model==null){
            return;
        }
        if(getActivity() instanceof PostDetailsActivity){
            ((PostDetailsActivity)getActivity()).setCommentTotalNumber(floorNum+1);
        }
        list.add(0,model);
        adapter.notifyDataSetChanged();
        showOrHide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowState(RefreshCommentModel model){
        // Closed before any early return so a progress dialog never stays open when the event is
        // ignored.
        dismissDialog();
        if(model==null){
            return;
        }
        // "top" and "del" are checked against the tag, so only the matching tab applies them.
        if(model.getAction().equals("follow")){
            if(!model.getTag().equals(tag)){
                return;
            }
            // A position of -1 marks no row and is ignored.
            if(model.getPos()==-1){
                return;
            }
            list.get(model.getPos()).setUser_follow(model.getFollowState());
            adapter.notifyDataSetChanged();
        }else if(model.getAction().equals("top")){
            //置顶
            if(!model.getTag().equals(tag)){
                return;
            }
            if(model.getPos()==-1){
                return;
            }
            // Pinning moves the row to index 0 by removing it and inserting it at the top.
            PostCommentModel model1=list.get(model.getPos());
            list.remove(model.getPos());
            list.add(0,model1);
            adapter.notifyDataSetChanged();
        }else if(model.getAction().equals("del")){
            if(!model.getTag().equals(tag)){
                return;
            }
            if(model.getPos()==-1){
                return;
            }

            list.remove(model.getPos());
            adapter.notifyDataSetChanged();
        }else if(model.getAction().equals("support")){
            if(!model.getTag().equals(tag)){
                return;
            }
            if(model.getPos()==-1){
                return;
            }
            // Reset first; showAnim clears it again if an animation plays.
            isRefresh=true;
            int initState= list.get(model.getPos()).getUser_support();
            //原先未表态
            if(initState==0){
                switch (model.getSupportState()){
                    case 1:
                        showAnim(true);
                        list.get(model.getPos()).setSupport(list.get(model.getPos()).getSupport()+1);
                        break;
                    case 2:
                        showAnim(false);
                        list.get(model.getPos()).setAgainst(list.get(model.getPos()).getAgainst()+1);
                        break;
                }
            }else if(initState==1){
                //支持
                switch (model.getSupportState()){
                    case 0:
                        // The zero check keeps counts from going negative when they were already
                        // 0.
                        if(list.get(model.getPos()).getSupport()!=0){
                            list.get(model.getPos()).setSupport(list.get(model.getPos()).getSupport()-1);
                        }
                        break;
                    case 2:
                        showAnim(false);
                        list.get(model.getPos()).setAgainst(list.get(model.getPos()).getAgainst()+1);
                        if(list.get(model.getPos()).getSupport()!=0){
                            list.get(model.getPos()).setSupport(list.get(model.getPos()).getSupport()-1);
                        }
                        break;
                }
            }else if(initState==2){
                //反对
                switch (model.getSupportState()){
                    case 0:
                        if(list.get(model.getPos()).getAgainst()!=0) {
                            list.get(model.getPos()).setAgainst(list.get(model.getPos()).getAgainst() - 1);
                        }
                        break;
                    case 1:
                        showAnim(true);
                        list.get(model.getPos()).setSupport(list.get(model.getPos()).getSupport()+1);
                        if(list.get(model.getPos()).getAgainst()!=0) {
                            list.get(model.getPos()).setAgainst(list.get(model.getPos()).getAgainst() - 1);
                        }
                        break;
                }
            }
            // The new state is stored only after the counts have been adjusted from the old one.
            list.get(model.getPos()).setUser_support(model.getSupportState());
            refreshPos=model.getPos();
            // When an animation played, the refresh is left to its end listener.
            if(isRefresh){
                adapter.notifyItemChanged(model.getPos());
            }
        }else if(model.getAction().equals("refining")){
            if(!model.getTag().equals(tag)){
                return;
            }
            if(model.getPos()==-1){
                return;
            }
            list.get(model.getPos()).setIs_elite(model.getRefiningState());
            adapter.notifyItemChanged(model.getPos());
            // Posting RefreshRefiningEnum makes the hot tab, possibly this one, reload its elite
            // list.
            EventBus.getDefault().post(RefreshRefiningEnum.refresh);
        }
    }
    /**
     * Reads emptyView's on-screen y position, converts it to dp and plays the Lottie animation at
     * that height.
     */
    private void showAnim(boolean isSupport){
        isRefresh=false;
        int[] locations = new int[2];
        emptyView.getLocationOnScreen(locations);
        if(isSupport){
            SupportAnimUtils.showNovelSupportAnim(supportAnim, Util.px2dip(getActivity(),locations[1]));
        }else {
            SupportAnimUtils.showNovelStampAnim(stampAnim, Util.px2dip(getActivity(),locations[1]));
        }

    }


    public int getFloorNum() {
        return floorNum;
    }

    @Override
    public void handleActionSuccess(String tag, Object object) {
        super.handleActionSuccess(tag, object);
        dismissDialog();
        if(tag.equals("community/comment/lists")){
            PostCommentModel[] models= (PostCommentModel[]) object;
            // A page 1 response replaces the list instead of appending to it.
            if(page==1){
                list.clear();
            }
            if(models!=null){
                if(models.length>0){
                    list.addAll(Arrays.asList(models));
                    // An empty page leaves page equal to lastPage, so further load-more calls
                    // stop.
                    page++;
                }

            }
            adapter.notifyDataSetChanged();
            showOrHide();
        }
    }

    @Override
    public void handleActionError(String tag, Object object) {
        super.handleActionError(tag, object);
        dismissDialog();
        if(tag.equals("community/comment/lists")){
            // Rolling lastPage back lets the next load-more retry the same page. Example: the page
            // 3 request fails, so lastPage becomes 2 and the next scroll sees 3 > 2 and retries.
            if(page>1) lastPage=page-1;
            ResultUtil.failToast(getContext(),object);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
