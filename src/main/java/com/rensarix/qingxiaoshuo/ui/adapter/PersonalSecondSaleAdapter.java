/*
 * Binds posts from a personal sale list into sell_item_layout rows: author header, text, pictures,
 * counters, actions and a buy button. A type value fixed at construction picks the mode. Type 1
 * makes each new holder hide the operation row and sale type and show a details row, and convert
 * then fills that row's price and click target. convert runs on every bind of a recycled holder,
 * so it first resets the visibility it toggles and re-registers every click listener to capture
 * the current bean. Clicks read the holder's adapter position at click time and hand it to
 * postRequestUtils or the more dialog.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.dialog.PostCommentMoreDialog;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.PostRequestUtils;
import com.rensarix.qingxiaoshuo.utils.PostUtils;
import com.rensarix.qingxiaoshuo.utils.SpanStringUtils;
import com.rensarix.qingxiaoshuo.view.ExpandTextView;

import java.util.List;

public class PersonalSecondSaleAdapter extends BaseQuickAdapter<PostBean, PersonalSecondSaleAdapter.ViewHolder> {
    /**
     * Receives like requests, each with the post and its current adapter position.
     */
    private PostRequestUtils postRequestUtils;
    private FragmentActivity context;
    /**
     * Passed unchanged to PostCommentMoreDialog when the more button is tapped.
     */
    private String tag;
    /**
     * Display mode, 0 unless the five-argument constructor sets it; only the value 1 changes
     * behaviour. Holders read it at creation and convert reads it on each bind, and nothing
     * changes it after construction.
     */
    private int type = 0;
    /**
     * Non-static, so its constructor can read the outer adapter's type.
     */
    public class ViewHolder extends BaseHolder {

        @BindView(R.id.userAvatar)
        public ImageView userAvatar;
        @BindView(R.id.more)
        public ImageView more;
        @BindView(R.id.userName)
        public TextView userName;
        @BindView(R.id.timeAndAddress)
        public TextView timeAndAddress;
        @BindView(R.id.phoneModel)
        public TextView phoneModel;
        @BindView(R.id.content)
        public ExpandTextView content;
        @BindView(R.id.image1)
        public ImageView image1;
        @BindView(R.id.image2)
        public ImageView image2;
        @BindView(R.id.rightTopImage)
        public ImageView rightTopImage;
        @BindView(R.id.rightBottomImage)
        public ImageView rightBottomImage;
        @BindView(R.id.recyclerView)
        public RecyclerView recyclerView;
        @BindView(R.id.coverLayout)
        public LinearLayout coverLayout;
        @BindView(R.id.rightImageLayout)
        public LinearLayout rightImageLayout;
        @BindView(R.id.comment)
        public TextView comment;
        @BindView(R.id.support)
        public TextView support;
        @BindView(R.id.share)
        public TextView share;
        @BindView(R.id.post_is_top)
        public ImageView post_is_top;
        @BindView(R.id.topic)
        public TextView topic;
        @BindView(R.id.painterId)
        public ImageView painterId;
        @BindView(R.id.writerId)
        public ImageView writerId;
        @BindView(R.id.cvId)
        public ImageView cvId;
        @BindView(R.id.coserId)
        public ImageView coserId;
        @BindView(R.id.myIdentityLayout)
        public LinearLayout myIdentityLayout;
        @BindView(R.id.underReview)
        public ImageView underReview;

        @BindView(R.id.chapterLayout)
        public LinearLayout chapterLayout;
        @BindView(R.id.cover)
        public ImageView bookCover;
        @BindView(R.id.bookName)
        public TextView bookName;
        @BindView(R.id.authorName)
        public TextView authorName;
        @BindView(R.id.bookDesc)
        public TextView bookDesc;
        @BindView(R.id.tagRecyclerView)
        public RecyclerView tagRecyclerView;

        @BindView(R.id.image1Layout)
        public RelativeLayout image1Layout;
        @BindView(R.id.imgNum)
        public TextView imgNum;

        @BindView(R.id.collection)
        public TextView collection;
        @BindView(R.id.surplusNum)
        public TextView surplusNum;
        @BindView(R.id.saleType)
        public TextView saleType;
        @BindView(R.id.sign)
        public TextView sign;
        @BindView(R.id.buy)
        public TextView buy;

        @BindView(R.id.operationLayout)
        public LinearLayout operationLayout;
        @BindView(R.id.detailsLayout)
        public LinearLayout detailsLayout;
        @BindView(R.id.money)
        public TextView money;



        public ViewHolder(View view) {
            super(view);
            // This runs once per created holder, not per bind, and convert never undoes it. The
            // fields are used right after super(view), so they must already be bound by then.
            if(type==1){
                operationLayout.setVisibility(View.GONE);
                detailsLayout.setVisibility(View.VISIBLE);
                saleType.setVisibility(View.GONE);
            }



        }
    }

    public PersonalSecondSaleAdapter(FragmentActivity context, List<PostBean> data, PostRequestUtils postRequestUtils, String tag) {
        super(R.layout.sell_item_layout, data);
        this.postRequestUtils = postRequestUtils;
        this.context = context;
        this.tag = tag;
    }

    /**
     * Same as the four-argument form but also sets the display mode. 1 selects the order-details
     * layout, and any other value behaves as the default.
     */
    public PersonalSecondSaleAdapter(FragmentActivity context, List<PostBean> data, PostRequestUtils postRequestUtils, String tag,int types) {
        super(R.layout.sell_item_layout, data);
        this.postRequestUtils = postRequestUtils;
        this.context = context;
        this.tag = tag;
        type = types;
    }

    @Override
    protected void convert(ViewHolder holder, PostBean bean) {

        // Both start hidden on each bind so a recycled holder doesn't keep the previous post's
        // badge or layout. imgNum is shown again below only when there is more than one image.
        holder.imgNum.setVisibility(View.GONE);
        holder.image1Layout.setVisibility(View.GONE);

        GlideUtils.loadImg(holder.userAvatar, bean.getUser_avatar());
        holder.userName.setText(bean.getUser_nickname());
        holder.timeAndAddress.setText(PostUtils.getTimeAndAddress(bean.getCreate_time(), bean.getArea()));

        holder.phoneModel.setVisibility(TextUtils.isEmpty(bean.getPlatform())?View.GONE:View.VISIBLE);
        // States "2" and "4" show the under-review badge. Every other state hides it, which also
        // clears a badge left over from a recycled row.
        if( bean.getState().equals("2")||bean.getState().equals("4"))
        {
            holder.underReview.setVisibility(View.VISIBLE);
        }else{
            holder.underReview.setVisibility(View.GONE);
        }
        holder.phoneModel.setText(bean.getPlatform());
        if (!TextUtils.isEmpty(bean.getContent())) {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(SpanStringUtils.getEmotionContent(
                    1, context, holder.content, bean.getContent()));
        } else {
            holder.content.setVisibility(View.GONE);
        }
        // The count badge appears only for two or more images; for example, three images show "3".
        // A null or single-image list keeps it hidden from the reset above.
        if (bean.getImages() != null && bean.getImages().size() > 1) {
            holder.imgNum.setVisibility(View.VISIBLE);
            holder.imgNum.setText(String.valueOf(bean.getImages().size()));
        }
        PostUtils.showPicture(context, holder, bean);
        holder.support.setSelected(bean.getUser_support() == 1);
        // Zero shows the plain label; any other count goes through the R.string.number format. For
        // example, 12 comments render that format filled with 12.
        holder.comment.setText(bean.getComment() == 0 ? context.getString(R.string.comment) : String
                .format(context.getString(R.string.number), bean.getComment()));
        holder.support.setText(bean.getSupport() == 0 ? context.getString(R.string.support) : String
                .format(context.getString(R.string.number), bean.getSupport()));
        holder.share.setText(bean.getShare() == 0 ? context.getString(R.string.share) : String
                .format(context.getString(R.string.number), bean.getShare()));
        // Works only when logged in. The button's window position and measured width are saved
        // before the request. The position is read at click time, so it matches the item's current
        // place in the list.
        holder.support.setOnClickListener(view -> {
            if (AppUtils.isLogin(context)) {
                int[] location = new int[2];
                holder.support.getLocationInWindow(location);
                AppUtils.saveSupportLocal(location, holder.support.getMeasuredWidth());
                postRequestUtils.supportPost(bean, holder.getAdapterPosition());
            }
        });
        holder.more.setOnClickListener(view -> {
            if (AppUtils.isLogin(context)) {
                PostCommentMoreDialog.getInstance(context, bean, holder.getAdapterPosition(), tag);
            }
        });
        //点击评论时，跳转帖子详情
        holder.comment.setOnClickListener(view -> ActivityUtils.toPostDetailsActivity(context, bean.getId(), true));
        holder.image1.setOnClickListener(view -> ActivityUtils.toPreviewActivity(context, bean, 0, holder.image1));
        holder.itemView.setOnClickListener(view -> ActivityUtils.toPostDetailsActivity(context, bean.getId()));
        // Nothing happens without sell info. Price type 0 passes -1 and the sale price; any other
        // type passes 0.
        holder.buy.setOnClickListener(view -> {
            if (bean.getSell_info() != null) {
                if (bean.getSell_info().getPrice_type() == 0) {
                    ActivityUtils.toBuyIllustrationActivity(context, bean, -1, bean.getSell_info().getPrice());
                } else {
                    ActivityUtils.toBuyIllustrationActivity(context, bean, 0);
                }
            }
        });
        // Only type 1 fills money. When charge_rmb is 0, total_price is shown after the literal
        // label. Otherwise charge_rmb is divided by 100.0, so 1999 gives "¥:19.99" and 100 gives
        // "¥:1.0".
        if(type==1)
        {
            if(bean.getCharge_rmb()==0)
            {
                holder.money.setText("盐值:"+bean.getTotal_price());
            }else {
                int rmb = Integer.parseInt(""+bean.getCharge_rmb());
                holder.money.setText("¥:"+ String.valueOf((rmb/100.0)));
            }
            // Set only in type 1, the only mode in which the holder constructor makes
            // detailsLayout visible.
            holder.detailsLayout.setOnClickListener(view -> ActivityUtils.toOrderDetailsActivity(context, bean));
        }


    }
}
