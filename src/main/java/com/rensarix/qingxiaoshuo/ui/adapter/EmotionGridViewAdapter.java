/*
 * Grid adapter for one page of emojis. Each name is turned into a drawable by
 * EmotionUtils.getImgByName with this adapter's type. One extra cell at the end shows the delete
 * icon, and getItem returns null for it. Cells are square ImageViews of itemWidth and are reused
 * when convertView is passed in.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rensarix.qingxiaoshuo.utils.EmotionUtils;

import java.util.List;

/**
 * One page of emojis; the extra last cell is the delete key (GlobalOnItemClickManagerUtils
 * treats position getCount() - 1 as delete).
 */
public class EmotionGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<String> emotionNames;
    private int itemWidth;
    private int type;

    public EmotionGridViewAdapter(Context context, List<String> emotionNames, int itemWidth, int type) {
        this.context = context;
        this.emotionNames = emotionNames;
        this.itemWidth = itemWidth;
        this.type = type;
    }

    @Override
    public int getCount() {
        // The +1 is the delete cell, so an empty name list still shows one delete cell.
        return emotionNames.size() + 1;
    }

    @Override
    public String getItem(int position) {
        return position < emotionNames.size() ? emotionNames.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only ever creates ImageViews.
        ImageView iv = (ImageView) convertView;
        if (iv == null) {
            iv = new ImageView(context);
            iv.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // With 20 names, position 20 is the delete cell.
        if (position == getCount() - 1) {
            iv.setImageResource(android.R.drawable.ic_input_delete);
        } else {
            int res = EmotionUtils.getImgByName(type, emotionNames.get(position));
            // -1 means no drawable was found. The image is cleared so a reused view does not keep
            // the previous emoji.
            if (res != -1) iv.setImageResource(res);
            else iv.setImageDrawable(null);
        }
        return iv;
    }
}
