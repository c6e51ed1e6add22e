/*
 * Feeds book notices to a banner, one page per notice, each showing the notice title. The banner
 * asks onCreateHolder for a holder inflated from book_details_notice_layout, then onBindView
 * writes the data's title into it. The context is used only for inflating.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.youth.banner.adapter.BannerAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.BookDetailsModel;

import java.util.List;

public class NoticeAdapter extends BannerAdapter<BookDetailsModel.NoticeBean, NoticeAdapter.BannerViewHolder> {

    private Context context;

    public NoticeAdapter(Context context, List<BookDetailsModel.NoticeBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Passing false leaves the attaching of the view to the banner's list instead of adding it
        // to the parent here.
        View view = LayoutInflater.from(context).inflate(R.layout.book_details_notice_layout, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BookDetailsModel.NoticeBean data, int position, int size) {
        holder.noticeContent.setText(data.getTitle());
    }

    class BannerViewHolder extends BaseHolder {
        @BindView(R.id.noticeContent)
        TextView noticeContent;

        public BannerViewHolder(View view) {
            super(view);
        }
    }
}
