package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.FlipView;

/**
 * Binds the views of ReadingFragment to its fields and sends their clicks to onViewClicked.
 */
public class ReadingFragment_ViewBinding implements Unbinder {
  private ReadingFragment target;

  private View backView;

  private View linearMoreBtnView;

  private View closeBtnView;

  private View addBookShelfView;

  private View linearReadModelView;

  private View linearChapterView;

  private View shareIconView;

  private View moreBtnIconView;

  private View linearSettingView;

  private View linearVoteView;

  private View linearDetailView;

  private View linearRewardView;

  private View linearDownloadView;

  private View linearGuideView;

  public ReadingFragment_ViewBinding(final ReadingFragment target, View source) {
    this.target = target;

    View view;
    target.linear_top = Utils.findRequiredViewAsType(source, R.id.linear_top, "field 'linear_top'", LinearLayout.class);
    target.linear_bottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linear_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_more_btn, "field 'linear_more_btn' and method 'onViewClicked'");
    target.linear_more_btn = Utils.castView(view, R.id.linear_more_btn, "field 'linear_more_btn'", LinearLayout.class);
    linearMoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_guide, "field 'linear_guide' and method 'onViewClicked'");
    target.linear_guide = Utils.castView(view, R.id.linear_guide, "field 'linear_guide'", LinearLayout.class);
    linearGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'close_btn' and method 'onViewClicked'");
    target.close_btn = Utils.castView(view, R.id.close_btn, "field 'close_btn'", ImageView.class);
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addBookShelf, "field 'addBookShelf' and method 'onViewClicked'");
    target.addBookShelf = Utils.castView(view, R.id.addBookShelf, "field 'addBookShelf'", TextView.class);
    addBookShelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.setting_icon = Utils.findRequiredViewAsType(source, R.id.setting_icon, "field 'setting_icon'", ImageView.class);
    target.setting_text = Utils.findRequiredViewAsType(source, R.id.setting_text, "field 'setting_text'", TextView.class);
    target.download_icon = Utils.findRequiredViewAsType(source, R.id.download_icon, "field 'download_icon'", ImageView.class);
    target.download_text = Utils.findRequiredViewAsType(source, R.id.download_text, "field 'download_text'", TextView.class);
    target.reward_text = Utils.findRequiredViewAsType(source, R.id.reward_text, "field 'reward_text'", TextView.class);
    target.vote_icon = Utils.findRequiredViewAsType(source, R.id.vote_icon, "field 'vote_icon'", ImageView.class);
    target.vote_text = Utils.findRequiredViewAsType(source, R.id.vote_text, "field 'vote_text'", TextView.class);
    target.mark_icon = Utils.findRequiredViewAsType(source, R.id.mark_icon, "field 'mark_icon'", ImageView.class);
    target.mark_text = Utils.findRequiredViewAsType(source, R.id.mark_text, "field 'mark_text'", TextView.class);
    target.read_model_icon = Utils.findRequiredViewAsType(source, R.id.read_model_icon, "field 'read_model_icon'", ImageView.class);
    target.read_model_text = Utils.findRequiredViewAsType(source, R.id.read_model_text, "field 'read_model_text'", TextView.class);
    target.reward_icon = Utils.findRequiredViewAsType(source, R.id.reward_icon, "field 'reward_icon'", ImageView.class);
    target.detail_text = Utils.findRequiredViewAsType(source, R.id.detail_text, "field 'detail_text'", TextView.class);
    target.detail_icon = Utils.findRequiredViewAsType(source, R.id.detail_icon, "field 'detail_icon'", ImageView.class);
    target.chapter_text = Utils.findRequiredViewAsType(source, R.id.chapter_text, "field 'chapter_text'", TextView.class);
    target.chapter_icon = Utils.findRequiredViewAsType(source, R.id.chapter_icon, "field 'chapter_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_icon, "field 'share_icon' and method 'onViewClicked'");
    target.share_icon = Utils.castView(view, R.id.share_icon, "field 'share_icon'", ImageView.class);
    shareIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_btn_icon, "field 'more_btn_icon' and method 'onViewClicked'");
    target.more_btn_icon = Utils.castView(view, R.id.more_btn_icon, "field 'more_btn_icon'", ImageView.class);
    moreBtnIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar_layout, "field 'mBottomBar'", RelativeLayout.class);
    target.mFlipView = Utils.findRequiredViewAsType(source, R.id.flip_view, "field 'mFlipView'", FlipView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_read_model, "method 'onViewClicked'");
    linearReadModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_chapter, "method 'onViewClicked'");
    linearChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_setting, "method 'onViewClicked'");
    linearSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_vote, "method 'onViewClicked'");
    linearVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_detail, "method 'onViewClicked'");
    linearDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_reward, "method 'onViewClicked'");
    linearRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_download, "method 'onViewClicked'");
    linearDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReadingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_top = null;
    target.linear_bottom = null;
    target.linear_more_btn = null;
    target.linear_guide = null;
    target.close_btn = null;
    target.addBookShelf = null;
    target.setting_icon = null;
    target.setting_text = null;
    target.download_icon = null;
    target.download_text = null;
    target.reward_text = null;
    target.vote_icon = null;
    target.vote_text = null;
    target.mark_icon = null;
    target.mark_text = null;
    target.read_model_icon = null;
    target.read_model_text = null;
    target.reward_icon = null;
    target.detail_text = null;
    target.detail_icon = null;
    target.chapter_text = null;
    target.chapter_icon = null;
    target.share_icon = null;
    target.more_btn_icon = null;
    target.mBottomBar = null;
    target.mFlipView = null;

    backView.setOnClickListener(null);
    backView = null;
    linearMoreBtnView.setOnClickListener(null);
    linearMoreBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    addBookShelfView.setOnClickListener(null);
    addBookShelfView = null;
    linearReadModelView.setOnClickListener(null);
    linearReadModelView = null;
    linearChapterView.setOnClickListener(null);
    linearChapterView = null;
    shareIconView.setOnClickListener(null);
    shareIconView = null;
    moreBtnIconView.setOnClickListener(null);
    moreBtnIconView = null;
    linearSettingView.setOnClickListener(null);
    linearSettingView = null;
    linearVoteView.setOnClickListener(null);
    linearVoteView = null;
    linearDetailView.setOnClickListener(null);
    linearDetailView = null;
    linearRewardView.setOnClickListener(null);
    linearRewardView = null;
    linearDownloadView.setOnClickListener(null);
    linearDownloadView = null;
    linearGuideView.setOnClickListener(null);
    linearGuideView = null;
  }
}
