/*
 * Shows a reader settings popup with three radio groups, for line spacing, page progress and page
 * flip, and reports each newly picked index to an OnSetChangeListener. The constructor runs
 * initViews before initEvents, so the saved choices are checked before any check listener exists
 * and are not reported back as changes. After that, every radio button goes through
 * onCheckedChanged, which turns the button into its array position. The flip choice is also kept
 * in mFlipStyle for getFlipStyle.
 */
package com.rensarix.qingxiaoshuo.view.popupWindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.utils.AbScreenUtils;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.utils.reader.ReadSettingInfo;
import com.rensarix.qingxiaoshuo.utils.reader.UtilityReadInfo;

/**
 * 阅读设置
 */
public class MoreReaderPopup extends BasePopupWindow implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private Activity context;
	private OnSetChangeListener mListener;
	/**
	 * Indexes into the matching RadioButton arrays, in the order the buttons appear in those
	 * arrays.
	 */
	private int spaceType, pageType,mFlipStyle;
	private RadioGroup radioGroup1, radioGroup2,radioGroup3;
	private RadioButton[] spaceStyle, pagePregressStyle,flipStyle;

	public void setOnSetChangeListener(OnSetChangeListener onSetChangeListener) {
		mListener = onSetChangeListener;
	}

	@Override
	protected View createConvertView() {
        return LayoutInflater.from(mContext).inflate(R.layout.reader_more_setting_layout, null);
	}

    @Override
    protected void setSize(int width, int height) {
        setWidth(width);
        // On a chin screen the status bar height is added to the requested height, and clipping is
        // turned off so the window may reach past the screen edges instead of being fitted inside
        // them.
        height = PreferenceHelper.hasChinScreen()? height+ AbScreenUtils.getStatusHeight(mContext,false):height;
        setHeight(height);
        setClippingEnabled(false);
    }

	public MoreReaderPopup(Activity context, int index) {
		super(context);
		this.context = context;
		// Order matters here: initViews checks the stored choices while no listener is attached,
		// and only afterwards does initEvents register this popup as the check listener.
		initViews();
		initEvents();
	}

	private void initEvents() {
        for (RadioButton s: spaceStyle) {
            s.setOnCheckedChangeListener(this);
        }
        for (RadioButton element : pagePregressStyle) {
            element.setOnCheckedChangeListener(this);
        }
        for (RadioButton radioButton : flipStyle) {
            radioButton.setOnCheckedChangeListener(this);
        }
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A group change calls this for both the unchecked and the newly checked button. The
		// isChecked test keeps only the newly checked one, and its array position is the index
		// reported, so checking space3 reports onSpaceStyleChange(2).
		for (int i = 0; i < spaceStyle.length; i++) {
			if (isChecked && spaceStyle[i].getId() == buttonView.getId()) {
				if (mListener != null)
					mListener.onSpaceStyleChange(i);
			}
		}
		for (int i = 0; i < pagePregressStyle.length; i++) {
			if (isChecked && pagePregressStyle[i].getId() == buttonView.getId()) {
				if (mListener != null)
					mListener.onPagePregressChange(i);
			}
		}
		for (int i = 0; i < flipStyle.length; i++) {
			if (isChecked && flipStyle[i].getId() == buttonView.getId()) {
				// Flip changes go through setFlipStyle, so the index is stored before the listener
				// is told.
				setFlipStyle(i);
			}
		}
	}

	@Override
	public void onClick(View v) {
	    // Only the back icon is registered to this handler in initViews. Any other view routed
	    // here shows a toast and does nothing else.
	    switch (v.getId()){
            case R.id.title_leftIco:
                dismiss();
                break;
            default:
                ToastUtil.showLong("正在开发中...");
        }
	}


	private void initViews() {
		ReadSettingInfo readSetting = UtilityReadInfo.getReadSettingInfo();
		spaceType = readSetting.spaceType;
		mFlipStyle = readSetting.flipStyle;

		ImageView imageView = (ImageView) mConvertView .findViewById(R.id.title_leftIco);
		imageView.setVisibility(View.VISIBLE);
		imageView.setOnClickListener(this);

		TextView textView = (TextView) mConvertView .findViewById(R.id.title_text);
        textView.setText(context.getResources().getText(R.string.more_setting));
        LinearLayout linearLayout    = mConvertView.findViewById(R.id.linearLayout);
        if (PreferenceHelper.hasChinScreen()){
            linearLayout.setPadding(0, Util.dp2px(mContext,25), 0,0);
        }


		radioGroup1 = (RadioGroup) mConvertView
				.findViewById(R.id.space_style);
		radioGroup2 = (RadioGroup) mConvertView
				.findViewById(R.id.page_progress_style);

		radioGroup3 = (RadioGroup) mConvertView
				.findViewById(R.id.flip_style);

		spaceStyle = new RadioButton[] {
				(RadioButton) mConvertView.findViewById(R.id.space1),
				(RadioButton) mConvertView.findViewById(R.id.space2),
				(RadioButton) mConvertView.findViewById(R.id.space3),
				(RadioButton) mConvertView.findViewById(R.id.space4) };

		pagePregressStyle = new RadioButton[] {
				(RadioButton) mConvertView.findViewById(R.id.page_progress1),
				(RadioButton) mConvertView.findViewById(R.id.page_progress2) };

		flipStyle= new RadioButton[] {
				(RadioButton) mConvertView.findViewById(R.id.flip1),
				(RadioButton) mConvertView.findViewById(R.id.flip2),
				(RadioButton) mConvertView.findViewById(R.id.flip3),
				(RadioButton) mConvertView.findViewById(R.id.flip4),
				(RadioButton) mConvertView.findViewById(R.id.flip5)};

		// The stored values are used directly as array indexes, so spaceType must be 0–3 and
		// flipStyle 0–4, or this throws ArrayIndexOutOfBoundsException.
		spaceStyle[spaceType].setChecked(true);
		pagePregressStyle[pageType].setChecked(true);
		flipStyle[mFlipStyle].setChecked(true);
	}

	public interface OnSetChangeListener {
		void onSpaceStyleChange(int index);

		void onPagePregressChange(int index);

		void onflipStyleChange(int index);
	}

	/**
	 * Stores the index so getFlipStyle returns the latest pick even when no listener is set.
	 */
	private void setFlipStyle(int i) {
		mFlipStyle = i ;
		if (mListener!=null){
			mListener.onflipStyleChange(mFlipStyle);
		}
	}

	public int getFlipStyle(){
		return mFlipStyle;
	}

}
