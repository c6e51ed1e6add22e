/*
 * Binds the rows of a post's comment list: author, content, floor, time, vote counts and up to
 * three reply previews. It also wires clicks to the profile, the detail screen, a more-options
 * dialog, support and stamp votes, and an admin elite toggle. When showTwenty is set, the row at
 * adapter position 20 becomes a "see all total_num comments" link instead of a comment. Votes go
 * through a FollowUtils built with the adapter's tag. The elite toggle posts a RefreshCommentModel
 * on EventBus carrying that same tag so the owning screen can refresh its list.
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
import com.rensarix.qingxiaoshuo.ui.dialog.PostCommentMoreDialog;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.PostCommentModel;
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

public class PostCommentAdapter extends BaseQuickAdapter<PostCommentModel, PostCommentAdapter.ViewHolder> {

    private FragmentActivity context;
    /**
     * The same list handed to the base adapter. Here only its size is read, to spot the last row.
     */
    private List<PostCommentModel> list;
    /**
     * Identifies the owning screen. It is compared with "newest_comment_fragment" to decide
     * whether to offer the elite action, and passed to FollowUtils, the dialog and the event.
     */
    String tag;
    private FollowUtils followUtils;
    /**
     * Together with total_num, drives the see-all link at position 20. total_num is fixed at
     * construction and not updated afterwards.
     */
    private boolean showTwenty;
    private int total_num;

    public PostCommentAdapter(FragmentActivity context, List<PostCommentModel> list, String tag, int total_num, boolean showTwenty) {

        super(R.layout.comment_item_layout, list);
        this.context = context;
        this.list = list;
        this.tag = tag;
        this.showTwenty = showTwenty;
        this.total_num = total_num;
        // One FollowUtils per adapter, built with the same context and tag, handles every vote
        // from this list.
        followUtils = new FollowUtils(context, tag);

    }

    @Override
    protected void convert(ViewHolder helper, PostCommentModel item) {
        // A null item returns before any view is changed.
        if (item == null) return;
        // Position 20 is the 21st row. For example, with showTwenty true and 25 items, rows 0–19
        // show comments and row 20 shows the link. Both layouts live in one item, so each path
        // sets both visibilities, because a recycled holder may arrive from the other path.
        if (helper.getAdapterPosition() == 20 && showTwenty) {
            helper.commentInLayout.setVisibility(View.GONE);
            helper.moreCommentLayout.setVisibility(View.VISIBLE);
            helper.commentHint.setText(String.format(context.getString(R.string.look_all_comment), total_num));
            // Replaces the text with a version whose "<total_num>条" part is coloured. For example,
            // total_num 57 colours "57条" inside the already formatted hint.
            helper.commentHint.setText(Util.setTextColor(context, helper.commentHint.getText().toString(), R.color.home_title_color, total_num + "条"));
            helper.commentHintLayout.setOnClickListener(v -> {
                // The link opens the details by the post's id. The normal row click below uses the
                // comment's own id.
                ActivityUtils.toPostCommentDetailsActivity(context, item.getPost_id());
            });
            return;
        }
        helper.commentInLayout.setVisibility(View.VISIBLE);
        helper.moreCommentLayout.setVisibility(View.GONE);
        // Position at bind time. The more, support and stamp listeners below capture this value,
        // unlike the elite listener, which reads the position on click.
        int position = helper.getAdapterPosition();
        GlideUtils.loadImg(helper.userAvatar, item.getUser_avatar());

        helper.userName.setContentAndAuthorTag(item.getUser_nickname(), item.getOccupation().isAuthor());
        helper.content.setHtmlFromString(item.getContent(), false, false);
        // Floor 0 clears the label, so a recycled row does not keep an earlier floor number.
        if (item.getFloor() != 0)
            helper.floor.setText(String.format(context.getString(R.string.floor), item.getFloor()));
        else {
            helper.floor.setText("");
        }
        // create_time is in seconds. The cast to long happens before multiplying by 1000, since
        // any value above 2,147,483 seconds would overflow int once converted to milliseconds.
        helper.commentTime.setText(TimeUtil.getTimeAgo((long) item.getCreate_time() * 1000));
        int reply = item.getReply();
        // Zero replies shows the plain reply label. Otherwise the count is prefixed to the comment
        // string; for example, 5 replies gives "5" followed by that string.
        helper.replyNum.setText(reply == 0 ? context.getString(R.string.reply) : reply + context.getString(R.string.comment));

        // user_support holds this user's vote: 1 selects support, 2 selects stamp, and any other
        // value selects neither.
        helper.support.setSelected(item.getUser_support() == 1);
        helper.stamp.setSelected(item.getUser_support() == 2);

        // A zero count shows the label text. Any other count is formatted by Util.addFloatK.
        helper.support.setText(item.getSupport() == 0 ? context.getString(R.string.support) : Util.addFloatK(item.getSupport()));
        helper.stamp.setText(item.getAgainst() == 0 ? context.getString(R.string.stamp) : Util.addFloatK(item.getAgainst()));

        // Only the final row shows the spacer; for example, with 10 items, position 9.
        helper.emptyView.setVisibility(position + 1 == list.size() ? View.VISIBLE : View.GONE);

        // The elite button appears only on the newest-comments screen, for a logged-in admin, on a
        // comment that is not yet elite. Every other case hides it, so recycled rows do not keep
        // it.
        if (tag.equals("newest_comment_fragment") && AppUtils.isLogin()
                && UserInfo.getInstance().getIs_admin() == 1 && item.getIs_elite() == 0) {
            helper.refining.setVisibility(View.VISIBLE);
            helper.refining.setOnClickListener(v -> {
                int clickPos = helper.getAdapterPosition();
                Map<String, String> map = new HashMap<>();
                OKhttpRequest request = new OKhttpRequest();
                if (map.size() != 0)
                    map.clear();
                map.put("comment_id", String.format(context.getString(R.string.number), item.getId()));
                // Asks for the opposite of the item's is_elite as read at click time. Both values
                // go through the R.string.number format.
                map.put("is_elite", String.format(context.getString(R.string.number), item.getIs_elite() == 1 ? 0 : 1));
                request.get(BaseResponse.class, "community/comment/elite", "community/comment/elite", map, new CallBack() {
                    @Override
                    public void success(String tag, Object o) {
                        RefreshCommentModel model = new RefreshCommentModel();
                        // Reads the position at click time, so a holder recycled before the
                        // response arrives does not change which row is reported. The
                        // event carries the adapter's tag (PostCommentAdapter.this.tag), not the
                        // callback's tag parameter, which shadows it.
                        model.setPos(clickPos);
                        model.setTag(PostCommentAdapter.this.tag);
                        // The local flag is flipped only after the request succeeds. The toast and
                        // the event both read the new value.
                        item.setIs_elite(item.getIs_elite() == 1 ? 0 : 1);
                        ToastUtil.showShort(item.getIs_elite() == 1 ? R.string.refining_success : R.string.cancel_refining_with);
                        model.setRefiningState(item.getIs_elite());
                        model.setAction("refining");
                        EventBus.getDefault().post(model);
                    }

                    @Override
                    public void fail(String tag, Object o) {

                    }
                });
            });
        } else {
            helper.refining.setVisibility(View.GONE);
        }


        // The reply count decides how many preview lines are shown, while children supplies their
        // text. A non-zero count with null or empty children hides the whole section, yet the line
        // visibilities below are still set.
        if (item.getReply() == 0) {
            helper.replyLayout.setVisibility(View.GONE);
        } else {
            helper.replyLayout.setVisibility(View.VISIBLE);
            if (item.getChildren() == null) {
                helper.replyLayout.setVisibility(View.GONE);
            } else if (item.getChildren().size() == 0) {
                helper.replyLayout.setVisibility(View.GONE);
            }
            // For example, with 7 replies the default branch shows three previews and an "also"
            // line for 7 − 3 = 4. replyContent4 is hidden in every branch.
            switch (item.getReply()) {
                case 1:
                    helper.replyContent1.setVisibility(View.VISIBLE);
                    helper.replyContent2.setVisibility(View.GONE);
                    helper.replyContent3.setVisibility(View.GONE);
                    helper.replyContent4.setVisibility(View.GONE);
                    helper.alsoReplyNumber.setVisibility(View.GONE);
                    setReplyContent(helper.replyContent1, 0, item);
                    break;
                case 2:
                    helper.replyContent1.setVisibility(View.VISIBLE);
                    helper.replyContent2.setVisibility(View.VISIBLE);
                    helper.replyContent3.setVisibility(View.GONE);
                    helper.replyContent4.setVisibility(View.GONE);
                    helper.alsoReplyNumber.setVisibility(View.GONE);
                    setReplyContent(helper.replyContent1, 0, item);
                    setReplyContent(helper.replyContent2, 1, item);
                    break;
                case 3:
                    helper.replyContent1.setVisibility(View.VISIBLE);
                    helper.replyContent2.setVisibility(View.VISIBLE);
                    helper.replyContent3.setVisibility(View.VISIBLE);
                    helper.replyContent4.setVisibility(View.GONE);
                    helper.alsoReplyNumber.setVisibility(View.GONE);
                    setReplyContent(helper.replyContent1, 0, item);
                    setReplyContent(helper.replyContent2, 1, item);
                    setReplyContent(helper.replyContent3, 2, item);
                    break;
                default:
                    helper.replyContent1.setVisibility(View.VISIBLE);
                    helper.replyContent2.setVisibility(View.VISIBLE);
                    helper.replyContent3.setVisibility(View.VISIBLE);
                    helper.replyContent4.setVisibility(View.GONE);
                    helper.alsoReplyNumber.setVisibility(View.VISIBLE);

                    setReplyContent(helper.replyContent1, 0, item);
                    setReplyContent(helper.replyContent2, 1, item);
                    setReplyContent(helper.replyContent3, 2, item);
                    helper.alsoReplyNumber.setText(String.format(MyApplication.getInstance().getString(R.string.also_comment_number), reply - 3));

            }
        }

        // A false result from AppUtils.isLogin(context) makes the click do nothing. The same guard
        // precedes both votes.
        helper.more.setOnClickListener(v -> {
            if (!AppUtils.isLogin(context)) return;
            PostCommentMoreDialog.getInstance(context, item, position, tag);
        });

        helper.support.setOnClickListener(v -> {
            if (!AppUtils.isLogin(context)) return;
            SupportAnimUtils.getSupportViewLocal(helper.support);
            // The last argument picks the action: true for support, false for stamp. The current
            // vote and the bind-time position are passed along with the comment id.
            followUtils.addPostSupport(item.getId(), item.getUser_support(), position, true);
        });
        helper.stamp.setOnClickListener(v -> {
            if (!AppUtils.isLogin(context)) return;
            SupportAnimUtils.getStampViewLocal(helper.stamp);
            followUtils.addPostSupport(item.getId(), item.getUser_support(), position, false);
        });
        helper.userAvatar.setOnClickListener(v -> ActivityUtils.toPersonalActivity(context, item.getUser_id()));
        // Tapping anywhere else on the row opens this comment's details by its comment id.
        helper.itemView.setOnClickListener(v -> {
            ActivityUtils.toPostCommentDetailsActivity(context, item.getId());
        });

        int user_is_gov = item.getUser_is_gov();
        // An official account (user_is_gov 1) shows an animated badge. Its width and height are
        // set in raw pixels: 36 when BaseActivity.getSize() is 2, otherwise 54.
        if (user_is_gov == 1) {
            helper.systemId.setVisibility(View.VISIBLE);
            GlideUtils.loadImgGif(helper.systemId, R.mipmap.system_gif_img);
            ViewGroup.LayoutParams layoutParams = helper.systemId.getLayoutParams();
            layoutParams.width = BaseActivity.getSize() == 2 ? 36 : 54;
            layoutParams.height = BaseActivity.getSize() == 2 ? 36 : 54;
            helper.systemId.setLayoutParams(layoutParams);
        } else {
            helper.systemId.setVisibility(View.GONE);
        }

    }

    /**
     * Fills one preview line from children[replyPosition] as "nickname[author label]：content",
     * passing the nickname length so TagTextView can treat that prefix on its own. It returns
     * without touching the view when children is null or too short. The author flag is taken from
     * the parent item's occupation, not from the reply.
     */
    private void setReplyContent(TagTextView textView, int replyPosition, PostCommentModel item) {
        if (item.getChildren() == null) return;
        if (replyPosition >= item.getChildren().size()) return;
        PostCommentModel.ChildrenBean bean = item.getChildren().get(replyPosition);
        boolean author = item.getOccupation().isAuthor();
        textView.setAuthorOfPosition(bean.getUser_nickname() + (author ? context.getString(R.string.author_) : "") + "：" + bean.getContent(), bean.getUser_nickname().length(), author);
    }

    /**
     * Its fields are filled by PostCommentAdapter$ViewHolder_ViewBinding, keyed by the same ids as
     * the annotations.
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
        @BindView(R.id.refining)
        TextView refining;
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
        @BindView(R.id.systemId)
        ImageView systemId;
        @BindView(R.id.commentInLayout)
        LinearLayout commentInLayout;
        @BindView(R.id.moreCommentLayout)
        LinearLayout moreCommentLayout;
        @BindView(R.id.commentHint)
        TextView commentHint;
        @BindView(R.id.commentHintLayout)
        LinearLayout commentHintLayout;

        public ViewHolder(View view) {
            super(view);
            // Runs after super(view), which is where the fields must already be bound. more is
            // then made visible for every holder; convert never hides it.
            more.setVisibility(View.VISIBLE);
        }
    }
}
