/*
 * Lets the user pick a date and a time for a scheduled publish through two SelectDateTimeDialog
 * pickers, each of which returns a label and a stamp. The date stamp goes into time1 and the time
 * stamp into time2, and prePublishTime holds their sum, which also seeds the next picker. The yes
 * button hands the joined labels and the sum to the CallBackTime listener, and both yes and no
 * close the dialog.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;

public class PrePublishTimeDialog extends BaseDialogFragment{
    @BindView(R.id.select_date)
    TextView select_date;
    @BindView(R.id.select_time)
    TextView select_time;
    @BindView(R.id.yes)
    TextView yes;
    @BindView(R.id.no)
    TextView no;
    /**
     * Starts as the value passed to show and becomes time1 + time2 after each pick; for a date
     * stamp of 1000 and a time stamp of 200 it becomes 1200.
     */
    long prePublishTime;
    SelectDateTimeDialog.CallBackTime onClickListener;
    /**
     * Both stay 0 until their picker returns, and a zero time1 is how an unpicked date is
     * detected.
     */
    long time1,time2;
    boolean isRevert;

    public static void show(FragmentActivity activity,boolean isRevert,long prePublishTime, SelectDateTimeDialog.CallBackTime onClickListener) {
        new PrePublishTimeDialog(isRevert,prePublishTime,onClickListener).show(activity.getSupportFragmentManager(), "");
    }
    public PrePublishTimeDialog(){
    }
    public PrePublishTimeDialog(boolean isRevert,long prePublishTime,SelectDateTimeDialog.CallBackTime onClickListener){
        this.isRevert =isRevert;
        this.prePublishTime = prePublishTime;
        this.onClickListener=onClickListener;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogStyle;
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        setGravity(Gravity.CENTER);
        return inflater.inflate(R.layout.pre_publish_dialog_layout, null);
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.select_date, R.id.select_time,R.id.yes,R.id.no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_date:
                // Mode 1 picks the date and mode 2 below picks the time; both start from the
                // current prePublishTime.
                SelectDateTimeDialog.show(getActivity(), 1,prePublishTime, (date, timeStamp) -> {
                    time1=timeStamp;
                    select_date.setText(date);
                    prePublishTime =time1+time2;
                    // The yes row is drawn selected only when both stamps are non-zero.
                    yes.setSelected(time2!=0&&time1!=0);
                });
                break;
            case R.id.select_time:
                SelectDateTimeDialog.show(getActivity(), 2,prePublishTime, (date, timeStamp) -> {
                    time2=timeStamp;
                    select_time.setText(date);
                    prePublishTime =time1+time2;
                    yes.setSelected(time2!=0&&time1!=0);
                });
                break;
            case R.id.yes:
                // The callback runs only once a date and a time (00:00 too) are picked. It receives
                // the two labels concatenated and the summed stamp.
                if (time1 == 0 || select_time.length() == 0) break;
                // No break follows: after the callback, control falls into the no case and
                // dismisses the dialog.
                if (onClickListener !=null)onClickListener.date(select_date.getText().toString()+select_time.getText().toString(),time1+time2);
            case R.id.no:
            default:
                dismiss();
                break;
        }
    }
}
