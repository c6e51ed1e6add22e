/*
 * Shows picked local images in a grid with an optional add tile after the last image, capped at 12
 * cells. The owner passes in the image list, and in single-price mode a price list in the same
 * order, through setList. getItemCount and onBindViewHolder both read that list. The delete button
 * removes entries from both lists in place and then notifies the RecyclerView. The add tile opens
 * the PictureSelector gallery with the current images already selected, and an image cell opens a
 * preview.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.activity.CreateDynamicDemoActivity;
import com.rensarix.qingxiaoshuo.ui.model.SinglePrice;
import com.rensarix.qingxiaoshuo.utils.GlideEngine;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference: setList stores the caller's list and the delete button removes from it
     * directly, so the caller sees each removal.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Lines up with list by index: entry i holds the price and count for image i.
     */
    private List<SinglePrice> priceList = null;
    private Activity context;
    /**
     * Item count used while list is empty: 0 shows nothing, and it becomes 1 once the last image
     * is deleted so the add tile stays.
     */
    private int defaultCount = 0;//默认图片数量
    /**
     * Width in dp taken off the device width before the cell size is worked out.
     */
    private int width = 45;//dp
    /**
     * Also decides whether image cells show their delete button.
     */
    private boolean isShowAddIcon = true;//是否显示添加的图标
    private boolean isSinglePrice = false;//是否是按单卖
    public PhotoSelectedListAdapter(Activity context) {
        this.context = context;
    }
    public PhotoSelectedListAdapter(Activity context,int width,boolean isShowAddIcon,boolean isSinglePrice) {
        this.context = context;
        this.width = width;
        this.isShowAddIcon = isShowAddIcon;
        this.isSinglePrice = isSinglePrice;
    }
    //是否是按单卖
    public void setIsSinglePrice(boolean isSinglePrice){
        this.isSinglePrice = isSinglePrice;
    }
    /**
     * Neither setList overload notifies the RecyclerView; the caller has to refresh it afterwards.
     */
    public void setList(List<LocalMedia> list,List<SinglePrice> priceList) {
        this.list = list;
        this.priceList = priceList;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.add_photo_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // The add tile is the cell just past the last image, and it exists only below 12
            // images. Example: 5 images with the add icon give 6 items, so position 5 binds the
            // add tile. With the icon off, that position is reached only when list is empty and
            // defaultCount is 1.
            if ((list.size() < 12) && (position == list.size())) {
                viewHolder.delete_img.setVisibility(View.GONE);
                viewHolder.imageView.setImageResource(R.mipmap.add_image);
                viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The current list is passed in as the pre-selection, and its cap of 12
                        // matches getItemCount; the result goes back to the hosting Activity under
                        // request code 188.
                        PictureSelector.create(context)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionData(list)
                                .isCompress(false)
                                .isPreviewImage(true)
                                .maxSelectNum(12)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .forResult(188);
                    }
                });
            } else {
                viewHolder.delete_img.setVisibility(isShowAddIcon? View.VISIBLE:View.GONE);
                viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Uses the compressed file when one is set and falls back to the original path
                // otherwise.
                GlideUtils.loadLocalImage(viewHolder.imageView, TextUtils.isEmpty(list.get(position).getCompressPath()) ? list.get(position).getPath() : list.get(position).getCompressPath());
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PictureSelector.create(context).externalPicturePreview(position, list, 0);
                    }
                });
            }
            // Price and count appear only in single-price mode, and only when priceList has an
            // entry at this position; otherwise both are hidden so a recycled cell drops its old
            // values.
            if(isSinglePrice && null != priceList && !priceList.isEmpty() && position < priceList.size()){
                viewHolder.price.setText("单价:"+priceList.get(position).getPrice()+"元");
                viewHolder.number.setText(priceList.get(position).getPre_sell_count()+"");
                viewHolder.number.setVisibility(View.VISIBLE);
                viewHolder.price.setVisibility(View.VISIBLE);
            }else{
                viewHolder.price.setVisibility(View.GONE);
                viewHolder.number.setVisibility(View.GONE);
            }
            viewHolder.delete_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured at bind time. The price entry at the same
                    // position goes with its image.
                    list.remove(position);
                    if (priceList != null && position < priceList.size()) priceList.remove(position);
                    if (list.isEmpty()) {
                        // Example: deleting the only image empties list, so getItemCount returns 1
                        // and position 0 equals list.size() 0, which binds the add tile.
                        defaultCount = 1;
                    }
                    notifyItemRemoved(position);
                    // From 12 images to 11 the add tile comes back at the end, so the count stays
                    // 12.
                    if (isShowAddIcon && list.size() == 11) notifyItemInserted(list.size());
                    // Rebinding the cells that remain gives them click listeners holding their
                    // shifted positions.
                    notifyItemRangeChanged(0, list.size());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int count = isShowAddIcon? 1:0;
        // Example with the add icon on: 0 images give defaultCount, 7 give 8, and 12 or more give
        // 12.
        return list.isEmpty()?defaultCount: list.size() < 12 ?list.size() + count: 12;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView delete_img, imageView;
        private RelativeLayout relativeLayout;
        private TextView price;
        private TextView number;//预售数量
        public MyViewHolder(View view) {
            super(view);
            delete_img = (ImageView) view.findViewById(R.id.delete_img);
            imageView = (ImageView) view.findViewById(R.id.iv_photo);
            this.price = view.findViewById(R.id.price);
            this.number = view.findViewById(R.id.number);
            relativeLayout = view.findViewById(R.id.relativeLayout);
            // 动态修改图片的长宽、等距
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) relativeLayout.getLayoutParams();
            int padding = Util.dp2px(context,width);
            // Square side = (screen width - width in px) / column count. Example: 1080 px wide, 45
            // dp at density 3 = 135 px, 4 columns: (1080 - 135) / 4 = 236 px.
            params.height = (BaseActivity.deviceWidth - padding) / CreateDynamicDemoActivity.columnCount;
            params.width = params.height;
            relativeLayout.setLayoutParams(params);
        }
    }
}
