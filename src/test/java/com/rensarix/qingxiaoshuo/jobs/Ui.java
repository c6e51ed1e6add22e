package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Steps the tests of J35-J39 share: taps on tabs, dialogs, swipe menus and web pages, and store set-up. */
class Ui {

    /** Taps a tab of the main screen's bottom bar (R.id.me also names a view inside the Me tab). */
    static void tab(Activity main, int id) {
        Host.click(((View) main.findViewById(R.id.homepage).getParent()).findViewById(id));
    }

    /** The latest shown fragment of the type, in the activity or one level down. */
    static <T extends Fragment> T frag(FragmentActivity a, Class<T> c) {
        java.util.List<T> all = Host.fragments(a, c);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    static View in(DialogFragment f, int id) {
        return f.getDialog().findViewById(id);
    }

    static void type(DialogFragment f, int id, String text) {
        ((EditText) in(f, id)).setText(text);
    }

    /** Taps a row's content (inside the swipe layout, where its click listener sits). */
    static void tapRow(RecyclerView rv, int row) {
        View item = rv.findViewHolderForAdapterPosition(row).itemView;
        ViewGroup content = item.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_content);
        Host.click(content == null ? item : content.getChildAt(0));
    }

    /** Opens the row's right swipe menu as a drag would and taps its item. */
    static void swipeMenu(RecyclerView rv, int row, int item) {
        SwipeMenuLayout l = (SwipeMenuLayout) rv.findViewHolderForAdapterPosition(row).itemView;
        ViewGroup menu = l.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right);
        l.scrollTo(menu.getWidth(), 0);
        Host.click(menu.getChildAt(item));
    }

    /** What the web view would show: its last URL fetched with its headers. */
    static String page(ShadowWebView web) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(web.getLastLoadedUrl()).openConnection();
        Map<String, String> h = web.getLastAdditionalHttpHeaders();
        if (h != null) for (Map.Entry<String, String> e : h.entrySet()) c.setRequestProperty(e.getKey(), e.getValue());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The target of the page's link with this text, as a tap on it would load. */
    static String link(String page, String text) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("href=\"([^\"]*)\">" + java.util.regex.Pattern.quote(text)).matcher(page);
        return m.find() ? m.group(1) : null;
    }

    /** Store set-up and checks: a POST to the author host as the given user; answers the body. */
    static String author(String token, String path, String... kv) throws Exception {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(Host.server().authorBase() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", token);
        try (OutputStream o = c.getOutputStream()) {
            o.write(b.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
