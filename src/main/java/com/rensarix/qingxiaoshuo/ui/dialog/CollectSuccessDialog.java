/*
 * Confirms that a post was added to a favorite by showing the favorite's cover and subject, and
 * closes itself after three seconds. Tapping it dismisses it and opens CollectDialog with the same
 * post data and with this favorite to preselect.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.model.CollectModel;
import com.rensarix.qingxiaoshuo.utils.FollowUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;

public class CollectSuccessDialog extends BaseDialogFragment {
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.title)
    TextView title;

    private CollectModel model;
    private FollowUtils followUtils;
    private FragmentActivity activity;
    private int postId;
    private int pos;
    private int collectState;

    /**
     * Only this factory passes data in; the public no-argument constructor leaves every field
     * unset.
     */
    public static void getInstance(FragmentActivity context, CollectModel model, FollowUtils followUtils, int postId, int pos, int collectState) {
        CollectSuccessDialog dialog = new CollectSuccessDialog(context, model, followUtils, postId, pos, collectState);
        dialog.show(context.getSupportFragmentManager(), "");
    }

    public CollectSuccessDialog() {
    }

    /**
     * The auto-close timer starts here at construction, on a Handler bound to the calling thread's
     * Looper. After 3000 ms it dismisses only if the dialog is still visible, so a dialog that was
     * already closed is left alone.
     */
    private CollectSuccessDialog(FragmentActivity context, CollectModel model, FollowUtils followUtils, int postId, int pos, int collectState) {
        this.model = model;
        this.followUtils = followUtils;
        this.activity = context;
        this.postId = postId;
        this.pos = pos;
        this.collectState = collectState;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) dismiss();
            }
        }, 3000);
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.collect_success_layout, null);
    }

    @Override
    public void initView() {
        // An instance made without a model leaves the views unfilled, and onViewClicked likewise
        // does nothing.
        if (model == null) return;
        GlideUtils.loadImg(cover, model.getCover());
        title.setText(String.format(getString(R.string.add_collect), model.getSubject()));
    }

    @OnClick(R.id.layout)
    public void onViewClicked() {
        if (model == null) return;
        dismiss();
        // Passing model lets CollectDialog preselect this favorite when its first page loads.
        CollectDialog.getInstance(activity, followUtils, postId, pos, collectState, model);
    }
}
