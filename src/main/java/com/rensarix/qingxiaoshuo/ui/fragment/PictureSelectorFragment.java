/*
 * Builds a paged emoji picker. The emoji map for type 1 is split into pages of up to 17 names.
 * Each page is a six-column GridView, hosted in a ViewPager whose dot indicator animates from the
 * old page to the new one. setContentLayout inflates the layout and calls the one-argument
 * initView. That method sets the map type before initEmotion, so the map keys, grid adapters and
 * shared item-click listener all use the same type.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.EmotionGridViewAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.EmotionPagerAdapter;
import com.rensarix.qingxiaoshuo.utils.EmotionUtils;
import com.rensarix.qingxiaoshuo.utils.GlobalOnItemClickManagerUtils;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.view.EmojiIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectorFragment extends BaseFragment {

    /**
     * Passed to EmotionUtils, each grid adapter and the click manager; it must be set before
     * initEmotion reads it.
     */
    private int emotion_map_type;
    private ViewPager vp_complate_emotion_layout;
    private EmojiIndicatorView ll_point_group;
    private EmotionPagerAdapter emotionPagerGvAdapter;
    @Override
    public View setContentLayout(LayoutInflater inflater) {
        View view;
        view = inflater.inflate(R.layout.fragment_picture_selector, null, false);
        initView(view);
        return view;
    }

    /**
     * Order matters: the views must be found and the type set before pages are built, and the page
     * listener needs ll_point_group already assigned.
     */
    public void initView(View view){
        vp_complate_emotion_layout=view.findViewById(R.id.vp_complate_emotion_layout);
        ll_point_group=view.findViewById(R.id.ll_point_group);
        emotion_map_type= 1;
        //初始化表情
        initEmotion();
        initListener();
    }
    /**
     * Left empty; the real setup runs in the View overload called from setContentLayout.
     */
    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        vp_complate_emotion_layout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Remembers the previously selected page so the indicator can animate from it; 0
            // matches the first page shown.
            int oldPagerPos=0;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ll_point_group.playByStartPointToNext(oldPagerPos,position);
                oldPagerPos=position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 初始化表情页
     */
    private void initEmotion() {


        // 获取屏幕宽度
        int gvWidth = BaseActivity.deviceWidth;
        int spacing = Util.dp2px(getActivity(),12);
        // Six columns share the width left after eight spacings. Example: width 1080 px and
        // spacing 36 px give (1080 - 288) / 6 = 132 px per item.
        int itemWidth = (gvWidth - spacing * 8) / 6;
        // The six spacings are top and bottom padding plus two vertical gaps of double spacing
        // between three rows. Example: 132 * 3 + 36 * 6 = 612 px.
        int gvHeight = itemWidth * 3 + spacing * 6;
        // 生成总的页数
        List<GridView> gvs = new ArrayList<GridView>();
        List<String> emotionNames = new ArrayList<String>();

        // Pages follow the key order of the returned map.
        for (String emojiName : EmotionUtils.getEmojiMap(emotion_map_type).keySet()) {
            emotionNames.add(emojiName);

            // 每17个表情放入到一个GridView中
            if (emotionNames.size() == 17) {
                GridView gv = createEmotionGridView(emotionNames, gvWidth, spacing, itemWidth, gvHeight);
                gvs.add(gv);
                // 添加完一组表情,重新创建一个表情名字集合
                emotionNames = new ArrayList<String>();
            }
        }

        // 判断最后是否有不完整的一页表情
        if (emotionNames.size() > 0) {
            GridView gv = createEmotionGridView(emotionNames, gvWidth, spacing, itemWidth, gvHeight);
            gvs.add(gv);
        }

        // The indicator's dot count must equal the number of pages, or playByStartPointToNext
        // would be given positions it has no dots for.
        ll_point_group.initIndicator(gvs.size());
        // 将多个GridView添加显示到ViewPager中
        emotionPagerGvAdapter = new EmotionPagerAdapter(gvs);
        vp_complate_emotion_layout.setAdapter(emotionPagerGvAdapter);

        // 设置ViewPager的宽高
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gvWidth, gvHeight);
        // The ViewPager gets the same size as each grid so a page fills it exactly.
        vp_complate_emotion_layout.setLayoutParams(params);

    }

    /**
     * 创建显示表情的GridView
     */
    private GridView createEmotionGridView(List<String> emotionNames, int gvWidth, int padding, int itemWidth,
                                           int gvHeight) {
        GridView gv = new GridView(getActivity());
        // A transparent selector hides the default press highlight behind the emoji cells.
        gv.setSelector(android.R.color.transparent);
        gv.setNumColumns(6);
        gv.setPadding(padding, padding, padding, padding);
        gv.setHorizontalSpacing(padding);
        // Double vertical spacing is the reason gvHeight counts six spacings.
        gv.setVerticalSpacing(padding*2);
        gv.setVerticalScrollBarEnabled(false);
        gv.setLayoutParams(new ViewGroup.LayoutParams(gvWidth, gvHeight));

        EmotionGridViewAdapter gvAdapter = new EmotionGridViewAdapter(getActivity(), emotionNames, itemWidth, emotion_map_type);
        gv.setAdapter(gvAdapter);
        // Every page shares the click-manager listener for this map type.
        gv.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getActivity()).getOnItemClickListener(emotion_map_type));
        return gv;
    }
}
