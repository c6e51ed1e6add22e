/*
 * Collects the image ids to buy, posts an order for them and runs WeChat pay on the reply.
 * getInstance sets the fields directly on a new instance and shows it, so they are in place before
 * initView reads them. initView shows the price and how many ids selectedIds yields, and wires the
 * pay button to toPay, which builds the order from the same ids. The order reply reaches
 * handleActionSuccess, which hands its payment data to PayUtils. The success callback of PayUtils
 * toasts, posts a user-info refresh event, then dismisses the dialog and finishes the host
 * activity.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.enumeration.RefreshUserInfoEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.model.BuyModel;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.WXPayModel;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.PayUtils;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Pays for illustrations of a post with WeChat pay (community/trade/pay, trade_type 2): the chosen
 * images, or in bulk mode the whole set. After payment the purchase screen closes.
 */
public class PayIllustrationDialog extends BaseDialogFragment {
    private View root;
    private int postId;
    private String price;
    private List<PostBean.ImageBean> images;
    private boolean isBulk;
    private OKhttpRequest request;

    /**
     * images is stored as passed, not copied, so later changes to its select or is_buy flags are
     * seen by selectedIds. The dialog is shown with an empty tag.
     */
    public static void getInstance(FragmentActivity activity, int postId, String price, List<PostBean.ImageBean> images, boolean isBulk) {
        PayIllustrationDialog dialog = new PayIllustrationDialog();
        dialog.postId = postId;
        dialog.price = price;
        dialog.images = images;
        dialog.isBulk = isBulk;
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        root = inflater.inflate(R.layout.pay_illustration_dialog_layout, null);
        return root;
    }

    @Override
    public void initView() {
        // request is built here, and toPay is reachable only through the button wired below, so
        // toPay always finds it set.
        request = new OKhttpRequest(this);
        ((TextView) root.findViewById(R.id.money)).setText(getString(R.string.how_much, price));
        ((TextView) root.findViewById(R.id.num)).setText(getString(R.string.pay_image_num, selectedIds().size()));
        root.findViewById(R.id.close).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.toPay).setOnClickListener(v -> toPay());
    }

    /**
     * Bulk mode buys every image not bought yet; otherwise the selected ones.
     */
    private List<Integer> selectedIds() {
        List<Integer> ids = new ArrayList<>();
        for (PostBean.ImageBean image : images) {
            // An image with is_buy other than 0 is never included. For example, three images with
            // is_buy 0, 1, 0, where only the first is selected, give one id, or two in bulk mode.
            // With nothing left the list is empty and the count shows 0.
            if (image.getIs_buy() == 0 && (isBulk || image.isSelect())) ids.add(image.getId());
        }
        return ids;
    }

    private void toPay() {
        // The loader stays up until handleActionSuccess or handleActionError closes it.
        showLoadingDialog();
        BuyModel buyModel = new BuyModel();
        buyModel.setId(postId);
        buyModel.setType(2);
        buyModel.setExtend(selectedIds());
        // The price is in yuan; the order takes whole cents, e.g. "12.5" becomes "1250".
        buyModel.setAmount(new BigDecimal(price).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString());
        Map<String, String> params = new HashMap<>();
        // The form carries the order as JSON in related, next to trade_type 2 and trade_channel 4;
        // the reply is parsed as WXPayModel.
        params.put("trade_type", "2");
        params.put("trade_channel", "4");
        params.put("related", new Gson().toJson(buyModel));
        request.postOriginal(WXPayModel.class, UrlUtils.COMMUNITY_TRADE_PAY, UrlUtils.COMMUNITY_TRADE_PAY, params);
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        // The order loader closes first. A reply without data ends here with the dialog still open
        // for another try.
        dismissDialog();
        WXPayModel model = (WXPayModel) data;
        if (model.getData() == null) return;
        showLoadingDialog();
        // The activity is captured now because paySuccess calls dismiss() before finish(), and a
        // dismissed fragment may no longer have one.
        FragmentActivity activity = getActivity();
        new PayUtils(activity, new PayUtils.AppPayResult() {
            @Override
            public void paySuccess() {
                dismissDialog();
                ToastUtil.showShort(R.string.pay_success);
                EventBus.getDefault().post(RefreshUserInfoEnum.REFRESH);
                dismiss();
                activity.finish();
            }

            @Override
            public void payError() {
                // Only the loader closes on failure; the dialog stays open so the user can pay
                // again.
                dismissDialog();
            }
        }).toWeChatPay(model.getData());
    }

    @Override
    public void handleActionError(String action, Object data) {
        super.handleActionError(action, data);
        // A failed order request only closes the loader, so the pay button can be pressed again.
        dismissDialog();
    }
}
