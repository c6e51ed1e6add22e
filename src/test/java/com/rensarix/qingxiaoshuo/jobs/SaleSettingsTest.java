/*
 * Follows an author through original certification, which an admin approves through Host.api, and
 * then a post put up for sale. The sale goes through its agreement, the choice of works and
 * watermark, and the per-image prices, before the post shows up in the trading lists and on the
 * author's shelf. Another test buys works as a reader and checks the order details. The last
 * covers the refusals: no images and no agreement. Host.fragment finds each dialog, Host.next
 * gives each activity a click opens, and sold reads a list's posts straight from its adapter.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BuyIllustrationActivity;
import com.rensarix.qingxiaoshuo.ui.activity.CreateDynamicDemoActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.NewPersonalActivity;
import com.rensarix.qingxiaoshuo.ui.activity.OriginalCertificationActivity;
import com.rensarix.qingxiaoshuo.ui.activity.OrderDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.OriginalSettingActivity;
import com.rensarix.qingxiaoshuo.ui.activity.PreviewActivity;
import com.rensarix.qingxiaoshuo.ui.activity.SaleOfWorksActivity;
import com.rensarix.qingxiaoshuo.ui.activity.SetSellPriceActivity;
import com.rensarix.qingxiaoshuo.ui.activity.WorksTradingActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.PersonalSecondSaleAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.OriginalCertificationDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.PayIllustrationDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.PostSuccessDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.SalesReminderDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.SelectWorksDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.SetWatermarkDialog;
import com.rensarix.qingxiaoshuo.ui.fragment.PurchasedFragment;
import com.rensarix.qingxiaoshuo.ui.fragment.SellFragment;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.SellInfoModel;
import com.rensarix.qingxiaoshuo.ui.model.reader.LitePalDBManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27: original certification, sale settings (works, watermark, prices) and the trading lists. */
@RunWith(HostRunner.class)
public class SaleSettingsTest {

    /**
     * Runs before every test, so certifications, orders and posts from one test do not carry into
     * the next.
     */
    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void certifiedAuthorSellsImagesWithItsSettings() {
        CreateDynamicDemoActivity c = CreatePostTest.open("tk-author");
        Host.click(c.findViewById(R.id.originalCertificationLayout));
        Host.click(Host.fragment(c, OriginalCertificationDialog.class).getView().findViewById(R.id.toCertification));
        OriginalCertificationActivity cert = (OriginalCertificationActivity) Host.next();
        ViewPager pager = cert.findViewById(R.id.viewPager);
        // Picks three images for the first page of the certification pager before submitting.
        Host.pick(cert, pager.getChildAt(0), 3);
        Host.click(cert.findViewById(R.id.submit));
        assertEquals("提交成功，等待审核", ShadowToast.getTextOfLatestToast());
        // The admin token approves certification 2, as a review would, so the author can then mark
        // posts as original.
        Host.api("community/post/auditCertification?certification_id=2&is_pass=1", "tk-admin");

        c = CreatePostTest.open("tk-author");
        CheckBox original = c.findViewById(R.id.originalSwitch);
        assertEquals(View.VISIBLE, original.getVisibility());
        Host.click(original);
        CheckBox sell = c.findViewById(R.id.switchSell);
        // The switch is marked pressed before the click, as a finger down would leave it.
        sell.setPressed(true);
        Host.click(sell);
        View reminder = Host.fragment(c, SalesReminderDialog.class).getView();
        // The agreement must be ticked before determine, or the reminder stays open, as the last
        // test shows.
        Host.click(reminder.findViewById(R.id.agreement));
        Host.click(reminder.findViewById(R.id.determine));
        ((TextView) c.findViewById(R.id.input_text)).setText("三张夜景");
        CreatePostTest.submit(c);
        // Submitting without images is refused with the image hint; two images are then picked and
        // the post is sent again.
        assertEquals(c.getString(R.string.post_image_hint), ShadowToast.getTextOfLatestToast());
        Host.pick(c, c.findViewById(R.id.add_photo), 2);
        CreatePostTest.submit(c);

        OriginalSettingActivity o = (OriginalSettingActivity) Host.next();
        Host.click(o.findViewById(R.id.relative9));
        // Recreating the activity, as a rotation does, must close the works dialog; it is then
        // opened again to make the choice.
        o = Host.recreate(o);
        assertNull("closed after a rotation", Host.fragment(o, SelectWorksDialog.class));
        Host.click(o.findViewById(R.id.relative9));
        RecyclerView works = Host.fragment(o, SelectWorksDialog.class).getView().findViewById(R.id.recyclerView);
        CreatePostTest.clickItem(works, 1);
        // Choosing row 1 stores book 1 in the local shell info, which the next screens read.
        assertEquals("the chosen book is kept", 1, LitePalDBManger.newInstance(o).getShellInfo().book_id);
        Host.click(o.findViewById(R.id.relative5));
        View marks = Host.fragment(o, SetWatermarkDialog.class).getView();
        // Row 1 of the watermark list, which the sale later records as water_mark_type 2.
        CreatePostTest.clickItem(marks.findViewById(R.id.recyclerView), 1);
        Host.click(marks.findViewById(R.id.complete));
        Host.click(o.findViewById(R.id.switchButton2));
        // The chosen book's name, 雾港来信, appears on the settings page.
        assertTrue(Host.texts(o).contains("雾港来信"));
        Host.click(o.findViewById(R.id.nextStep));

        SetSellPriceActivity price = (SetSellPriceActivity) Host.next();
        // The price list is a popup window, so it is reached through the application's latest
        // popup and not through the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View pop = popup.getContentView();
        RecyclerView rows = pop.findViewById(R.id.recyclerView);
        for (int i = 0; i < 2; i++) {
            // The list is measured and laid out on each pass, so the view holder for row i exists
            // before it is looked up.
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 480, 800);
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            // Three presses on each image's add button; the second image's price then reads 300 in
            // the sale list.
            for (int k = 0; k < 3; k++) Host.click(row.findViewById(R.id.add_price));
        }
        Host.click(pop.findViewById(R.id.next_step));
        Host.click(Host.fragment(price, PostSuccessDialog.class).getView().findViewById(R.id.know));
        // Closing the success dialog finishes both the price screen and the post editor.
        assertTrue(price.isFinishing() && c.isFinishing());

        MainActivity main = Host.launch(MainActivity.class);
        // The Me tab is a sibling of the homepage tab, so it is found through their shared parent.
        Host.click(((View) main.findViewById(R.id.homepage).getParent()).findViewById(R.id.me));
        Host.click(main.findViewById(R.id.worksTrading));
        WorksTradingActivity trading = (WorksTradingActivity) Host.next();
        List<PostBean> onSale = sold(Host.fragment(trading, SellFragment.class).getView());
        assertEquals("三张夜景", onSale.get(0).getContent());
        SellInfoModel sale = onSale.get(0).getSell_info();
        // Price type 1 is asserted with the label per image.
        assertEquals("per image", 1, sale.getPrice_type());
        assertTrue("commercial use allowed", sale.getIs_signature_commercial_use());
        assertEquals("second watermark", 2, sale.getWater_mark_type());
        assertEquals("300", onSale.get(0).getImages().get(1).getPrice());

        // Opens profile 2 directly; its sell section leads to SaleOfWorksActivity, which must list
        // the same post.
        NewPersonalActivity me = Host.launch(NewPersonalActivity.class, new Intent(main, NewPersonalActivity.class).putExtra("user_id", 2));
        Host.click(me.findViewById(R.id.sellTitleLayout));
        SaleOfWorksActivity onShelf = (SaleOfWorksActivity) Host.next();
        assertEquals("三张夜景", sold(onShelf.getWindow().getDecorView()).get(0).getContent());
    }

    @Test
    public void boughtWorksAreListedWithTheirOrder() {
        // Previews post 2 as the reader and buys its images in bulk.
        PreviewActivity p = PreviewTest.preview("tk-reader", 2);
        Host.click(p.findViewById(R.id.giftLayout));
        Host.click(p.findViewById(R.id.bulkPurchase));
        BuyIllustrationActivity buy = (BuyIllustrationActivity) Host.next();
        Host.click(buy.findViewById(R.id.toPay));
        Host.click(Host.fragment(buy, PayIllustrationDialog.class).getView().findViewById(R.id.toPay));
        String order = Host.server().lastOrder();
        // The order is marked paid on the test server, as a payment callback would do, so it
        // counts as bought.
        Host.server().markPaid(order);

        MainActivity main = Host.launch(MainActivity.class);
        Host.click(((View) main.findViewById(R.id.homepage).getParent()).findViewById(R.id.me));
        Host.click(main.findViewById(R.id.worksTrading));
        WorksTradingActivity trading = (WorksTradingActivity) Host.next();
        View bought = Host.fragment(trading, PurchasedFragment.class).getView();
        assertEquals("春日小景", sold(bought).get(0).getSubject());
        RecyclerView rv = bought.findViewById(R.id.recyclerView);
        CreatePostTest.clickItem(rv, 0);
        // Clicking the item opens an activity that is taken off the Host's queue and not used, so
        // that the next Host.next gets the order details.
        Host.next();
        Host.click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.detailsLayout));
        OrderDetailsActivity details = (OrderDetailsActivity) Host.next();
        List<String> shown = Host.texts(details);
        // The details must show the 6.0元 price, the order number and the WeChat payment label; the
        // message lists everything shown.
        assertTrue(shown.toString(), shown.contains("6.0元") && shown.contains(order) && shown.contains(details.getString(R.string.wechat)));
    }

    @Test
    public void certificationNeedsImagesAndSellingNeedsTheAgreement() {
        CreateDynamicDemoActivity c = CreatePostTest.open("tk-author");
        Host.click(c.findViewById(R.id.originalCertificationLayout));
        Host.click(Host.fragment(c, OriginalCertificationDialog.class).getView().findViewById(R.id.toCertification));
        OriginalCertificationActivity cert = (OriginalCertificationActivity) Host.next();
        Host.click(cert.findViewById(R.id.submit));
        // Submitting without any image is refused with a toast.
        assertEquals("请上传作品", ShadowToast.getTextOfLatestToast());
        Host.pick(cert, ((ViewPager) cert.findViewById(R.id.viewPager)).getChildAt(0), 1);
        Host.click(cert.findViewById(R.id.submit));
        // One image is enough for the certification to be sent and then approved.
        Host.api("community/post/auditCertification?certification_id=2&is_pass=1", "tk-admin");

        c = CreatePostTest.open("tk-author");
        Host.click(c.findViewById(R.id.originalSwitch));
        CheckBox sell = c.findViewById(R.id.switchSell);
        sell.setPressed(true);
        Host.click(sell);
        Host.click(Host.fragment(c, SalesReminderDialog.class).getView().findViewById(R.id.determine));
        // Without the agreement ticked, determine leaves the reminder open.
        assertTrue("not agreed: still open", Host.fragment(c, SalesReminderDialog.class).getDialog().isShowing());
        Host.fragment(c, SalesReminderDialog.class).dismiss();
        Host.settle();
        // Closing the reminder without agreeing leaves selling off, and the submit button keeps
        // its normal release text.
        assertTrue(!sell.isChecked());
        assertEquals(c.getString(R.string.release_post), ((TextView) c.findViewById(R.id.tv_submit)).getText().toString());
        sell.setPressed(true);
        Host.click(sell);
        // The reminder is opened again only to check that recreating the activity closes it.
        assertNull("closed after a rotation", Host.fragment(Host.recreate(c), SalesReminderDialog.class));
    }

    /** The posts of a sale list. */
    static List<PostBean> sold(View root) {
        // Expects the list's adapter to be PersonalSecondSaleAdapter, and casting to it fails
        // otherwise. The posts come from the adapter's data, not from the shown rows.
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        return ((PersonalSecondSaleAdapter) rv.getAdapter()).getData();
    }
}
