/*
 * Binds the ticket fragment's views from its root view into the fragment's fields, and routes
 * clicks on three of them (yuepiao_get_help, goto_recharge, give) to the fragment's single
 * onViewClicked handler through debouncing listeners. The constructor does all binding at once,
 * and unbind undoes it exactly once, clearing both the fragment's fields and the listeners this
 * object attached.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class TicketFragment_ViewBinding implements Unbinder {
    private TicketFragment target;

    /**
     * The clickable views are kept here, apart from the fragment's fields, so that unbind can
     * still detach their listeners after it has nulled those fields.
     */
    private View view7f09064f;
    private View view7f090212;
    private View view7f09020d;

    public TicketFragment_ViewBinding(final TicketFragment target, View source) {
        this.target = target;

        View view;
        // The required lookups fail with an exception naming the field when the id is missing from
        // the layout or the view has a different class, so a layout change surfaces here and not
        // later as a null field.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", RecyclerView.class);
        target.no_yuepiao_layout = Utils.findRequiredViewAsType(source, R.id.no_yuepiao_layout, "field 'no_yuepiao_layout'", RelativeLayout.class);
        target.linear_bottom_layout = Utils.findRequiredViewAsType(source, R.id.linear_bottom_layout, "field 'linear_bottom_layout'", LinearLayout.class);
        // The view is looked up once and cast separately so that the same reference both fills the
        // field and receives the click listener; the description string also names the method for
        // error messages.
        view = Utils.findRequiredView(source, R.id.yuepiao_get_help, "field 'yuepiao_get_help' and method 'onViewClicked'");
        target.yuepiao_get_help = Utils.castView(view, R.id.yuepiao_get_help, "field 'yuepiao_get_help'", TextView.class);
        view7f09064f = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been released, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same handler, so the fragment must tell the buttons
                // apart by the view it receives.
                target.onViewClicked(p0);
            }
        });
        target.no_yuepiao = Utils.findRequiredViewAsType(source, R.id.no_yuepiao, "field 'no_yuepiao'", TextView.class);
        target.small_ticket_icon = Utils.findRequiredViewAsType(source, R.id.small_ticket_icon, "field 'small_ticket_icon'", ImageView.class);
        target.ticket_num = Utils.findRequiredViewAsType(source, R.id.ticket_num, "field 'ticket_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.goto_recharge, "field 'goto_recharge' and method 'onViewClicked'");
        target.goto_recharge = Utils.castView(view, R.id.goto_recharge, "field 'goto_recharge'", TextView.class);
        view7f090212 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.give, "field 'give' and method 'onViewClicked'");
        target.give = Utils.castView(view, R.id.give, "field 'give'", TextView.class);
        view7f09020d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TicketFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.no_yuepiao_layout = null;
        target.linear_bottom_layout = null;
        target.yuepiao_get_help = null;
        target.no_yuepiao = null;
        target.small_ticket_icon = null;
        target.ticket_num = null;
        target.goto_recharge = null;
        target.give = null;

        // The anonymous listeners capture the fragment, so they are removed here; otherwise the
        // views would keep the fragment reachable after unbinding.
        view7f09064f.setOnClickListener(null);
        view7f09064f = null;
        view7f090212.setOnClickListener(null);
        view7f090212 = null;
        view7f09020d.setOnClickListener(null);
        view7f09020d = null;
    }
}
