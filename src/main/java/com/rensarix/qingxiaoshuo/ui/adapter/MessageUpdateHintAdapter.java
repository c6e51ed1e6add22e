/*
 * Shows update notices for books, topics and special topics. convert takes the cover, heading,
 * title and detail from a different set of model fields for each content type (7, 55 or 56), then
 * sets them on the views together with the two time texts. A tap opens the book, the topic list or
 * the collection, chosen by the same content type. The holder's lookDatail view is bound but is
 * not set here.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.MessageListActivity;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.MessageUpdateHintModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;

import java.util.List;

public class MessageUpdateHintAdapter extends BaseQuickAdapter<MessageUpdateHintModel, MessageUpdateHintAdapter.TaskHolder> {
    private MessageListActivity context;

    public MessageUpdateHintAdapter(MessageListActivity context, List<MessageUpdateHintModel> data) {
        super(R.layout.message_update_hint_item_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(TaskHolder helper, MessageUpdateHintModel item) {
        if (item == null) return;
        // These locals start as null, so a content type other than 7, 55 or 56 passes null cover,
        // heading, title and detail to the views.
        String cover = null;
        String updateTitle = null;
        String title = null;
        String detail = null;
        String update_time = null;
        String time = null;
        switch (item.getContent_type()) {
            // Type 7 is a book: its cover, its name and its newest chapter title, under the novel
            // update heading.
            case 7:
                cover = item.getBook_image();
                updateTitle = context.getString(R.string.novel_update_title);
                title = item.getBook_name();
                detail = item.getNew_chapter_title();
                break;
            // Types 55 and 56 both use the post content as the detail, but take the cover and
            // subject from topic or special-topic fields respectively.
            case 55:
                updateTitle = getContext().getString(R.string.topic_update_title);
                title = item.getTopic_subject();
                detail = item.getPost_content();
                cover = item.getTopic_cover();
                break;
            case 56:
                updateTitle = getContext().getString(R.string.special_topic_update_title);
                cover = item.getSpecial_topic_cover();
                title = item.getSpecial_topic_subject();
                detail = item.getPost_content();
                break;
        }
        // The two times are read for every type, outside the switch.
        update_time = item.getUpdate_time();
        time = item.getTime();
        GlideUtils.loadImg(helper.cover, cover);
        helper.updateTitle.setText(updateTitle);
        helper.title.setText(title);
        helper.detail.setText(detail);
        helper.update_time.setText(update_time);
        helper.time.setText(time);
        // The target is chosen again from the content type at click time; any other type makes the
        // tap do nothing.
        helper.itemView.setOnClickListener(v -> {
            if (item.getContent_type()==7){
                ActivityUtils.toBookDetailsActivity(context,item.getBook_id());
            }else if (item.getContent_type()==55){
                ActivityUtils.toTopicListActivity(context,item.getTopic_id());
            }else if (item.getContent_type()==56){
                // The collection screen receives the special topic's subject as well as its id.
                ActivityUtils.toCollectionActivity(context,item.getSpecial_topic_id(),item.getSpecial_topic_subject());
            }
        });
    }

    class TaskHolder extends BaseHolder {
        @BindView(R.id.cover)
        RoundedImageView cover;
        @BindView(R.id.updateTitle)
        TextView updateTitle;
        @BindView(R.id.lookDatail)
        TextView lookDatail;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.detail)
        TextView detail;
        @BindView(R.id.update_time)
        TextView update_time;
        @BindView(R.id.time)
        TextView time;

        public TaskHolder(View itemView) {
            super(itemView);
        }
    }


}
