package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;
import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.CreateNovelActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.WriteNovelActivity;
import com.rensarix.qingxiaoshuo.ui.activity.WriteNovelListActivity;
import com.rensarix.qingxiaoshuo.ui.dialog.AddQQWeChatDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.CreateWorkInfoDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.SelectNovelLabelDialog;
import com.rensarix.qingxiaoshuo.ui.model.AuthorInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J37: "+" -> write: contact and pen name, then a novel with cover, name, intro and category. */
@RunWith(HostRunner.class)
public class AuthorTest {
    private MainActivity main;

    @Before
    public void setUp() {
        Host.reset();
        Host.prefs(true, "tk-reader");
        main = Host.launch(MainActivity.class);
        Ui.tab(main, R.id.me);
    }

    private void plusWrite() {
        Host.click(main.findViewById(R.id.createLayout));
        Host.click(Host.dialog().findViewById(R.id.createWriting));
    }

    /** Fills a field of CreateNovelActivity through its CreateWorkInfoDialog. */
    private static void field(CreateNovelActivity create, int row, String text) {
        Host.click(create.findViewById(row));
        CreateWorkInfoDialog d = Ui.frag(create, CreateWorkInfoDialog.class);
        Ui.type(d, R.id.input, text);
        Host.click(Ui.in(d, R.id.post));
    }

    @Test
    public void plusWriteSavesContactAndPenNameThenCreatesANovel() throws Exception {
        plusWrite();
        AddQQWeChatDialog qq = Ui.frag(main, AddQQWeChatDialog.class);
        Ui.type(qq, R.id.editText, "QQ 12345");
        Host.click(Ui.in(qq, R.id.submit));
        plusWrite();
        CreateWorkInfoDialog pen = Ui.frag(main, CreateWorkInfoDialog.class);
        Ui.type(pen, R.id.input, "青岚");
        Host.click(Ui.in(pen, R.id.post));
        String profile = Ui.author("tk-reader", "authorize/account/profile");
        assertTrue(profile.contains("\"contact\":\"QQ 12345\"") && profile.contains("\"pseudonym\":\"青岚\""));
        assertEquals("青岚", AuthorInfo.getInstance().getPseudonym());

        CreateNovelActivity create = (CreateNovelActivity) Host.next();
        field(create, R.id.linear1, "夏夜微光");
        field(create, R.id.linear2, "一个关于萤火虫的故事。");
        Host.click(create.findViewById(R.id.linear3));
        SelectNovelLabelDialog label = Ui.frag(create, SelectNovelLabelDialog.class);
        Host.click((View) Host.withText(create, "都市").getParent());
        Host.click(Ui.in(label, R.id.btnOk));
        assertTrue(Host.texts(create).contains("都市"));
        Host.click(create.findViewById(R.id.cover));
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File png = File.createTempFile("cover", ".png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(png.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        Host.click(create.findViewById(R.id.write_now));

        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        String works = Ui.author("tk-reader", "novel/books/lists");
        assertTrue(works.contains("\"name\":\"夏夜微光\",\"cover\":\"" + Host.server().apiBase() + "files/"));
        assertTrue(works.contains("\"intro\":\"一个关于萤火虫的故事。\"") && works.contains("\"category_id\":\"12\""));
        assertEquals(WriteNovelActivity.class, Host.next().getClass());
        assertEquals(WriteNovelListActivity.class, Host.next().getClass());
        assertTrue(create.isFinishing());
    }

    @Test
    public void emptyInputsAreRefusedBeforeAnyRequest() throws Exception {
        plusWrite();
        AddQQWeChatDialog qq = Ui.frag(main, AddQQWeChatDialog.class);
        Host.click(Ui.in(qq, R.id.submit));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(qq.getDialog().isShowing());
        assertTrue(Ui.author("tk-reader", "authorize/account/profile").contains("\"contact\":\"\""));

        CreateNovelActivity create = Host.launch(CreateNovelActivity.class);
        Host.click(create.findViewById(R.id.linear1));
        CreateWorkInfoDialog name = Ui.frag(create, CreateWorkInfoDialog.class);
        Ui.type(name, R.id.input, "  ");
        Host.click(Ui.in(name, R.id.post));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(name.getDialog().isShowing());
        Host.click(Ui.in(name, R.id.close));
        String[][] steps = {{null, "请输入作品名称"}, {"夏夜微光", "请输入作品简介"}, {"一个关于萤火虫的故事。", "请选择作品类型"}};
        int[] rows = {0, R.id.linear1, R.id.linear2};
        for (int i = 0; i < steps.length; i++) {
            if (steps[i][0] != null) field(create, rows[i], steps[i][0]);
            Host.click(create.findViewById(R.id.write_now));
            assertEquals(steps[i][1], ShadowToast.getTextOfLatestToast());
        }
        assertTrue("no novel was sent", Ui.author("tk-reader", "novel/books/lists").contains("\"data\":[]"));

        Host.click(create.findViewById(R.id.linear1));
        assertNull("closed after a rotation", Host.fragment(Host.recreate(create), CreateWorkInfoDialog.class));
        CreateNovelActivity again = Host.launch(CreateNovelActivity.class);
        Host.click(again.findViewById(R.id.linear3));
        assertNull("so is the type picker", Host.fragment(Host.recreate(again), SelectNovelLabelDialog.class));
    }
}
