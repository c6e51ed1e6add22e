/*
 * Bottom dialog suggesting the book be added to the shelf, which closes itself after a six-second
 * countdown. A CountDownTimer posts each second's remaining time to a Handler, which rewrites the
 * hint text. The finish event makes the Handler dismiss the dialog. Any button stops the timer,
 * drops pending messages and dismisses; yes first runs the optional listener. The attached context
 * is kept from onAttach to onDetach and gates the text update.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.camera.listener.ClickListener;
import com.rensarix.qingxiaoshuo.R;

public class AutoHintBookShelfDialog extends BaseDialogFragment {

    @BindView(R.id.yes)
    TextView yes;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.close)
    ImageView close;

    ClickListener onClickListener;

    public AutoHintBookShelfDialog() {
    }

    public AutoHintBookShelfDialog(ClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set before super.onCreate so that it applies to the dialog created
        // afterwards.
        setStyle(STYLE_NO_FRAME, R.style.Theme_audioDialog);
        super.onCreate(savedInstanceState);
    }

    Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        setGravity(Gravity.BOTTOM);
        return inflater.inflate(R.layout.auto_add_book_shelf_dialog_layout, null);
    }

    /**
     * Runs for 6000 ms with a tick every 1000 ms. Each tick passes the remaining milliseconds on
     * as message 0, and the finish passes message 1.
     */
    CountDownTimer timer = new CountDownTimer(6000, 1000L) {
        @Override
        public void onTick(long l) {
            // The remaining time is boxed as the message object and cast back to long in the
            // handler.
            Message message = mHandler.obtainMessage(0, l);
            mHandler.sendMessage(message);
        }

        @Override
        public void onFinish() {
            mHandler.sendEmptyMessage(1);
        }
    };

    /**
     * This Handler is built without an explicit Looper, so it uses the looper of the thread that
     * constructs the dialog. Returning true marks each message as handled.
     */
    private Handler mHandler = new Handler(message -> {
        // Any exception from updating the text or dismissing is printed and swallowed rather than
        // crashing.
        try {
            switch (message.what) {
                case 0:
                    // context is cleared once the dialog is detached
                    if (context != null) {
                        long res = (long) message.obj;
                        // Integer division truncates, so 5990 ms remaining shows 5.
                        long time = res / 1000;
                        content.setText(context.getString(R.string.add_book_shelf_hint2, time));
                    }
                    break;
                case 1://倒计时结束
                    dismiss();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    });


    @Override
    public void initView() {
        // The countdown starts once the view is set up.
        timer.start();
    }

    @OnClick({R.id.yes, R.id.no, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yes:
                if (onClickListener!=null)
                    onClickListener.onClick();
                break;
            case R.id.close:
            case R.id.no:
                break;
        }
        // The timer is stopped and queued messages are cleared before dismiss. Otherwise a pending
        // tick or the finish message could still run after the user closed the dialog.
        timer.cancel();
        mHandler.removeCallbacksAndMessages(null);
        dismiss();
    }
}
