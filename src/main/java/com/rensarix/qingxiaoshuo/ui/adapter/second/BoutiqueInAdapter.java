/*
 * Lays out book entries as a three-column grid of cover-and-title cells and sends each tap to
 * HomepageClickUtils.click with the book id, quick-read flag and link. convert fills in the cover
 * and title. onBindViewHolder then sizes each cell to one third of the screen width and sets its
 * side padding from its column.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.second;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.HomepageNovelOriginalModel;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.HomepageClickUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.List;

public class BoutiqueInAdapter extends BaseQuickAdapter<HomepageNovelOriginalModel.BookListBean, BaseHolder> {

    /**
     * Kept so the click handler can pass it to HomepageClickUtils.click; it is also used to
     * convert the cover's 25dp margin to pixels.
     */
    private Activity context;

    public BoutiqueInAdapter(Activity context, int layoutResId, @Nullable List<HomepageNovelOriginalModel.BookListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseHolder holder, HomepageNovelOriginalModel.BookListBean item) {
        ImageView imageView = (ImageView) holder.getView(R.id.cover);
        GlideUtils.loadImg(imageView, item.getBook_image());
        holder.setText(R.id.title, item.getBook_name());
        holder.itemView.setOnClickListener(v -> {
            HomepageClickUtils.click(context,item.getBook_id(),item.getIs_fast_read(),item.getLink());
        });
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // The base call runs convert first, so the sizing below is applied after the content is
        // bound. It runs on every bind, including recycled holders.
        super.onBindViewHolder(holder, position);
        int cWidth = BaseActivity.deviceWidth / 3;
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.layout);
        RelativeLayout coverLayout = (RelativeLayout) holder.getView(R.id.coverLayout);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.width = cWidth;
        ViewGroup.LayoutParams layoutParams1 = coverLayout.getLayoutParams();
        // Cover height is 1.3 times the cell width less 25dp. For example, with a 1080px screen
        // and 25dp converting to 75px, cWidth is 360 and the height is (360 - 75) * 1.3 = 370.5,
        // truncated to 370.
        layoutParams1.height = (int) ((cWidth - Util.dp2px(context, 25)) * 1.3);
        coverLayout.setLayoutParams(layoutParams1);

        // Column is position % 3. The left column gets 16dp outside and 9dp inside, the middle
        // gets 12.5dp on both sides, and the right gets 9dp inside and 16dp outside, so the outer
        // columns mirror each other. Padding is set on every bind because a recycled holder may
        // come from another column.
        switch (position % 3) {
            case 0:
                linearLayout.setPadding(Util.dp2px(MyApplication.getInstance(), 16), Util.dp2px(MyApplication.getInstance(), 0),
                        Util.dp2px(MyApplication.getInstance(), 9), Util.dp2px(MyApplication.getInstance(), 0));
                break;
            case 1:
                linearLayout.setPadding(Util.dp2px(MyApplication.getInstance(), 12.5f), Util.dp2px(MyApplication.getInstance(), 0),
                        Util.dp2px(MyApplication.getInstance(), 12.5f), Util.dp2px(MyApplication.getInstance(), 0));
                break;
            case 2:
                linearLayout.setPadding(Util.dp2px(MyApplication.getInstance(), 9), Util.dp2px(MyApplication.getInstance(), 0),
                        Util.dp2px(MyApplication.getInstance(), 16), Util.dp2px(MyApplication.getInstance(), 0));
                break;
        }
        // Reapplies the params whose width was changed above so the new width takes effect.
        linearLayout.setLayoutParams(layoutParams);
    }
}
