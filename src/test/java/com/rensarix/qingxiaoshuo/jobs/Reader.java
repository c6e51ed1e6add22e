package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.ReadActivity;
import com.rensarix.qingxiaoshuo.ui.model.reader.PageInfoModel;
import com.rensarix.qingxiaoshuo.ui.model.reader.TextModel;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.utils.reader.ReadSettingInfo;
import com.rensarix.qingxiaoshuo.view.page.PageLoader;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Steps the reader tests share: open the reader, read its current page, tap and drag its PageView. */
class Reader {
    /** A fresh store, no saved reader settings or user kept from an earlier test (both are held in statics). */
    static void reset(String token, float fontSize) {
        Host.reset();
        Host.prefs(true, token);
        ReadSettingInfo info = new ReadSettingInfo();
        info.frontSize = fontSize;
        PreferenceHelper.setReadSettingInfo(info);
        PreferenceHelper.putBoolean("first_guide", true);
    }

    static ReadActivity open(int bookId, int chapterId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra(ReadActivity.EXTRA_BOOK_ID, bookId).putExtra(ReadActivity.EXTRA_CHAPTER_ID, chapterId);
        ReadActivity read = Host.launch(ReadActivity.class, i);
        Host.later(600);
        return read;
    }

    static PageLoader loader(Activity read) {
        return ReflectionHelpers.getField(read, "mPageLoader");
    }

    /** The text of the page the reader shows, its lines joined. */
    static String page(Activity read) {
        PageInfoModel p = ReflectionHelpers.getField(loader(read), "mCurPage");
        StringBuilder b = new StringBuilder();
        for (TextModel t : p.lisText) b.append(t.text);
        return b.toString();
    }

    static int chapter(Activity read) {
        return (int) loader(read).getChapterId();
    }

    static View pageView(Activity read) {
        return read.findViewById(R.id.pvDiContent);
    }

    /** A tap at the given fractions of the page's width and height. */
    static void tap(Activity read, float xPart, float yPart) {
        View v = pageView(read);
        gesture(v, new float[][]{{v.getWidth() * xPart, v.getHeight() * yPart}});
    }

    /** Down at the first point, moves through the others, up at the last. */
    static void gesture(View v, float[][] points) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, points[0][0], points[0][1], 0));
        for (int i = 1; i < points.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, points[i][0], points[i][1], 0));
        }
        float[] last = points[points.length - 1];
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * points.length, MotionEvent.ACTION_UP, last[0], last[1], 0));
        Host.later(600);
    }

    /** The list item (a RecyclerView's child) that shows the given text. */
    static View item(View root, String text) {
        View v = Host.withText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Waits for work the reader does on its own threads (reading history, file downloads). */
    static void until(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Host.later(50);
        }
    }
}
