/*
 * Bottom sheet that shows a horizontal list of images built from WaterMarkModel entries and lets
 * the user pick one or none, then hands the choice to a caller callback. initView builds the
 * adapter over the shared list and requests the entries with an HTTP GET through OKhttpRequest.
 * handleActionSuccess refills that list when the response arrives. Item clicks toggle
 * select_water_id, which the adapter reads in convert to mark the chosen image. Pressing complete
 * reports select_water_id as a string, where 0 means none; close just dismisses.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.rensarix.qingxiaoshuo.ui.model.WaterMarkModel;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetWatermarkDialog extends BaseDialogFragment implements HttpActionHandle {

    private CallBack callBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.complete)
    TextView complete;
    @BindView(R.id.close)
    ImageView close;
    /**
     * 0 means nothing is selected; otherwise it holds an id taken from WaterMarkModel.getId.
     */
    private int select_water_id = 0;
    private MyAdapter adapter;
    /**
     * The adapter is built over this same list object, so handleActionSuccess changes it in place
     * rather than replacing it.
     */
    private List<WaterMarkModel> list = new ArrayList();
    private OKhttpRequest oKhttpRequest;
    private FragmentActivity activity;

    public SetWatermarkDialog() {
    }

    /**
     * The arguments live only in fields. The static show method is the only way to create this
     * dialog with arguments.
     */
    private SetWatermarkDialog(FragmentActivity activity, int select_water_id, CallBack callBack) {
        this.select_water_id = select_water_id;
        this.callBack = callBack;
        this.activity = activity;
    }

    public static void show(FragmentActivity activity, int select_water_id, CallBack callBack) {
        SetWatermarkDialog mSetBatchPriceDailog = new SetWatermarkDialog(activity, select_water_id, callBack);
        mSetBatchPriceDailog.show(activity.getSupportFragmentManager(), "");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs once the dialog's window exists, pinning it to the bottom at full width with a
        // height that fits the content.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.set_water_mark_dialog_layout, null);
    }

    @Override
    public void initView() {
        complete.setSelected(true);
        // Must be created before getData, which this method calls at its end.
        oKhttpRequest = new OKhttpRequest(this);
        adapter = new MyAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // Tapping the selected item again clears the choice. With select_water_id 7, tapping id 7
        // sets it to 0 and tapping id 9 sets it to 9. Every row then rebinds, so only the matching
        // image shows as selected.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (select_water_id == list.get(position).getId()) {
                select_water_id = 0;
            } else {
                select_water_id = list.get(position).getId();
            }
            SetWatermarkDialog.this.adapter.notifyDataSetChanged();
        });
        getData();
    }

    @OnClick({R.id.close, R.id.complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.complete:
                // A dialog made through the no-argument constructor has no callback, so complete
                // then only dismisses.
                if (callBack != null) {
                    // The id is sent as text, for example "0" when nothing is selected; the second
                    // argument is always null.
                    callBack.success(select_water_id + "", null);
                }
                dismiss();
                break;
        }
    }

    public void getData() {
        Map<String, String> param = new HashMap<>();
        param.put("page", "1");
        param.put("page_size", "100");
        // Asks for page 1 with up to 100 entries; the path doubles as the action type that
        // handleActionSuccess matches.
        oKhttpRequest.get(WaterMarkModel[].class, "community/post/waterMarkList", "community/post/waterMarkList", param);
    }

    @Override
    public void handleActionSuccess(String actionType, Object data) {
        super.handleActionSuccess(actionType, data);
        if (actionType.equals("community/post/waterMarkList")) {
            WaterMarkModel[] mWaterMarkModels = (WaterMarkModel[]) data;
            // A null or empty response keeps the previous entries instead of clearing the list.
            if (mWaterMarkModels != null && mWaterMarkModels.length != 0) {
                list.clear();
                list.addAll(Arrays.asList(mWaterMarkModels));
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    class MyAdapter extends BaseQuickAdapter<WaterMarkModel, BaseHolder> {
        public MyAdapter(List<WaterMarkModel> data) {
            super(R.layout.water_mark_item, data);
        }

        @Override
        protected void convert(final BaseHolder helper, WaterMarkModel item) {
            GlideUtils.loadImg(((ImageView) helper.getView(R.id.iv_photo)), item.getUrl());
            // Selection shows through the image view's selected state, compared against the
            // dialog's current select_water_id on each bind.
            helper.getView(R.id.iv_photo).setSelected(select_water_id == item.getId());


        }
    }
}
