/*
 * Tests of the message tab: its kinds with unread counts, the bar badge, the per-type lists and
 * their detail screens, "read all", thanking a like and refreshing the @ list. The static helpers
 * reach the tab's RecyclerView and rows, tap a row by message type and return the screen it opens.
 * ModerationTest reuses them. Each check pairs what the screen shows with rows on the fake server
 * read through Host.server().
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.AwardDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.LoginActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MessageListActivity;
import com.rensarix.qingxiaoshuo.ui.activity.RechargeDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.WithdrawalDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.model.MessageModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J32: the message tab with its unread counts, the lists by type, the details and "read all". */
@RunWith(HostRunner.class)
public class MessageCentreTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /** The message tab of a main screen logged in as the given seed user. */
    static MainActivity messageTab(String token) {
        // The token picks the seed user; a null token leaves the tab logged out.
        Host.prefs(true, token);
        MainActivity main = Host.launch(MainActivity.class);
        // The bar button with id task is the one that shows the message tab, which MainShellTest
        // finds at pager index 2.
        Host.click(bar(main).findViewById(R.id.task));
        return main;
    }

    static View bar(MainActivity main) {
        return (View) main.findViewById(R.id.homepage).getParent();
    }

    static RecyclerView list(Activity a) {
        // Inside MainActivity the list belongs to the fragment at index 2 of the support fragment
        // manager, so this depends on the order the fragments were added in. Any other activity
        // holds its own recyclerView.
        return a instanceof MainActivity
                ? ((MainActivity) a).getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.recyclerView)
                : a.findViewById(R.id.recyclerView);
    }

    static RecyclerView.ViewHolder row(RecyclerView rv, int pos) {
        // RecyclerView only has a holder for a position that is laid out, so the row is scrolled
        // to and the looper settled first; otherwise findViewHolderForAdapterPosition would return
        // null for an off-screen row.
        rv.scrollToPosition(pos);
        Host.settle();
        return rv.findViewHolderForAdapterPosition(pos);
    }

    /** Taps the tab's row of the given message type and returns the screen it opens. */
    static Activity open(MainActivity main, int type) {
        // Only the first row of the matching type is tapped; if none matches, the AssertionError
        // names the type instead of failing later on a null activity.
        RecyclerView rv = list(main);
        List<MessageModel> rows = rowsOf(rv);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getType() == type) {
                Host.click(row(rv, i).itemView);
                return Host.next();
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    @SuppressWarnings("unchecked")
    static List<MessageModel> rowsOf(RecyclerView rv) {
        // The rows come straight from the adapter's data list, so they show any change the screen
        // has made to it since loading, such as counts set to zero.
        return ((com.rensarix.qingxiaoshuo.ui.adapter.MessageAdapter) rv.getAdapter()).getData();
    }

    static List<Integer> unread(MainActivity main) {
        List<Integer> out = new ArrayList<>();
        // The counts come in the order of the rows, so index 0 is the first kind shown, which the
        // first test expects to be the comments.
        for (MessageModel m : rowsOf(list(main))) out.add(m.getUnread_msg_num());
        return out;
    }

    static TextView badge(MainActivity main) {
        return bar(main).findViewById(R.id.messageNum);
    }

    @Test
    public void tabListsKindsWithCountsAndOpensAListAndItsDetail() {
        MainActivity main = messageTab("tk-reader");
        List<MessageModel> rows = rowsOf(list(main));
        assertEquals("评论", rows.get(0).getTitle());
        assertEquals("赞", rows.get(1).getTitle());
        assertEquals("关注", rows.get(2).getTitle());
        // For the reader seed the bar badge starts at 7 unread messages.
        assertEquals("7", badge(main).getText().toString());

        // Type 17 is passed as a number; its list shows task rewards, and its first row opens
        // AwardDetailsActivity.
        Activity tasks = open(main, 17);
        assertEquals(MessageListActivity.class, tasks.getClass());
        assertTrue(Host.texts(tasks).contains("完成任务「每日签到」，获得10盐值"));
        Host.click(row(list(tasks), 0).itemView);
        Activity award = Host.next();
        assertEquals(AwardDetailsActivity.class, award.getClass());
        assertTrue(Host.texts(award).containsAll(java.util.Arrays.asList("每日签到", "盐值奖励", "+10")));
    }

    @Test
    public void readAllClearsTheCountsOnTheServerAndTheBadge() {
        MainActivity main = messageTab("tk-reader");
        // "Read all" asks first; only the yes button of the confirm dialog sends the request.
        Host.click(main.findViewById(R.id.clear));
        Host.click(Host.dialog().findViewById(R.id.yes));
        assertEquals(main.getString(R.string.clear_message_success), ShadowToast.getTextOfLatestToast());
        for (int n : unread(main)) assertEquals(0, n);
        assertEquals(View.GONE, badge(main).getVisibility());
        // The stored value is read through Number because the fake server may keep it as an
        // Integer or a Long.
        assertEquals(1L, ((Number) Host.server().row("chats", 3).get("is_read")).longValue());
    }

    @Test
    public void openingAListReadsItsMessagesAndLowersTheTabCount() {
        MainActivity main = messageTab("tk-reader");
        Activity comments = open(main, MessageListActivity.comment);
        assertTrue(Host.texts(comments).contains("谢谢喜欢，后面还有反转。"));
        // The counts are checked after the list screen is closed, once the tab is showing again.
        Host.close(comments);
        assertEquals(0, (int) unread(main).get(0));
        assertEquals(1, (int) unread(main).get(1));
        // Reading the comment list clears its count while the like row keeps 1, and the badge
        // falls from 7 to 6.
        assertEquals("6", badge(main).getText().toString());
    }

    @Test
    public void rechargeAndWithdrawalDetailsShowYuanAndChannel() {
        MainActivity main = messageTab("tk-reader");
        Activity recharges = open(main, MessageListActivity.recharge);
        assertTrue(Host.texts(recharges).contains("600盐值已到账"));
        Host.click(row(list(recharges), 0).itemView);
        Activity rechargeDetail = Host.next();
        assertEquals(RechargeDetailsActivity.class, rechargeDetail.getClass());
        List<String> recharge = Host.texts(rechargeDetail);
        // The detail shows both the paid amount and the credited value, with the channel and the
        // order number. The list is also the failure message, so a miss shows what was found.
        assertTrue(recharge.toString(), recharge.containsAll(java.util.Arrays.asList("6.00", "+600", "微信支付", "QX17143000001")));

        // The tab in main is still there under the recharge screens, so open can tap its
        // withdrawal row directly.
        Activity withdrawals = open(main, MessageListActivity.withdrawal);
        Host.click(row(list(withdrawals), 0).itemView);
        Activity detail = Host.next();
        assertEquals(WithdrawalDetailsActivity.class, detail.getClass());
        assertTrue(Host.texts(detail).toString(), Host.texts(detail).containsAll(java.util.Arrays.asList("12.50", "12.50元", "支付宝", "TX17142600001")));
    }

    @Test
    public void thankingALikeMarksItRepliedAndTellsTheLiker() {
        MainActivity main = messageTab("tk-reader");
        Activity likes = open(main, MessageListActivity.support);
        Host.click(Host.withText(likes, "感谢TA"));
        // The tap sets is_reply on the liked message's server row, and withText then returning
        // null shows the button has left the screen.
        assertEquals(1L, ((Number) Host.server().row("messages", 2).get("is_reply")).longValue());
        assertNull("the thank button goes", Host.withText(likes, "感谢TA"));
    }

    @Test
    public void textOnlyAtMessageKeepsItsTextAfterAPullInTheAtList() {
        // An image-only post that mentions user 3 is made before the tab opens. The text-only post
        // comes only after the list is shown, so the list can only get it through the pull.
        Host.api("community/post/create?post_type=2&at_user_ids=3&image_url=" + java.net.URLEncoder.encode("[{\"url\":\"png:4fc3f7\",\"width\":600,\"height\":800}]", java.nio.charset.StandardCharsets.UTF_8), "tk-admin");
        MainActivity main = messageTab("tk-reader");
        Activity at = open(main, MessageListActivity.at);
        Host.api("community/post/create?post_type=2&at_user_ids=3&content=" + java.net.URLEncoder.encode("只有文字的帖子", java.nio.charset.StandardCharsets.UTF_8), "tk-admin");
        // Four points down the same x, from y 20 to 420, make a downward drag on the refresh
        // layout, standing in for a pull to refresh.
        Reader.gesture(at.findViewById(R.id.twinklingRefreshLayout), new float[][]{{100, 20}, {100, 120}, {100, 260}, {100, 420}});
        Host.settle();
        // Row 0 is the newest entry after the refresh, and it must keep the post's text next to
        // the "@" label.
        List<String> newest = Host.texts(row(list(at), 0).itemView);
        assertTrue(newest.toString(), newest.containsAll(java.util.Arrays.asList("只有文字的帖子", "在帖子中@了你")));
    }

    @Test
    public void loggedOutTabIsEmptyAndReadAllAsksForLogin() {
        Host.prefs(true, null);
        MainActivity main = Host.launch(MainActivity.class);
        Host.click(bar(main).findViewById(R.id.task));
        // Logged out, the tab loads no kinds at all.
        assertEquals(0, rowsOf(list(main)).size());
        Host.click(main.findViewById(R.id.clear));
        assertEquals(LoginActivity.class, Host.next().getClass());
    }
}
