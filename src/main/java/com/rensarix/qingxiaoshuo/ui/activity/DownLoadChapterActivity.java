/*
 * Lets a logged-in user pick chapters of a book and download them, buying unbought ones from their
 * balance. The chapter list is fetched once and marked against locally saved chapters. It is then
 * split into a free first group and paid groups of 50 that feed DownLoadFirstAdapter; the adapter
 * reports picks through onSelect, and the title's select-all text rebuilds selectChapter directly.
 * Downloads run one at a time: each chaptercontent success saves the content, marks the chapter,
 * lowers balance and requests the next chapter by the shared index loading. The download button
 * stays disabled for the whole run, and the other handlers check that state to leave the selection
 * alone.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.DownLoadFirstAdapter;
import com.rensarix.qingxiaoshuo.ui.model.ChapterBean;
import com.rensarix.qingxiaoshuo.ui.model.ChapterContent;
import com.rensarix.qingxiaoshuo.ui.model.ChapterItem;
import com.rensarix.qingxiaoshuo.ui.model.GroupChapter;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.ui.model.reader.LitePalDBManger;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.PayUtils;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownLoadChapterActivity extends BaseActivity implements DownLoadFirstAdapter.OnSelectList {

    @BindView(R.id.downloadRecycleView)
    RecyclerView downloadRecycleView;
    @BindView(R.id.downLoad_chapter)
    TextView downLoad_chapter;
    @BindView(R.id.free_read)
    TextView free_read;
    @BindView(R.id.my_balance)
    TextView my_balance;

    private OKhttpRequest request;
    /**
     * Number of chapters in each paid group built by setChapter.
     */
    private final int ITEM_NUM = 50;
    private List<GroupChapter> groupChapters = new ArrayList<>();
    /**
     * Download queue; it stays the same list object, only cleared and refilled, and the download
     * chain reads it by the index loading.
     */
    private List<ChapterItem> selectChapter = new ArrayList<>();
    private List<ChapterItem> mChapterList;
    private DownLoadFirstAdapter adapter;
    private TitleBuilder titleBuilder;
    private boolean all_select;
    private int book_id = 0;
    /**
     * Price of the unbought chapters in the current selection, checked against balance before a
     * download starts.
     */
    private int total_price;
    /**
     * Local copy of the user's real points, read in onResume and lowered per bought chapter during
     * a download.
     */
    private int balance;

    @Override
    public void initLayout() {
        setContent(R.layout.activity_down_load_chapter);
        titleBuilder = new TitleBuilder(this).setLeftIcoShow().setRightText(R.string.select_all).setRightTextListening(this);
    }

    @Override
    public void initData() {
        request = new OKhttpRequest(this);
        // Falls back to 0 when the intent carries no book_id.
        book_id = getIntent().getIntExtra("book_id", 0);

        // The adapter is set before the login check, so the RecyclerView has one even when the
        // rest is skipped.
        setAdapter();
        // Without a login, the UI and the chapter list are left unset.
        if (!AppUtils.isLogin(this)) return;
        refreshUi(0, 0);
        getChapterList();
    }

    /**
     * Asks for page 1 with a page size of 10000 so one response carries the whole list; the result
     * comes back in handleActionSuccess under the action novel/chapterlist.
     */
    public void getChapterList() {
        Map<String, String> params = new HashMap<>();
        params.put("book_id", "" + book_id);
        params.put("page", "" + 1);
        params.put("page_size", "" + 10000);//默认下载当前书籍所有章节
        request.get(ChapterBean.class, "novel/chapterlist", "novel/chapterlist", params);
    }


    @Override
    public void initListener() {
        downLoad_chapter.setOnClickListener(this);
        free_read.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The balance is read again each time the screen returns to the front, not only once
            // at start.
            if (AppUtils.isLogin()) {
                balance = UserInfo.getInstance().getReal_point();
                my_balance.setText(balance + "盐值");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAdapter() {
        adapter = new DownLoadFirstAdapter(this, this);
        downloadRecycleView.setAdapter(adapter);

    }

    /**
     * Count of chapters not yet downloaded: setChapter starts it at the list size and subtracts
     * local downloads, and refreshUi compares the selection size against it to decide whether all
     * are selected.
     */
    int total_size = 0;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_rightText:
                // While a download runs the button is disabled, so select-all is ignored and the
                // queue isn't rewritten mid-run.
                if (!downLoad_chapter.isEnabled()) break;
                //全选
                selectChapter.clear();
                //适配器清空，重新装填数组
                all_select = !(all_select);
                titleBuilder.setRightText(all_select ? "取消全选" : "全选");
                // Example: selecting all over chapter A (bought, price 10), B (unbought, price 10)
                // and C (already downloaded) queues A and B and adds only B's 10 to ttl_price and
                // its group's price.
                int ttl_price = 0;
                for (GroupChapter chapter : groupChapters) {
                    chapter.set_check(all_select);
                    int group_ttl_price = 0;
                    for (ChapterItem item : chapter.getMChapterList()) {
                        item.set_check(all_select);
                        if (all_select) {
                            //选中添加到集合
                            if (!item.is_downLoad()) { //创建时以下载和未下载
                                selectChapter.add(item);
                                if (!item.getIsBuy()) {
                                    ttl_price += item.getPrice();
                                    group_ttl_price += item.getPrice();
                                }
                            }
                        } else {
                            //全不选清空集合，
                            ttl_price = 0;
                            selectChapter.remove(item);
                        }
                    }
                    //修改分组价格
                    chapter.setPrice(group_ttl_price);
                }
                //刷新UI
                refreshUi(selectChapter.size(), ttl_price);
                total_price = ttl_price;
                adapter.notifyNewData(groupChapters);
                adapter.allSelectListAndPrice(selectChapter, ttl_price);
                break;
            case R.id.downLoad_chapter:
                if (!AppUtils.isLogin(this)) return;
                // Example: with total_price 30 and balance 20 the user is sent to recharge and
                // nothing is downloaded.
                if (balance < total_price) {
                    ToastUtil.showLong("余额不足，请先充值");
                    ActivityUtils.toRechargeActivity(this);
                } else {
                    if (selectChapter != null && selectChapter.size() > 0) {
                        // The chain starts at the first queued chapter; each success in
                        // setBookContent requests the next.
                        loading = 0;
                        downLoad_chapter.setText("下载中" + 0 + "%");
                        downLoad_chapter.setEnabled(false);
                        getBooKContent(selectChapter.get(loading).getChapter_id());
                    }
                }
                break;
            case R.id.free_read:
                //免费去阅读
                ActivityUtils.toCommonActivity(this, TaskActivity.class);
                break;
        }
    }

    // 当前正在下载的选中章节下标
    private int loading;

    /**
     * 获取章节内容，保存数据库显示已缓存
     *
     * @param chapter_id
     */
    public void getBooKContent(int chapter_id) {
        // An id of 0 sends no request, so no success or error callback follows for it.
        if (chapter_id == 0) return;
        Map<String, String> params = new HashMap<>();
        params.put("book_id", "" + book_id);
        params.put("chapter_id", "" + chapter_id);
        // The price was shown and checked against the balance before the download, so unbought
        // chapters are bought with it.
        params.put("auto_sub", "1");
        request.post(ChapterContent.class, "novel/chaptercontent", "novel/chaptercontent", params);
    }

    @Override
    public void handleActionError(String action, Object error) {
        super.handleActionError(action, error);
        // Only chapter content failures re-enable the button; loading keeps its place, but
        // pressing download again resets it to 0 and starts from the first queued chapter.
        if (action.equals("novel/chaptercontent")) {
            downLoad_chapter.setEnabled(true);
            refreshUi(selectChapter.size(), total_price);
        }
    }

    @Override
    public void handleActionSuccess(String action, Object response) {
        super.handleActionSuccess(action, response);
        if (action.equals("novel/chapterlist")) {
            setChapter(((ChapterBean) response).getChapter_list());
        } else if (action.equals("novel/chaptercontent")) {
            setBookContent(response);
        }
    }

    public void setBookContent(Object response) {
        try {
            Gson gson = new Gson();
            ChapterContent content = (ChapterContent) response;
            content.setBook_id(book_id);
            // The next and previous chapter objects are stored as JSON strings beside the content.
            content.setStrNextChapter(gson.toJson(((ChapterContent) response).getNextChapter()));
            content.setStrPreChapter(gson.toJson(((ChapterContent) response).getPreChapter()));
            // Replaces a copy the reader stored before, such as the preview of an unbought chapter.
            content.saveOrUpdate("book_id = ? and chapter_id = ?", "" + book_id, "" + content.getChapter_id());

            //创建时以下载和未下载，这里暂时判断改为，选择列表中..下载 根据选择列表，修改状态，
            ChapterItem chapterItem = selectChapter.get(loading);
            // A newly downloaded chapter lowers total_size, so the all-selected check in refreshUi
            // matches what remains.
            if (!chapterItem.is_downLoad()) total_size--;
            chapterItem.setIs_downLoad(1);
            chapterItem.save();
            //扣除余额
            if (!(selectChapter.get(loading).getIsBuy())) {//未购买 扣除余额
                balance = balance - selectChapter.get(loading).getPrice();
            }
            loading += 1;

            // Example: after the 3rd of 8 chapters, 3 / 8 * 100 is shown as 37.50.
            DecimalFormat dft = new DecimalFormat("0.00");
            String percent = dft.format(((float) loading / selectChapter.size()) * 100);
            downLoad_chapter.setText("下载中" + percent + "%");
            // The run ends when the index has passed the last queued chapter; the selection and
            // price are then reset.
            if (loading == selectChapter.size()) {
                // 已经下载完成 并且数据库持久化完成 就可以设置状态 全选处理已下载
                downLoad_chapter.setEnabled(true);
                ToastUtil.showLong("下载完成！");
                for (ChapterItem item : selectChapter) {
                    item.setIs_downLoad(1);
                }
                adapter.notifyDownLoadStatus();
                selectChapter.clear();
                total_price = 0;
                refreshUi(0, 0);//重置选中状态，更新UI
                PayUtils.getInstance(this, null).getRechargeResult(null, -1);//一次性刷新余额
            } else {
                getBooKContent(selectChapter.get(loading).getChapter_id());
            }

        } catch (Exception e) {
            // Any exception here, such as a failed cast, stops the chain; chapters saved earlier
            // stay saved.
            e.printStackTrace();
            downLoad_chapter.setEnabled(true);
            ToastUtil.showLong("下载失败");
            refreshUi(selectChapter.size(), total_price);
        }
    }

    /**
     * Example: 3 free chapters then 120 priced ones give a free group for chapters 1 to 3, and 120
     * / 50 = 2 remainder 20 gives three paid groups: 4 to 53, 54 to 103 and 104 to 123.
     */
    public void setChapter(List<ChapterItem> chapter_list) {
        if (chapter_list == null || chapter_list.isEmpty()) {
            ToastUtil.showLong("章节列表为空" + book_id);
            return;
        }
        //1、设置selectChapter 未购买，未下载的章节
        total_size = chapter_list.size();
        mChapterList = new ArrayList<>();
        mChapterList.addAll(chapter_list);
        // Each fetched chapter whose id matches a locally downloaded one is marked downloaded and
        // taken off total_size.
        List<ChapterItem> locals = LitePalDBManger.newInstance(this).getChapterList();
        for (ChapterItem item1 : locals) {
            for (ChapterItem item2 : mChapterList) {
                if (item2.getChapter_id() == item1.getChapter_id() && item1.is_downLoad()) {
                    item2.setIs_downLoad(1);
                    total_size--;
                }
            }
        }
        //免费和收费分配
        //1、移除前几章免费的，获取免费章节数
        int first_volume_length = mChapterList.size();
        int size_first = first_volume_length;
        for (int i = 0; i < first_volume_length; i++) {
            if (mChapterList.get(i).getPrice() > 0) {
                size_first = i;
                break;
            }
        }
        //免费章节：
        //根据开始index，直接截取 ；关键逻辑
        if (size_first != 0 && size_first <= first_volume_length) {
            GroupChapter firstChapter = new GroupChapter();
            firstChapter.setIs_free(0);
            firstChapter.setStart_chapter(1);//免费章节其实都是第一卷，选第一章
            firstChapter.setEnd_chapter(size_first);
            firstChapter.setPrice(0);
            // subList returns a view backed by mChapterList, so a group's items are the same
            // ChapterItem objects as in mChapterList.
            firstChapter.setMChapterList(mChapterList.subList(0, size_first));
            groupChapters.add(firstChapter);
        }

        //收费章节
        int all_chapter_length = first_volume_length - size_first;
        int divideInteger = all_chapter_length / ITEM_NUM; //余数不为0，总数加1
        int moduleInteger = all_chapter_length % ITEM_NUM;
        int total = divideInteger;
        if (moduleInteger != 0) {
            total += 1;
        }
        for (int i = 0; i < total; i++) {
            int start = i * ITEM_NUM;
            int end = (i + 1) * ITEM_NUM;
            //总长度截取
            end = end > all_chapter_length ? all_chapter_length : end;
            GroupChapter chapter = new GroupChapter();
            chapter.setIs_free(1);//1代表收费
            chapter.setStart_chapter(start + size_first + 1);
            chapter.setEnd_chapter(end + size_first);
            chapter.setPrice(0);
            List<ChapterItem> childList = mChapterList.subList(start + size_first, end + size_first);
            chapter.setMChapterList(childList);
            groupChapters.add(chapter);
        }
        adapter.setData(groupChapters);
    }

    //第一步，清空选中章节
    //第二步，直接替换所有选中章节
    //第三步 刷新UI
    @Override
    public void onSelect(List<ChapterItem> selectChapter, int total) {
        if (!downLoad_chapter.isEnabled()) {
            // A download is running on this selection: keep it, and show it again in the list.
            adapter.allSelectListAndPrice(this.selectChapter, total_price);
            return;
        }
        // The chapters are copied into the kept list rather than taking the adapter's list object,
        // so selectChapter stays the one queue used by select-all and the download chain.
        total_price = total;
        this.selectChapter.clear();
        this.selectChapter.addAll(selectChapter);
        refreshUi(this.selectChapter.size(), total_price);
    }

    /**
     * The button text is chosen in order: a shortfall first, then an empty selection, then the
     * price or plain download. Example: balance 20 and total 30 give the recharge text; balance
     * 50, total 0 and two chapters give the plain download label.
     */
    public void refreshUi(int size, int total) {
        //1、修改标题和按钮状态
        titleBuilder.setLeftText("已选" + size + "章");
        if (size > 0) {
            // all_select is recomputed only when something is selected; with size 0 it keeps its
            // previous value.
            all_select = (size == total_size ? true : false);
            titleBuilder.setRightText(all_select ? "取消全选" : "全选");
        }
        //2、修改底部直接下载状态
        if (balance < total) {
            downLoad_chapter.setSelected(false); //文字更改状态
            downLoad_chapter.setText("余额不足，充值购买: " + total + "盐值");
        } else {
            if (selectChapter == null || selectChapter.size() <= 0) {
                downLoad_chapter.setText("请选择章节");
                downLoad_chapter.setSelected(false);
            } else {
                downLoad_chapter.setSelected(true);
                downLoad_chapter.setText(total > 0 ? "需支付 " + total + "盐值" : "下载");
            }
        }
        my_balance.setText(balance + "盐值");
    }

}
