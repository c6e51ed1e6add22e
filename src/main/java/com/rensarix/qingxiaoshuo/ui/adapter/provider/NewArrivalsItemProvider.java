/*
 * Binds a homepage block of new books: the first book fills a large card with cover, intro, author
 * line and tags, and the rest go into a horizontal list. The "more" button opens the block's
 * recommendation page, and "change" fetches another page of books for the block. changeData posts
 * the fetched books with the row position as a ChangeModel on the EventBus, leaving the list owner
 * to swap them in. The page counter is static, so all blocks and instances share it.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.second.NewArrivalsAdapter;
import com.rensarix.qingxiaoshuo.ui.model.ChangeModel;
import com.rensarix.qingxiaoshuo.ui.model.HomepageNovelOriginalModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.HomepageClickUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 新书上架provider
 */
public class NewArrivalsItemProvider extends BaseItemProvider<HomepageNovelOriginalModel> {

    /**
     * Used for resources, the nested adapter and the screens opened from the row.
     */
    private Activity context;

    public NewArrivalsItemProvider(Activity context) {
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, HomepageNovelOriginalModel item) {
        // Null blocks or book lists return before anything is bound, so a recycled row keeps
        // whatever it showed before. An empty book list binds the title and subtitle, hides the
        // first-book card, then clears the list and the "more" and "change" clicks.
        if (item != null && item.getBook_list() != null && item.getBook_list().size() == 0) {
            helper.setText(R.id.title, item.getTitle());
            helper.setText(R.id.subTitle, item.getBlock_sub_title());
            helper.getView(R.id.topLayout).setVisibility(View.GONE);
            ((RecyclerView) helper.getView(R.id.recyclerView)).setAdapter(null);
            helper.getView(R.id.more).setOnClickListener(null);
            helper.getView(R.id.change).setOnClickListener(null);
            return;
        }
        if (item == null || item.getBook_list() == null || item.getBook_list().size() == 0) {
            return;
        }
        // Needed because an earlier empty block may have hidden this card in the recycled row.
        helper.getView(R.id.topLayout).setVisibility(View.VISIBLE);
        //标题
        helper.setText(R.id.title, item.getTitle());
        TextView subTitle = helper.getView(R.id.subTitle);
        subTitle.setText(item.getBlock_sub_title());
        // setCompoundDrawables draws with the drawable's bounds, so they are set to its minimum
        // size first.
        Drawable drawable = context.getResources().getDrawable(R.mipmap.homepage_novel_new_arrivals_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        //图标在文字的左侧
        subTitle.setCompoundDrawables(drawable, null, null, null);
        // The list is non-empty here, so index 0 exists.
        HomepageNovelOriginalModel.BookListBean bean = item.getBook_list().get(0);
        GlideUtils.loadImg((ImageView) helper.getView(R.id.cover), bean.getBook_image());
        helper.setText(R.id.bookTitle, bean.getBook_name());
        helper.setText(R.id.desc, bean.getIntro());
        helper.setText(R.id.author, "作者：" + bean.getAuthor_name() + " 字数：" + Util.addFloatW(bean.getWord_count()));
        TextView tag1 = helper.getView(R.id.tag1);
        TextView tag2 = helper.getView(R.id.tag2);
        TextView tag3 = helper.getView(R.id.tag3);
        // tag1 is selected and shows the finish string for finished books, the serial string
        // otherwise.
        tag1.setSelected(bean.getBookIsFinish());
        tag1.setText(context.getString(bean.getBookIsFinish() ? R.string.finish : R.string.serial));
        // At most the first two tags are shown; null or empty tags hide both slots.
        if (bean.getTags() == null || bean.getTags().size() == 0) {
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
        } else if (bean.getTags().size() == 1) {
            tag2.setVisibility(View.VISIBLE);
            tag3.setVisibility(View.GONE);
            tag2.setText(bean.getTags().get(0));
        } else {
            tag2.setVisibility(View.VISIBLE);
            tag3.setVisibility(View.VISIBLE);
            tag2.setText(bean.getTags().get(0));
            tag3.setText(bean.getTags().get(1));
        }
        //书籍
        if (item.getBook_list().size() < 2) {
            // With a single book the method stops here, before the nested list and the top, more
            // and change clicks are set.
            return;
        }
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new layout manager and adapter are created on every bind.
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance(), LinearLayoutManager.HORIZONTAL, false));
        List<HomepageNovelOriginalModel.BookListBean> list = item.getBook_list();
        // subList is a view of items 1 onward, so book 0 appears only in the top card; with 4
        // books the list gets 3.
        list = list.subList(1, list.size());
        NewArrivalsAdapter adapter = new NewArrivalsAdapter(context, R.layout.homepage_novel_new_arrivals_in_bottom_item_layout, list);
        recyclerView.setAdapter(adapter);
        helper.getView(R.id.topLayout).setOnClickListener(v -> {
            HomepageClickUtils.click(context, bean.getBook_id(), bean.getIs_fast_read(),
                    bean.getLink());
        });
        helper.getView(R.id.more).setOnClickListener(v -> {
            ActivityUtils.toRecommendActivity(context, item.getTitle(), item.getId());
        });
        helper.getView(R.id.change).setOnClickListener(v -> {
            // Position is read at tap time so it matches the row's current place.
            changeData(item.getId(), helper.getAdapterPosition());
        });

    }

    /**
     * Shared by every block and instance, so the page one change tap fetches depends on earlier
     * taps on any block.
     */
    public static int page = 1;

    private void changeData(int areaId, int pos) {
        // When Util.isFastClickCenter(500) returns false, the call returns before page changes or
        // any request is made.
        if (!Util.isFastClickCenter(500)) {
            return;
        }
        // page is raised before the request, so the first change after start asks for page 2.
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("page", String.format(context.getString(R.string.page), page));
        // Six books per page.
        map.put("pagesize", String.format(context.getString(R.string.number), 6));
        map.put("area_id", String.format(context.getString(R.string.number), areaId));
        new OKhttpRequest().get(HomepageNovelOriginalModel.BookListBean[].class, "novel/getAreaList", "novel/getAreaList", map, new CallBack() {
            @Override
            public void success(String url, Object object) {
                HomepageNovelOriginalModel.BookListBean[] objects = (HomepageNovelOriginalModel.BookListBean[]) object;
                // A non-empty page is posted as a ChangeModel with the tapped row's position.
                if (objects.length != 0) {
                    ChangeModel model = new ChangeModel();
                    model.setListBeans(Arrays.asList(objects));
                    model.setPos(pos);
                    EventBus.getDefault().post(model);
                } else {
                    // An empty page above 2 resets page to 0 and calls changeData again, which, if
                    // its click check lets it through, raises it to 1 and requests that; so an
                    // empty page 3 leads to a request for page 1, while an empty page 2 just
                    // leaves page at 2.
                    if (page > 2) {
                        page = 0;
                        changeData(areaId, pos);
                    }
                }

            }

            @Override
            public void fail(String url, Object object) {

            }
        });

    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, int viewType) {
        // Only delegates to the base class.
        super.onViewHolderCreated(holder, viewType);
    }

    @Override
    public int getItemViewType() {
        // 30 is the item type key this provider answers for.
        return 30;
    }

    @Override
    public int getLayoutId() {
        return R.layout.homepage_novel_new_arrivals_item_layout;
    }


}
