/*
 * Drives ReadActivity's settings, the popups for fonts, backgrounds, chapters and bookmarks, and
 * the background download screen. Each change is checked in the saved ReadSettingInfo and in the
 * PageLoader's own state, which is read by reflection. Popups are found through the activity's
 * fields, and each must be showing before anything in it is clicked. Each test resets through
 * Reader.reset with a starting font size that the page counts and limits below depend on.
 * Downloads run on other threads, so the tests wait with Reader.until until the 使用 button appears.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.ReadBgDownloadActivity;
import com.rensarix.qingxiaoshuo.utils.Constants;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.utils.bookPageUtil.Label;
import com.rensarix.qingxiaoshuo.utils.reader.ConstantPageInfo;
import com.rensarix.qingxiaoshuo.utils.reader.ReadSettingInfo;
import com.rensarix.qingxiaoshuo.view.page.PageMode;
import com.rensarix.qingxiaoshuo.view.popupWindow.SettingPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J17: the reader's settings, fonts and backgrounds from the server, the chapter list and bookmarks. */
@RunWith(HostRunner.class)
public class ReaderSettingsTest {

    private static int pages(Activity read) {
        // The size of mCurPageList is the number of pages in the current chapter at the current
        // settings.
        return ((List<?>) ReflectionHelpers.getField(Reader.loader(read), "mCurPageList")).size();
    }

    private static PopupWindow popup(Activity read, String field) {
        // Reads the popup from the named activity field and fails, with the field name as message,
        // if it is not showing.
        PopupWindow p = ReflectionHelpers.getField(read, field);
        assertTrue(field, p.isShowing());
        return p;
    }

    @Test
    public void settingsLayThePagesOutAgainAndThePopupsJumpAndList() {
        Reader.reset("tk-reader", 20);
        Activity read = Reader.open(3, 9);
        // At size 20, chapter 9 fits on one page.
        assertEquals(1, pages(read));
        Host.click(read.findViewById(R.id.linear_setting));
        SettingPopup setting = (SettingPopup) popup(read, "mSettingPopup");
        // Twenty presses take the size from 20 to 40, one step each.
        for (int i = 0; i < 20; i++) setting.getContentView().findViewById(R.id.font_add).performClick();
        assertEquals(40f, PreferenceHelper.getReadSettingInfo().frontSize, 0);
        // The same chapter is laid out again at the new size and now needs two pages.
        assertEquals("the larger text takes two pages", 2, pages(read));
        setting.getContentView().findViewById(R.id.more_setting).performClick();
        View more = popup(read, "moreReaderPopup").getContentView();
        more.findViewById(R.id.space4).performClick();
        assertEquals(40, PreferenceHelper.getReadSettingInfo().lineSpacingExtra);
        more.findViewById(R.id.flip5).performClick();
        // The flip5 choice sets the page view to scroll mode.
        assertEquals(PageMode.SCROLL, ReflectionHelpers.getField(Reader.pageView(read), "mPageMode"));
        SeekBar brightness = setting.getContentView().findViewById(R.id.brightness_seek_bar);
        // Calls the listener directly with progress 51; the expected window brightness of 0.2
        // equals 51/255.
        setting.onProgressChanged(brightness, 51, true);
        assertEquals(0.2f, read.getWindow().getAttributes().screenBrightness, 0.01f);
        Host.click(read.findViewById(R.id.linear_read_model));
        ReadSettingInfo saved = PreferenceHelper.getReadSettingInfo();
        assertTrue(saved.isNight);
        assertEquals(ConstantPageInfo.nightTextColor, saved.frontColor);
        // Night mode saves the night text colour together with flipStyle 4, which is kept from the
        // flip5 choice above.
        assertEquals(4, saved.flipStyle);

        Host.click(read.findViewById(R.id.linear_chapter));
        // Reader.item climbs to the list row holding the chapter name; clicking that row jumps to
        // chapter 11.
        Host.click(Reader.item(popup(read, "mContentPopup").getContentView(), "第三章 商队"));
        assertEquals(11, Reader.chapter(read));
        assertTrue(Reader.page(read).startsWith("第三章 商队"));

        Label label = new Label();
        label.setBookId(3);
        label.setDetails("荒原上的风像刀子一样刮过来");
        // A bookmark for book 3 is saved directly in the local store, so the bookmark popup has
        // something to list.
        label.save();
        Host.click(read.findViewById(R.id.linear_mark));
        assertNotNull(Host.withText(popup(read, "mLabelPopup").getContentView(), "荒原上的风像刀子一样刮过来"));
    }

    @Test
    public void aFontAndABackgroundFromTheServerAreDownloadedAndUsed() {
        Reader.reset("tk-reader", 20);
        // The folders are fixed once per run: no copy from an earlier test.
        new File(Constants.FONTFILE, "衬线体").delete();
        // The background is deleted for the same reason as the font above.
        new File(Constants.READ_BG_IMAGE, "羊皮纸").delete();
        Activity read = Reader.open(3, 9);
        Host.click(read.findViewById(R.id.linear_setting));
        View setting = popup(read, "mSettingPopup").getContentView();
        Host.click(setting.findViewById(R.id.more_font_style));
        View fonts = popup(read, "mFontPopup").getContentView();
        Host.click(Host.withText(fonts, "下载"));
        // Waits up to 100 × 50 ms for the download to finish and for its button to show 使用.
        Reader.until(() -> Host.withText(fonts, "使用") != null);
        Host.click(Host.withText(fonts, "使用"));
        assertEquals("marked as in use", View.VISIBLE, Reader.item(fonts, "衬线体").findViewById(R.id.selectImage).getVisibility());
        assertTrue(PreferenceHelper.getReadSettingInfo().typeFacePath.endsWith("fontFile/衬线体"));
        // The loader now holds a typeface, not just the saved path.
        assertNotNull(ReflectionHelpers.getField(Reader.loader(read), "typeface"));

        Host.click(setting.findViewById(R.id.more_bg));
        Activity bg = Host.next();
        assertEquals(ReadBgDownloadActivity.class, bg.getClass());
        Host.click(Host.withText(bg, "下载"));
        Reader.until(() -> Host.withText(bg, "使用") != null);
        Host.click(Host.withText(bg, "使用"));
        ReadSettingInfo saved = PreferenceHelper.getReadSettingInfo();
        assertTrue(saved.bgImage.endsWith("readBgImage/羊皮纸"));
        // Using a background also saves its own text colour.
        assertEquals("the background's text colour", Color.parseColor("#5d4037"), saved.frontColor);
        assertNotNull(ReflectionHelpers.getField(Reader.loader(read), "mBgBitmap"));
    }

    @Test
    public void fontSizeStopsAtItsLargestAndScrollModeTurnsDownwards() {
        // Starting at 49 means one step reaches the largest size, 50, and a second step is
        // refused.
        Reader.reset("tk-reader", 49);
        Activity read = Reader.open(3, 9);
        Host.click(read.findViewById(R.id.linear_setting));
        View setting = popup(read, "mSettingPopup").getContentView();
        setting.findViewById(R.id.font_add).performClick();
        setting.findViewById(R.id.font_add).performClick();
        // A press past the largest size leaves 50 in place and shows a toast.
        assertEquals("已是最大字体", ShadowToast.getTextOfLatestToast());
        assertEquals(50f, PreferenceHelper.getReadSettingInfo().frontSize, 0);
        setting.findViewById(R.id.more_setting).performClick();
        popup(read, "moreReaderPopup").getContentView().findViewById(R.id.flip5).performClick();
        String first = Reader.page(read);
        // In scroll mode, the height of the tap decides the direction, not its side: the upper
        // part turns back, and the first page has nothing before it.
        Reader.tap(read, 0.25f, 0.1f);
        assertEquals("the upper part turns back: no page before the first", first, Reader.page(read));
        Reader.tap(read, 0.25f, 0.9f);
        // The lower tap turns on within chapter 9 and does not move to the next chapter.
        assertEquals(9, Reader.chapter(read));
        assertTrue("the lower part turns on", !first.equals(Reader.page(read)));
    }
}
