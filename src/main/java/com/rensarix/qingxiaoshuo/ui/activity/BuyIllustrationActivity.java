/*
 * Shows a post's images in a three-column grid for purchase, tracks which ones are selected with a
 * running price, then hands the selection to a payment dialog. initData picks the mode from the
 * "pos" extra: an index preselects that one image, while -1 means a bulk purchase priced from the
 * "price" extra. Item clicks and select-all change selectNum and realPrice together, and each
 * change ends in setSelectAllState, which redraws the select-all button, the price text and
 * whether the pay button is enabled. The statement tags come from the post's sell info.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.ui.adapter.BuyIllustrationAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.PayIllustrationDialog;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.SellInfoModel;
import com.rensarix.qingxiaoshuo.utils.BigDecimalUtils;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class BuyIllustrationActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.toPay)
    TextView toPay;
    @BindView(R.id.selectAll)
    TextView selectAll;
    @BindView(R.id.money)
    TextView money;
    private BuyIllustrationAdapter adapter;
    private List<PostBean.ImageBean> list;
    private PostBean model;
    /**
     * Index of the image the screen was opened for, or -1 for a bulk purchase; several branches
     * test this value.
     */
    private int pos;
    private int selectNum = 0;
    /**
     * Running total kept as decimal text and passed as is to the payment dialog.
     */
    private String realPrice = "0.00";
    private List<String> statementList;
    private boolean isSingle = false;
    /**
     * Bulk price from the intent, divided by 100 for display.
     */
    private int bulkPrice;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_buy_illustration);
        new TitleBuilder(this).isImmersive(true).setLeftIcoShow()
                .setTitle(R.string.purchase);
    }

    @Override
    public void initData() {
        pos = getIntent().getIntExtra("pos", -1);
        model = (PostBean) getIntent().getSerializableExtra("model");
        list = model.getImages();
        // Single mode: only the image at pos starts selected, so selectNum starts at 1 and the
        // total starts at that image's price.
        if (pos != -1) {
            isSingle = true;
            selectNum++;
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(pos == i);
            }
            realPrice = BigDecimalUtils.add(realPrice, list.get(pos).getPriceInt(), 2);
        } else {
            bulkPrice = getIntent().getIntExtra("price", 0);
            // Example: an extra of 1250 gives the text "12.5". Select-all is hidden in bulk mode.
            realPrice = String.valueOf(bulkPrice / 100d);
            selectAll.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BuyIllustrationAdapter(this, list, model, isSingle);
        recyclerView.setAdapter(adapter);
        // Draws the button states and price text for the starting selection.
        setSelectAllState();
        initStatement();
    }

    /**
     * Builds the terms tags: one always, for commercial or non-commercial use, plus one for each
     * of the two restrictions whose flag equals 1, so the layout shows one to three tags.
     */
    private void initStatement() {
        SellInfoModel sellInfoModel = model.getSell_info();
        statementList = new ArrayList<>();
        statementList.add(getString(sellInfoModel.getIs_signature_commercial_use() ? R.string.business :
                R.string.non_commercial));
        if (sellInfoModel.is_forbidden_unauthorize_reproduce == 1) {
            statementList.add(getString(R.string.original_set_title7));
        }
        if (sellInfoModel.is_forbidden_modify_origin == 1) {
            statementList.add(getString(R.string.original_set_title4));
        }
        flowLayout.setAdapter(new TagAdapter<String>(statementList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.buy_illustration_statement_tag_item_layout, null);
                // Each tag is fixed at 26dp tall, converted to pixels for this screen.
                tv.setHeight(Util.dp2px(BuyIllustrationActivity.this, 26));
                tv.setText(o);
                return tv;
            }
        });
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Bought images and sold-out images (sale count has reached the pre-sale count) ignore
            // clicks, so they never join the count or the total.
            if (list.get(position).getIs_buy() == 1) {
                return;
            }
            if (list.get(position).getSell_count() >= list.get(position).getPre_sell_count()) return;
            list.get(position).setSelect(!list.get(position).isSelect());
            adapter.notifyItemChanged(position);
            // After the toggle, the count and total move in the same direction, keeping realPrice
            // equal to the sum of the selected prices.
            if (list.get(position).isSelect()) {
                selectNum++;
                realPrice = BigDecimalUtils.add(realPrice, list.get(position).getPriceInt(), 2);
            } else {
                selectNum--;
                realPrice = BigDecimalUtils.sub(realPrice, list.get(position).getPriceInt(), 2);
            }
            setSelectAllState();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the refresh while list has not been assigned; otherwise re-syncs the buttons and
        // price text.
        if (list != null)
            setSelectAllState();
    }

    @OnClick({R.id.selectAll, R.id.toPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectAll:
                selectAll();
                break;
            case R.id.toPay:
                // The pay button's selected state acts as its enabled flag; the last argument
                // tells the dialog whether this is a bulk purchase.
                if (!toPay.isSelected()) return;
                PayIllustrationDialog.getInstance(this, model.getId(),
                        realPrice, list, pos == -1);
                break;
        }
    }

    /**
     * 全选按钮
     */
    private void selectAll() {
        if (selectNum == list.size()) {//已经全选状态的话取消所有选中
            selectNum = 0;
            realPrice = "0.00";
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(false);
            }
            setSelectAllState();
        } else {//全选的话 将已经购买的插画跳过 不全选
            // Only the images selected below are counted, so skipped ones leave the count short of
            // the list size.
            selectNum = 0;
            realPrice = "0.00";
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPre_sell_count() > list.get(i).getSell_count()) {//如果没被售罄的话
                    if (list.get(i).getIs_buy() == 0) {//如果没购买过的话
                        list.get(i).setSelect(true);
                        selectNum++;
                        realPrice = BigDecimalUtils.add(realPrice, list.get(i).getPriceInt(), 2);
                    }
                }
            }
            setSelectAllState();
        }
        // Both branches change the selection of many items, so the whole grid is redrawn.
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新全选按钮 和价格文字和去付款按钮
     */
    private void setSelectAllState() {
        // The button reads "cancel" only when every image is selected; select-all skips bought and
        // sold-out images, so a list holding any of them stays on "select all".
        if (selectNum == list.size()) {
            selectAll.setSelected(true);
            selectAll.setText(getString(R.string.cancel));
        } else {
            selectAll.setSelected(false);
            selectAll.setText(getString(R.string.select_all));
        }
        money.setText(String.format(getString(R.string.how_much), realPrice));
        // Bulk purchases can always be paid; in single mode at least one image must be selected.
        if (pos == -1) {
            toPay.setSelected(true);
        } else {
            toPay.setSelected(selectNum != 0);
        }
    }

}
