/*
 * Shows the homepage notice strip: each notice title becomes a one-line HTML-rendered text view
 * inside a ViewFlipper, and tapping the flipper opens the link of whichever notice is currently on
 * screen. The provider is registered for view type 14, so the multi-type adapter calls
 * onViewHolderCreated once per new holder to set the flipper's padding, then convert on every bind
 * to rebuild its children from the model's notify_list. Because children are rebuilt on each bind,
 * the flipper's child index and the list index stay in step.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ViewFlipper;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.model.HomepageNovelOriginalModel;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.view.HtmlTextView;

public class NoticeItemProvider  extends BaseItemProvider<HomepageNovelOriginalModel> {
    /**
     * Used both to build the text views and as the starting point when a link is opened.
     */
    private Activity context;


    public NoticeItemProvider(Activity context) {
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, HomepageNovelOriginalModel homepageDataBean) {
        if (homepageDataBean == null) {
            return;
        }
        // Any exception while binding, for example a null notify_list failing on size(), is caught
        // and printed, so one bad item does not break the list.
        try {
            if (homepageDataBean.getNotify_list().size()==0){
                return;
            }
            ViewFlipper viewFlipper = (ViewFlipper) baseViewHolder.getView(R.id.newsTitle);
            // Holders are recycled, so old notice views are removed before the new ones are added;
            // otherwise notices from a previous bind would stay in the rotation.
            viewFlipper.removeAllViews();

            // One child per notice, added in list order, so child i shows notice i.
            for (int i = 0; i < homepageDataBean.getNotify_list().size(); i++) {
                HtmlTextView textView =new HtmlTextView(context);
                textView.setTextColor(context.getResources().getColor(R.color.notice_text_color));
                textView.setTextSize(12);
                textView.setLines(1);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                //因为notice 可以是html文本，所以需要通过它来解析html 标签
                textView.setHtmlFromString(homepageDataBean.getNotify_list().get(i).getTitle(), false, false);
                viewFlipper.addView(textView);

            }

            // The displayed-child index is read when the user taps, not at bind time, so the link
            // matches the notice visible at that moment; an empty link does nothing.
            viewFlipper.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(homepageDataBean.getNotify_list().get(viewFlipper.getDisplayedChild()).getLink())){
                    Util.getJumpUrl(context,null,null,homepageDataBean.getNotify_list().get(viewFlipper.getDisplayedChild()).getLink());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        super.onViewHolderCreated(viewHolder, viewType);
        // Left inset is 19% of the device width less 9.5dp. If deviceWidth is 1080 and dp2px
        // returns 28, (1080 - 28) * 0.19 = 199.88, which the cast truncates to 199.
        int start = (int)((BaseActivity.deviceWidth - Util.dp2px(MyApplication.getInstance(),9.5f)) * 0.19);
        int end = Util.dp2px(MyApplication.getInstance(),10);
        int top = Util.dp2px(MyApplication.getInstance(),10);
        int bottom = Util.dp2px(MyApplication.getInstance(),18);
        // The start padding also adds the 10dp end inset, so in the example the left padding is
        // 199 + end.
        viewHolder.getView(R.id.newsTitle).setPadding(start + end,top,end,bottom);
    }

    @Override
    public int getItemViewType() {
        // The multi-type adapter routes items whose type is 14 to this provider.
        return 14;
    }

    @Override
    public int getLayoutId() {
        return R.layout.homepage_novel_notice_item_layout;
    }
}
