/*
 * Wraps the title-bar views of a screen so that callers can change them through chained setters,
 * each of which returns this. A constructor finds every view once, from either the activity or a
 * given root view, and keeps it in a field. The other methods only read and change those fields.
 * Both constructors install back-navigation on the left text and the left icon. The listener
 * setters for the title, the left icon, the left text and the right text act only on views that
 * are visible when they run, so a view must be made visible before its listener is set.
 */
package com.rensarix.qingxiaoshuo.builder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.utils.Util;

/**
 * 标题栏类
 */
public class TitleBuilder {

    /**
     * Inner bar row, shown and hidden by smallShow and smallHide, while big_layout is the outer
     * block used by show, hide, visibility and showTitleBar.
     */
    public RelativeLayout titleBar;
    public TextView text;     // 文本
    public TextView leftText; // 左按钮文本
    public TextView leftText_behind; //搜索后-左按钮文本
    public TextView rightText;// 右按钮文本
    private LinearLayout stateView;//沉浸式时-通知栏的占位图

    public ImageView leftIco;  // 左按钮图标
    public ImageView rightIco; // 右按钮图标
    public LinearLayout big_layout;
    public TextView rightIconLeftText;
    private ImageView clear;
    /**
     * Kept to finish the screen on back clicks and to resolve colour and drawable resource ids.
     */
    private Activity context;


    /**
     * Looks every view up in the activity's content, so the layout must contain these ids; any id
     * that is not found leaves its field null, and the setters that null-check it then do nothing.
     */
    public TitleBuilder(Activity ctx) {
        context = ctx;
        big_layout = context.findViewById(R.id.big_layout);
        text = (TextView) ctx.findViewById(R.id.title_text);
        titleBar = (RelativeLayout) ctx.findViewById(R.id.title_bar);
        leftIco = (ImageView) ctx.findViewById(R.id.title_leftIco);
        rightIco = (ImageView) ctx.findViewById(R.id.title_rightIco);
        rightIconLeftText = ctx.findViewById(R.id.rightIconLeftText);
        leftText = (TextView) ctx.findViewById(R.id.title_leftText);
        rightText = (TextView) ctx.findViewById(R.id.title_rightText);
        stateView = ctx.findViewById(R.id.stateView);
        leftText_behind = (TextView) ctx.findViewById(R.id.title_leftText_behind);
        clear = ctx.findViewById(R.id.clear);
        initListen();
    }

    /**
     * Looks views up under the given root, for example a fragment's view, while ctx is still used
     * for finishing and resources. rightIconLeftText is not looked up here, so it stays null and
     * setRightIconLeftText does nothing for a builder made this way.
     */
    public TitleBuilder(Activity ctx, View view) {
        context = ctx;
        big_layout = view.findViewById(R.id.big_layout);
        text = (TextView) view.findViewById(R.id.title_text);
        titleBar = (RelativeLayout) view.findViewById(R.id.title_bar);
        leftIco = (ImageView) view.findViewById(R.id.title_leftIco);
        rightIco = (ImageView) view.findViewById(R.id.title_rightIco);
        leftText = (TextView) view.findViewById(R.id.title_leftText);
        rightText = (TextView) view.findViewById(R.id.title_rightText);
        stateView = view.findViewById(R.id.stateView);
        leftText_behind = (TextView) view.findViewById(R.id.title_leftText_behind);
        clear = view.findViewById(R.id.clear);
        initListen();
    }

    /**
     * 默认监听，回退事件
     */
    private void initListen() {
        // Default back action; a later setLeftTextListening or setLeftIcoListening call replaces
        // it, because a view holds only one click listener.
        leftText.setOnClickListener(v -> {
            context.finish();
        });
        leftIco.setOnClickListener(v -> {
            context.finish();
        });
    }

    /**
     * A null listener keeps whatever listener the icon already has, which is the finish-on-click
     * default unless it was replaced.
     */
    private TitleBuilder setLeftIcoListener(View.OnClickListener clickListener) {
        if (clickListener != null) {
            leftIco.setOnClickListener(clickListener);
        }
        return this;
    }


    /**
     * 设置标题栏背景色
     */
    public TitleBuilder setTitleBarColor(int resid) {
        // Ids of 0 or below are ignored, so 0 cannot be used to clear the background.
        if (resid > 0 && big_layout != null)
            big_layout.setBackgroundResource(resid);
        return this;
    }

    public TitleBuilder setTitleBarColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as
        // "red1"; null and empty strings are skipped before that call.
        if (!TextUtils.isEmpty(color)) {
            big_layout.setBackgroundColor(Color.parseColor(color));
        }
        return this;
    }

    public TitleBuilder setRightShow(boolean isShow) {
        rightText.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public TitleBuilder setTitleDrawableLeft(int resId) {
        if (resId != 0 && null != text) {
            // setCompoundDrawablesWithIntrinsicBounds sizes the drawable to its own width and
            // height and replaces any top, right or bottom drawable with none.
            Drawable drawable = context.getResources().getDrawable(resId);
            text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        return this;
    }

    public TitleBuilder setTitleNullDrawableLeft() {
        if (null != text) {
            text.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return this;
    }

    public TitleBuilder setTitleText(String text) {
        // Empty or null text is skipped, so the old title stays; setTitle(String) differs here,
        // because setTitle("") does clear the title.
        if (!TextUtils.isEmpty(text)) {
            if (null != this.text) {
                this.text.setText(text);
            }

        }
        return this;
    }

    public TitleBuilder setTitleText(int resid) {
        if (resid != 0) {
            if (null != text) {
                this.text.setText(resid);
            }

        }
        return this;
    }

    public TitleBuilder setSelected(boolean select) {
        if (null != text)
            text.setSelected(select);

        return this;
    }

    public TitleBuilder setLeftText(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (null != this.leftText) {
                this.leftText.setVisibility(View.VISIBLE);
                leftText.setText(text);
            }

        }
        return this;
    }

    public TitleBuilder setLeftTextSize(int size) {

        leftText.setTextSize(size);

        return this;

    }

    /**
     * Passing 0 hides the left text instead of leaving it as it was, unlike setLeftText(String),
     * which ignores empty input.
     */
    public TitleBuilder setLeftText(int resid) {
        if (resid != 0) {
            if (null != this.leftText) {
                this.leftText.setVisibility(View.VISIBLE);
                leftText.setText(resid);
            }

        } else {
            this.leftText.setVisibility(View.GONE);
        }
        return this;
    }

    public TitleBuilder setLeftTextBehind(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (null != this.leftText_behind) {
                this.leftText_behind.setVisibility(View.VISIBLE);
                leftText_behind.setText(text);
            }

        }
        return this;
    }


    public TitleBuilder setRightText(String text) {
        // Only null is ignored; an empty string still shows the right text view, with nothing in
        // it.
        if (text != null) {
            if (null != rightText) {
                this.rightText.setVisibility(View.VISIBLE);
                rightText.setText(text);
            }

        }
        return this;
    }

    public TitleBuilder setRightText(int resid) {
        if (resid != 0) {
            if (null != rightText) {
                this.rightText.setVisibility(View.VISIBLE);
                rightText.setText(resid);
            }

        }
        return this;
    }

    public TitleBuilder setRightIconLeftText(int resid) {
        if (resid != 0) {
            if (null != rightIconLeftText) {
                this.rightIconLeftText.setVisibility(View.VISIBLE);
                rightIconLeftText.setText(resid);
            }

        }
        return this;
    }

    /**
     * The value is the text size in scaled pixels, not a resource id, and the call also makes the
     * right text visible.
     */
    public TitleBuilder setRightTextSize(int resid) {
        if (null != rightText) {
            rightText.setVisibility(View.VISIBLE);
            rightText.setTextSize(resid);

        }
        return this;
    }

    public TitleBuilder setRightTextMargin(int m) {
        if (null != rightText) {
            // The cast requires the right text's parent to be a LinearLayout, or it throws
            // ClassCastException. Only the end margin is set, from m in dp through Util.dp2px, and
            // the other three margins are reset to 0.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rightText.getLayoutParams();

            layoutParams.setMargins(0, 0, Util.dp2px(context, m), 0);

            rightText.setLayoutParams(layoutParams);
        }

        return this;
    }

    public TitleBuilder setLeftTextColor(int resid) {
        // resid is a colour resource id that is resolved through the activity's resources; ids of
        // 0 or below leave the colour unchanged.
        if (resid > 0) {
            if (null != leftText) {
                leftText.setTextColor(context.getResources().getColor(resid));
            }
        }
        return this;
    }

    public TitleBuilder setTitleTextColor(int resid) {
        if (resid > 0) {
            if (null != text) {
                text.setTextColor(context.getResources().getColor(resid));
            }
        }
        return this;
    }

    public TitleBuilder setTitleTextColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            text.setTextColor(Color.parseColor(color));
        }
        return this;
    }


    public TitleBuilder setRightTextColor(int resid) {
        if (resid > 0) {
            if (null != rightText) {
                rightText.setTextColor(context.getResources().getColor(resid));
            }
        }
        return this;
    }

    public TitleBuilder setRightTextBg(int resid) {
        if (resid > 0) {
            if (null != rightText) {
                rightText.setBackgroundResource(resid);
            }
        }
        return this;
    }

    /**
     * The view receives the values in left, top, right, bottom order, so a call with (4, 8, 2, 6)
     * gives left 4, top 2, right 8 and bottom 6.
     */
    public TitleBuilder setRightTextPadding(int l, int r, int t, int b) {
        if (null != rightText) {
            rightText.setPadding(l, t, r, b);
        }
        return this;
    }


    public TitleBuilder setLeftIco(int resid) {
        // Any id of 0 or below hides the icon, and setImageResource(0) also clears the image.
        leftIco.setVisibility(resid > 0 ? View.VISIBLE : View.GONE);
        leftIco.setImageResource(resid);


        return this;
    }

    public TitleBuilder setLeftIcoShow() {
        leftIco.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilder setLeftTextGone() {
        leftText.setVisibility(View.GONE);
        return this;
    }

    public TitleBuilder setLeftIcoShow(boolean isShow) {
        leftIco.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public TitleBuilder setRightIco(int resid) {
        rightIco.setVisibility(resid > 0 ? View.VISIBLE : View.GONE);
        rightIco.setImageResource(resid);
        return this;
    }


    /**
     * color is a colour resource id and not a colour value; the resolved colour tints the icon
     * through a colour filter.
     */
    public TitleBuilder setLeftIcoColor(int color) {
        leftIco.setColorFilter(context.getResources().getColor(color));
        return this;
    }

    public TitleBuilder setLeftTextBold(boolean isBold) {
        leftText.getPaint().setFakeBoldText(isBold);
        return this;
    }


    public TitleBuilder setRightIcoColor(int color) {
        rightIco.setColorFilter(context.getResources().getColor(color));
        return this;
    }


    /**
     * If the title is GONE or INVISIBLE, the listener is dropped and is not stored for later, so
     * call this only after the title is shown.
     */
    public TitleBuilder setTitleListening(View.OnClickListener clickListener) {
        if (text.getVisibility() == View.VISIBLE)
            text.setOnClickListener(clickListener);
        return this;
    }


    public TitleBuilder setLeftIcoListening(View.OnClickListener clickListener) {
        // Call setLeftIco with a positive id or setLeftIcoShow first; otherwise the icon keeps its
        // finish-on-click default.
        if (leftIco.getVisibility() == View.VISIBLE)
            leftIco.setOnClickListener(clickListener);
        return this;
    }

    public TitleBuilder setRightIcoListening(View.OnClickListener clickListener) {
        // The right icon's listener is not tied to its visibility, so it can be set before
        // setRightIco shows the icon.
        if (clickListener != null) {
            rightIco.setOnClickListener(clickListener);
        }
        return this;
    }


    public TitleBuilder setLeftTextListening(View.OnClickListener clickListener) {
        // setLeftText makes the text visible, so calling it first lets this listener replace the
        // finish-on-click default.
        if (leftText.getVisibility() == View.VISIBLE)
            leftText.setOnClickListener(clickListener);
        return this;
    }


    public TitleBuilder setRightTextListening(View.OnClickListener clickListener) {
        // The right text is visible after any non-null setRightText, a non-zero id, or
        // setRightTextSize; before that, this call has no effect.
        if (rightText.getVisibility() == View.VISIBLE)
            rightText.setOnClickListener(clickListener);
        return this;
    }

    public TitleBuilder visibility(boolean isShow) {
        if (big_layout != null) {
            big_layout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        return this;
    }

    /**
     * 设置是否是沉浸式的状态栏
     */
    public TitleBuilder isImmersive(boolean immersive) {
        // Shows the status-bar placeholder for an immersive layout, or removes it so that it takes
        // no space.
        if (null != stateView) {
            stateView.setVisibility(immersive ? View.VISIBLE : View.GONE);
        }

        return this;
    }

    /**
     * 设置通知栏的占位图颜色
     *
     * @param color 资源
     * @return TitleBuilder
     */
    public TitleBuilder setStateViewColor(int color) {
        // Ids of 0 or below are ignored, and the id is resolved to a colour before it is applied.
        if (color > 0) {
            if (null != stateView)
                stateView.setBackgroundColor(context.getResources().getColor(color));
        }
        return this;
    }

    /**
     * 设置通知栏的占位图颜色
     *
     * @param color 资源
     * @return TitleBuilder
     */
    public TitleBuilder setStateViewColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            stateView.setBackgroundColor(Color.parseColor(color));
        }
        return this;
    }

    public TitleBuilder hide() {
        if (big_layout != null) {
            // Changes only a VISIBLE block, so an INVISIBLE one stays INVISIBLE; show likewise
            // only changes GONE, so hide followed by show restores a block that was visible.
            if (big_layout.getVisibility() == View.VISIBLE) {
                big_layout.setVisibility(View.GONE);
            }

        }

        return this;
    }

    public TitleBuilder show() {
        if (big_layout != null) {
            if (big_layout.getVisibility() == View.GONE) {
                big_layout.setVisibility(View.VISIBLE);
            }

        }

        return this;
    }

    public TitleBuilder smallHide() {
        // Hides only the inner bar row; big_layout and the status-bar placeholder keep their
        // visibility.
        if (titleBar != null) {
            if (titleBar.getVisibility() == View.VISIBLE) {
                titleBar.setVisibility(View.GONE);
            }
        }

        return this;
    }

    public TitleBuilder smallShow() {
        if (titleBar != null) {
            if (titleBar.getVisibility() == View.GONE) {
                titleBar.setVisibility(View.VISIBLE);
            }
        }

        return this;
    }

    public TitleBuilder setTitle(String string) {

        // Unlike setTitleText, an empty string is applied here, so setTitle("") blanks the title
        // and only null is ignored.
        if (text != null && string != null) {
            text.setText(string);
        }
        return this;
    }

    public TitleBuilder setTitle(int string) {

        if (text != null && string != 0) {
            text.setText(string);
        }
        return this;
    }

    /**
     * Gives direct access to the icon for changes that have no setter here.
     */
    public ImageView getRightIco() {
        return rightIco;
    }

    public ImageView getLeftIco() {
        return leftIco;
    }

    public TitleBuilder showClear(boolean show) {
        // The clear view has no null check here, so the layout in use must contain R.id.clear.
        clear.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public TitleBuilder showTitleBar(boolean isShow) {
        // Sets the state directly, whatever it was before, unlike show and hide, which each change
        // one state only.
        big_layout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

}
