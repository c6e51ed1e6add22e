/*
 * Fills each row of a book-comment list: commenter, floor, HTML body, age, support and stamp
 * counts with their selected state, badges, and up to three inline replies. When built with
 * showTwenty, the list stops at 20 comments plus a final row. That row shows the total taken from
 * the comment fragment and opens the full comment screen for the book. Clicks on more, support and
 * stamp first require login, then pass the comment and its bind-time position to CommentMoreDialog
 * or FollowUtils. The admin-only refining button toggles a comment's elite state on the server and
 * reports the change through EventBus.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.dialog.CommentMoreDialog;
import com.rensarix.qingxiaoshuo.ui.fragment.CommentFragment;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.CommentModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.FollowUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.SupportAnimUtils;
import com.rensarix.qingxiaoshuo.utils.TimeUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.view.HtmlTextView;
import com.rensarix.qingxiaoshuo.view.TagTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The list given to the constructor is held both by the base adapter and by the list field, which
 * getItemCount and the last-row check read directly.
 */
public class CommentAdapter extends BaseQuickAdapter<CommentModel.ListBean, CommentAdapter.ViewHolder> {
    private FragmentActivity context;
    private List<CommentModel.ListBean> list;
    /**
     * Identifies the hosting list. It is passed to FollowUtils, CommentMoreDialog and the refresh
     * event, and the value newest_comment_fragment is what enables the refining button.
     */
    String tag;
    private FollowUtils followUtils;
    /**
     * Set only by the second constructor. The first leaves it false, so commentFragment and
     * bookId, which stay null and 0 there, are never read for the see-all row.
     */
    private boolean showTwenty;
    private CommentFragment commentFragment;
    private int bookId;

    public CommentAdapter(FragmentActivity context, List<CommentModel.ListBean> list, String tag) {
        super(R.layout.comment_item_layout, list);
        this.context = context;
        this.list = list;
        this.tag=tag;
        // One FollowUtils per adapter, built with the same tag, handles every support and stamp
        // click.
        followUtils = new FollowUtils(context, tag);
    }

    public CommentAdapter(FragmentActivity context, List<CommentModel.ListBean> list,String tag,boolean showTwenty,CommentFragment commentFragment,int bookId) {
        super(R.layout.comment_item_layout, list);
        this.context = context;
        this.list = list;
        this.tag=tag;
        this.showTwenty=showTwenty;
        this.commentFragment=commentFragment;
        this.bookId=bookId;
        followUtils = new FollowUtils(context, tag);
    }
    //只显示前20条时，多出一条“查看全部”
    @Override
    public int getItemCount() {
        // With showTwenty and more than 20 comments, the count is capped at 21. For example, 35
        // comments give positions 0 to 19 as comments and position 20 as the see-all row. At 20 or
        // fewer, or without showTwenty, the base count is used unchanged.
        if(showTwenty){
            if(list.size()>20){
                return 21;
            }else {
                return super.getItemCount();
            }
        }else {
            return super.getItemCount();
        }
    }

    @Override
    protected void convert(ViewHolder holder, CommentModel.ListBean model) {
        if (model != null) {
            // Position 20 becomes the see-all row only under showTwenty. The model at index 20 is
            // still passed in, but the comment body is hidden and only the hint is shown.
            if(holder.getAdapterPosition()==20&&showTwenty){
                holder.commentInLayout.setVisibility(View.GONE);
                holder.moreCommentLayout.setVisibility(View.VISIBLE);
                holder.commentHint.setText(String.format(context.getString(R.string.look_all_comment),commentFragment.getFloorNum()));
                // The formatted hint is set again so that the part made of the count followed by 条
                // is drawn in home_title_color.
                holder.commentHint.setText(Util.setTextColor(context,holder.commentHint.getText().toString(),R.color.home_title_color,commentFragment.getFloorNum()+"条"));
                holder.commentHintLayout.setOnClickListener(v -> ActivityUtils.toBookCommentActivity(context,bookId,commentFragment.getFloorNum()));
            }else {
                // Refining is offered only in the newest list, to a logged-in admin, and only for
                // a comment not yet elite. Otherwise the button is hidden, so a recycled row does
                // not keep it.
                if(tag.equals("newest_comment_fragment")&&AppUtils.isLogin()&& UserInfo.getInstance().getIs_admin()==1&&model.getIs_elite()==0){
                    holder.refining.setVisibility(View.VISIBLE);
                    holder.refining.setOnClickListener(v -> {
                        int clickPos = holder.getAdapterPosition();
                        Map<String, String> map = new HashMap<>();
                        OKhttpRequest request = new OKhttpRequest();
                        if (map.size() != 0) {
                            map.clear();
                        }
                        map.put("comment_id", String.format(context.getString(R.string.number), model.getId()));
                        // Sends the toggled value; since the button appears only when is_elite is
                        // 0, this sends 1.
                        map.put("is_elite", String.format(context.getString(R.string.number), model.getIs_elite() == 1 ? 0 : 1));
                        request.get(BaseResponse.class, "bookcomment/elite", "bookcomment/elite", map, new CallBack() {
                            @Override
                            public void success(String method, Object object) {
                                RefreshCommentModel model1 = new RefreshCommentModel();
                                // Position is read at click time, so a holder recycled before the
                                // response arrives does not change which row is reported.
                                model1.setPos(clickPos);
                                model1.setTag(tag);
                                // The local model is flipped only after the server accepts, and
                                // the new state travels in the event for listeners of this tag. A
                                // failed request changes nothing.
                                model.setIs_elite(model.getIs_elite() == 1 ? 0 : 1);
                                ToastUtil.showShort(model.getIs_elite() == 1 ? R.string.refining_success : R.string.cancel_refining_with);
                                model1.setRefiningState(model.getIs_elite());
                                model1.setAction("refining");
                                EventBus.getDefault().post(model1);
                            }
                            @Override
                            public void fail(String method, Object object) {
                            }
                        });
                    });
                }else{
                    holder.refining.setVisibility(View.GONE);
                }
                // Both layouts are set on every bind, because a recycled holder may last have
                // shown the see-all row.
                holder.commentInLayout.setVisibility(View.VISIBLE);
                holder.moreCommentLayout.setVisibility(View.GONE);
                // Read once per bind. The more, support and stamp listeners below use this
                // captured value rather than the position at click time.
                int pos = holder.getAdapterPosition();
                //发布者头像
                GlideUtils.loadImg(holder.userAvatar, model.getUser_avatar());
                //楼数
                holder.floor.setText(String.format(context.getString(R.string.floor), model.getFloor()));
                //用户名
                holder.userName.setContentAndAuthorTag(model.getUser_name(), model.getOccupation().isAuthor());
                //评论内容
                holder.content.setHtmlFromString(model.getContent(), false, true, 0.6f);
                //评论时间
                holder.commentTime.setText(TimeUtil.getTimeAgo(model.getCreate_time() * 1000L));
                //回复数
                int replyNum = model.getReply_count();
                // Zero replies shows the reply label. Otherwise the count is prefixed to the
                // comment string, so 5 gives 5 followed by that string.
                holder.replyNum.setText(replyNum == 0 ? context.getString(R.string.reply) : replyNum + context.getString(R.string.comment));
                //赞
                holder.support.setSelected(model.getIs_support() == 1);
                //踩
                holder.stamp.setSelected(model.getIs_support() == 2);
                //赞的数量
                holder.support.setText(model.getSupport_count() == 0 ? context.getString(R.string.support) : Util.addFloatK(model.getSupport_count()));
                //踩的数量
                holder.stamp.setText(model.getObject_count() == 0 ? context.getString(R.string.stamp) : Util.addFloatK(model.getObject_count()));
                //大神点评
                holder.godReview.setVisibility(model.getIs_god_like() == 1 ? View.VISIBLE : View.GONE);
                //置顶榜首
                holder.topView.setVisibility(model.getIs_top() == 1 ? View.VISIBLE : View.GONE);
                //空白区域
                holder.emptyView.setVisibility(pos + 1 == list.size() ? View.VISIBLE : View.GONE);
                //回复框
                if (model.getReply_count() == 0) {
                    holder.replyLayout.setVisibility(View.GONE);
                } else {
                    holder.replyLayout.setVisibility(View.VISIBLE);
                    // The switch follows reply_count, not the size of the child list. Counts of 1
                    // to 3 show that many reply lines. Any other count shows three lines plus a
                    // remainder line, so 7 replies show three and the number 4. replyContent4 is
                    // hidden in every branch.
                    switch (replyNum) {
                        case 1:
                            holder.replyContent1.setVisibility(View.VISIBLE);
                            holder.replyContent2.setVisibility(View.GONE);
                            holder.replyContent3.setVisibility(View.GONE);
                            holder.replyContent4.setVisibility(View.GONE);
                            holder.alsoReplyNumber.setVisibility(View.GONE);
                            setReplyContent(holder.replyContent1, 0, model);
                            break;
                        case 2:
                            holder.replyContent1.setVisibility(View.VISIBLE);
                            holder.replyContent2.setVisibility(View.VISIBLE);
                            holder.replyContent3.setVisibility(View.GONE);
                            holder.replyContent4.setVisibility(View.GONE);
                            holder.alsoReplyNumber.setVisibility(View.GONE);
                            setReplyContent(holder.replyContent1, 0, model);
                            setReplyContent(holder.replyContent2, 1, model);
                            break;
                        case 3:
                            holder.replyContent1.setVisibility(View.VISIBLE);
                            holder.replyContent2.setVisibility(View.VISIBLE);
                            holder.replyContent3.setVisibility(View.VISIBLE);
                            holder.replyContent4.setVisibility(View.GONE);
                            holder.alsoReplyNumber.setVisibility(View.GONE);
                            setReplyContent(holder.replyContent1, 0, model);
                            setReplyContent(holder.replyContent2, 1, model);
                            setReplyContent(holder.replyContent3, 2, model);
                            break;
                        default:
                            holder.replyContent1.setVisibility(View.VISIBLE);
                            holder.replyContent2.setVisibility(View.VISIBLE);
                            holder.replyContent3.setVisibility(View.VISIBLE);
                            holder.replyContent4.setVisibility(View.GONE);
                            holder.alsoReplyNumber.setVisibility(View.VISIBLE);
                            setReplyContent(holder.replyContent1, 0, model);
                            setReplyContent(holder.replyContent2, 1, model);
                            setReplyContent(holder.replyContent3, 2, model);
                            holder.alsoReplyNumber.setText(String.format(
                                    MyApplication.getInstance().getString(R.string.also_comment_number),
                                    replyNum - 3));
                            break;
                    }
                }
                //更多
                holder.more.setOnClickListener(v -> {
                    // When the login check returns false, the click ends here with no further
                    // action.
                    if (!AppUtils.isLogin(context))
                        return;
                    // The dialog receives the comment, its bind-time position and the tag.
                    CommentMoreDialog.getInstance(
                            context,
                            model,
                            pos,
                            tag
                    );
                });
                //评论点赞
                holder.support.setOnClickListener(v -> {
                    if (!AppUtils.isLogin(context))
                        return;
                    // The animation is started before the request is handed off.
                    SupportAnimUtils.getSupportViewLocal(holder.support);
                    // Support and stamp share one call. The current is_support value is passed,
                    // and the last argument is true for support and false for stamp; computing the
                    // new state is left to FollowUtils.
                    followUtils.addSupport(model.getId(),
                            model.getIs_support(),
                            pos,
                            true);
                });
                //评论踩
                holder.stamp.setOnClickListener(v -> {
                    if (!AppUtils.isLogin(context))
                        return;
                    SupportAnimUtils.getStampViewLocal(holder.stamp);
                    followUtils.addSupport(model.getId(),
                            model.getIs_support(),
                            pos,
                            false);
                });
                //个人信息
                holder.userAvatar.setOnClickListener(v -> {
                    // Opening a profile has no login check, unlike the other row actions.
                    ActivityUtils.toPersonalActivity(
                            context,
                            model.getUser_id()
                    );
                });
                // Official accounts get an animated badge. Its size is set in raw pixels: 36 when
                // BaseActivity.getSize() returns 2, and 54 otherwise. Visibility is set on every
                // bind, so a recycled holder does not keep the badge.
                if (model.getUser_is_gov()==1) {
                    holder.systemId.setVisibility(View.VISIBLE);
                    GlideUtils.loadImgGif(holder.systemId, R.mipmap.system_gif_img);
                    ViewGroup.LayoutParams lp = holder.systemId.getLayoutParams();
                    lp.width = BaseActivity.getSize() == 2 ? 36 : 54;
                    lp.height = BaseActivity.getSize() == 2 ? 36 : 54;
                    holder.systemId.setLayoutParams(lp);
                } else {
                    holder.systemId.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Writes the reply at child index pos, which is not an adapter position, into one line. An
     * index at or past the end of the child list returns at once and leaves the view's text as it
     * was.
     */
    private void setReplyContent(TagTextView view, int pos, CommentModel.ListBean model) {
        if (pos >= model.getChild().size())
            return;
        CommentModel.ChildBean item = model.getChild().get(pos);
        // A to_user_id of 0 means the reply names no other user. The author flag is read from the
        // reply's own writer.
        if (item.getTo_user_id() == 0) {
            boolean authorFlag = item.getOccupation().isAuthor();
            // The writer's name length is passed with the flag, marking where the optional author
            // suffix begins in the text.
            view.setAuthorOfPosition(
                    item.getUser_name() + (authorFlag ? context.getString(R.string.author_) : "") + "：" + item.getContent(),
                    item.getUser_name().length(),
                    authorFlag);
        } else {
            // A reply to another user reads as writer, 回复, target, then the content. The second
            // setText colours both names in home_title_color.
            view.setText(item.getUser_name() + "回复 " + item.getTo_user_name() + "：" + item.getContent());
            view.setText(Util.setTextColor(context, view.getText().toString(), R.color.home_title_color, item.getUser_name(), item.getTo_user_name()));
        }
    }

    /**
     * Holds the row's views. Each annotated field matches a view id under the row and is filled
     * and cleared by its generated view binding.
     */
    class ViewHolder extends BaseHolder {
        @BindView(R.id.userAvatar)
        ImageView userAvatar;
        @BindView(R.id.floor)
        TextView floor;
        @BindView(R.id.userName)
        TagTextView userName;
        @BindView(R.id.godReview)
        ImageView godReview;
        @BindView(R.id.more)
        ImageView more;
        @BindView(R.id.content)
        HtmlTextView content;
        @BindView(R.id.commentTime)
        TextView commentTime;
        @BindView(R.id.replyNum)
        TextView replyNum;
        @BindView(R.id.support)
        TextView support;
        @BindView(R.id.stamp)
        TextView stamp;
        @BindView(R.id.replyContent1)
        TagTextView replyContent1;
        @BindView(R.id.replyContent2)
        TagTextView replyContent2;
        @BindView(R.id.replyContent3)
        TagTextView replyContent3;
        @BindView(R.id.replyContent4)
        TagTextView replyContent4;
        @BindView(R.id.alsoReplyNumber)
        TextView alsoReplyNumber;
        @BindView(R.id.replyLayout)
        LinearLayout replyLayout;
        @BindView(R.id.emptyView)
        View emptyView;
        @BindView(R.id.topView)
        View topView;
        @BindView(R.id.commentInLayout)
        LinearLayout commentInLayout;
        @BindView(R.id.moreCommentLayout)
        LinearLayout moreCommentLayout;
        @BindView(R.id.commentHint)
        TextView commentHint;
        @BindView(R.id.commentHintLayout)
        LinearLayout commentHintLayout;
        @BindView(R.id.refining)
        TextView refining;
        @BindView(R.id.systemId)
        ImageView systemId;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
