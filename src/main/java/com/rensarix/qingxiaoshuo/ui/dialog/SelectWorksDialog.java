/*
 * Shows the user's novels in a bottom sheet, loaded from community/user/myNovels with page 1 and
 * up to 100 items. A placeholder row is always inserted at index 0. A pick reaches
 * callBack.success in one of two ways. A row click passes the position and model and then
 * dismisses. A checkbox change passes select_position, which is -1 when unchecked, and dismisses
 * only on a user tap. Responses arrive through HttpActionHandle, because the request object is
 * built with this dialog as its handler.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.callback.HttpActionHandle;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.MyNovelModel;
import com.rensarix.qingxiaoshuo.ui.model.RecommendModel;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectWorksDialog extends BaseDialogFragment implements HttpActionHandle {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.close)
    ImageView close;

    private CallBack callBack;
    private OKhttpRequest oKhttpRequest;
    private BookAdapter adapter;
    /**
     * Row index of the checked item, counting the placeholder as row 0; -1 means none. The value
     * passed to show lets an earlier pick appear checked.
     */
    private int select_position = -1;
    private List<RecommendModel> list = new ArrayList<>();
    private FragmentActivity activity;

    public SelectWorksDialog() {
        closesWhenRestored = true;
    }

    private SelectWorksDialog(FragmentActivity activity, int position, CallBack callBack) {
        super();
        this.select_position = position;
        this.callBack = callBack;
        this.activity = activity;
    }

    /**
     * The only way to build a populated dialog, because the constructor that takes the callback is
     * private.
     */
    public static void show(FragmentActivity activity, int select_position, CallBack callBack) {
        SelectWorksDialog dialog = new SelectWorksDialog(activity, select_position, callBack);
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The division happens first in integer math: a height of 1920 gives 384 * 2 = 768, and
        // 1921 also gives 768.
        params.height = ScreenUtil.getScreenHeight() / 5 * 2;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.select_works_dialog_layout, null);
    }

    @Override
    public void initView() {
        // Passing this routes responses to handleActionSuccess, which must exist before getData
        // runs at the end of initView.
        oKhttpRequest = new OKhttpRequest(this);
        adapter = new BookAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Without a callback a row click does nothing, and the dialog stays open.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (callBack != null) {
                callBack.success("" + position, list.get(position));
                dismiss();
            }
        });
        getData();
    }

    @OnClick(R.id.close)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.close) {
            dismiss();
        }
    }

    class BookAdapter extends BaseQuickAdapter<RecommendModel, BaseHolder> {

        public BookAdapter(List<RecommendModel> list) {
            super(R.layout.select_myself_book_item, list);
        }

        @Override
        protected void convert(BaseHolder holder, RecommendModel model) {
            // Rows from the server carry a non-zero book_id; the placeholder shows only its title,
            // with the cover gone and the linear block invisible but still taking space.
            if (model.getBook_id() != 0) {
                GlideUtils.loadImg(((ImageView) holder.getView(R.id.cover)), model.getBook_image());
                // The bookState view shows the author id as text.
                holder.setText(R.id.bookState, String.valueOf(model.getAuthor_id()));
                List<String> list = model.getTags();
                // Example: tags ["a", "b"] become "a b " with a trailing space; null or empty tags
                // give "".
                StringBuilder stringBuilder = new StringBuilder("");
                if (list != null && !list.isEmpty()) {
                    for (String s : list) {
                        stringBuilder.append(s + " ");
                    }
                }
                holder.setText(R.id.bookDesc, stringBuilder);
                holder.setVisible(R.id.cover, true);
                holder.getView(R.id.linear).setVisibility(View.VISIBLE);
            } else {
                holder.setGone(R.id.cover, true);
                holder.getView(R.id.linear).setVisibility(View.INVISIBLE);
            }
            holder.setText(R.id.title, model.getBook_name());
            CheckBox checkBox = holder.getView(R.id.select_book);
            // The listener is cleared before setChecked so that refreshing a recycled holder does
            // not fire the previous row's listener.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(select_position == holder.getLayoutPosition() ? true : false);
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    select_position = holder.getLayoutPosition();
                    // isPressed is true only for a user tap, so a programmatic check updates
                    // select_position without closing the dialog.
                    if (buttonView.isPressed()) {
                        dismiss();
                    }
                } else {
                    select_position = -1;
                }
                if (callBack != null) {
                    // The action string is the new select_position, so an uncheck reports "-1"
                    // along with the row's model.
                    callBack.success(select_position + "", model);
                }
            });
        }
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("page_size", "100");
        // The same string serves as request action and path, and handleActionSuccess matches on
        // it.
        oKhttpRequest.get(MyNovelModel.class, "community/user/myNovels", "community/user/myNovels", map);
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        if (action.equals("community/user/myNovels")) {
            MyNovelModel myNovelModel = (MyNovelModel) data;
            // A missing or empty list keeps the current rows; in every case the placeholder is
            // inserted at index 0, which shifts each book down one position.
            if (myNovelModel.getLists() != null && myNovelModel.getLists().size() != 0) {
                list.clear();
                list.addAll(myNovelModel.getLists());
            }
            RecommendModel recommendModel = new RecommendModel();
            recommendModel.setBook_name("不显示作品");
            list.add(0,recommendModel);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
