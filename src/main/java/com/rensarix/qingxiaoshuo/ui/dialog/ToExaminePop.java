/*
 * A popup with two buttons that sends a pass or reject decision for one impression to the server,
 * then announces the result over EventBus and closes. Either button calls isPass, which stores the
 * choice, refills a reused parameter map and sends a GET through a request object created on first
 * use that reports back to this class. The success handler posts an ExamineModel built from the
 * stored choice and the list position given to the constructor, so a listener can update that one
 * row.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.HttpActionHandle;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.model.ExamineModel;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 点击条评 是否通过弹窗
 * */
public class ToExaminePop extends PopupWindow implements HttpActionHandle {

    private Context context;

    /**
     * Decision from the latest click, 1 for pass and 0 for reject. It is read again in
     * handleActionSuccess, so a second click before the first reply arrives changes what gets
     * posted.
     */
    private int isPass;

    private int pos;

    private int impressionId;

    private OKhttpRequest request;
    private Map<String, String> params;

    public ToExaminePop(Context context, int impressionId, int pos,boolean isUp) {
        super(context);

        this.context = context;
        this.pos = pos;
        this.impressionId = impressionId;

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

        // isUp picks one of two layouts. Both must contain views with the ids pass and out, or
        // findViewById returns null and setting the listeners below throws.
        View view = LayoutInflater.from(context).inflate(isUp ? R.layout.to_examine_pop_layout : R.layout.to_examine_pop_layout2,null, false);
        setContentView(view);

        view.findViewById(R.id.pass).setOnClickListener(v -> isPass(1));

        view.findViewById(R.id.out).setOnClickListener(v -> isPass(0));
    }

    private void isPass(int type) {
        isPass = type;
        if (params == null) {
            params = new ArrayMap<>();
        }

        // The map is kept across clicks, so it is emptied before the two keys are written again.
        if (params.size() != 0) {
            params.clear();
        }

        if (request == null) {
            request = new OKhttpRequest(this);
        }

        // Both ids are formatted through the number string resource rather than String.valueOf.
        params.put("impression_id",String.format(context.getString(R.string.number),impressionId));
        params.put("is_pass",String.format(context.getString(R.string.number),type));

        request.get("bookimpression/pass","bookimpression/pass", params);
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        // Matches the action tag passed to request.get, so replies to any other action are
        // ignored.
        if (action.equals("bookimpression/pass")) {
            EventBus.getDefault().post(new ExamineModel(isPass,pos));
            dismiss();
        }
    }

    @Override
    public void handleActionError(String action, Object data) {
        // On failure the popup stays open, so the user can press a button again.
        ResultUtil.failToast(context,data);
    }
}
