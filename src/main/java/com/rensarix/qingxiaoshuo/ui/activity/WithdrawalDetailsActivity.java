/*
 * Shows the details of one withdrawal record, read as a serialized MessageWithdrawalModel from the
 * "model" intent extra. fillData maps channel 2 to the Alipay text and icon and any other channel
 * to WeChat, then formats the amount and both timestamps into the bound TextViews.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import butterknife.BindView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.ui.model.MessageWithdrawalModel;
import com.rensarix.qingxiaoshuo.utils.TimeUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

/**
 * 提现详情
 */
public class WithdrawalDetailsActivity extends BaseActivity {

    @BindView(R.id.accountName)
    TextView accountName;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.withdrawalAmount)
    TextView withdrawalAmount;
    @BindView(R.id.applicationTime)
    TextView applicationTime;
    @BindView(R.id.paymentDate)
    TextView paymentDate;
    @BindView(R.id.withdrawalChannel)
    TextView withdrawalChannel;
    @BindView(R.id.channelName)
    TextView channelName;
    @BindView(R.id.withdrawalOddNumbers)
    TextView withdrawalOddNumbers;
    private MessageWithdrawalModel model;

    @Override
    public void initLayout() {
        setContent(R.layout.activity_withdrawal_details);
        new TitleBuilder(this).isImmersive(true).setLeftIcoShow()
                .setTitle(R.string.withdrawal_details);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // If the extra is missing, model stays null and fillData leaves the layout untouched.
        model = (MessageWithdrawalModel) getIntent().getSerializableExtra("model");
        fillData();
    }

    private void fillData() {
        if (model == null) {
            return;
        }
        String channelName1 = getString((model.getChannel() == 2) ? R.string.alipay : R.string.wechat);
        accountName.setText("提现到" + channelName1 + model.getChannel_account());
        // The amount is stored in hundredths of a yuan. The double cast keeps the fraction, so
        // 1234 becomes 12.34 instead of the integer result 12.
        String myDoubleTwo = Util.myDoubleTwo((double) model.getRmb() / 100);
        money.setText(myDoubleTwo);
        withdrawalAmount.setText(myDoubleTwo + "元");
        // The times are in seconds. Casting to long before multiplying by 1000 avoids int
        // overflow, since 1,600,000,000 × 1000 is far beyond the int range.
        applicationTime.setText(TimeUtil.getTimeFormatText((long) model.getApply_time() * 1000));
        paymentDate.setText(TimeUtil.getTimeFormatText((long) model.getTo_account_time() * 1000));
        Drawable drawable = getResources().getDrawable((model.getChannel() == 2) ? R.mipmap.pay_alipay_icon : R.mipmap.pay_wechat_icon);
        // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to its
        // minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        withdrawalChannel.setCompoundDrawables(drawable, null, null, null);
        withdrawalChannel.setText(channelName1);
        channelName.setText(model.getChannel_account());
        withdrawalOddNumbers.setText(model.getApply_code());
    }
}
