/*
 * Asks the reader to pay for a chapter with points. It shows the price and current balance and
 * marks the buy button selected when the balance covers the price. It refreshes these whenever the
 * fragment resumes, for example on returning from recharge. Tapping buy requires login, opens
 * recharge when points fall short, and otherwise reports success to the caller's callback and
 * closes; the purchase itself is left to that callback. The auto-subscribe switch stores its state
 * under the preference key auto_subscribe, and the other buttons open the chapter download or task
 * screens.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.TaskActivity;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.view.SwitchView;

import java.util.HashMap;
import java.util.Map;

/**
 * 购买章节提示
 */
public class BuyChapterDialog extends BaseDialogFragment {
    private OKhttpRequest request;
    private Map<String, String> params;

    public static void show(FragmentActivity context, int book_id, int chapter_id, int price, CallBack callBack) {
        // Shown with an empty fragment tag.
        new BuyChapterDialog(book_id, chapter_id, price, callBack).show(context.getSupportFragmentManager(), "");
    }

    private CallBack callBack;

    private int book_id;
    private int chapter_id;
    private int price;

    /**
     * Used when the system restores the dialog; book, chapter, price and callback are then unset,
     * so the flag makes that copy close.
     */
    public BuyChapterDialog() {
        closesWhenRestored = true;
    }

    /**
     * Holds the arguments in fields only, which is why a restored copy cannot rebuild them.
     */
    public BuyChapterDialog(int book_id, int chapter_id, int price, CallBack callBack) {
        this.book_id = book_id;
        this.chapter_id = chapter_id;
        this.price = price;
        this.callBack = callBack;
    }

    @BindView(R.id.buyNow)
    TextView buyNow;

    @BindView(R.id.buyMoreChapter)
    TextView buyMoreChapter;

    @BindView(R.id.freeRead)
    TextView freeRead;

    @BindView(R.id.switch_subscribe)
    SwitchView switch_subscribe;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.subscribeHint)
    TextView subscribeHint;

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.buy_chapter_dialog_layout, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings the balance up to date after the reader returns, for example from recharging.
        refreshUi();
    }

    @Override
    public void initView() {
        params = new HashMap<>();
        request = new OKhttpRequest(this);
        refreshUi();
        // Starts from the stored preference, or off if none is stored.
        switch_subscribe.setChecked(PreferenceHelper.getBoolean("auto_subscribe", false));
        switch_subscribe.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChange(boolean isChecked, View v) {
                PreferenceHelper.putBoolean("auto_subscribe", isChecked);
            }
        });
    }

    public void refreshUi() {
        int point = UserInfo.getInstance().getReal_point();
        // With price 30, a balance of 50 selects the button and a balance of 20 leaves it
        // unselected.
        buyNow.setSelected(point >= price);
        buyNow.setText(getString(R.string.need_to_pay, price));
        balance.setText(point + "盐值");
    }

    @OnClick({R.id.buyNow, R.id.buyMoreChapter, R.id.freeRead, R.id.subscribeHint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buyNow:
                // Without a login nothing more happens here.
                if (!AppUtils.isLogin(getActivity())) {
                    return;
                }
                // The comparison is strict, so a balance exactly equal to the price goes to the
                // success branch: price 30, balance 30 pays.
                if (price > UserInfo.getInstance().getReal_point()) {
                    ActivityUtils.toRechargeActivity(getActivity());
                } else {
                    if (callBack != null) {
                        // Both arguments are empty strings; the caller only learns that the reader
                        // chose to pay.
                        callBack.success("", "");
                    }
                    dismiss();
                }
                break;
            case R.id.buyMoreChapter:
                ActivityUtils.toDownLoadChapterActivity(getActivity(), book_id);
                break;
            case R.id.freeRead:
                ActivityUtils.toCommonActivity(getActivity(), TaskActivity.class);
                break;
            // A tap on the hint is caught but does nothing.
            case R.id.subscribeHint:
                break;
        }
    }
}
