/*
 * Binds thirteen views of ChatActivity through ButterKnife: the constructor finds each one by id
 * in the given root, casts it to the expected widget type and stores it in the activity's field.
 * unbind clears those fields again. No listeners are attached here, so there is nothing else to
 * detach.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.AudioRecordButton;

public class ChatActivity_ViewBinding implements Unbinder {
    private ChatActivity target;

    public ChatActivity_ViewBinding(ChatActivity target) {
        // The single-argument form uses the window's decor view as the root, so it must run after
        // the activity's layout is set.
        this(target, target.getWindow().getDecorView());
    }

    public ChatActivity_ViewBinding(ChatActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type throws at bind time,
        // with the quoted field name in the message.
        target.mMsgEditText = Utils.findRequiredViewAsType(source, R.id.message_edittiext, "field 'mMsgEditText'", EditText.class);
        target.send = Utils.findRequiredViewAsType(source, R.id.send_text, "field 'send'", TextView.class);
        target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
        target.open_more_button = Utils.findRequiredViewAsType(source, R.id.open_more_button, "field 'open_more_button'", ImageView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        // The field name differs from the layout id here, as it also does for the edit text and
        // the send button.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'mRecyclerView'", RecyclerView.class);
        target.recordButton = Utils.findRequiredViewAsType(source, R.id.recordButton, "field 'recordButton'", AudioRecordButton.class);
        target.relative_bottom_view = Utils.findRequiredViewAsType(source, R.id.relative_bottom_view, "field 'relative_bottom_view'", RelativeLayout.class);
        target.linear_more_btn = Utils.findRequiredViewAsType(source, R.id.linear_more_btn, "field 'linear_more_btn'", LinearLayout.class);
        target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.leftIco = Utils.findRequiredViewAsType(source, R.id.leftIco, "field 'leftIco'", ImageView.class);
        target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChatActivity target = this.target;
        // Calling unbind twice throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view.
        target.mMsgEditText = null;
        target.send = null;
        target.buy = null;
        target.open_more_button = null;
        target.swipeRefresh = null;
        target.mRecyclerView = null;
        target.recordButton = null;
        target.relative_bottom_view = null;
        target.linear_more_btn = null;
        target.fragment = null;
        target.name = null;
        target.leftIco = null;
        target.menu = null;
    }
}
