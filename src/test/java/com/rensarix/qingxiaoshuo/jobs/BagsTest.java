package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.CollectActivity;
import com.rensarix.qingxiaoshuo.ui.activity.CollectSecondActivity;
import com.rensarix.qingxiaoshuo.ui.activity.EmptyFourActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.dialog.CollectDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.CollectSuccessDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.CreateFavoritesDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.DelFavoritesDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.PostCommentMoreDialog;
import com.rensarix.qingxiaoshuo.ui.model.RealCollectSecondModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30: favourite bags (made, renamed, deleted), collecting a post into one and liking it, and their post pages. */
@RunWith(HostRunner.class)
public class BagsTest {
    private MainActivity main;
    private View me;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        Host.prefs(true, "tk-reader");
        main = Host.launch(MainActivity.class);
        me = CommunityScreens.meTab(main);
    }

    private FragmentActivity bags() {
        Host.click(me.findViewById(R.id.collect));
        return (FragmentActivity) Host.next();
    }

    /** Fills the bag dialog (a picked cover when pick) and sends it. */
    private static void fill(FragmentActivity host, String name, boolean pick) throws Exception {
        CreateFavoritesDialog dialog = CommunityScreens.sheet(host, CreateFavoritesDialog.class);
        ((EditText) dialog.getDialog().findViewById(R.id.input)).setText(name);
        if (pick) {
            Host.click(dialog.getDialog().findViewById(R.id.addImage));
            shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK, CommunityScreens.pickedImage());
        }
        Host.click(dialog.getDialog().findViewById(R.id.post));
    }

    private static FragmentActivity postMenu(MainActivity main) {
        ActivityUtils.toPostDetailsActivity(main, 4);
        FragmentActivity post = (FragmentActivity) Host.next();
        Host.click(CommunityScreens.own(post, R.id.more));
        return post;
    }

    /** The posts a CollectSecondActivity shows, over its day groups. */
    @SuppressWarnings("unchecked")
    private static int shown(Activity page) {
        int n = 0;
        RecyclerView list = page.findViewById(R.id.recyclerView);
        for (RealCollectSecondModel day : ((BaseQuickAdapter<RealCollectSecondModel, ?>) list.getAdapter()).getData()) n += day.getList().size();
        return n;
    }

    @Test
    public void bagIsMadeRenamedAndDeleted() throws Exception {
        FragmentActivity bags = bags();
        assertEquals(CollectActivity.class, bags.getClass());
        assertTrue(Host.texts(bags).contains("默认收藏夹"));
        CommunityScreens.tap(bags, "新建收藏夹");
        fill(bags, "插画", true);
        assertTrue(Host.texts(bags).contains("插画"));

        RecyclerView list = bags.findViewById(R.id.recyclerView);
        Host.click(list.getChildAt(1).findViewById(R.id.edit));
        assertTrue(CommunityScreens.texts(CommunityScreens.sheet(bags, CreateFavoritesDialog.class)).contains("编辑收藏夹"));
        fill(bags, "插画二", false);
        List<String> shown = Host.texts(bags);
        assertTrue(shown.contains("插画二") && !shown.contains("插画"));

        Host.click(bags.findViewById(R.id.title_rightText));
        Host.click(list.getChildAt(1));
        Host.click(bags.findViewById(R.id.delLayout));
        Host.click(CommunityScreens.sheet(bags, DelFavoritesDialog.class).getDialog().findViewById(R.id.remove));
        assertFalse(Host.texts(bags).contains("插画二"));
        assertFalse(Host.texts(Host.launch(CollectActivity.class)).contains("插画二"));

        CommunityScreens.tap(bags, "新建收藏夹");
        assertNull("closed after a rotation", Host.fragment(Host.recreate(bags), CreateFavoritesDialog.class));
    }

    @Test
    public void newBagNeedsACoverAndTheDefaultOneIsNotDeleted() throws Exception {
        FragmentActivity bags = bags();
        CommunityScreens.tap(bags, "新建收藏夹");
        fill(bags, "插画", false);
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
        assertFalse(Host.texts(Host.launch(CollectActivity.class)).contains("插画"));

        Host.click(bags.findViewById(R.id.title_rightText));
        assertEquals("没有可删除的收藏夹", ShadowToast.getTextOfLatestToast());
        assertEquals("no delete mode", View.GONE, bags.findViewById(R.id.editLayout).getVisibility());
    }

    @Test
    public void postCollectedIntoANewBagShowsThereAndIsRemovedAgain() throws Exception {
        FragmentActivity post = postMenu(main);
        Host.click(CommunityScreens.sheet(post, PostCommentMoreDialog.class).getDialog().findViewById(R.id.collect));
        CollectSuccessDialog done = CommunityScreens.sheet(post, CollectSuccessDialog.class);
        assertTrue(CommunityScreens.texts(done).contains("已收藏到「默认收藏夹」"));
        Host.click(done.getDialog().findViewById(R.id.layout));
        CollectDialog pick = CommunityScreens.sheet(post, CollectDialog.class);
        Host.click(pick.getDialog().findViewById(R.id.sure));
        FragmentActivity empty = (FragmentActivity) Host.next();
        assertEquals(EmptyFourActivity.class, empty.getClass());
        fill(empty, "插画", true);
        assertTrue("the host page closes with its dialog", empty.isFinishing());
        CommunityScreens.tap(pick, "插画");
        Host.click(pick.getDialog().findViewById(R.id.createFavorites));
        assertEquals("已收藏到「插画」", ShadowToast.getTextOfLatestToast());

        FragmentActivity bags = bags();
        CommunityScreens.tap(bags, "插画");
        Activity bag = Host.next();
        assertEquals(CollectSecondActivity.class, bag.getClass());
        assertEquals(1, shown(bag));
        Host.click(bag.findViewById(R.id.title_rightText));
        RecyclerView day = ((RecyclerView) bag.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.recyclerView);
        Host.click(day.getChildAt(0));
        Host.click(bag.findViewById(R.id.del));
        assertEquals(0, shown(bag));
        assertEquals(Activity.RESULT_OK, shadowOf(bag).getResultCode());
    }

    @Test
    public void likedPostShowsUnderLikes() {
        FragmentActivity post = postMenu(main);
        Host.click(CommunityScreens.sheet(post, PostCommentMoreDialog.class).getDialog().findViewById(R.id.like));
        assertEquals("已喜欢", ShadowToast.getTextOfLatestToast());
        Host.click(me.findViewById(R.id.like));
        Activity likes = Host.next();
        assertEquals(CollectSecondActivity.class, likes.getClass());
        assertEquals(1, shown(likes));
    }
}
