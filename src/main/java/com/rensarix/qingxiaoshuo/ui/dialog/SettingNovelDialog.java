/*
 * Bottom menu dialog with five entries that act on a book id, volume id and volume name passed in
 * through show. The click handler opens ChangeNovelInfoDialog, calls
 * ActivityUtils.toCreateNoveActivity, or finishes activities, and every click ends by dismissing
 * the dialog. initView shows the other_novel entry only when UserInfo holds more than one book id.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.activity.WriteNovelChapterListActivity;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.utils.ActivityCollector;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;

public class SettingNovelDialog extends BaseDialogFragment {

    private FragmentActivity activity;
    private int book_id;
    private int volume_id;
    private String volume_name;
    @BindView(R.id.other_novel)
    TextView other_novel;

    /**
     * Sets the inherited closesWhenRestored flag; the four-argument constructor leaves it at its
     * default.
     */
    public SettingNovelDialog() {
        closesWhenRestored = true;
    }

    public SettingNovelDialog(FragmentActivity activity, int book_id, int volume_id, String volume_name) {
        this.activity = activity;
        this.book_id = book_id;
        this.volume_id = volume_id;
        this.volume_name = volume_name;
    }


    public static void show(FragmentActivity activity, int book_id, int volume_id, String volume_name) {
        SettingNovelDialog mSettingNovelDialog = new SettingNovelDialog(activity, book_id, volume_id, volume_name);
        mSettingNovelDialog.show(activity.getSupportFragmentManager(), "");
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.setting_novel_dialog_layout, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the window's animation style once the dialog's window exists.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogStyle;
    }

    @Override
    public void initView() {
        // Visible only with two or more book ids: one id hides the entry, and three show it.
        boolean isShowOtherNovel = UserInfo.getInstance().getBookids().length > 1 ? true : false;
        if (isShowOtherNovel) {
            other_novel.setVisibility(View.VISIBLE);
        } else {
            other_novel.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        // Width comes from BaseActivity.deviceWidth rather than MATCH_PARENT; height keeps
        // whatever the window already has.
        params.width = BaseActivity.deviceWidth;
        getDialog().getWindow().setAttributes(params);
    }

    @OnClick({R.id.novel_set, R.id.novel_chapter_list, R.id.create_novel, R.id.other_novel, R.id.novel_drafts})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.novel_set:
                ChangeNovelInfoDialog.show(activity, book_id, volume_id, volume_name);
                break;
            case R.id.novel_chapter_list:
                // Chapter list, other novel and drafts all close the host activity. Other novel
                // also finishes a WriteNovelChapterListActivity if ActivityCollector still holds
                // one.
                activity.finish();
                break;
            case R.id.create_novel:
                ActivityUtils.toCreateNoveActivity(activity, 0);
                break;
            case R.id.other_novel:
                activity.finish();
                if (ActivityCollector.getActivity(WriteNovelChapterListActivity.class) != null) {
                    ActivityCollector.getActivity(WriteNovelChapterListActivity.class).finish();
                }
                break;
            case R.id.novel_drafts:
                //小说草稿箱
                activity.finish();
                break;
        }
        // Runs after every branch, including those that finished the host activity.
        dismiss();
    }
}
