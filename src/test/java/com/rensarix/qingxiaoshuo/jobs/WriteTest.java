/*
 * Writes chapters for book 1 in WriteNovelActivity, opened from the chapter list that
 * WorksTest.chapters reaches, and checks the results in the views, in toasts and in the author's
 * server lists read as raw JSON text. The publish, timing, settings, name and volume dialogs are
 * fragments, found by class with Ui.frag and searched for views with Ui.in. The tests cover saving
 * a draft, publishing it now and reading it back as another user, and publishing at a time picked
 * on the date and time wheels. They also cover the checks on empty fields and on length, and
 * renaming the novel and managing its volumes.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.ReadActivity;
import com.rensarix.qingxiaoshuo.ui.activity.WriteNovelActivity;
import com.rensarix.qingxiaoshuo.ui.dialog.ChangeNovelInfoDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.CreateAlbumDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.CreateWorkInfoDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.PrePublishTimeDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.PublishNovelDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.SelectDateTimeDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.SettingNovelDialog;
import com.rensarix.qingxiaoshuo.ui.model.ChapterContent;
import com.rensarix.qingxiaoshuo.ui.model.reader.LitePalDBManger;
import com.zyyoona7.picker.DatePickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J39: write a chapter, save it as a draft, publish it now or at a time, change the novel, manage volumes. */
@RunWith(HostRunner.class)
public class WriteTest {
    /**
     * 25 copies of a 13-character phrase, 325 characters in all, enough for the 300-character
     * publish minimum; the length test cuts it to 299.
     */
    private static final String TEXT = new String(new char[25]).replace("\0", "灯塔的光一圈一圈扫过海面，");

    @Before
    public void setUp() {
        Host.reset();
    }

    /** "新建章节" on the chapter list of 雾港来信 (book 1), with a title and text typed in. */
    private static WriteNovelActivity newChapter(String title, String text) {
        // The right-hand title button of the chapter list is its new-chapter action.
        Host.click(WorksTest.chapters().findViewById(R.id.title_rightText));
        WriteNovelActivity w = (WriteNovelActivity) Host.next();
        ((EditText) w.findViewById(R.id.chapter_title)).setText(title);
        ((EditText) w.findViewById(R.id.content)).setText(text);
        return w;
    }

    /**
     * Submit opens PublishNovelDialog, and button chooses publishing now or at a set time.
     */
    private static void publishDialog(WriteNovelActivity w, int button) {
        Host.click(w.findViewById(R.id.submit));
        Host.click(Ui.in(Ui.frag(w, PublishNovelDialog.class), button));
    }

    /**
     * The author's drafts of book 1 as the server's JSON text, searched with contains or a
     * pattern.
     */
    private static String drafts() throws Exception {
        return Ui.author("tk-author", "novel/chapter/drafts", "book_id", "1");
    }

    @Test
    public void aChapterIsSavedAsDraftThenPublishedAndReadable() throws Exception {
        WriteNovelActivity w = newChapter("第六章 雾散", TEXT);
        Host.click(w.findViewById(R.id.save));
        // Finds the new draft's id in the server reply; the pattern needs chapter_id to come right
        // before chapter_name in the entry.
        java.util.regex.Matcher draft = java.util.regex.Pattern.compile("\"chapter_id\":(\\d+),\"chapter_name\":\"第六章 雾散\"").matcher(drafts());
        assertTrue(draft.find());
        int id = Integer.parseInt(draft.group(1));
        // After publishing now, the chapter leaves the drafts list.
        publishDialog(w, R.id.publish_now);
        assertTrue(Host.texts(w).contains("发布成功，等待审核"));
        assertFalse(drafts().contains("第六章"));

        // Switches to another account, tk-reader, to read the published chapter by the id found
        // above.
        Host.prefs(true, "tk-reader");
        Intent read = new Intent(w, ReadActivity.class).putExtra("EXTRA_BOOK_ID", 1).putExtra("EXTRA_CHAPTER_ID", id);
        Activity reader = Host.launch(ReadActivity.class, read);
        // The chapter is looked up in the reader's local store after ReadActivity has been
        // launched with it.
        ChapterContent chapter = LitePalDBManger.newInstance(reader).getBookContent(1, id);
        assertEquals("第六章 雾散", chapter.getChapter_name());
        assertTrue(chapter.getContent().startsWith("灯塔的光"));
    }

    /** Drags a wheel up by about two items, as a finger would (the year wheel always has later items). */
    private static void dragUp(View wheel) {
        // Down at y 200, then move and up at y 140: a 60-pixel upward drag within 20 ms, all at x
        // 10.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 140, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 140, 0));
    }

    @Test
    public void aChapterIsPublishedAtTheDateAndTimePicked() throws Exception {
        WriteNovelActivity w = newChapter("第六章 雾散", TEXT);
        publishDialog(w, R.id.publish_set_time);
        PrePublishTimeDialog pre = Ui.frag(w, PrePublishTimeDialog.class);
        Host.click(Ui.in(pre, R.id.select_date));
        // Confirming without turning the wheels picks today, shown unpadded as year-month-day.
        Host.click(Ui.in(Ui.frag(w, SelectDateTimeDialog.class), R.id.sure));
        assertEquals("today, its month counted from 1", new SimpleDateFormat("yyyy-M-d").format(new Date()),
                ((TextView) Ui.in(pre, R.id.select_date)).getText().toString());
        assertFalse("no date picked yet", Ui.in(pre, R.id.yes).isSelected());

        Host.click(Ui.in(pre, R.id.select_date));
        SelectDateTimeDialog date = Ui.frag(w, SelectDateTimeDialog.class);
        DatePickerView picker = (DatePickerView) Ui.in(date, R.id.datePickerView);
        dragUp(picker.getYearWv());
        // Builds the expected day from whatever the wheels show after the drag, not from a guess
        // at how far they turned. clear zeroes seconds and milliseconds so the epoch value checked
        // at the end matches, and the month wheel counts from 1, so a wheel value of 4 becomes
        // Calendar month 3.
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(picker.getYearWv().getSelectedValue(), picker.getMonthWv().getSelectedValue() - 1, picker.getDayWv().getSelectedValue());
        Host.click(Ui.in(date, R.id.sure));
        Host.click(Ui.in(pre, R.id.select_time));
        SelectDateTimeDialog time = Ui.frag(w, SelectDateTimeDialog.class);
        // Hour and minute are taken as the wheels' current items, strings that are parsed into the
        // expected time further down.
        String hour = (String) ((com.zyyoona7.wheel.WheelView<?>) Ui.in(time, R.id.wheelView)).getSelectedItemData();
        String minute = (String) ((com.zyyoona7.wheel.WheelView<?>) Ui.in(time, R.id.wheelView2)).getSelectedItemData();
        Host.click(Ui.in(time, R.id.sure));
        // The yes button is selected only once a time has also been confirmed, unlike after the
        // date alone above.
        assertTrue(Ui.in(pre, R.id.yes).isSelected());
        Host.click(Ui.in(pre, R.id.yes));

        day.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
        day.set(Calendar.MINUTE, Integer.parseInt(minute));
        // Zero-padded here, unlike the date label checked earlier.
        String when = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(day.getTime());
        assertTrue(Host.texts(w).contains("定时发布设置成功"));
        assertTrue(((TextView) w.findViewById(R.id.prePublishText)).getText().toString().endsWith("时间：" + when));
        String pub = Ui.author("tk-author", "novel/chapter/publisheds", "book_id", "1");
        // The server holds the publish time in seconds, so the milliseconds are divided by 1000;
        // the three fields must appear side by side in this order.
        assertTrue(pub.contains("\"state_published\":\"2\",\"state_delete\":\"0\",\"published_time\":" + day.getTimeInMillis() / 1000));
    }

    @Test
    public void anEmptyNameOrTextIsNotSavedAndShortTextIsNotPublished() throws Exception {
        // An empty title is reported first, before the empty text.
        WriteNovelActivity w = newChapter("", "");
        Host.click(w.findViewById(R.id.save));
        assertEquals("请输入章节名称", ShadowToast.getTextOfLatestToast());
        ((EditText) w.findViewById(R.id.chapter_title)).setText("第六章 雾散");
        ((EditText) w.findViewById(R.id.content)).setText("");
        Host.click(w.findViewById(R.id.save));
        assertEquals("请输入正文内容", ShadowToast.getTextOfLatestToast());
        // Neither attempt reached the server: the drafts list is still empty.
        assertTrue(drafts().contains("\"data\":[]"));

        ((EditText) w.findViewById(R.id.content)).setText(TEXT.substring(0, 299));
        Host.click(w.findViewById(R.id.submit));
        assertNull("under 300 characters there is no publish dialog", Ui.frag(w, PublishNovelDialog.class));
        // The preview's own publish button refuses too, with a toast, and the preview stays open.
        Host.click(w.findViewById(R.id.preViewNovel));
        Activity preview = Host.next();
        Host.click(preview.findViewById(R.id.publish_now));
        assertEquals("字数不足300", ShadowToast.getTextOfLatestToast());
        assertFalse(preview.isFinishing());

        Host.click(w.findViewById(R.id.novel_seting));
        // The settings dialog opened just before is not brought back when the activity is
        // recreated.
        assertNull("closed after a rotation", Ui.frag(Host.recreate(w), SettingNovelDialog.class));
    }

    @Test
    public void settingsRenameTheNovelAndVolumesAreAddedChosenAndDeleted() throws Exception {
        WriteNovelActivity w = newChapter("第六章 雾散", TEXT);
        // Saved first so a draft exists whose volume can be checked after the volume is changed.
        Host.click(w.findViewById(R.id.save));
        Host.click(w.findViewById(R.id.novel_seting));
        Host.click(Ui.in(Ui.frag(w, SettingNovelDialog.class), R.id.novel_set));
        ChangeNovelInfoDialog info = Ui.frag(w, ChangeNovelInfoDialog.class);
        // The change-info dialog shows the novel's category.
        assertTrue(Host.texts(w).contains("都市"));
        // The first row opens the name dialog; the new name is then checked on the server.
        Host.click(Ui.in(info, R.id.linear1));
        CreateWorkInfoDialog name = Ui.frag(w, CreateWorkInfoDialog.class);
        Ui.type(name, R.id.input, "雾港来信（修订）");
        Host.click(Ui.in(name, R.id.post));
        assertTrue(Ui.author("tk-author", "novel/books/get", "book_id", "1").contains("\"name\":\"雾港来信（修订）\""));

        // The third row starts the volume list for a result, which is delivered by hand further
        // down.
        Host.click(Ui.in(info, R.id.linear3));
        FragmentActivity volumes = (FragmentActivity) Host.next();
        for (String v : new String[]{"第三卷", "番外"}) {
            Host.click(volumes.findViewById(R.id.title_rightText));
            CreateAlbumDialog add = Ui.frag(volumes, CreateAlbumDialog.class);
            Ui.type(add, R.id.input, v);
            Host.click(Ui.in(add, R.id.post));
        }
        RecyclerView rows = volumes.findViewById(R.id.recyclerView);
        // Four rows once the two new volumes are added.
        assertEquals(4, rows.getAdapter().getItemCount());
        // Row 3 can be deleted, and 番外 is gone from the server list, while row 0 is refused
        // because it still holds chapters.
        Ui.swipeMenu(rows, 3, 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        Ui.swipeMenu(rows, 0, 0);
        assertEquals("卷内还有章节，不能删除", ShadowToast.getTextOfLatestToast());
        String list = Ui.author("tk-author", "novel/volume/lists", "book_id", "1");
        assertTrue(list.contains("第一卷 雨夜") && !list.contains("番外"));

        // Tapping a row picks that volume and finishes the list.
        Ui.tapRow(rows, 1);
        assertTrue(volumes.isFinishing());
        // Robolectric does not hand the result back on its own, so the list's result code and
        // intent are delivered to the editor here.
        shadowOf(w).receiveResult(shadowOf(w).getNextStartedActivityForResult().intent, shadowOf(volumes).getResultCode(), shadowOf(volumes).getResultIntent());
        Host.settle();
        assertEquals("第三卷", ((TextView) Ui.in(info, R.id.book_subsection)).getText().toString());
        // The saved draft has moved to the picked volume.
        assertTrue(drafts().contains("\"volume_name\":\"第三卷\""));

        Host.click(Ui.in(info, R.id.linear3));
        FragmentActivity again = (FragmentActivity) Host.next();
        // In a fresh volume list, the row of the volume now in use cannot be deleted, and the
        // count stays at 3.
        Ui.swipeMenu(again.findViewById(R.id.recyclerView), 2, 0);
        assertEquals("正在使用的卷不可以删除", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The change-info dialog is not restored after the activity is recreated either.
        assertNull("closed after a rotation", Ui.frag(Host.recreate(w), ChangeNovelInfoDialog.class));
    }
}
