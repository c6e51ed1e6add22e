/*
 * Pages are the GridViews passed in, one per page. instantiateItem attaches the view and returns
 * it as the page key, isViewFromObject compares by identity, and destroyItem detaches it again.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * One emoji GridView a page.
 */
public class EmotionPagerAdapter extends PagerAdapter {
    private List<GridView> gvs;

    public EmotionPagerAdapter(List<GridView> gvs) {
        this.gvs = gvs;
    }

    @Override
    public int getCount() {
        return gvs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each GridView is a single instance, and destroyItem removes it before it can be added
        // again.
        container.addView(gvs.get(position));
        return gvs.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
