/*
 * Supplies a placeholder row for audit message lists: it answers for item type 0 with
 * message_empty_layout and binds nothing, so the layout shows as it is.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.content.Context;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.model.MessageAllAuditsModel;

public class MessageEmptyItemProvider extends BaseItemProvider<MessageAllAuditsModel> {

    private Context context;

    public MessageEmptyItemProvider(Context context) {
        this.context = context;
    }


    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder helper, MessageAllAuditsModel data) {
    }


    @Override
    public int getLayoutId() {
        return R.layout.message_empty_layout;
    }
}
