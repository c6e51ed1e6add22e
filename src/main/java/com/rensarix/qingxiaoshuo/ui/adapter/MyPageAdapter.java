/*
 * Pages a list of picked images inside a ViewPager and appends an add tile while fewer than nine
 * are chosen. Each page is inflated per position: the add tile hides the close button, and an
 * image page loads its path and shows it. Tapping a page reports whether it is the add tile, and
 * its position, to the listener. Tapping close removes that entry from the shared list and
 * notifies; getItemPosition then makes the pager rebuild every page, so the stored positions match
 * the shorter list.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;

import java.util.List;

public class MyPageAdapter extends PagerAdapter {
    Activity activity;
    /**
     * Held by reference, so removals made by the close button also change the caller's list.
     */
    List<LocalMedia> selectList;
    OnImageClickListener clickListener;
    int mChildCount = 0;

    public MyPageAdapter(Activity activity, List<LocalMedia> selectList, OnImageClickListener clickListener) {
        this.activity = activity;
        this.selectList = selectList;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // Three images give four pages, the last one being the add tile. Nine or more give exactly
        // one page per image.
        return selectList.size() < 9 ? selectList.size() + 1 : selectList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.viewpager_item_image_layout, null);

        RoundedImageView image = view.findViewById(R.id.image);
        ImageView close = view.findViewById(R.id.close);
        final boolean isAdd;
        // With nine or more images the position never reaches size, so no add tile is built.
        if (selectList.isEmpty() || position == selectList.size()) {
            isAdd = true;
            image.setImageResource(R.mipmap.add_image);
            image.setScaleType(ImageView.ScaleType.CENTER);
            close.setVisibility(View.GONE);
        } else {
            isAdd = false;
            if (position < selectList.size()) {
                close.setVisibility(View.VISIBLE);
                GlideUtils.loadImg(image, selectList.get(position).getPath());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }


        view.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.imageClick(isAdd, position);
            }
        });

        close.setOnClickListener(v -> {
            selectList.remove(position);
            notifyDataSetChanged();
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object that instantiateItem returns for a page is the page view itself.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;//防止删除添加图片时，图片不刷新
    }

    public interface OnImageClickListener {
        void imageClick(boolean add, int position);
    }
}
