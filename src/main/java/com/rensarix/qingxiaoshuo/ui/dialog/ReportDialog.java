/*
 * Builds a report dialog that slides up from the bottom and shows it as soon as it is constructed.
 * The user picks one of eight reason labels, may type a reason, and the report button sends a GET
 * to community/post/receive with the chosen type, the target id and related_type. Label taps go
 * through setSelectTab, which records the choice as related (1 to 8, or 0 for none) and lights the
 * report button, while typing updates a counter through setNum. sendReport checks the choice again
 * itself, so the lit state is only visual, and a successful reply closes the dialog.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 举报弹窗
 */
public class ReportDialog extends BaseDialog implements View.OnClickListener {

    private List<TextView> textViewList;

    private Activity context;
    private ImageView close;
    private TextView label1;
    private TextView label2;
    private TextView label3;
    private TextView label4;
    private TextView label5;
    private TextView label6;
    private TextView label7;
    private TextView label8;
    private EditText editText;
    private TextView editNum;
    private TextView report;
    private String user_id;//用户ID
    private String content;
    private OKhttpRequest request;
    private Map<String, String> params;
    private int related = 0;
    private int reportId;

    /**
     * @param context 上下文
     * @param reportId     举报对象ID
     */
    public ReportDialog(Activity context, int reportId,int related_type) {
        this.context = context;
        this.reportId = reportId;
        this.related_type = related_type;
        // Any exception from building the views is printed and swallowed; because show is the last
        // step of init, a failed init leaves the dialog unshown.
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by the constructor and sent unchanged as related_type, next to reportId as related_id
     * and the chosen label as type.
     */
    private int related_type;
    public void init() throws Exception {
        initDialog(context, null, R.layout.report_dialog_layout, 1, true);

        // mDialog is created by initDialog, so these window changes must come after it. They dim
        // the screen behind the dialog and apply the bottom popup animation.
        WindowManager.LayoutParams attr = mDialog.getWindow().getAttributes();
        attr.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        mDialog.getWindow().setWindowAnimations(R.style.bottomPopupDialog);
        mDialog.getWindow().setAttributes(attr);

        close = (ImageView) mDialog.findViewById(R.id.close);
        label1 = mDialog.findViewById(R.id.label1);
        label2 = mDialog.findViewById(R.id.label2);
        label3 = mDialog.findViewById(R.id.label3);
        label4 = mDialog.findViewById(R.id.label4);
        label5 = mDialog.findViewById(R.id.label5);
        label6 = mDialog.findViewById(R.id.label6);
        label7 = mDialog.findViewById(R.id.label7);
        label8 = mDialog.findViewById(R.id.label8);

        editText = mDialog.findViewById(R.id.editText);
        editNum = (TextView) mDialog.findViewById(R.id.editNum);
        report = (TextView) mDialog.findViewById(R.id.report);

        // Order matters: index i holds label(i+1), and setSelectTab turns that index into the
        // report type, so label5 at index 4 becomes type 5.
        textViewList = new ArrayList<>();
        textViewList.add(label1);
        textViewList.add(label2);
        textViewList.add(label3);
        textViewList.add(label4);
        textViewList.add(label5);
        textViewList.add(label6);
        textViewList.add(label7);
        textViewList.add(label8);
        initListener();

        mDialog.show();
    }

    public void initListener() throws Exception {
        label1.setOnClickListener(this);
        label2.setOnClickListener(this);
        label3.setOnClickListener(this);
        label4.setOnClickListener(this);
        label5.setOnClickListener(this);
        label6.setOnClickListener(this);
        label7.setOnClickListener(this);
        label8.setOnClickListener(this);

        report.setOnClickListener(this);
        close.setOnClickListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, deletions included, and passes the full current length
                // rather than the change.
                setNum(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 监听字数
     *
     * @param num
     */
    private void setNum(int num) {
        // Only ever lights the button; emptying the field leaves the button in whatever state it
        // already had.
        if (num > 0) {
            report.setSelected(true);
        }
        // Shown as the count over 20, so 7 characters display as "7/20".
        editNum.setText(num + "/20");
    }

    /**
     * 设置选中的标签
     *
     * @param position
     */
    private void setSelectTab(int position) {
        for (int i = 0; i < textViewList.size(); i++) {
            // Exactly one label ends up selected, and tapping the same label again keeps it
            // selected.
            textViewList.get(i).setSelected(position == i);
        }
        // related is 1-based so that 0 can mean nothing is chosen. For example, position 7 gives
        // 8, which keeps the button off until text is typed.
        related = position + 1;
        //第8项需要输入理由后才点亮
        report.setSelected(related > 0 && related != 8);
    }

    /**
     * 举报
     */
    private void sendReport() {
        // Trimmed, so a reason made only of spaces counts as empty, both for the type-8 check and
        // for whether content is sent.
        content = editText.getText().toString().trim();

        // These checks run on every tap of the report button, whatever its selected state.
        if (related == 0) {
            ToastUtil.showShort("请先选择举报类型");
            return;
        }

        if (related == 8 && TextUtils.isEmpty(content)) {
            ToastUtil.showShort("请先输入举报理由");
            return;
        }

        //写OKhttp请求
        if (request == null)
            request = new OKhttpRequest();
        // The request and the map are created on the first send and reused afterwards.
        if (params == null)
            params = new HashMap<>();
        // Clearing drops a content key left from an earlier attempt when the new text is empty.
        if (params.size() != 0) params.clear();
        params.put("type", related + "");
        params.put("related_id", reportId + "");
        params.put("related_type", related_type + "");
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }

        // The same string serves as both path and action; the callback receives it as action.
        request.get(BaseResponse.class, "community/post/receive", "community/post/receive", params, new CallBack() {
            @Override
            public void success(String action, Object obj) {
                try {
                    ToastUtil.showLong("举报成功");
                    // The dialog closes only on a success reply. fail does nothing, so the dialog
                    // stays open with the input kept.
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String action, Object errorMessage) {
            }
        });

    }

    @Override
    public void dismiss() {
        // The isShowing guard means a second call, such as a tap on close after a success, does
        // nothing.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves all ten views and tells them apart by id; labelN maps to position
        // N-1.
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.label1:
                setSelectTab(0);
                break;
            case R.id.label2:
                setSelectTab(1);
                break;
            case R.id.label3:
                setSelectTab(2);
                break;
            case R.id.label4:
                setSelectTab(3);
                break;
            case R.id.label5:
                setSelectTab(4);
                break;
            case R.id.label6:
                setSelectTab(5);
                break;
            case R.id.label7:
                setSelectTab(6);
                break;
            case R.id.label8:
                setSelectTab(7);
                break;
            case R.id.report:
                sendReport();
                break;
            default:
                break;
        }
    }
}
