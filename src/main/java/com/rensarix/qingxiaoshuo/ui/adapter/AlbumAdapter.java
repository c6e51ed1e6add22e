/*
 * Fills rows of an album list from AlbumModel.Album items, using one row layout for every item.
 * For each bound row, convert loads the cover, sets the subject and the count texts, and switches
 * the row style on the album id. An id of 0 gets a yellow title and a hidden cover and hidden
 * counts. The status icon is shown only for a pass value of -1. Views come from the MyViewHoler
 * fields annotated with @BindView.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.AlbumModel;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.List;

public class AlbumAdapter extends BaseQuickAdapter<AlbumModel.Album, AlbumAdapter.MyViewHoler> {

    Context context;
    public AlbumAdapter(Context context,List<AlbumModel.Album> list) {
        super(R.layout.activity_subscribe_talk_item_layout, list);
        this.context = context;
    }

    @Override
    protected void convert(MyViewHoler helper, AlbumModel.Album model) {
        // With an empty cover no load is started, so the image view keeps whatever drawable it
        // already has.
        if (!TextUtils.isEmpty(model.getCover())){
            GlideUtils.loadImg(helper.roundedImageView,model.getCover());
        }

        helper.talk_title.setText(model.getSubject());

        int ColorId = R.color.black_color2;
        // An id of 0 selects the reduced row style. The else branch has to restore visibility,
        // because a recycled holder may have come from an id-0 row.
        if (model.getId() == 0)
        {
            ColorId = R.color.yellow_color2;
            helper.roundedImageView.setVisibility(View.GONE);
            helper.talk_works.setVisibility(View.GONE);
            helper.talk_browse.setVisibility(View.GONE);
        } else {
            helper.roundedImageView.setVisibility(View.VISIBLE);
            helper.talk_works.setVisibility(View.VISIBLE);
            helper.talk_browse.setVisibility(View.VISIBLE);
        }
        helper.talk_title.setTextColor(ContextCompat.getColor(context,ColorId));

        // For example, an update_count of 5 builds "更新了5作品". Util.setTextColor receives that text,
        // black_color2, and the count as the string "5".
        String s = "更新了"+model.getUpdate_count()+"作品";
        helper.talk_update_count.setText(Util.setTextColor(context,s,R.color.black_color2,model.getUpdate_count()+""));

        helper.talk_works.setText(model.getPost_count()+"作品");
        helper.talk_browse.setText(model.getView_count()+"浏览");

        // Only a value of exactly -1 shows the status icon. Any other value hides it.
        helper.state.setVisibility(model.getIs_pass() == -1 ? View.VISIBLE : View.GONE);

    }

    class MyViewHoler extends BaseHolder{
        @BindView(R.id.roundImage)
        RoundedImageView roundedImageView;
        @BindView(R.id.talk_title)
        TextView talk_title;
        @BindView(R.id.talk_update_count)
        TextView talk_update_count;
        @BindView(R.id.talk_works)
        TextView talk_works;
        @BindView(R.id.talk_browse)
        TextView talk_browse;
        @BindView(R.id.state)
        ImageView state;
        @BindView(R.id.checked)
        ImageView checked;

        public MyViewHoler(View itemView) {
            super(itemView);
        }
    }
}
