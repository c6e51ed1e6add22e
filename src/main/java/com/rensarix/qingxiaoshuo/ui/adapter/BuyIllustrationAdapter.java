/*
 * Shows a post's illustration images in a grid for purchase. convert loads each cover and sets its
 * price and remaining count. It then picks one of three states: bought, sold out, or available.
 * Bought and sold out dim the cell and hide the select marker. In non-single mode the holder
 * constructor hides the price, marker and count once per holder. onBindViewHolder runs the base
 * binding (and so convert) first. It then sizes each cell as a square of one third of the screen
 * width less 35dp, and sets small side margins by column.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.List;

public class BuyIllustrationAdapter extends BaseQuickAdapter<PostBean.ImageBean, BuyIllustrationAdapter.ImageHolder> {

    private Activity context;
    private List<PostBean.ImageBean> list;
    private PostBean model;
    /**
     * Nothing in this class assigns it, so it stays 0 and onBindViewHolder always takes the
     * three-column branch.
     */
    private int spanCount;
    /**
     * The inner holder reads this field in its constructor, so its value at holder creation
     * decides which views are hidden.
     */
    private boolean isSingle;
    public BuyIllustrationAdapter(Activity context, List<PostBean.ImageBean> list, PostBean model, boolean isSingle) {
        super(R.layout.buy_illustration_item_layout,list);
        this.context = context;
        this.list = list;
        this.model = model;
        this.isSingle = isSingle;
    }

    @Override
    protected void convert(ImageHolder helper, PostBean.ImageBean imageBean) {
        GlideUtils.loadImg(helper.cover,imageBean.getUrl());
        // The integer price is formatted into the single_price string resource.
        helper.price.setText(String.format(context.getString(R.string.single_price), imageBean.getPriceInt()));

        // The count label starts out selected. The bought and sold-out branches below deselect it.
        helper.imgNum.setSelected(true);
        // The remaining stock is pre_sell_count minus sell_count. For example, 10 pre-sold and 7
        // sold passes 3 to Util.getNumber.
        helper.imgNum.setText(Util.getNumber(imageBean.getPre_sell_count() - imageBean.getSell_count()));

        // Being bought is checked before stock, so a bought image shows "已购买" even when it is also
        // sold out.
        if (imageBean.getIs_buy() == 1){
            helper.imgNum.setSelected(false);
            helper.select.setVisibility(View.GONE);
            helper.price.setText("已购买");
            helper.coverLayout.setAlpha(0.6f);
        }else {
            // An image counts as sold out once sell_count reaches pre_sell_count. For example, 10
            // of 10 sold shows "售罄".
            if (imageBean.getSell_count() >= imageBean.getPre_sell_count()){
                helper.imgNum.setSelected(false);
                helper.select.setVisibility(View.GONE);
                helper.price.setText("售罄");
                helper.coverLayout.setAlpha(0.6f);
            }else {
                // Alpha is reset to 1 because a recycled holder may still be dimmed from an
                // earlier bought or sold-out item.
                helper.coverLayout.setAlpha(1f);
            }
        }
        // The marker's selected state mirrors the bean's flag in all three branches.
        helper.select.setSelected(imageBean.isSelect());
    }

    class ImageHolder extends BaseHolder{
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.coverLayout)
        RelativeLayout coverLayout;
        @BindView(R.id.select)
        ImageView select;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.imgNum)
        TextView imgNum;
        public ImageHolder(View itemView) {
            // The fields are read right after super returns, so they must already be bound at that
            // point.
            super(itemView);
            // This runs once per holder at creation, not per bind, so isSingle must be set before
            // any holder is created.
            if (!isSingle){
                price.setVisibility(View.GONE);
                select.setVisibility(View.GONE);
                imgNum.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(ImageHolder helper, int position) {
        // The base binding runs first so that convert fills the row before the cell is resized.
        super.onBindViewHolder(helper, position);
        // This uses integer pixel arithmetic. For example, a width of 1080 px with 35dp equal to
        // 105 px gives (1080 - 105) / 3 = 325 px per side.
        int imgW = (BaseActivity.deviceWidth - Util.dp2px(context,35)) / 3;
        // The cast requires coverLayout's parent to be a RelativeLayout. Any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.coverLayout.getLayoutParams();
        layoutParams.width = imgW;
        layoutParams.height = imgW;
        // Each column gets 1dp of total side margin. Column 0 gets 1dp on the right, column 1 gets
        // 0.5dp on each side, and column 2 gets 1dp on the left.
        if (spanCount == 0){//3格
            switch (position%3){
                case 0:
                    layoutParams.setMargins(0,0, Util.dp2px(context,1),0);
                    break;
                case 1:
                    layoutParams.setMargins(Util.dp2px(context,0.5f),0,Util.dp2px(context,0.5f),0);
                    break;
                case 2:
                    layoutParams.setMargins(Util.dp2px(context,1),0,0,0);
                    break;
            }
        }else {
            // The two-column branch uses the same margins for its first two columns, chosen by
            // position % 2.
            switch (position%2){
                case 0:
                    layoutParams.setMargins(0,0,Util.dp2px(context,1),0);
                    break;
                case 1:
                    layoutParams.setMargins(Util.dp2px(context,0.5f),0,Util.dp2px(context,0.5f),0);
                    break;
            }
        }
        // The params object is changed in place, and setting it again makes the view apply the new
        // size and margins.
        helper.coverLayout.setLayoutParams(layoutParams);

    }
}
