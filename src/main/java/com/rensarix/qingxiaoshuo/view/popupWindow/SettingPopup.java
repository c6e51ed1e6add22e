/*
 * Builds the reader's settings popup and keeps it in step with the stored reading settings and the
 * screen brightness. The constructor fills the colour tables, finds the views, then loads the
 * saved font size and theme and wires the listeners, in that order, because theme styling reads
 * both the tables and the views. Clicks and seek-bar events either change the shared theme index
 * mTheme, which is used to index both colour tables, or change the font size and brightness.
 * Changes are sent to the single OnSettingChangedListener, while brightness and the auto-subscribe
 * flag are written directly through helper classes.
 */
package com.rensarix.qingxiaoshuo.view.popupWindow;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.ReadBgDownloadActivity;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.utils.ScreenBrightnessHelper;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.utils.reader.ReadSettingInfo;
import com.rensarix.qingxiaoshuo.utils.reader.UtilityReadInfo;
import com.rensarix.qingxiaoshuo.view.SwitchView;

/**
 * @description:阅读页的设置弹窗
 */
public class SettingPopup extends BasePopupWindow implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static final int THEME_EYE = 2;// 护眼模式
    public static final int THEME_NIGHT = 3;// 黑夜模式
    public static final int FLIP_COVER = 0;
    public static final int FLIP_PAGE_LIKE = 1;
    public static final int FLIP_PAGE_TRANSLATION = 2;
    public static final int FLIP_NO_EFFECT = 3;

    /**
     * Single receiver for theme, font-size and navigation events; it is null until
     * setOnSettingChangedListener is called, so every notification is null-guarded.
     */
    private OnSettingChangedListener mListener;
    private CardView mCardView;
    /**
     * Index 0 is the brightness bar and index 1 is the text-size bar; setBrightness and
     * onFontSizeChange rely on this order.
     */
    private SeekBar[] mSeekBars;
    /**
     * The array position of each button is the theme index it selects: usual, old time, night,
     * eye.
     */
    private Button[] mThemeBtns;
    //色圆的颜色
    private int[] mPopupColors;
    //色圆的颜色的全部笔触颜色
    private int[] mStrokeColors;
    /**
     * Current font size; onFontSizeChange keeps changes made by the +/- buttons within 10..50.
     */
    private int mfontSize = 0;

    //图标
    private ImageView eye_help, more_setting, font_cut, font_add, more_font_icon;
    private TextView more_bg, font_size, more_font_text, auto_subscribe, more_setting_text;
    private RelativeLayout more_font_style;
    //图标 文字
    private ImageView[] imageViews;
    private TextView[] textViews;

    private CheckBox follow_system;
    private SwitchView switch_subscribe;
    private ReadSettingInfo readSettingInfo;

    /**
     * Index into mPopupColors and mStrokeColors; it is also the start colour of the next card
     * animation.
     */
    private int mTheme;//当前主题

    public void setOnSettingChangedListener(OnSettingChangedListener mListener) {
        this.mListener = mListener;
    }

    //是否由点击主题按钮触发, 为 true 时即使设置了背景也显示当前主题的边框
    private boolean isChangeColor = false;
    /**
     * The callback handles no messages; the handler is only used to post the delayed brightness
     * read in initEvents.
     */
    protected Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });


    public SettingPopup(Context context) {
        super(context);
        // The order matters: initEvents styles the views with the colour tables, and
        // refreshSubscribeBtn needs switch_subscribe found.
        initDatas();
        initViews();
        initEvents();
        refreshSubscribeBtn();
    }


    @Override
    protected View createConvertView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_setting_layout, null);
        return contentView;
    }

    @Override
    protected void setSize(int w, int h) {
        // The requested height is ignored; the popup is always 250dp tall at the given width.
        setWidth(w);
        setHeight(Util.dp2px(mContext, 250.0F));
    }


    /**
     * @description 更新订阅按钮状态
     */
    public void refreshSubscribeBtn() {
        // Reads the persisted flag, defaulting to off when it was never stored.
        switch_subscribe.setChecked(PreferenceHelper.getBoolean("auto_subscribe", false));
    }

    private void initEvents() {
        readSettingInfo = UtilityReadInfo.getReadSettingInfo();
        // The stored size is truncated to an int, for example 18.7 becomes 18, before filling the
        // label and the text-size bar.
        mfontSize = (int) readSettingInfo.frontSize;
        font_size.setText(mfontSize + "");
        mSeekBars[1].setProgress(mfontSize);
        mTheme = readSettingInfo.lightType;
        // mTheme is set just before this call, so the card animates from one colour to the same
        // colour. mListener is still null inside the constructor, so only the visuals update.
        setSettingPopupTheme(mTheme);

        eye_help.setOnClickListener(this);
        more_font_style.setOnClickListener(this);
        more_setting.setOnClickListener(this);
        more_bg.setOnClickListener(this);
        font_cut.setOnClickListener(this);
        font_add.setOnClickListener(this);
        more_setting_text.setOnClickListener(this);
        for (Button mThemeBtn : mThemeBtns) {
            mThemeBtn.setOnClickListener(this);
        }
        for (SeekBar mSeekBar : mSeekBars) {
            mSeekBar.setOnSeekBarChangeListener(this);
        }
        follow_system.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                ScreenBrightnessHelper.openAutoBrightness(mContext);
            else
                ScreenBrightnessHelper.closeAutoBrightness(mContext);

            // The brightness is read back after 500 ms, after the auto mode has been switched, so
            // the bar shows the value the system settled on.
            mHandler.postDelayed(() -> {
                int currentBrightness = ScreenBrightnessHelper.getBrightness(mContext);
                mSeekBars[0].setProgress(currentBrightness);
            }, 500);
        });

        // The flag is persisted at once; refreshSubscribeBtn reads it back later.
        switch_subscribe.setOnCheckedChangeListener((isChecked, view) -> {
            PreferenceHelper.putBoolean("auto_subscribe", isChecked);
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.eye_help:
                // Clearing the background image lets setCurThemeBtn treat the theme buttons as
                // active again.
                UtilityReadInfo.getReadSettingInfo().bgImage = null;//护眼主题 去掉背景
                // With six popup colours this selects index 4, which is past the four theme
                // buttons, so no button gets the highlighted stroke, and setTheme marks eye_help
                // selected.
                setSettingPopupTheme(mPopupColors.length - 2);
                break;
            case R.id.more_font_style:// 更多字体
                if (mListener != null) {
                    mListener.onMoreFont();
                }
                break;
            case R.id.more_setting:
            case R.id.more_setting_text:
                if (mListener != null) {
                    mListener.onMoreSetting();// 各种详细设置
                }
                break;
            case R.id.more_bg://设置背景
                // Opens the background download screen; the choice made there is read later from
                // ReadSettingInfo.bgImage.
                ActivityUtils.toCommonActivity(mContext, ReadBgDownloadActivity.class);
                break;
            case R.id.font_cut:
                onFontSizeChange(false);
                break;
            case R.id.font_add:
                onFontSizeChange(true);
                break;

            // Any other id is treated as a theme button; if none matches, theme keeps the current
            // index.
            default:
                int theme = mTheme;
                for (int i = 0; i < mThemeBtns.length; i++) {
                    //判断当前点击的是哪个按钮
                    if (v.getId() == mThemeBtns[i].getId()) {
                        // Forces the chosen button's ring to show even when a background image is
                        // set; setCurThemeBtn resets the flag.
                        isChangeColor = true;//显示所选主题的边框
                        theme = i;
                        break;
                    }
                }
                eye_help.setSelected(false);
                //如果主题没变换就不需要再变换了
                if (theme == FLIP_COVER || theme != mTheme) {
                    setSettingPopupTheme(theme);
                }
                break;
        }

    }

    /**
     * Applies the theme locally, then reports the new index to the listener if one is set.
     */
    private void setSettingPopupTheme(int theme) {
        setTheme(theme);
        if (mListener != null) {
            mListener.onThemeChanged(mTheme);
        }
    }

    public void setTheme(int theme) {
        //颜色渐变效果
        ObjectAnimator animator = ObjectAnimator.ofInt(mCardView, "cardBackgroundColor", mPopupColors[mTheme],
                mPopupColors[theme]).setDuration(500);
        animator.setEvaluator(new ArgbEvaluator());//颜色变化控制器
        animator.start();
        mTheme = theme;
        setCurThemeBtn();
        setCurSeekBarStyle();

        // Selected only for the index picked by eye_help, which is length minus 2.
        eye_help.setSelected(mTheme == mPopupColors.length - 2);

        //自动订阅的开关主题
        switch_subscribe.setMaskColor(mStrokeColors[mTheme]);
    }

    /**
     * @description 设置当前点击的按钮为选中状态
     */
    private void setCurThemeBtn() {
        // Only buttons that exist are restyled; an index of 4 or more, such as the eye_help theme,
        // leaves curThemeBtn null.
        if (mTheme < mPopupColors.length) {
            Button curThemeBtn = null;
            if (mTheme < mThemeBtns.length) {
                curThemeBtn = mThemeBtns[mTheme];
            }

            for (int i = 0; i < mThemeBtns.length; i++) {
                // Each button's background must be a GradientDrawable; its fill and stroke are
                // reset to the button's own popup colour before deciding whether it is
                // highlighted.
                GradientDrawable drawable = (GradientDrawable) mThemeBtns[i].getBackground();
                drawable.setColor(mPopupColors[i]);
                drawable.setStroke(5, mPopupColors[i]);
                //如果设置了背景且不是点击主题按钮触发  背景按钮选中 主题按钮无边框
                if (!TextUtils.isEmpty(UtilityReadInfo.getReadSettingInfo().bgImage) && !isChangeColor) {
                    if (!TextUtils.isEmpty(UtilityReadInfo.getReadSettingInfo().bgImage)) {
                        more_bg.setSelected(true);
                    } else {
                        more_bg.setSelected(false);
                    }
                } else {//背景按钮不选中  主题按钮显示边框
                    more_bg.setSelected(false);
                    //如果是当前正在阅读的主题
                    if (curThemeBtn != null && mThemeBtns[i].getId() == curThemeBtn.getId()) {
                        // The current theme's button gets its stroke colour as a visible ring; the
                        // others blend their stroke into their fill.
                        drawable.setStroke(5, mStrokeColors[i]);
                    } else {
                        drawable.setStroke(5, mPopupColors[i]);
                    }
                }
            }
        }
        // Re-resolves the theme attributes of each icon drawable so that its tint follows the
        // DefaultScene style.
        Context themeContext = new ContextThemeWrapper(mContext, R.style.DefaultScene);
        for (ImageView imageView : imageViews) {
            Drawable jpg5 = imageView.getDrawable();
            jpg5.applyTheme(themeContext.getTheme());
            imageView.setImageDrawable(jpg5);
        }
        for (TextView textView : textViews) {
        }
        // Reset so that only one setCurThemeBtn call after a button click forces the ring.
        isChangeColor = false;
    }

    /**
     * @description 设置当前SeekBar样式为选中状态
     */
    private void setCurSeekBarStyle() {
        for (SeekBar mSeekBar : mSeekBars) {
            // Layer 1 of each progress drawable and its thumb are recoloured with the theme's
            // stroke colour.
            LayerDrawable drawable = (LayerDrawable) mSeekBar.getProgressDrawable();
            drawable.getDrawable(1).setColorFilter(mStrokeColors[mTheme], PorterDuff.Mode.SRC);
            mSeekBar.getThumb().setColorFilter(mStrokeColors[mTheme], PorterDuff.Mode.SRC);
        }
    }

    private void initViews() {
        mCardView = (CardView) mConvertView.findViewById(R.id.setting_pop_card_view);
        switch_subscribe = (SwitchView) mConvertView.findViewById(R.id.switch_subscribe);
        follow_system = (CheckBox) mConvertView.findViewById(R.id.follow_system);
        eye_help = (ImageView) mConvertView.findViewById(R.id.eye_help);
        more_setting = (ImageView) mConvertView.findViewById(R.id.more_setting);
        more_font_icon = (ImageView) mConvertView.findViewById(R.id.more_font_icon);
        more_font_style = (RelativeLayout) mConvertView.findViewById(R.id.more_font_style);
        more_bg = (TextView) mConvertView.findViewById(R.id.more_bg);
        font_size = (TextView) mConvertView.findViewById(R.id.font_size);
        more_font_text = (TextView) mConvertView.findViewById(R.id.more_font_text);
        more_setting_text = (TextView) mConvertView.findViewById(R.id.more_setting_text);
        font_cut = (ImageView) mConvertView.findViewById(R.id.font_cut);
        font_add = (ImageView) mConvertView.findViewById(R.id.font_add);
        auto_subscribe = (TextView) mConvertView.findViewById(R.id.auto_subscribe);

        imageViews = new ImageView[]{eye_help, more_setting, more_font_icon, font_cut, font_add};
        textViews = new TextView[]{font_size, more_font_text, auto_subscribe, more_setting_text};

        mThemeBtns = new Button[]
                {(Button) mConvertView.findViewById(R.id.usual_btn),
                        (Button) mConvertView.findViewById(R.id.old_time_btn),
                        (Button) mConvertView.findViewById(R.id.night_btn),
                        (Button) mConvertView.findViewById(R.id.eye_btn)
                };

        mSeekBars = new SeekBar[]
                {(SeekBar) mConvertView.findViewById(R.id.brightness_seek_bar),
                        (SeekBar) mConvertView.findViewById(R.id.text_size_seek_bar)};
        // Puts the bar at the current system brightness before any listener is attached.
        int currentBrightness = ScreenBrightnessHelper.getBrightness(mContext);
        mSeekBars[0].setProgress(currentBrightness);

    }

    private void initDatas() {
        //设置页色圆的颜色
        mPopupColors = new int[]{-921103, -1251885, -3031662, -1841176, -1968921, -45726394};
        //色圆对应的笔触颜色
        mStrokeColors = new int[]{-10066330, -2844830, -4874124, -10312010, -13325942, -13926193, -14636601};

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags apply brightness; setProgress calls from code pass fromUser false and
        // are skipped.
        if (fromUser && seekBar.getId() == R.id.brightness_seek_bar) {
            // Unchecking triggers the follow_system listener, which turns off auto brightness
            // before the manual value is set.
            follow_system.setChecked(false);
            ScreenBrightnessHelper.setBrightness(mContext, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.brightness_seek_bar) {
            follow_system.setChecked(false);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The font size is committed only when the drag ends, so the listener gets one event for
        // each gesture rather than one for each step.
        if (seekBar.getId() == R.id.text_size_seek_bar) {
            mfontSize = seekBar.getProgress();
            font_size.setText(mfontSize + "");
            if (mListener != null) {
                mListener.onSizeChanged(mfontSize);
            }
        }
    }

    public void onFontSizeChange(boolean increase) {
        if (increase) {
            // Bounds are 10 to 50 inclusive: at 50 an increase shows a toast and changes nothing,
            // and at 49 it becomes 50.
            if (mfontSize >= 50) {
                ToastUtil.showLong("已是最大字体");
                return;
            }
            mfontSize++;
        } else {
            if (mfontSize <= 10) {
                ToastUtil.showLong("已是最小字体");
                return;
            }
            mfontSize--;
        }
        if (mListener != null) {
            mListener.onSizeChanged(mfontSize);
        }
        font_size.setText(mfontSize + "");
        // This setProgress call is not a drag, so onStopTrackingTouch does not fire and notify the
        // listener a second time.
        mSeekBars[1].setProgress(mfontSize);
    }

    public interface OnSettingChangedListener {
        void onMoreFont();

        void onMoreSetting();

        void onSizeChanged(int fontSize);

        void onThemeChanged(int theme);
    }

    public void setBrightness(int brightness) {
        // Moves the brightness bar only; since fromUser is false, onProgressChanged does not apply
        // the value again.
        mSeekBars[0].setProgress(brightness);
    }

    public int getTheme() {
        return mTheme;
    }
}
