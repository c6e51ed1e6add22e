/*
 * Requests a "virtual/view" template from the server when the view is set up; on success it
 * decodes the template, serialises the payload and hands it to preview, and tapping the layout
 * opens book details. The request is sent with this fragment as its owner, and handleActionSuccess
 * matches on the action string to pick the response.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.model.HomepageVirtualViewModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.MLog;

//书城-小说
public class HomepageNovelFragment extends BaseFragment {

    private View mContainer;


    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.homepage_novel_fragment_layout, null);
    }

    @Override
    public void initView() {
        getXml();
    }

    private void getXml() {
        // The same string is passed twice here; handleActionSuccess compares the action against
        // this value, so both must change together.
        new OKhttpRequest(this).get(HomepageVirtualViewModel.class, "virtual/view", "virtual/view", null);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void handleActionSuccess(String action, Object response) {
        super.handleActionSuccess(action, response);
        if (action.equals("virtual/view")) {
            HomepageVirtualViewModel homepageVirtualViewModel = (HomepageVirtualViewModel) response;
            // The templates field arrives Base64-encoded; the decoded bytes become a String using
            // the platform default charset.
            byte[] code = Base64.decode(homepageVirtualViewModel.getTemplates().getBytes(), Base64.DEFAULT);
            String templateName = new String(code);
            // The data is serialised with Gson and reparsed with fastjson, which converts it into
            // the JSON type that preview takes.
            String sss = new Gson().toJson(homepageVirtualViewModel.getData());
            MLog.d("templateName", "sss=" + sss);
            MLog.d("templateName", "xml=" + templateName);
            preview("HelloWorld", JSON.parseObject(sss));

        }
    }

    private void preview(String tempName, JSON view) {
    }

    @Override
    public void handleActionError(String action, Object errorInfo) {
        super.handleActionError(action, errorInfo);
    }

    @OnClick(R.id.mLinearLayout)
    public void onViewClicked() {
        // Always opens the book details screen with the argument 1, whatever data was loaded.
        ActivityUtils.toBookDetailsActivity(getActivity(), 1);
    }
}
