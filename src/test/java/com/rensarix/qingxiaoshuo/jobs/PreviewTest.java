/*
 * Opens the image preview of a post from its details and checks where each control leads: saving,
 * wallpaper preview, the comments sheet and its box, a tip, and buying the whole set. Without
 * WeChat, each payment creates a server order and then shows the install-first toast. preview
 * reuses PostDetailsTest.details and clicks the cover in row 0 of the image list. One test marks
 * the set's order paid, then reopens the preview to see the set as bought. Another creates a
 * tip-only post through the API and reads its id from the reply.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BuyIllustrationActivity;
import com.rensarix.qingxiaoshuo.ui.activity.EmptyThreeActivity;
import com.rensarix.qingxiaoshuo.ui.activity.EmptyTwoActivity;
import com.rensarix.qingxiaoshuo.ui.activity.PostDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.PreviewActivity;
import com.rensarix.qingxiaoshuo.ui.dialog.DownloadHintDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.PayIllustrationDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.PostCommentBoxDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.PostCommentDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.PreviewWallpaperDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.RewardIllustrationDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J26: a post's images: save and wallpaper, comments, a tip and buying, which reach pay (unpaid here). */
@RunWith(HostRunner.class)
public class PreviewTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /** The preview of the post's first image, opened from its details. */
    static PreviewActivity preview(String token, int postId) {
        PostDetailsActivity d = PostDetailsTest.details(token, postId);
        Host.click(d.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cover));
        return (PreviewActivity) Host.next();
    }

    @Test
    public void imagesCommentsTipAndPurchaseReachTheServer() {
        PreviewActivity p = preview("tk-reader", 2);
        // Post 2 has two images, and the first is open.
        assertTrue(Host.texts(p).contains("1/2"));
        Host.click(p.findViewById(R.id.download));
        // The set is for sale and not bought, so download shows DownloadHintDialog instead of
        // saving.
        assertNotNull("for sale and not bought: the rule is shown", Host.fragment(p, DownloadHintDialog.class));
        Host.click(p.findViewById(R.id.previewWallpaper));
        Host.click(Host.fragment(p, PreviewWallpaperDialog.class).getView().findViewById(R.id.lockScreen));
        // Choosing lock screen shows the wallpaper preview image; back then closes it.
        assertEquals(View.VISIBLE, p.wallpaperImage.getVisibility());
        p.onBackPressed();

        Host.click(p.findViewById(R.id.comment));
        View comments = Host.fragment(p, PostCommentDialog.class).getView();
        Host.click(comments.findViewById(R.id.toCommentLayout));
        // The comment box lives in a separate EmptyThreeActivity. Sending finishes that activity,
        // and the preview's sheet then lists 2 comments.
        EmptyThreeActivity box = (EmptyThreeActivity) Host.next();
        PostCommentBoxDialog b = Host.fragment(box, PostCommentBoxDialog.class);
        ((EditText) b.getView().findViewById(R.id.inputComment)).setText("想要这张当壁纸");
        Host.click(b.getView().findViewById(R.id.send));
        assertTrue(box.isFinishing());
        assertEquals("listed in the comments sheet", 2, ((RecyclerView) comments.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        Host.click(p.findViewById(R.id.giftLayout));
        Host.click(p.findViewById(R.id.reward));
        EmptyTwoActivity tip = (EmptyTwoActivity) Host.next();
        View reward = Host.fragment(tip, RewardIllustrationDialog.class).getView();
        // onePrice then toPay places a tip order; the toast comes after the order exists.
        Host.click(reward.findViewById(R.id.onePrice));
        Host.click(reward.findViewById(R.id.toPay));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        String tipOrder = Host.server().lastOrder();
        assertNotNull(tipOrder);
        // After a recreate there is exactly one RewardIllustrationDialog, so the restored copy
        // does not stack with the new one.
        assertEquals("the restored copy closes, the screen opens a new one", 1, Host.fragments(Host.recreate(tip), RewardIllustrationDialog.class).size());

        Host.click(p.findViewById(R.id.bulkPurchase));
        BuyIllustrationActivity buy = (BuyIllustrationActivity) Host.next();
        // The buy screen totals ¥6.0 for the set of 2 illustrations.
        assertTrue(Host.texts(buy).contains("合计：¥6.0"));
        Host.click(buy.findViewById(R.id.toPay));
        View pay = Host.fragment(buy, PayIllustrationDialog.class).getView();
        assertTrue(Host.texts(buy).contains("共2张插画"));
        Host.click(pay.findViewById(R.id.toPay));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // Buying makes a new order, separate from the tip's.
        assertTrue(!tipOrder.equals(Host.server().lastOrder()));
        Host.click(p.findViewById(R.id.comment));
        // The comments sheet is not restored after a recreate.
        assertNull("closed after a rotation", Host.fragment(Host.recreate(p), PostCommentDialog.class));
    }

    @Test
    public void boughtSetIsNotSoldAgainAndSaves() {
        PreviewActivity p = preview("tk-reader", 2);
        Host.click(p.findViewById(R.id.giftLayout));
        Host.click(p.findViewById(R.id.bulkPurchase));
        BuyIllustrationActivity buy = (BuyIllustrationActivity) Host.next();
        Host.click(buy.findViewById(R.id.toPay));
        Host.click(Host.fragment(buy, PayIllustrationDialog.class).getView().findViewById(R.id.toPay));
        // The order is marked paid on the server only; no WeChat answer is sent.
        Host.server().markPaid(Host.server().lastOrder());

        // A fresh preview reads the bought state: the purchase button shows the purchased toast
        // instead of selling again, and download skips the rule.
        p = preview("tk-reader", 2);
        Host.click(p.findViewById(R.id.giftLayout));
        Host.click(p.findViewById(R.id.bulkPurchase));
        assertEquals(p.getString(R.string.purchased), ShadowToast.getTextOfLatestToast());
        assertEquals("one sold more", "96", ((TextView) p.findViewById(R.id.giftNum)).getText().toString());
        Host.click(p.findViewById(R.id.download));
        assertEquals("bought: no rule to show", null, Host.fragment(p, DownloadHintDialog.class));
    }

    @Test
    public void aTipPostWhoseAuthorAllowsSavingIsNotRefused() throws Exception {
        // Both url fields take %1$s and num takes %2$d. Two entries are joined into a JSON array
        // and URL-encoded for the image_url parameter.
        String image = "{\"url\":\"png:%1$s\",\"orginal_url\":\"png:%1$s\",\"width\":600,\"height\":800,\"num\":%2$d}";
        String images = java.net.URLEncoder.encode("[" + String.format(image, "ffb74d", 1) + "," + String.format(image, "aed581", 2) + "]", "UTF-8");
        String created = Host.api("community/post/create?post_type=1&content=tip&image_url=" + images
                + "&is_sell=0&is_reward_download=1&is_allow_other_save=1", "tk-admin");
        // The id is taken from "post_id":digits in the reply; the assert message is the whole
        // reply, so a failed create shows what came back.
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"post_id\":(\\d+)").matcher(created);
        assertTrue(created, id.find());
        PreviewActivity p = preview("tk-reader", Integer.parseInt(id.group(1)));
        // With is_sell=0 and is_reward_download=1, the gift layout still shows for tips.
        assertEquals("not for sale, tips on", View.VISIBLE, p.findViewById(R.id.giftLayout).getVisibility());
        Host.click(p.findViewById(R.id.download));
        // With is_allow_other_save=1, download must not show the author-forbids toast; any other
        // toast, or none, passes.
        assertNotEquals("作者不允许下载图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tipTakesARandomOrACustomAmountOfAtLeastOneCent() {
        PreviewActivity p = preview("tk-reader", 2);
        Host.click(p.findViewById(R.id.giftLayout));
        Host.click(p.findViewById(R.id.reward));
        View reward = Host.fragment((EmptyTwoActivity) Host.next(), RewardIllustrationDialog.class).getView();
        TextView toPay = reward.findViewById(R.id.toPay);
        Host.click(reward.findViewById(R.id.otherAmountOfMoney));
        ((EditText) reward.findViewById(R.id.customAmountInput)).setText("0");
        assertTrue("0 can't be paid", !toPay.isSelected());
        // A random amount fills in one of three sign texts and makes toPay selectable.
        Host.click(reward.findViewById(R.id.randomAmount));
        String sign = ((TextView) reward.findViewById(R.id.content)).getText().toString();
        assertTrue(sign, sign.equals("画得真好") || sign.equals("继续加油") || sign.equals("太喜欢了"));
        assertTrue("a random amount can", toPay.isSelected());
        ((EditText) reward.findViewById(R.id.customAmountInput)).setText("0.5");
        assertEquals("typing clears the sign", "", ((TextView) reward.findViewById(R.id.content)).getText().toString());
    }
}
