/*
 * Lists preset rejection reasons fetched from the server, and copies the tapped one into the
 * owning RejectDialog's input before closing. initView builds an empty list shared with the
 * adapter and then starts the request. A successful response appends the returned strings to that
 * same list and refreshes the adapter. The close icon dismisses without changing the reject text.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.QuickReasonsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuickReasonsDialog extends BaseDialogFragment {
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private QuickReasonsAdapter mAdapter;
    private List<String> mList;
    private OKhttpRequest mRequest;
    private RejectDialog mRejectDialog;

    public QuickReasonsDialog() {
        // Only this constructor sets closesWhenRestored, and here mRejectDialog stays null.
        closesWhenRestored = true;
    }

    public QuickReasonsDialog(RejectDialog mRejectDialog) {
        this.mRejectDialog = mRejectDialog;
    }

    public static void getInstance(FragmentActivity activity, RejectDialog mRejectDialog) {
        new QuickReasonsDialog(mRejectDialog).show(activity.getSupportFragmentManager(), "");
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.quick_reasons_dialog_layout, null);
    }

    @Override
    public void initView() {
        // Created before the adapter and later filled in place by handleActionSuccess, then
        // refreshed with notifyDataSetChanged.
        mList = new ArrayList<>();
        mRequest = new OKhttpRequest(this);
        mAdapter = new QuickReasonsAdapter(this, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        // Called last, after the adapter is attached, so a response always has an adapter to
        // notify.
        getReasons();
    }

    @Override
    public void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes mList directly, because the adapter was built over that list.
            mRejectDialog.setContent(mList.get(position));
            dismiss();
        });
    }

    @OnClick(R.id.close)
    public void onViewClicked(View view) {
        dismiss();
    }

    private void getReasons() {
        // The action string is also the key matched in handleActionSuccess; no query parameters
        // are sent.
        mRequest.get(String[].class, "config/fastAuditCertificationBackReask", "config/fastAuditCertificationBackReask", null);
    }

    @Override
    public void handleActionSuccess(String action, Object response) {
        super.handleActionSuccess(action, response);
        if (action.equals("config/fastAuditCertificationBackReask")) {
            String[] mArray = (String[]) response;
            // An empty array leaves the list empty and skips the refresh.
            if (mArray.length == 0) {
                return;
            }
            // Entries are appended to the existing list, not swapped in, so the adapter's list
            // reference stays the same.
            mList.addAll(Arrays.asList(mArray));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleActionError(String action, Object response) {
        // Errors are left to the base class, and the list simply stays empty.
        super.handleActionError(action, response);
    }
}
