/*
 * Opens a post's details as a logged-in user and checks that comments, replies, likes, follows,
 * elite and top marks, deletion, collecting and reporting reach the server. details stores the
 * token, launches MainActivity, taps the me tab, then starts PostDetailsActivity with a post_id
 * extra. comments picks the hot or newest comment tab by its fragment's type argument. send fills
 * the comment box dialog and clicks send. Several tests launch the details again with the same id,
 * so anything still seen after that launch was stored on the server, not just held on the screen.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.PostCommentDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.PostDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.PostCommentAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.CollectDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.CollectSuccessDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.PostCommentBoxDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.PostCommentMoreDialog;
import com.rensarix.qingxiaoshuo.ui.fragment.PostCommentFragment;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J25: a post's details and comments; comment, reply, like, follow and the more sheet reach the server. */
@RunWith(HostRunner.class)
public class PostDetailsTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /** Logged in (the "me" tab loads the profile), then the post's details. */
    static PostDetailsActivity details(String token, int postId) {
        Host.prefs(true, token);
        MainActivity main = Host.launch(MainActivity.class);
        Host.click(((View) main.findViewById(R.id.homepage).getParent()).findViewById(R.id.me));
        return Host.launch(PostDetailsActivity.class, new Intent(main, PostDetailsActivity.class).putExtra("post_id", postId));
    }

    /**
     * The box dialog must already be showing, because its view is read at once.
     */
    private static void send(PostCommentBoxDialog box, String text) {
        ((EditText) box.getView().findViewById(R.id.inputComment)).setText(text);
        Host.click(box.getView().findViewById(R.id.send));
    }

    @Test
    public void commentReplyLikeAndFollowReachTheServer() {
        PostDetailsActivity d = details("tk-reader", 2);
        assertTrue(Host.texts(d).contains("年糕画得太像了！"));
        // Post 2 starts with 2 comments; one comment and one reply below make the 4 seen after
        // reloading.
        assertEquals("评论（2）", d.commentNumber.getText().toString());

        Host.click(d.comment);
        send(Host.fragment(d, PostCommentBoxDialog.class), "颜色好温柔");
        assertEquals(d.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
        assertTrue(Host.texts(d).contains("颜色好温柔"));
        // The reader has already liked the post, so the click takes the like back. The support
        // text is then empty, and it is still empty after reloading.
        assertTrue("liked already", d.support.isSelected());
        Host.click(d.support);
        assertEquals("", d.support.getText().toString());
        // Like and follow on the author are toggled from the more sheet. Later, the reloaded sheet
        // offers cancel_like and the follow button reads add_follow.
        Host.click(Host.withText(d, "更多"));
        Host.click(Host.fragment(d, PostCommentMoreDialog.class).getView().findViewById(R.id.like));
        Host.click(Host.withText(d, "更多"));
        Host.click(Host.fragment(d, PostCommentMoreDialog.class).getView().findViewById(R.id.follow));

        // Opens the reply screen for the comment at row 1 of the newest tab.
        CreatePostTest.clickItem(comments(d, 0), 1);
        PostCommentDetailsActivity c = (PostCommentDetailsActivity) Host.next();
        Host.click(c.findViewById(R.id.bottomContent));
        send(Host.fragment(c, PostCommentBoxDialog.class), "我也想要一只");
        // The comment already had one reply; the one sent here makes 2, and the list is fetched
        // again to show them.
        assertEquals("replies listed again", 2, ((RecyclerView) c.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        Host.click(c.findViewById(R.id.bottomContent));
        // The support button inside the reply box likes the comment itself, so the screen's
        // support count becomes 2.
        Host.click(Host.fragment(c, PostCommentBoxDialog.class).getView().findViewById(R.id.support));
        assertEquals("the comment liked from the reply box", "2", ((TextView) c.findViewById(R.id.support)).getText().toString());

        d = Host.launch(PostDetailsActivity.class, new Intent(d, PostDetailsActivity.class).putExtra("post_id", 2));
        List<String> shown = Host.texts(d);
        assertEquals("评论（4）", d.commentNumber.getText().toString());
        assertTrue(shown.contains("颜色好温柔"));
        assertTrue(shown.contains("小满：我也想要一只"));
        assertEquals("unfollowed", d.getString(R.string.add_follow), d.follow.getText().toString());
        assertEquals("", d.support.getText().toString());
        Host.click(Host.withText(d, "更多"));
        assertTrue(Host.texts(d).contains(d.getString(R.string.cancel_like)));

        int commentId = c.getIntent().getIntExtra("comment_id", 0);
        // Two replies exist already, so nine more through the API make 11. The reopened screen
        // shows one page of 10, and loadMore brings the 11th.
        for (int i = 0; i < 9; i++) Host.api("community/comment/create?post_id=2&comment_id=" + commentId + "&content=r" + i, "tk-reader");
        RecyclerView replies = Host.launch(PostCommentDetailsActivity.class, c.getIntent()).findViewById(R.id.recyclerView);
        assertEquals("a page of replies", 10, replies.getAdapter().getItemCount());
        Host.loadMore(replies);
        assertEquals("the next page follows", 11, replies.getAdapter().getItemCount());
    }

    @Test
    public void adminMakesCommentEliteAndTopsThePost() {
        PostDetailsActivity d = details("tk-admin", 1);
        // Post 1's hot tab starts empty. Marking the top newest comment elite puts it (id 3) on
        // the hot tab.
        assertEquals(0, comments(d, 1).getAdapter().getItemCount());
        RecyclerView newest = comments(d, 0);
        Host.click(newest.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.refining));
        assertEquals(d.getString(R.string.refining_success), ShadowToast.getTextOfLatestToast());
        assertEquals("the hot tab lists it", 3, ((PostCommentAdapter) comments(d, 1).getAdapter()).getData().get(0).getId());

        Host.click(Host.withText(d, "更多"));
        // Topping the post is an admin action in the more sheet; when the sheet reopens it offers
        // cancel_top.
        Host.click(Host.fragment(d, PostCommentMoreDialog.class).getView().findViewById(R.id.top));
        assertEquals(d.getString(R.string.top_success), ShadowToast.getTextOfLatestToast());
        Host.click(Host.withText(d, "更多"));
        assertTrue(Host.texts(d).contains(d.getString(R.string.cancel_top)));
    }

    @Test
    public void authorDeletesCommentAndPostThenTheDetailsShowTheEmptyHint() {
        // Row 0 of post 2's newest tab is the reader's own comment, so its more sheet hides
        // report.
        PostDetailsActivity d = details("tk-reader", 2);
        RecyclerView newest = comments(d, 0);
        Host.click(newest.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more));
        View sheet = Host.fragment(d, PostCommentMoreDialog.class).getView();
        assertEquals("not for the own comment", View.GONE, sheet.findViewById(R.id.report).getVisibility());
        Host.click(sheet.findViewById(R.id.del));
        assertEquals(d.getString(R.string.del_success), ShadowToast.getTextOfLatestToast());
        assertEquals(0, newest.getAdapter().getItemCount());

        // Post 1 is the reader's own and is deleted from its more sheet. Launching its details
        // again finishes the screen at once, and the next screen shows post_del_hint.
        d = Host.launch(PostDetailsActivity.class, new Intent(d, PostDetailsActivity.class).putExtra("post_id", 1));
        Host.click(Host.withText(d, "更多"));
        Host.click(Host.fragment(d, PostCommentMoreDialog.class).getView().findViewById(R.id.del));
        d = Host.launch(PostDetailsActivity.class, new Intent(d, PostDetailsActivity.class).putExtra("post_id", 1));
        assertTrue(d.isFinishing());
        assertTrue(Host.texts(Host.next()).contains(d.getString(R.string.post_del_hint)));
    }

    @Test
    public void deletingANewestCommentLeavesTheHotTabAsItWas() {
        // The admin adds a comment, so newest holds 2. Row 1 (id 3) is marked elite and row 0, the
        // new comment, is deleted. Newest keeps 1 and hot keeps id 3.
        PostDetailsActivity d = details("tk-admin", 1);
        Host.click(d.comment);
        send(Host.fragment(d, PostCommentBoxDialog.class), "结尾那段我也很喜欢");
        RecyclerView newest = comments(d, 0);
        assertEquals(2, newest.getAdapter().getItemCount());
        Host.click(newest.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.refining));
        assertEquals(d.getString(R.string.refining_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, comments(d, 1).getAdapter().getItemCount());

        Host.click(newest.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more));
        Host.click(Host.fragment(d, PostCommentMoreDialog.class).getView().findViewById(R.id.del));
        assertEquals(d.getString(R.string.del_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, newest.getAdapter().getItemCount());
        assertEquals("the hot tab keeps its comment", 1, comments(d, 1).getAdapter().getItemCount());
        assertEquals(3, ((PostCommentAdapter) comments(d, 1).getAdapter()).getData().get(0).getId());
    }

    @Test
    public void collectAndReportReachTheServer() {
        // Collecting shows CollectSuccessDialog for the default bag. Clicking its layout opens the
        // bag picker, which is not restored after a recreate.
        PostDetailsActivity d = details("tk-reader", 5);
        Host.click(Host.withText(d, "更多"));
        Host.click(Host.fragment(d, PostCommentMoreDialog.class).getView().findViewById(R.id.collect));
        assertNotNull("kept in the default bag", Host.fragment(d, CollectSuccessDialog.class));
        Host.click(Host.fragment(d, CollectSuccessDialog.class).getView().findViewById(R.id.layout));
        assertNull("the bag picker closes after a rotation", Host.fragment(Host.recreate(d), CollectDialog.class));
        d = Host.launch(PostDetailsActivity.class, new Intent(d, PostDetailsActivity.class).putExtra("post_id", 5));
        Host.click(Host.withText(d, "更多"));
        Host.click(Host.fragment(d, PostCommentMoreDialog.class).getView().findViewById(R.id.report));
        // Report opens a plain Dialog. Reporting with no type gives the choose-first toast. After
        // label1 is picked, the report succeeds and the dialog closes.
        android.app.Dialog report = Host.dialog();
        Host.click(report.findViewById(R.id.report));
        assertEquals("请先选择举报类型", ShadowToast.getTextOfLatestToast());
        Host.click(report.findViewById(R.id.label1));
        Host.click(report.findViewById(R.id.report));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!report.isShowing());
        Host.click(Host.withText(d, "更多"));
        // After reloading, the sheet offers cancel_collect, so the collect was stored.
        assertTrue(Host.texts(d).contains(d.getString(R.string.cancel_collect)));
        assertNull("closed after a rotation", Host.fragment(Host.recreate(d), PostCommentMoreDialog.class));
    }

    @Test
    public void likeAndStampInTheBoxForANewCommentChangeNothing() {
        // With no target comment, the box's like and stamp buttons leave the box open and the
        // post's own like selected.
        PostDetailsActivity d = details("tk-reader", 2);
        Host.click(d.comment);
        PostCommentBoxDialog box = Host.fragment(d, PostCommentBoxDialog.class);
        Host.click(box.getView().findViewById(R.id.support));
        Host.click(box.getView().findViewById(R.id.stamp));
        assertNotNull("the box stays open", Host.fragment(d, PostCommentBoxDialog.class));
        assertTrue("the post's own like is kept", d.support.isSelected());
        assertNull("closed after a rotation", Host.fragment(Host.recreate(d), PostCommentBoxDialog.class));
    }

    /** The comment list of the tab: 1 hot, 0 newest. */
    static RecyclerView comments(PostDetailsActivity d, int type) {
        for (Fragment f : d.getSupportFragmentManager().getFragments()) {
            if (f instanceof PostCommentFragment && f.getArguments().getInt("type") == type) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no comment tab " + type);
    }
}
