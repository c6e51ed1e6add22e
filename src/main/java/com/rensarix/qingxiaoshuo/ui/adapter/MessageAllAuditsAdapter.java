/*
 * Shows the list of audit messages, handing each row to one of the item providers registered in
 * the constructor. getItemType reduces the model's content type to a shared key, so two related
 * content types are drawn by the same provider.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.CollectionItemProvider;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.ImpressionItemProvider;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.MessageEmptyItemProvider;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.NovelCommentItemProvider;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.OriginalAuditItemProvider;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.PostCommentItemProvider;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.PostItemProvider;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.TagItemProvider;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.TopicItemProvider;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.UploadAvatarItemProvider;
import com.rensarix.qingxiaoshuo.ui.model.MessageAllAuditsModel;

import java.util.List;

public class MessageAllAuditsAdapter extends BaseProviderMultiAdapter<MessageAllAuditsModel> {

    public MessageAllAuditsAdapter(FragmentActivity context, List<MessageAllAuditsModel> list) {
        super(list);
        // Each provider gets the activity as its context; the adapter routes a row to the provider
        // whose item type equals the key that getItemType returns.
        addItemProvider(new ImpressionItemProvider(context));
        addItemProvider(new PostItemProvider(context));
        addItemProvider(new NovelCommentItemProvider(context));
        addItemProvider(new PostCommentItemProvider(context));
        addItemProvider(new TopicItemProvider(context));
        addItemProvider(new CollectionItemProvider(context));
        addItemProvider(new MessageEmptyItemProvider(context));
        addItemProvider(new UploadAvatarItemProvider(context));
        addItemProvider(new TagItemProvider(context));
        addItemProvider(new OriginalAuditItemProvider(context));
    }


    @Override
    protected int getItemType(List<? extends MessageAllAuditsModel> data, int position) {

        // Each pair of content types shares one provider, keyed by the first type of the pair
        switch (data.get(position).getContent_type()) {
            // For example, content type 26 returns 18 and 29 returns 28, so their rows are drawn
            // exactly like types 18 and 28.
            case 18:
            case 26:
                return 18;
            case 28:
            case 29:
                return 28;
            case 31:
            case 35:
                return 31;
            case 32:
            case 36:
                return 32;
            case 33:
            case 37:
                return 33;
            case 39:
            case 40:
                return 39;
            case 41:
            case 42:
                return 41;
            case 47:
            case 48:
                return 47;
            case 51:
            case 52:
                return 51;

        }

        // Any other content type, such as 30 or 50, falls through to 0, the shared key for every
        // unmatched type.
        return 0;
    }


}
