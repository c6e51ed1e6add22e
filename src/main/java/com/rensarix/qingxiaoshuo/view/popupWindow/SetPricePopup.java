/*
 * Shows a popup for pricing the media a user selected for sale. Each item gets one list row with
 * steppers and text fields for its own price and sell count, and a switch changes the whole popup
 * to a single batch price. Per-item values live in priceList, matched to selectList by position.
 * The batch flag, the batch price and the per-item JSON are stored in the SellInfoModel loaded
 * through LitePalDBManger. Row edits write straight into priceList and call totalPrice to refresh
 * the summary, and next_step saves the current mode and hands count, total, list and mode to the
 * listener before dismissing.
 */
package com.rensarix.qingxiaoshuo.view.popupWindow;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.dialog.SetBatchPriceDialog;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.SellInfoModel;
import com.rensarix.qingxiaoshuo.ui.model.SinglePrice;
import com.rensarix.qingxiaoshuo.ui.model.reader.LitePalDBManger;
import com.rensarix.qingxiaoshuo.utils.AbScreenUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.ArrayList;
import java.util.List;

/***
 *
 *  材料出售设置价格弹窗
 *
 */
public class SetPricePopup extends BasePopupWindow implements View.OnClickListener{

    private FragmentActivity context;
    private OnSetChangeListener mListener;
    private TextView set_price,next_step,sell_total_price;
    private RecyclerView recyclerView;
    private List<LocalMedia> selectList;
    private ImageAdapter adapter;
    /**
     * One SinglePrice per selected item, matched by position; the constructor replaces it with the
     * caller's list or with a list of defaults.
     */
    private List<SinglePrice> priceList = new ArrayList<>();
    /**
     * price_type 0 means batch pricing and 1 means per-item pricing. The batch price is stored in
     * hundredths, so it is divided by 100 whenever it is read.
     */
    private SellInfoModel  sellInfoModel;
    /**
     * Mirrors price_type == 0. While it is true the rows are disabled, and both the watchers and
     * setNum ignore edits.
     */
    private boolean isBatch = false;

    @Override
    protected View createConvertView() {
        // Pan mode together with INPUT_METHOD_NEEDED lets the price fields bring up the keyboard
        // while the focused field stays visible above it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        return LayoutInflater.from(mContext).inflate(R.layout.set_price_pop_layout, null);
    }

    @Override
    protected void setSize(int width, int height) {
        setWidth(width);
        height = PreferenceHelper.hasChinScreen()? height+ AbScreenUtils.getStatusHeight(mContext,false):height;
        setHeight(height);
        setClippingEnabled(false);
    }

    public SetPricePopup(FragmentActivity context, final List<LocalMedia> selectList, final List<SinglePrice> data,
                         final OnSetChangeListener listener) {
        super(context);
        this.context = context;
        this.selectList = selectList;
        mListener = listener;
        priceList = data;
        sellInfoModel = LitePalDBManger.newInstance(context).getShellInfo();
        // A null or empty list gets one default SinglePrice(0.00, 1) per selected item. A
        // non-empty list shorter than selectList is kept as given, which is why later loops
        // compare each index with priceList.size().
        if (priceList==null||priceList.isEmpty()){
            if (priceList == null) {
                priceList = new ArrayList<>();
            }
            for (int i=0;i<selectList.size(); i++) {
                priceList.add(new SinglePrice(0.00,1));
            }
        }
        // initViews reads sellInfoModel and priceList, so it runs only after both are set.
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftIco:
                dismiss();
                break;
            case R.id.set_price:
                //批量设置售价
                if (isBatch) {
                    isBatch = false;
                    set_price.setText(R.string.batch_price_set);
                    sellInfoModel.setPrice_type(1);
                    sellInfoModel.save();
                    adapter.notifyDataSetChanged();
                } else {
                    // Turning batch pricing on waits for the dialog, and only its callback sets
                    // isBatch. The price string is stored in hundredths with rounding: "9.99"
                    // gives 998.999… and rounds to 999, where a plain cast would give 998.
                    SetBatchPriceDialog.showDialog(context, selectList.size(), (price, opuNumber) -> {
                        isBatch = true;
                        set_price.setText(R.string.cancel_batch_price_set);
                        sellInfoModel.setPrice_type(0);
                        sellInfoModel.setPrice((int) Math.round(Double.parseDouble(price)*100));
                        sellInfoModel.setPre_sell_count(Integer.parseInt(opuNumber));
                        sellInfoModel.save();
                        totalPrice();
                        adapter.notifyDataSetChanged();
                    });
                }
                break;
            case R.id.next_step:
                //下一步
                int selectNum = selectList.size();
                double price = 0;
                // Only the first selectList.size() entries are counted, and only their prices are
                // added; sell counts do not multiply the total.
                if (priceList != null && !priceList.isEmpty()) {
                    //总售价  单独设置的情況
                    for (int i = 0; i < selectList.size(); i++) {
                        if (i<priceList.size()){
                            price += priceList.get(i).getPrice();
                        }
                    }
                    // In per-item mode the whole list is saved as JSON in image_config together
                    // with price_type 1.
                    if (!isBatch){
                        sellInfoModel.setPrice_type(1);
                        sellInfoModel.setImage_config(new Gson().toJson(priceList));
                        sellInfoModel.save();
                    }
                }  if (isBatch) {
                    // This runs whether or not the list branch ran, so in batch mode the stored
                    // batch price replaces the summed total, even when priceList is empty.
                    price = sellInfoModel.getPrice() / 100d;
                }
                if (mListener != null) {
                    mListener.onChange(selectNum, price, priceList, isBatch);
                }
                dismiss();
                break;
        }
    }

    private void initViews() {
        recyclerView = mConvertView.findViewById(R.id.recyclerView);
        set_price = mConvertView.findViewById(R.id.set_price);
        next_step = mConvertView.findViewById(R.id.next_step);
        sell_total_price = mConvertView.findViewById(R.id.sell_total_price);
        int selectNum = selectList.size();
        // The saved mode decides the first render: batch mode shows the saved batch price, and
        // per-item mode shows the sum of all entries.
        isBatch = sellInfoModel.getPrice_type()==0;
        double price = 0;
        if (isBatch) {
            price = sellInfoModel.getPrice() / 100d;
        } else if (priceList!=null&&!priceList.isEmpty()){
            //总售价  单独设置的情況
            for (int i = 0; i < priceList.size(); i++) {
                price += priceList.get(i).getPrice();
            }
        }
        String sNum = context.getString(R.string.selling_works_total_num, selectNum);
        SpannableStringBuilder totalNum = Util.setTextColor(context, sNum, R.color.black_color2, selectNum + "");
        String sPrice = context.getString(R.string.selling_works_total_price, Util.myDoubleTwo(price));
        SpannableStringBuilder totalPrice = Util.setTextColor(context, sPrice, R.color.black_color2, Util.myDoubleTwo(price));
        // The price text is appended only in batch mode, so per-item mode shows only the item
        // count.
        if (isBatch) {
            totalNum.append(totalPrice);
        }
        sell_total_price.setText(totalNum);
        set_price.setText(isBatch ? R.string.cancel_batch_price_set : R.string.batch_price_set);
        set_price.setOnClickListener(this);
        next_step.setOnClickListener(this);
        mConvertView.findViewById(R.id.title_leftIco).setOnClickListener(this);
        adapter = new ImageAdapter(selectList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    class ImageAdapter extends BaseQuickAdapter<LocalMedia, BaseHolder> {

        public ImageAdapter(List<LocalMedia> data) {
            super(R.layout.set_sell_price_item, data);
        }

        @Override
        protected void convert(BaseHolder helper, LocalMedia item) {
            // Each stepper lambda and text watcher below captures this position to know which
            // priceList entry it changes.
            final int position = helper.getAdapterPosition();
            GlideUtils.loadImg((ImageView) helper.getView(R.id.cover), item.getPath());
            final ImageView cut_num = helper.getView(R.id.cut_num), add_num = helper.getView(R.id.add_num),
                    cut_price = helper.getView(R.id.cut_price), add_price = helper.getView(R.id.add_price);
            final EditText sell_num = helper.getView(R.id.sell_num), sell_peice = helper.getView(R.id.sell_peice);
            // A recycled row still carries the watchers of the item it showed before. Removing
            // them first stops the setText calls below from writing into that other item's entry.
            // New watchers are attached only after the text is filled, so filling a row does not
            // trigger them.
            if (sell_num.getTag(R.id.sell_num) instanceof TextWatcher) {
                sell_num.removeTextChangedListener((TextWatcher) sell_num.getTag(R.id.sell_num));
            }
            if (sell_peice.getTag(R.id.sell_peice) instanceof TextWatcher) {
                sell_peice.removeTextChangedListener((TextWatcher) sell_peice.getTag(R.id.sell_peice));
            }
            if (position < priceList.size() && priceList.get(position) != null) {
                int sellNum = priceList.get(position).getPre_sell_count();
                double sellPeice = priceList.get(position).getPrice();
                cut_num.setAlpha(sellNum == 0 ? 0.3f : 1);
                cut_price.setAlpha(sellPeice == 0 ? 0.3f : 1);
                sell_num.setText(sellNum + "");
                sell_peice.setText(Util.subZeroAndDot(sellPeice + ""));
            }
            // Batch mode shows a dash in both fields and disables them; the isBatch checks in the
            // watchers keep that text from being parsed.
            if (isBatch) {
                sell_num.setText("-");
                sell_peice.setText(Util.subZeroAndDot("-"));
                sell_num.setEnabled(false);
                sell_peice.setEnabled(false);
            } else {
                sell_num.setEnabled(true);
                sell_peice.setEnabled(true);
            }
            // All four steppers share setNum, and each receives its minus button so that button's
            // fade can follow the value.
            cut_num.setOnClickListener((v) -> setNum(cut_num, sell_num, position, false, false));
            add_num.setOnClickListener((v) -> setNum(cut_num, sell_num, position, true, false));
            cut_price.setOnClickListener((v) -> setNum(cut_price, sell_peice, position, false, true));
            add_price.setOnClickListener((v) -> setNum(cut_price, sell_peice, position, true, true));
            final TextWatcher numWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text, as while the field is being cleared, is skipped, so the entry
                    // keeps its last count.
                    if (!TextUtils.isEmpty(s.toString()) && !isBatch) {
                        priceList.get(position).setPre_sell_count(Integer.parseInt(s.toString()));
                        totalPrice();
                    }
                }
            };
            sell_num.addTextChangedListener(numWatcher);
            sell_num.setTag(R.id.sell_num, numWatcher);
            final TextWatcher priceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Text ending in a dot, such as "3." while the user is typing, is not stored
                    // yet.
                    if (!TextUtils.isEmpty(s.toString()) && !s.toString().endsWith(".") && !isBatch) {
                        priceList.get(position).setPrice(Double.parseDouble(s.toString()));
                        totalPrice();
                    }
                    // keep at most two decimal places
                    int index = s.toString().indexOf(".");
                    // A missing dot, or a dot at position 0, leaves the text unchanged. For
                    // "1.234" the dot is at 1 and three digits follow, so the character at 4 is
                    // deleted, giving "1.23". That edit calls this watcher again, which stores
                    // 1.23 over the 1.234 parsed first.
                    if (index <= 0)
                        return;
                    if (s.toString().length() - index - 1 > 2) {
                        s.delete(index + 3, index + 4);
                    }
                }
            };
            sell_peice.addTextChangedListener(priceWatcher);
            sell_peice.setTag(R.id.sell_peice, priceWatcher);
        }
    }

    public  void setNum(ImageView cut, EditText editText, int position, boolean isAdd, boolean isPirce) {
        if (isBatch)
            return;
        // A null slot gets a new default entry inserted at that position, which shifts the later
        // entries down by one.
        if (priceList.get(position)==null){
            priceList.add(position,new SinglePrice(0,1));
        }
        double price = priceList.get(position).getPrice();
        int sellNum = priceList.get(position).getPre_sell_count();
        // The price steps by 1. A decrement at 0 returns early, and Math.max clamps a value such
        // as 0.5 to 0 instead of −0.5.
        if (isPirce) {
            if (isAdd) {
                price += 1;
            } else {
                if (price == 0)
                    return;
                price = Math.max(0, price - 1);
            }
            cut.setAlpha(price == 0 ? 0.3f : 1);
            priceList.get(position).setPrice(price);
            // setText fires this row's price watcher, which, for non-empty text, stores the value
            // again and calls totalPrice, so the summary updates.
            editText.setText(Util.subZeroAndDot(price + ""));
        } else {
            // The count steps by 1 and never drops below 0, because a decrement at 0 returns
            // early.
            if (isAdd) {
                sellNum += 1;
            } else {
                if (sellNum == 0)
                    return;
                sellNum -= 1;
            }
            cut.setAlpha(sellNum == 0 ? 0.3f : 1);
            priceList.get(position).setPre_sell_count(sellNum);
            editText.setText(sellNum + "");
        }
    }

    /**
     * Unlike next_step, this adds every entry in priceList, not only the first selectList.size().
     * Batch mode replaces the sum with the stored batch price.
     */
    public void totalPrice() {
        int selectNum = selectList.size();
        double price = 0;
        for (int i = 0; i <priceList.size(); i++) {
            priceList.get(i).getPre_sell_count();
            price += priceList.get(i).getPrice();
        }
        if (isBatch){
            price = sellInfoModel.getPrice()/100d;
        }
        String sNum = context.getString(R.string.selling_works_total_num, selectNum);
        SpannableStringBuilder totalNum = Util.setTextColor(context, sNum, R.color.black_color2, selectNum + "");
        String sPrice = context.getString(R.string.selling_works_total_price, Util.myDoubleTwo(price));
        SpannableStringBuilder totalPrice = Util.setTextColor(context, sPrice, R.color.black_color2, Util.myDoubleTwo(price));
        if (isBatch) {
            totalNum.append(totalPrice);
        }
        sell_total_price.setText(totalNum);
    }

    /**
     * Receives the item count, the total price, the per-item list and whether batch pricing was
     * active.
     */
    public interface OnSetChangeListener {
        public void onChange(int pic, double total, List<SinglePrice> prices, boolean isBatch);
    }
}
