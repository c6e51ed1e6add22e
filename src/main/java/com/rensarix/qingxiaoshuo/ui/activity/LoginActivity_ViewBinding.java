/*
 * Binds LoginActivity's view fields to views found by id under a source view. Six of those views
 * (sendVerificationCode, login, weChat, qq, agree, back) also get debouncing click listeners, and
 * every listener forwards to target.onViewClicked. The constructor fills the fields and attaches
 * the listeners. unbind later clears the target's fields and detaches the listeners, and a second
 * unbind throws IllegalStateException. The view7f… fields hold the clickable views on their own,
 * so their listeners can still be removed after the target's fields are nulled.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * These fields are set in the constructor at the same moment as each listener. They are kept
     * apart from the target's fields so unbind can reach the views after it has nulled target's
     * references.
     */
    private View view7f090498;
    private View view7f0902e5;
    private View view7f090627;
    private View view7f0903e6;
    private View view7f090074;
    private View view7f09009e;

    /**
     * The search root is the activity window's decor view, so the activity's content view must
     * already be set before this constructor runs.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is "required". A missing id, or a view of the wrong class, fails during
     * construction, and the quoted text in the error names the field and method involved.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.loginLayout = Utils.findRequiredViewAsType(source, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
        target.inputNumber = Utils.findRequiredViewAsType(source, R.id.inputNumber, "field 'inputNumber'", EditText.class);
        View view;
        // For a clickable view the plain View is found first and then cast into the typed field.
        // The same instance therefore fills the field, is stored for unbind, and receives the
        // listener.
        view = Utils.findRequiredView(source, R.id.sendVerificationCode, "field 'sendVerificationCode' and method 'onViewClicked'");
        target.sendVerificationCode = Utils.castView(view, R.id.sendVerificationCode, "field 'sendVerificationCode'", TextView.class);
        view7f090498 = view;
        // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap does
        // not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All six listeners call the same method, so the activity has to tell the clicks
                // apart by the clicked view's id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
        target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
        view7f0902e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.weChat, "field 'weChat' and method 'onViewClicked'");
        target.weChat = Utils.castView(view, R.id.weChat, "field 'weChat'", TextView.class);
        view7f090627 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq, "field 'qq' and method 'onViewClicked'");
        target.qq = Utils.castView(view, R.id.qq, "field 'qq'", TextView.class);
        view7f0903e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.otherPhone = Utils.findRequiredViewAsType(source, R.id.otherPhone, "field 'otherPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.agree, "field 'agree' and method 'onViewClicked'");
        target.agree = Utils.castView(view, R.id.agree, "field 'agree'", ImageView.class);
        view7f090074 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
        // The field inputCode is filled from the id codeInput; search by the id, not the field
        // name, when editing the layout.
        target.inputCode = Utils.findRequiredViewAsType(source, R.id.codeInput, "field 'inputCode'", EditText.class);
        target.code1 = Utils.findRequiredViewAsType(source, R.id.code1, "field 'code1'", TextView.class);
        target.code2 = Utils.findRequiredViewAsType(source, R.id.code2, "field 'code2'", TextView.class);
        target.code3 = Utils.findRequiredViewAsType(source, R.id.code3, "field 'code3'", TextView.class);
        target.code4 = Utils.findRequiredViewAsType(source, R.id.code4, "field 'code4'", TextView.class);
        // emptyView2 is bound as a plain View with no class check, so any view type with this id
        // is accepted.
        target.emptyView2 = Utils.findRequiredView(source, R.id.emptyView2, "field 'emptyView2'");
        target.wxLoginHint = Utils.findRequiredViewAsType(source, R.id.wxLoginHint, "field 'wxLoginHint'", ImageView.class);
        target.qqLoginHint = Utils.findRequiredViewAsType(source, R.id.qqLoginHint, "field 'qqLoginHint'", ImageView.class);
        target.otherLoginHint = Utils.findRequiredViewAsType(source, R.id.otherLoginHint, "field 'otherLoginHint'", ImageView.class);
        target.loginTextHint = Utils.findRequiredViewAsType(source, R.id.loginTextHint, "field 'loginTextHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view7f09009e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target into a local makes the null check a one-shot guard: the first unbind
        // clears this.target, so any later call throws.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.loginLayout = null;
        target.inputNumber = null;
        target.sendVerificationCode = null;
        target.login = null;
        target.weChat = null;
        target.qq = null;
        target.otherPhone = null;
        target.agree = null;
        target.agreement = null;
        target.inputCode = null;
        target.code1 = null;
        target.code2 = null;
        target.code3 = null;
        target.code4 = null;
        target.emptyView2 = null;
        target.wxLoginHint = null;
        target.qqLoginHint = null;
        target.otherLoginHint = null;
        target.loginTextHint = null;
        target.back = null;

        // Each listener captures target, so clearing the listeners stops the views from keeping
        // the activity reachable through them.
        view7f090498.setOnClickListener(null);
        view7f090498 = null;
        view7f0902e5.setOnClickListener(null);
        view7f0902e5 = null;
        view7f090627.setOnClickListener(null);
        view7f090627 = null;
        view7f0903e6.setOnClickListener(null);
        view7f0903e6 = null;
        view7f090074.setOnClickListener(null);
        view7f090074 = null;
        view7f09009e.setOnClickListener(null);
        view7f09009e = null;
    }
}
