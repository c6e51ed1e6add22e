/*
 * Shows the details of one reward message. It takes a message id from the intent, requests that
 * message, and fills in the amount, the reward type, the source task and the time. The response
 * comes back through handleActionSuccess, which passes it to fillData.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import butterknife.BindView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.model.MessageTaskModel;
import com.rensarix.qingxiaoshuo.utils.TimeUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.HashMap;
import java.util.Map;

public class AwardDetailsActivity extends BaseActivity {

    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.moneyType)
    TextView moneyType;
    @BindView(R.id.rewardSource)
    TextView rewardSource;
    @BindView(R.id.rewardType)
    TextView rewardType;
    @BindView(R.id.rewardNumber)
    TextView rewardNumber;
    @BindView(R.id.rewardTime)
    TextView rewardTime;

    private int id;

    @Override
    public void initLayout() {
        setContent(R.layout.activity_award_details);

        new TitleBuilder(this)
                .isImmersive(true)
                .setLeftIcoShow()
                .setTitle(R.string.award_details);
    }

    @Override
    public void initData() {
        // A missing extra gives id 0, which is still sent as the request id.
        id = getIntent().getIntExtra("id", 0);
        getAward();
    }

    @Override
    public void initListener() {
    }

    private void getAward() {
        Map<String, String> map = new HashMap<>();
        // The id is formatted with the app's number string resource rather than joined as plain
        // text.
        map.put("id", String.format(getString(R.string.number), id));
        new OKhttpRequest(this).get(MessageTaskModel.class, "message/info", "message/info", map);
    }

    private void fillData(MessageTaskModel taskModel) {
        if (taskModel == null) return;
        String m = "";
        String mt = "";
        int imgId = R.mipmap.rmb_icon;
        // Only the first non-zero amount is shown, checked in the order salt value, recommend
        // tickets, month tickets, cash. If all are zero, the amount and type stay empty and the
        // cash icon is used.
        if (taskModel.getReal_point() != 0) {
            m = taskModel.getReal_point() + "";
            mt = "盐值";
            imgId = R.mipmap.salt_icon;
        } else if (taskModel.getRecommend_ticket() != 0) {
            m = taskModel.getRecommend_ticket() + "";
            mt = "推荐票";
            imgId = R.mipmap.recommend_ticket_icon;
        } else if (taskModel.getMonth_ticket() != 0) {
            m = taskModel.getMonth_ticket() + "";
            mt = "月票";
            imgId = R.mipmap.month_ticket_icon;
        } else if (taskModel.getRmb() != 0) {
            // Cash is held in hundredths, so 1234 becomes 12.34 before Util.myDoubleTwo formats
            // it; it keeps the default cash icon.
            m = Util.myDoubleTwo(taskModel.getRmb() / 100.0d);
            mt = "现金";
        }

        money.setText("+" + m);
        moneyType.setText(mt);
        Drawable drawable = getResources().getDrawable(imgId);
        // Drawables passed to setCompoundDrawables need explicit bounds, or they are not drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        moneyType.setCompoundDrawables(drawable, null, null, null);

        rewardSource.setText(taskModel.getTask_name());
        rewardType.setText(mt + "奖励");
        rewardNumber.setText("+" + m);
        // The time is in seconds. Multiplying by the long literal 1000L gives milliseconds
        // computed in long arithmetic, so the product does not overflow an int.
        rewardTime.setText(TimeUtil.getTimeFormatText(taskModel.getTime() * 1000L));
    }

    @Override
    public void handleActionSuccess(String from, Object obj) {
        super.handleActionSuccess(from, obj);
        if (from.equals("message/info")) {
            fillData((MessageTaskModel) obj);
        }
    }

    @Override
    public void handleActionError(String from, Object obj) {
        super.handleActionError(from, obj);
    }
}
