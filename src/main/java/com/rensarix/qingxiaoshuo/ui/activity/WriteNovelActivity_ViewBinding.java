/*
 * Binds the WriteNovelActivity view fields to views found by id, and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches a given view. Each lookup goes through Utils.findRequiredViewAsType with a field
 * description for its error message and the expected class. unbind nulls the target and every
 * field, and may run only once.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class WriteNovelActivity_ViewBinding implements Unbinder {
  private WriteNovelActivity target;

  public WriteNovelActivity_ViewBinding(WriteNovelActivity target) {
    // Searching from the decor view covers the layout set by initLayout, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public WriteNovelActivity_ViewBinding(WriteNovelActivity target, View source) {
    this.target = target;

    // Each id must exist under source and have the given type, or the lookup fails naming the
    // field.
    target.linear_publish_success = Utils.findRequiredViewAsType(source, R.id.linear_publish_success, "field 'linear_publish_success'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.keep_write = Utils.findRequiredViewAsType(source, R.id.keep_write, "field 'keep_write'", TextView.class);
    target.result_text = Utils.findRequiredViewAsType(source, R.id.result_text, "field 'result_text'", TextView.class);
    target.prePublishText = Utils.findRequiredViewAsType(source, R.id.prePublishText, "field 'prePublishText'", TextView.class);
    target.page_hint = Utils.findRequiredViewAsType(source, R.id.page_hint, "field 'page_hint'", TextView.class);
    target.submit_icon = Utils.findRequiredViewAsType(source, R.id.submit_icon, "field 'submit_icon'", ImageView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.chapter_title = Utils.findRequiredViewAsType(source, R.id.chapter_title, "field 'chapter_title'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.novel_seting = Utils.findRequiredViewAsType(source, R.id.novel_seting, "field 'novel_seting'", TextView.class);
    target.word_num = Utils.findRequiredViewAsType(source, R.id.word_num, "field 'word_num'", TextView.class);
    target.save_hint = Utils.findRequiredViewAsType(source, R.id.save_hint, "field 'save_hint'", TextView.class);
    target.preViewNovel = Utils.findRequiredViewAsType(source, R.id.preViewNovel, "field 'preViewNovel'", TextView.class);
  }

  @Override
  public void unbind() {
    WriteNovelActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be released after the activity ends.
    target.linear_publish_success = null;
    target.iv_back = null;
    target.title = null;
    target.save = null;
    target.keep_write = null;
    target.result_text = null;
    target.prePublishText = null;
    target.page_hint = null;
    target.submit_icon = null;
    target.tv_submit = null;
    target.chapter_title = null;
    target.content = null;
    target.novel_seting = null;
    target.word_num = null;
    target.save_hint = null;
    target.preViewNovel = null;
  }
}
