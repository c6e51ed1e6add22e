/*
 * Lets the user tip for one image of a post, either by picking one of six fixed amounts or by
 * switching to a custom amount field, with an optional message. Tapping pay multiplies the chosen
 * amount by 100 and rounds it to a whole number. That value is posted with the post id and image
 * id to community/trade/pay, and the returned data goes to PayUtils for WeChat Pay. A
 * random-amount request instead fills the custom field and the message. Replies arrive in
 * handleActionSuccess and handleActionError keyed by action string, and toPay's selected state
 * decides whether a pay tap does anything.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.enumeration.RefreshUserInfoEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.EmptyTwoActivity;
import com.rensarix.qingxiaoshuo.ui.model.BuyModel;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.RandomAmountModel;
import com.rensarix.qingxiaoshuo.ui.model.WXPayModel;
import com.rensarix.qingxiaoshuo.utils.CashierInputFilter;
import com.rensarix.qingxiaoshuo.utils.PayUtils;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 打赏插画
 */
public class RewardIllustrationDialog extends BaseDialogFragment implements TextWatcher {

    /**
     * Index of the chosen fixed tile, -1 until one is picked. It is kept while in custom mode so
     * that switching back can restore the pay state.
     */
    private int lastPos = -1;
    /**
     * Set just before the random reply writes the amount field, so the text change this causes
     * keeps the message instead of clearing it.
     */
    private boolean isRandom = false;//是否随机金额
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.otherAmountOfMoney)
    TextView otherAmountOfMoney;
    @BindView(R.id.randomAmount)
    TextView randomAmount;
    @BindView(R.id.onePrice)
    TextView onePrice;
    @BindView(R.id.twoPrice)
    TextView twoPrice;
    @BindView(R.id.threePrice)
    TextView threePrice;
    @BindView(R.id.fourPrice)
    TextView fourPrice;
    @BindView(R.id.fivePrice)
    TextView fivePrice;
    @BindView(R.id.sixPrice)
    TextView sixPrice;
    @BindView(R.id.fixedAmountLayout)
    LinearLayout fixedAmountLayout;
    @BindView(R.id.customAmountInput)
    EditText customAmountInput;
    @BindView(R.id.customAmountLayout)
    RelativeLayout customAmountLayout;
    @BindView(R.id.toPay)
    TextView toPay;
    @BindView(R.id.content)
    TextView content;
    private List<TextView> textViewList;
    /**
     * Last text read from the custom field by getPriceState; pay parses this value rather than
     * reading the field again.
     */
    private String customPrice;
    private Activity activity;

    private OKhttpRequest request;
    private Map<String, String> params;
    private int postId;
    private PostBean.ImageBean imageBean;

    /**
     * Fragments recreated by the system use the no-argument constructor, so activity, postId and
     * imageBean stay unset on that path, and the instance is marked with closesWhenRestored
     * instead.
     */
    public RewardIllustrationDialog() {
        closesWhenRestored = true;
    }

    public RewardIllustrationDialog(FragmentActivity activity, int postId, PostBean.ImageBean imageBean) {
        this.activity = activity;
        this.postId = postId;
        this.imageBean = imageBean;
    }

    /**
     * Builds the dialog and shows it straight away under an empty tag; nothing is returned to the
     * caller.
     */
    public static void getInstance(FragmentActivity context, int postId, PostBean.ImageBean imageBean) {
        RewardIllustrationDialog fragment = new RewardIllustrationDialog(context, postId, imageBean);
        fragment.show(context.getSupportFragmentManager(), "");
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.reward_illustration_dialog_layout, null);
        return view;
    }

    @Override
    public void initView() {
        params = new HashMap<>();
        // The request is tied to this fragment, whose handleActionSuccess and handleActionError
        // receive its replies.
        request = new OKhttpRequest(this);
        textViewList = new ArrayList<>();
        // This order fixes the mapping used by selectAmount: onePrice is position 0 and sixPrice
        // is position 5.
        textViewList.add(onePrice);
        textViewList.add(twoPrice);
        textViewList.add(threePrice);
        textViewList.add(fourPrice);
        textViewList.add(fivePrice);
        textViewList.add(sixPrice);

        otherAmountOfMoney.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

        InputFilter[] filter = new InputFilter[1];
        filter[0] = new CashierInputFilter();
        // setFilters replaces any filters set in the layout, so CashierInputFilter becomes the
        // only filter on the custom amount.
        customAmountInput.setFilters(filter);
        // The dialog is its own TextWatcher; see onTextChanged.
        customAmountInput.addTextChangedListener(this);
    }


    /**
     * 选择了固定金额
     *
     * @param position
     */
    private void selectAmount(int position) {
        // Tapping the chosen tile again does nothing, so a fixed amount cannot be deselected by
        // tapping it.
        if (lastPos == position) return;
        toPay.setSelected(true);
        textViewList.get(position).setSelected(true);
        textViewList.get(position).getPaint().setFakeBoldText(true);
        // Only the previous tile needs clearing because at most one is selected. For example,
        // moving from 2 to 4 clears threePrice and bolds fivePrice.
        if (lastPos != -1) {
            textViewList.get(lastPos).setSelected(false);
            textViewList.get(lastPos).getPaint().setFakeBoldText(false);
        }
        lastPos = position;
    }

    /**
     * 自定义固定切换
     */
    private void customFixedSwitch() {
        // The fixed grid and the custom field are never visible together, and the button text
        // flips to offer the other mode.
        if (fixedAmountLayout.getVisibility() == View.VISIBLE) {
            otherAmountOfMoney.setText(R.string.fixed_amount);
            fixedAmountLayout.setVisibility(View.GONE);
            customAmountLayout.setVisibility(View.VISIBLE);
            Util.showKeyboard(100, customAmountInput);
            // Re-evaluates pay from whatever is already typed, so returning to custom mode
            // restores its earlier state.
            getPriceState();
        } else {
            otherAmountOfMoney.setText(R.string.other_amount_of_money);
            customAmountLayout.setVisibility(View.GONE);
            fixedAmountLayout.setVisibility(View.VISIBLE);
            cleanInputFromWindow();
            // Back in fixed mode, pay is enabled only if a tile was chosen before.
            toPay.setSelected(lastPos != -1);
        }
    }

    /**
     * 关闭键盘
     */
    public void cleanInputFromWindow() {
        // The null check skips the keyboard call when the field is not bound.
        if (customAmountInput != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(customAmountInput.getWindowToken(), 0);
        }
    }

    @OnClick({R.id.close, R.id.otherAmountOfMoney, R.id.randomAmount, R.id.onePrice, R.id.twoPrice, R.id.threePrice, R.id.fourPrice, R.id.fivePrice, R.id.sixPrice, R.id.toPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.otherAmountOfMoney:
                customFixedSwitch();
                break;
            case R.id.randomAmount:
                getRandomAmount();
                break;
            case R.id.onePrice:
                selectAmount(0);
                break;
            case R.id.twoPrice:
                selectAmount(1);
                break;
            case R.id.threePrice:
                selectAmount(2);
                break;
            case R.id.fourPrice:
                selectAmount(3);
                break;
            case R.id.fivePrice:
                selectAmount(4);
                break;
            case R.id.sixPrice:
                selectAmount(5);
                break;
            case R.id.toPay:
                // Pay taps do nothing until toPay is selected, which selectAmount and
                // getPriceState set only when an amount is present.
                if (toPay.isSelected()) {
                    double money = 0;
                    if (fixedAmountLayout.getVisibility() == View.VISIBLE) {//固定金额
                        // Reads the amount from the tile's own label with the ¥ sign removed, so
                        // "¥ 6.6" gives 6.6.
                        money = Double.parseDouble(textViewList.get(lastPos).getText().toString().replace("¥", "").trim());
                    } else {//自定义金额
                        money = Double.parseDouble(customPrice);
                    }
                    // The amount times 100 is sent as a whole number. For example, 6.6 * 100 is
                    // 660.0000000000001 in double arithmetic, and the "0" pattern formats it as
                    // "660".
                    toPay(new DecimalFormat("0").format(money * 100));
                }
                break;
        }
    }

    /**
     * 去付款
     */
    private void toPay(String money) {
        // The loading indicator stays up until a reply or a payment result arrives.
        showLoadingDialog();
        // The map is shared and cleared on each call, so no keys carry over from an earlier
        // payment.
        if (params.size() != 0) params.clear();
        params.put("trade_type", String.valueOf(1));
        params.put("trade_channel", String.valueOf(4));

        BuyModel buyModel = new BuyModel();
        buyModel.setId(postId);//帖子ID
        buyModel.setType(2);//类型 2插画
        List<Integer> list = new ArrayList<>();
        list.add(imageBean.getId());
        buyModel.setExtend(list);//图片ID
        buyModel.setAmount(money);//打赏金额

        //打赏留言
        if (!TextUtils.isEmpty(content.getText().toString())) {
            buyModel.setSign(content.getText().toString());//付款时的留言
        }

        // All purchase details go as one JSON string under the key related.
        params.put("related", new Gson().toJson(buyModel));
        request.postOriginal(WXPayModel.class, "community/trade/pay", "community/trade/pay", params);
    }

    /**
     * 获取随机金额
     */
    private void getRandomAmount() {
        // Sends no params; the reply is handled under the same action string in
        // handleActionSuccess.
        request.get(RandomAmountModel.class, "community/trade/amount", "community/trade/amount", null);
    }

    @Override
    public void handleActionSuccess(String action, Object obj) {
        super.handleActionSuccess(action, obj);
        // Hides the loading indicator for every reply. A pay reply with data shows it again while
        // WeChat Pay runs; a pay reply without data ends with it hidden.
        dismissDialog();
        if (action.equals("community/trade/pay")) {
            WXPayModel wxPayModel = (WXPayModel) obj;
            if (wxPayModel.getData() != null) {
                showLoadingDialog();
                new PayUtils(getActivity(), payResult).toWeChatPay(wxPayModel.getData());
            }
        } else if (action.equals("community/trade/amount")) {
            // The flag must be set before the setText below, because that call runs onTextChanged,
            // which would otherwise clear the message just written.
            isRandom = true;
            RandomAmountModel randomAmountModel = (RandomAmountModel) obj;
            content.setText(randomAmountModel.getSign());
            // The amount is written to the custom field even in fixed mode; the pay state follows
            // it only while the custom field is visible.
            customAmountInput.setText(randomAmountModel.getAmount());
            // Moves the cursor to the end of the new amount.
            customAmountInput.setSelection(randomAmountModel.getAmount().length());
        }
    }

    /**
     * On success, rewardSuccess closes the indicator and the dialog; on failure only the indicator
     * is hidden and the dialog stays open.
     */
    PayUtils.AppPayResult payResult = new PayUtils.AppPayResult() {
        @Override
        public void paySuccess() {
            rewardSuccess();
        }

        @Override
        public void payError() {
            dismissDialog();
        }
    };

    @Override
    public void handleActionError(String action, Object obj) {
        super.handleActionError(action, obj);
        dismissDialog();
    }

    private void rewardSuccess() {
        dismissDialog();
        ToastUtil.showShort(R.string.reward_success);
        // Posts REFRESH on the default EventBus so that subscribers can reload the user's info
        // after a tip.
        EventBus.getDefault().post(RefreshUserInfoEnum.REFRESH);
        dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A manual edit clears the message, such as one filled by a random amount. The flag works
        // only once and is reset for the next edit.
        if (!isRandom)
            content.setText("");
        isRandom = false;

        getPriceState();
    }

    private void getPriceState() {
        // Only custom mode is checked here; in fixed mode the tile selection controls pay.
        if (customAmountLayout.getVisibility() == View.VISIBLE) {
            customPrice = customAmountInput.getText().toString();
            if (!TextUtils.isEmpty(customPrice)) {
                double money = Double.parseDouble(customPrice);
                // An amount of at least 0.01 enables pay, so "0" or "0.00" keeps it off.
                toPay.setSelected(money >= 0.01);
            } else {
                toPay.setSelected(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // When the host is EmptyTwoActivity, detaching this dialog also finishes that activity.
        if (getActivity() instanceof EmptyTwoActivity) {
            getActivity().finish();
        }
    }
}
