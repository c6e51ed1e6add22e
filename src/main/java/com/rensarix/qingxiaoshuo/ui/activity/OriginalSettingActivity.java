package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.ui.dialog.SelectWorksDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.SetWatermarkDialog;
import com.rensarix.qingxiaoshuo.ui.model.RecommendModel;
import com.rensarix.qingxiaoshuo.ui.model.SellInfoModel;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.ui.model.reader.LitePalDBManger;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OriginalSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.relative3)
    RelativeLayout relative3;
    @BindView(R.id.relative9)
    RelativeLayout relative9;
    @BindView(R.id.switchButton2)
    CheckBox switchButton2;
    @BindView(R.id.switchButton3)
    CheckBox switchButton3;
    @BindView(R.id.switchButton4)
    CheckBox switchButton4;
    @BindView(R.id.switchButton6)
    CheckBox switchButton6;
    @BindView(R.id.switchButton7)
    CheckBox switchButton7;
    @BindView(R.id.switchButton8)
    CheckBox switchButton8;
    @BindView(R.id.bookInfo)
    TextView bookInfo;
    @BindView(R.id.nextStep)
    Button nextStep;
    /**
     * -1 means no book is chosen. The value is passed to the dialog so it can mark the current
     * choice.
     */
    private int select_position = -1;
    private boolean isNext;
    private List<LocalMedia> selectList;
    private SellInfoModel sellInfoModel;
    /**
     * Holds the notice texts, as resource strings, for the switches that are on. It is written
     * back to the model on every toggle.
     */
    private Set<String> copyright_notice;

    /**
     * The watermark type, loaded from the model and passed to the dialog as the current value.
     */
    private int select_water_id = 0;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_original_setting);
        new TitleBuilder(this)
                .setLeftIcoShow()
                .isImmersive(true)
                .setTitle(getString(R.string.setting));
    }

    @Override
    public void initData() {
        sellInfoModel = LitePalDBManger.newInstance(this).getShellInfo();
        select_water_id = sellInfoModel.getWater_mark_type();
        copyright_notice = sellInfoModel.getCopyright_notice();
        // The model may hold no notice set yet; an empty set gives addTextContent something to add
        // to.
        if (copyright_notice == null) {
            copyright_notice = new HashSet<>();
        }

        // The selected media come from the caller and are only forwarded, in nextAct.
        selectList = getIntent().getParcelableArrayListExtra("data");
        isNext = getIntent().getBooleanExtra("isNext", false);
        nextStep.setVisibility(isNext ? View.VISIBLE : View.GONE);
        // The row is hidden when is_sell is 1 or is_reward_download is 2.
        relative3.setVisibility(sellInfoModel.getIs_sell() == 1 || sellInfoModel.getIs_reward_download() == 2 ? View.GONE : View.VISIBLE);
        // The book row is shown only if the user has at least one book id.
        relative9.setVisibility(UserInfo.getInstance().getBookids().length > 0 ? View.VISIBLE : View.GONE);

        // Selected and checked state are both set from the model, and onCheckedChanged keeps them
        // equal afterwards.
        switchButton2.setSelected(sellInfoModel.getIs_signature_commercial_use());
        switchButton3.setSelected(sellInfoModel.getIs_allow_other_save());
        switchButton4.setSelected(sellInfoModel.getIs_forbidden_modify_origin());
        switchButton6.setSelected(sellInfoModel.getIs_signature());
        switchButton7.setSelected(sellInfoModel.getIs_forbidden_unauthorize_reproduce());
        switchButton8.setSelected(sellInfoModel.getIs_allow_capture_screen());

        // setChecked calls any change listener already attached, which would save the model once
        // per switch. initListener is where the listeners are attached.
        switchButton2.setChecked(sellInfoModel.getIs_signature_commercial_use());
        switchButton3.setChecked(sellInfoModel.getIs_allow_other_save());
        switchButton4.setChecked(sellInfoModel.getIs_forbidden_modify_origin());
        switchButton6.setChecked(sellInfoModel.getIs_signature());
        switchButton7.setChecked(sellInfoModel.getIs_forbidden_unauthorize_reproduce());
        switchButton8.setChecked(sellInfoModel.getIs_allow_capture_screen());

        // The flag is read before it is written, so the first visit always shows this screen.
        // Later visits opened with isNext jump straight to the price screen.
        if (PreferenceHelper.getBoolean("show_original_setting", false) && isNext)
            nextAct();
        PreferenceHelper.putBoolean("show_original_setting", true);

    }

    @Override
    public void initListener() {
        switchButton2.setOnCheckedChangeListener(this);
        switchButton3.setOnCheckedChangeListener(this);
        switchButton4.setOnCheckedChangeListener(this);
        switchButton6.setOnCheckedChangeListener(this);
        switchButton7.setOnCheckedChangeListener(this);
        switchButton8.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.relative5, R.id.relative9, R.id.nextStep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nextStep:
                nextAct();
                break;
            case R.id.relative5:
                SetWatermarkDialog.show(this, select_water_id, new CallBack() {
                    @Override
                    public void success(String data, Object obj) {
                        // The dialog returns the chosen type as a decimal string, which is stored
                        // and saved at once.
                        select_water_id = Integer.parseInt(data);
                        sellInfoModel.setWater_mark_type(select_water_id);
                        sellInfoModel.save();
                    }

                    @Override
                    public void fail(String data, Object obj) {

                    }
                });
                break;
            case R.id.relative9:
                SelectWorksDialog.show(this, select_position, new CallBack() {
                    @Override
                    public void success(String data, Object obj) {
                        select_position = Integer.parseInt(data);

                        // -1 from the dialog means the choice was cleared, so the label is hidden
                        // and the book id goes back to 0. Either way the model is saved.
                        if (select_position != -1) {
                            RecommendModel recommendModel = (RecommendModel) obj;
                            bookInfo.setText(recommendModel.getBook_name());
                            bookInfo.setVisibility(View.VISIBLE);
                            sellInfoModel.setBook_id(recommendModel.getBook_id());
                        } else {
                            bookInfo.setVisibility(View.GONE);
                            sellInfoModel.setBook_id(0);
                        }
                        sellInfoModel.save();


                    }

                    @Override
                    public void fail(String data, Object obj) {

                    }
                });
                break;
        }
    }

    /**
     * finish removes this screen, so going back from the price screen does not return here.
     */
    public void nextAct() {
        ActivityUtils.toSetSellPriceActivity(this, selectList);
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.switchButton2:
                // Each flag is stored in the model as 1 or 0.
                sellInfoModel.setIs_signature_commercial_use(b ? 1 : 0);
                // These two notices exclude each other. Checked adds title2 and drops title1;
                // unchecked adds title1 and drops title2. After this switch changes, the set holds
                // exactly one of the two.
                if (b) {
                    addTextContent(false, R.string.original_set_title1);
                } else {
                    addTextContent(true, R.string.original_set_title1);
                }
                addTextContent(b, R.string.original_set_title2);
                switchButton2.setSelected(b);
                break;
            case R.id.switchButton3:
                sellInfoModel.setIs_allow_other_save(b ? 1 : 0);
                addTextContent(b, R.string.original_set_title3);
                switchButton3.setSelected(b);
                break;
            case R.id.switchButton4:
                sellInfoModel.setIs_forbidden_modify_origin(b ? 1 : 0);
                addTextContent(b, R.string.original_set_title4);
                switchButton4.setSelected(b);
                break;
            case R.id.switchButton6:
                sellInfoModel.setIs_signature(b ? 1 : 0);
                addTextContent(b, R.string.original_set_title6);
                switchButton6.setSelected(b);
                break;
            case R.id.switchButton7:
                sellInfoModel.setIs_forbidden_unauthorize_reproduce(b ? 1 : 0);
                addTextContent(b, R.string.original_set_title7);
                switchButton7.setSelected(b);
                break;
            case R.id.switchButton8:
                sellInfoModel.setIs_allow_capture_screen(b ? 1 : 0);
                addTextContent(b, R.string.original_set_title8);
                switchButton8.setSelected(b);
                break;
        }
        // Every toggle writes the whole notice set and saves the model, so each change is
        // persisted on its own.
        sellInfoModel.setCopyright_notice(copyright_notice);
        sellInfoModel.save();
    }

    /**
     * Adds the string for id when b is true and removes it otherwise. Because this is a set,
     * adding twice keeps one copy, and removing an absent text is skipped.
     */
    public void addTextContent(boolean b, int id) {
        if (b) {
            copyright_notice.add(getString(id));
        } else {
            if (copyright_notice.contains(getString(id))) {
                copyright_notice.remove(getString(id));
            }
        }
    }
}
