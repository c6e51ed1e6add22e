/*
 * Supplies a youth banner carousel with one card per image URL string. onCreateHolder inflates the
 * banner card layout, and onBindView loads the string into its ImageView through GlideUtils. The
 * isDiscover flag, fixed at construction, sets each card's styling as the holder is built: without
 * it the card gets side and vertical margins, and with it the card's elevation is set to zero.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.youth.banner.adapter.BannerAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.List;

public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {
    private Context context;
    /**
     * Defaults to false, so the two-argument constructor gives cards the margined style.
     */
    private boolean isDiscover = false;

    public ImageAdapter(Context context, List<String> data) {
        super(data);
        this.context = context;
    }

    public ImageAdapter(Context context, List<String> data, boolean isDiscover) {
        super(data);
        this.context = context;
        this.isDiscover = isDiscover;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.homepage_banner_image_layout, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        GlideUtils.loadImg(holder.image, data);
    }

    class BannerViewHolder extends BaseHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.cardView)
        CardView cardView;

        /**
         * cardView is read right after super(view), so the base constructor must already have
         * bound the annotated fields. The cast requires the card to be the item's root view inside
         * a RecyclerView. The horizontal margins are a raw 50 pixels, while the vertical ones
         * convert 10 dp to pixels for the screen density.
         */
        public BannerViewHolder(View view) {
            super(view);
            if (!isDiscover) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cardView.getLayoutParams();
                layoutParams.setMargins(50, Util.dp2px(context, 10), 50, Util.dp2px(context, 10));
                cardView.setLayoutParams(layoutParams);
            } else {
                cardView.setCardElevation(0);
            }
        }
    }
}
