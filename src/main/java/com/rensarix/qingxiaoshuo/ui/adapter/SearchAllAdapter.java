/*
 * Renders each search-all result as one row holding up to three nested lists: matched users,
 * matched novels and matched posts. For each section, convert checks the model. A non-empty
 * section gets its title, divider and nested RecyclerView shown, plus a fresh layout manager and
 * child adapter; an empty or missing one has them hidden. Click handlers on the novel and post
 * lists open the detail screen for the tapped entry. The post adapter shares the PostRequestUtils
 * passed in at construction.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.adapter.second.NewArrivalsAdapter;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.SearchAllModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.PostRequestUtils;

import java.util.List;

public class SearchAllAdapter extends BaseQuickAdapter<SearchAllModel, SearchAllAdapter.SearchAllHolder> {

    /**
     * Passed to the nested adapters and used for detail-screen navigation.
     */
    private FragmentActivity context;
    /**
     * Handed to every PostAdapter built for the post section.
     */
    private PostRequestUtils postRequestUtils;

    public SearchAllAdapter(FragmentActivity context, List<SearchAllModel> list, PostRequestUtils postRequestUtils) {
        super(R.layout.search_all_item_layout, list);
        this.context = context;
        this.postRequestUtils = postRequestUtils;
    }

    @Override
    protected void convert(SearchAllHolder helper, SearchAllModel item) {
        // A null model hides all titles and lists, leaving the row empty. The three divider lines
        // are not touched on this path, so they keep whatever visibility the recycled view last
        // had.
        if (item == null) {
            helper.title0.setVisibility(View.GONE);
            helper.title.setVisibility(View.GONE);
            helper.title2.setVisibility(View.GONE);
            helper.title3.setVisibility(View.GONE);
            helper.recyclerView0.setVisibility(View.GONE);
            helper.recyclerView.setVisibility(View.GONE);
            helper.recyclerView2.setVisibility(View.GONE);
            helper.recyclerView3.setVisibility(View.GONE);
            return;
        }
        // The user section shows only when the user list exists and has at least one entry. For
        // example, an empty list takes the else branch and hides title0, line_one and
        // recyclerView0.
        if (item.getUser() != null && item.getUser().getLists() != null && item.getUser().getLists().size() != 0) {
            helper.title0.setVisibility(View.VISIBLE);
            helper.line_one.setVisibility(View.VISIBLE);
            helper.recyclerView0.setVisibility(View.VISIBLE);

            // canScrollVertically returning false stops this nested list from scrolling vertically
            // on its own, leaving vertical scrolling to the outer list.
            helper.recyclerView0.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // The three-argument SearchUserAdapter constructor is given a null FollowUtils, so it
            // creates its own with the tag search_all_in_adapter.
            SearchUserAdapter userAdapter = new SearchUserAdapter(context, item.getUser().getLists(), null);
            helper.recyclerView0.setAdapter(userAdapter);
        } else {
            helper.title0.setVisibility(View.GONE);
            helper.line_one.setVisibility(View.GONE);
            helper.recyclerView0.setVisibility(View.GONE);
        }
        // The fourth section is hidden on every bind, whatever the model holds.
        helper.title3.setVisibility(View.GONE);
        helper.line_three.setVisibility(View.GONE);
        helper.recyclerView3.setVisibility(View.GONE);

        if (item.getNovel() != null && item.getNovel().getList() != null && item.getNovel().getList().size() != 0) {
            helper.title2.setVisibility(View.VISIBLE);
            helper.line_two.setVisibility(View.VISIBLE);
            helper.recyclerView2.setVisibility(View.VISIBLE);

            // Novels are laid out horizontally; the vertical-scroll override matches the other
            // sections.
            helper.recyclerView2.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            NewArrivalsAdapter newArrivalsAdapter = new NewArrivalsAdapter(context, R.layout.homepage_novel_new_arrivals_in_bottom_item_layout, item.getNovel().getList());
            helper.recyclerView2.setAdapter(newArrivalsAdapter);
            // The click handler indexes the same list handed to the adapter by position, so the
            // tapped entry opens that book's details.
            newArrivalsAdapter.setOnItemClickListener((adapter1, view, position) -> ActivityUtils.toBookDetailsActivity(context, item.getNovel().getList().get(position).getBook_id()));
        } else {
            helper.title2.setVisibility(View.GONE);
            helper.line_two.setVisibility(View.GONE);
            helper.recyclerView2.setVisibility(View.GONE);
        }

        if (item.getPost() != null && item.getPost().getList() != null && item.getPost().getList().size() != 0) {
            helper.title.setVisibility(View.VISIBLE);
            helper.recyclerView.setVisibility(View.VISIBLE);

            helper.recyclerView.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // The false flag and the search_all_fragment tag are passed straight through to
            // PostAdapter.
            PostAdapter postAdapter = new PostAdapter(context, false, item.getPost().getList(), postRequestUtils, "search_all_fragment");
            helper.recyclerView.setAdapter(postAdapter);
            postAdapter.setOnItemClickListener((adapter1, view, position) -> ActivityUtils.toPostDetailsActivity(context, item.getPost().getList().get(position).getId()));
        } else {
            // The post section has no divider line of its own, so only its title and list are
            // hidden.
            helper.title.setVisibility(View.GONE);
            helper.recyclerView.setVisibility(View.GONE);
        }

    }

    class SearchAllHolder extends BaseHolder {

        @BindView(R.id.line_one)
        View line_one;
        @BindView(R.id.line_two)
        View line_two;
        @BindView(R.id.line_three)
        View line_three;

        @BindView(R.id.title0)
        TextView title0;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.title2)
        TextView title2;
        @BindView(R.id.title3)
        TextView title3;

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.recyclerView0)
        RecyclerView recyclerView0;
        @BindView(R.id.recyclerView2)
        RecyclerView recyclerView2;
        @BindView(R.id.recyclerView3)
        RecyclerView recyclerView3;

        public SearchAllHolder(View convertView) {
            super(convertView);
        }
    }
}
