/*
 * Shows the message list in two row styles, each drawn by its own provider registered in the
 * constructor. getItemType picks the style by position alone: positions 0, 1 and 2 get
 * MessageModel.top and every later position gets MessageModel.bottom, whatever the item holds.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.MessageBottomItemProvider;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.MessageTopItemProvider;
import com.rensarix.qingxiaoshuo.ui.model.MessageModel;

import java.util.List;

public class MessageAdapter extends BaseProviderMultiAdapter<MessageModel> {

    private List<MessageModel> list;
    private FragmentActivity context;


    public MessageAdapter(FragmentActivity context,List<MessageModel> list) {
        super(list);
        this.list = list;
        this.context = context;
        addItemProvider(new MessageTopItemProvider(context));
        addItemProvider(new MessageBottomItemProvider(context));

    }

    @Override
    protected int getItemType(List<? extends MessageModel> data, int position) {
        return position < 3 ? MessageModel.top : MessageModel.bottom;
    }


}
