/*
 * Shows one topic's header above two tabs of its posts, newest and hottest. initData reads the
 * topic id, builds both TopicFragments and requests the topic. handleActionSuccess stores the
 * returned topic_info in topicInfo, and fillTopic draws the header from it. Tapping favor sends a
 * favor or unfavor request based on the current is_favar flag. When either request succeeds, the
 * flag is set from the action name and the header is redrawn. The search and join buttons pass the
 * topic subject along, which is an empty string until the topic has loaded.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.TabAdapter;
import com.rensarix.qingxiaoshuo.ui.fragment.TopicFragment;
import com.rensarix.qingxiaoshuo.ui.model.TopicInfo;
import com.rensarix.qingxiaoshuo.ui.model.TopicListModel;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题帖子列表：头部是话题信息（community/post/topic 返回的 topic_info），下面是最新、最热两个 TopicFragment。
 */
public class TopicListActivity extends BaseActivity {
    private TitleBuilder titleBuilder;
    private ImageView topicCover;
    private TextView topicIntro, topicJoin, topicFavor;
    private int topicId;
    /**
     * Null until the first topic response arrives that carries topic_info; onClick and
     * handleActionSuccess both check for that before reading it.
     */
    private TopicInfo topicInfo;
    private OKhttpRequest request;
    /**
     * Used only for the header request; offset and type are fixed at 1 because only the topic_info
     * part of the response is read here.
     */
    private final Map<String, String> params = new HashMap<>();

    @Override
    public void initLayout() {
        setContent(R.layout.activity_topic_list);
        titleBuilder = new TitleBuilder(this).isImmersive(true).setLeftIcoShow().setRightText(R.string.search);
    }

    @Override
    public void initData() {
        // Falls back to 0 when the extra is missing, and 0 is still sent as topic_id.
        topicId = getIntent().getIntExtra("topic_id", 0);
        topicCover = findViewById(R.id.topicCover);
        topicIntro = findViewById(R.id.topicIntro);
        topicJoin = findViewById(R.id.topicJoin);
        topicFavor = findViewById(R.id.topicFavor);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // Sort 1 is the newest posts, 2 the hottest; TopicFragment sends it as the type.
        List<Fragment> fragments = Arrays.asList(TopicFragment.getInstance(1, topicId), TopicFragment.getInstance(2, topicId));
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager(),
                Arrays.asList(getString(R.string.newest), getString(R.string.hottest)), fragments));
        ((SlidingTabLayout) findViewById(R.id.tabLayout)).setViewPager(viewPager);
        request = new OKhttpRequest(this);
        // The request key and the action are both the URL, so handleActionSuccess can tell this
        // response apart from the favor responses.
        params.put("topic_id", String.valueOf(topicId));
        params.put("offset", "1");
        params.put("type", "1");
        request.get(TopicListModel.class, UrlUtils.COMMUNITY_POST_TOPIC, UrlUtils.COMMUNITY_POST_TOPIC, params);
    }

    @Override
    public void initListener() {
        findViewById(R.id.title_rightText).setOnClickListener(this);
        topicJoin.setOnClickListener(this);
        topicFavor.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Before the topic loads, search and join open with an empty name rather than null.
        String name = topicInfo == null ? "" : topicInfo.getSubject();
        switch (view.getId()) {
            case R.id.title_rightText:
                // Sort 3 is the in-topic search, which narrows to this topic id.
                ActivityUtils.toTopicSearchActivity(this, 3, topicId, name);
                break;
            case R.id.topicJoin:
                ActivityUtils.toParticipateInActivity(this, topicId, name);
                break;
            case R.id.topicFavor:
                // Favoring needs loaded topic info and a logged-in user; otherwise the tap does
                // nothing.
                if (topicInfo == null || !AppUtils.isLogin(this)) return;
                // An is_favar of 1 means already favored, so the tap sends the unfavor URL; any
                // other value sends favor.
                String url = topicInfo.getIs_favar() == 1 ? UrlUtils.COMMUNITY_TOPIC_UNFAVOR : UrlUtils.COMMUNITY_TOPIC_FAVOR;
                Map<String, String> map = new HashMap<>();
                map.put("topic_id", String.valueOf(topicId));
                // The URL doubles as the action, so success arrives as either
                // COMMUNITY_TOPIC_FAVOR or COMMUNITY_TOPIC_UNFAVOR.
                request.get(url, url, map);
                break;
        }
    }

    /**
     * Requires a non-null topicInfo; both callers set or check it first.
     */
    private void fillTopic() {
        titleBuilder.setTitle(topicInfo.getSubject());
        GlideUtils.loadImg(topicCover, topicInfo.getHorizontal_cover());
        topicIntro.setText(topicInfo.getIntro());
        topicJoin.setText(getString(R.string.topic_join_num, topicInfo.getAttendance_count(), topicInfo.getRead_count()));
        // The selected state and the label both follow is_favar, so a favored topic shows the
        // favored text.
        topicFavor.setSelected(topicInfo.getIs_favar() == 1);
        topicFavor.setText(topicInfo.getIs_favar() == 1 ? R.string.topic_favored : R.string.topic_favor);
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        if (UrlUtils.COMMUNITY_POST_TOPIC.equals(action)) {
            TopicListModel model = (TopicListModel) data;
            // A response without topic_info leaves the previous header and topicInfo unchanged.
            if (model.getTopic_info() == null) return;
            topicInfo = model.getTopic_info();
            fillTopic();
        } else if (topicInfo != null) {
            topicInfo.setIs_favar(UrlUtils.COMMUNITY_TOPIC_FAVOR.equals(action) ? 1 : 0);
            fillTopic();
        }
    }
}
