/*
 * Lists search suggestions, one string per row, with the current query highlighted. The caller
 * sets the query through setAssociationKey before rows are bound. convert writes the plain text,
 * then replaces it with a colored version when the suggestion contains the key, and hides the
 * divider under the last row.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.List;

public class SearchAssociationAdapter extends BaseQuickAdapter<String, SearchAssociationAdapter.AssociationHolder> {

    private List<String> list;

    /**
     * When null or empty, no highlighting is applied and rows show plain text.
     */
    private String associationKey;

    public void setAssociationKey(String associationKey) {
        this.associationKey = associationKey;
    }

    public SearchAssociationAdapter( List<String> list) {
        super(R.layout.search_association_item_layout, list);
        this.list = list;
    }

    @Override
    protected void convert(AssociationHolder helper, String item) {
        helper.title.setText(item);

        if (!TextUtils.isEmpty(associationKey)){
            if (item.contains(associationKey)){
                helper.title.setText(Util.setTextColor(MyApplication.getInstance(), item, R.color.ke_text_color, associationKey));//关键字高亮
            }
        }
        // Position plus one equals the list size only on the last row. For example, with 5
        // suggestions only position 4 hides its line.
        helper.line.setVisibility(helper.getAdapterPosition() +1  == list.size() ? View.GONE : View.VISIBLE);
    }

    class AssociationHolder extends BaseHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.line)
        View line;

        public AssociationHolder(View convertView) {
            super(convertView);

        }
    }
}
