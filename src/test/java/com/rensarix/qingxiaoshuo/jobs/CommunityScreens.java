package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.fragment.MeFragment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The user's steps on the community screens of J28-J31 (rows, sheets, the "me" tab, a picked image). */
final class CommunityScreens {
    private CommunityScreens() {
    }

    /** The latest shown dialog fragment of the class, or null. */
    static <T extends DialogFragment> T sheet(FragmentActivity a, Class<T> cls) {
        T found = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) found = cls.cast(f);
        return found;
    }

    static List<String> texts(DialogFragment d) {
        return Host.texts(d.getDialog().getWindow().getDecorView());
    }

    /** Taps the row (or button) that shows the text, as a finger on it would. */
    static void tap(Activity a, String text) {
        tap(Host.withText(a, text), text);
    }

    static void tap(DialogFragment d, String text) {
        tap(Host.withText(d.getDialog().getWindow().getDecorView(), text), text);
    }

    private static void tap(View v, String text) {
        if (v == null) throw new AssertionError("no \"" + text + "\" shown");
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        Host.click(v);
    }

    /** The view with the id outside any list (a screen's own button, not a row's). */
    static View own(Activity a, int id) {
        return own(a.getWindow().getDecorView(), id);
    }

    private static View own(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof RecyclerView || !(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = own(((ViewGroup) v).getChildAt(i), id);
            if (f != null) return f;
        }
        return null;
    }

    /** Opens the "me" tab (which loads the signed-in user's info) and gives its view. */
    static View meTab(MainActivity main) {
        Host.click(main.findViewById(R.id.me));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MeFragment) return f.getView();
        throw new AssertionError("no me tab");
    }

    /** The picture picker's answer: one image file chosen. */
    static Intent pickedImage() throws IOException {
        File f = File.createTempFile("cover", ".png");
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia m = new LocalMedia();
        m.setPath(f.getAbsolutePath());
        return new Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(Collections.singletonList(m)));
    }
}
