/*
 * Lists reader background images with a thumbnail, a name, and one button whose label shows the
 * row's state: download, use, in use, or download progress. Tapping the button either applies a
 * downloaded background through the listener held by ListenerManager, or starts a
 * DownloadFileManager download for that row. The callback at the end writes progress into the
 * shared data list and refreshes only the affected row. currentBgImagePath starts from the saved
 * read settings and changes when a background is chosen. All rows are then redrawn so that only
 * the matching row is marked as in use.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.ListenerManager;
import com.rensarix.qingxiaoshuo.manager.DownloadFileManager;
import com.rensarix.qingxiaoshuo.ui.model.ReadBg;
import com.rensarix.qingxiaoshuo.utils.Constants;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.reader.UtilityReadInfo;

import java.util.List;

public class ReadBgAdapter extends BaseQuickAdapter<ReadBg, ReadBgAdapter.MyVieHolder> {

    private FragmentActivity mContext;
    private List<ReadBg> data;
    /**
     * The path of the background in use. convert compares it through isMake to pick the single row
     * that gets the border and the selection mark.
     */
    private String currentBgImagePath;

    public ReadBgAdapter(FragmentActivity mContext, List<ReadBg> data) {
        super(R.layout.read_bg_item_layout, data);
        this.mContext = mContext;
        this.data = data;

        currentBgImagePath = UtilityReadInfo.getReadSettingInfo().bgImage;
    }

    @Override
    public void onBindViewHolder(MyVieHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(MyVieHolder holder, ReadBg readBg, List<?> payloads) {
        super.convert(holder, readBg, payloads);
        if (payloads != null) {
            holder.downLoad.setText("下载中" + readBg.getProgress() + "%");
        }
    }

    @Override
    protected void convert(MyVieHolder holder, ReadBg item) {
        GlideUtils.loadImg(holder.image, item.getThumb_xxhdpi());
        holder.name.setText(item.getName());

        String text;
        // A row counts as not ready while its file is not downloaded or its progress is nonzero.
        // success resets progress to 0, so only finished downloads reach the use and in-use
        // branches.
        if (!item.isDownload(item.getName()) || item.getProgress() != 0) {
            // The int dimen ids here and below set the border from a dimension resource: zero for
            // every row except the one in use.
            holder.image.setBorderWidth(R.dimen.zero);
            holder.downLoad.setVisibility(View.VISIBLE);
            holder.selectImage.setVisibility(View.GONE);

            text = "下载";
        } else {
            if (item.isMake(currentBgImagePath, item.getName())) {
                holder.image.setBorderWidth(R.dimen.two);
                holder.selectImage.setVisibility(View.VISIBLE);
                holder.downLoad.setVisibility(View.GONE);

                text = "使用中";
            } else {
                holder.image.setBorderWidth(R.dimen.zero);
                holder.selectImage.setVisibility(View.GONE);
                holder.downLoad.setVisibility(View.VISIBLE);

                text = "使用";
            }
        }

        holder.downLoad.setText(text);

        holder.downLoad.setOnClickListener(view -> {
            // The download state is checked at click time, not bind time, so a download that
            // finished after binding goes straight to selection.
            if (item.isDownload(item.getName())) {
                // The path is built on the same base directory that is handed to
                // DownloadFileManager below.
                String path = Constants.READ_BG_IMAGE + item.getName();

                if (ListenerManager.getInstance().getSelectBgListener() != null) {
                    ListenerManager.getInstance().getSelectBgListener().onBackgroundImageSelected(path, item.getColor());
                }

                // The new path is stored before the full refresh, so each row recomputes its
                // in-use state against it and the previous selection loses its border.
                currentBgImagePath = path;

                notifyDataSetChanged();
            } else {
                // The adapter position is passed as the pos that the callbacks later use to index
                // data and to refresh that row.
                DownloadFileManager.getInstance(mContext, Constants.READ_BG_IMAGE, downloadFileManager)
                        .startDownloadThread(holder.getAdapterPosition(), item.getName(), item.getSrc());
            }
        });
    }

    class MyVieHolder extends BaseViewHolder {
        RoundedImageView image;
        ImageView selectImage;
        TextView name;
        TextView downLoad;

        public MyVieHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            selectImage = itemView.findViewById(R.id.selectImage);
            name = itemView.findViewById(R.id.name);
            downLoad = itemView.findViewById(R.id.downLoad);
        }
    }


    DownloadFileManager.DownloadCallBack downloadFileManager = new DownloadFileManager.DownloadCallBack() {
        @Override
        public void success(int pos) {
            // Resetting progress to 0 lets the full convert treat the row as finished, and the
            // notify redraws it with its new label.
            data.get(pos).setProgress(0);
            notifyItemChanged(pos);
        }

        @Override
        public void getProgress(int pos, int progress) {
            data.get(pos).setProgress(progress);
            // The true payload sends this refresh to the three-argument convert, which updates
            // only the label instead of rebinding the whole row for every progress tick.
            notifyItemChanged(pos, true);
        }
    };
}
