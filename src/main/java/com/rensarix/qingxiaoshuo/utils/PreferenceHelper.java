/*
 * Every typed getter and setter goes to the same private preferences file, reached through the
 * application instance unless a Context is passed. Writes use apply, so they are visible at once
 * and reach disk in the background. On top of these sit per-book keys for the last chapter read,
 * the reader settings stored as Gson JSON, and saveObject/getObject, which round-trip through
 * serObject and deserObject.
 */
package com.rensarix.qingxiaoshuo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.utils.reader.ReadSettingInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's settings in one SharedPreferences file. Serializable objects are kept as Base64 text.
 */
public class PreferenceHelper {
    private static final String NAME = "qingxiaoshuo";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * MyApplication's instance must exist before any accessor without a Context is called.
     */
    private static SharedPreferences sp() {
        return sp(MyApplication.getInstance());
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return sp().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static float getFloat(String key, float def) {
        return sp().getFloat(key, def);
    }

    public static void putFloat(String key, float value) {
        sp().edit().putFloat(key, value).apply();
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * Invitation codes kept from an "inviteTask" link (Util.getJumpUrl).
     */
    public static String getInvitationCode() {
        return getString(Constants.INVITE_CODE, "");
    }

    public static String getInvitationRMBCode() {
        return getString(Constants.INVITE_RMB_CODE, "");
    }

    public static int getLastChapterId(int bookId) {
        // One key per book, e.g. book 42 uses "last_chapter_id_42"; 0 means nothing has been saved
        // for it.
        return getInt("last_chapter_id_" + bookId, 0);
    }

    public static void setLastChapterId(int bookId, int chapterId) {
        putInt("last_chapter_id_" + bookId, chapterId);
    }

    /**
     * The reader's settings; defaults until first saved.
     */
    public static ReadSettingInfo getReadSettingInfo() {
        // The null default tells "never saved" apart from any stored text. Gson builds
        // ReadSettingInfo through its no-argument constructor, so fields missing from older saved
        // JSON keep their initial values.
        String json = getString("read_setting_info", null);
        return json == null ? new ReadSettingInfo() : new Gson().fromJson(json, ReadSettingInfo.class);
    }

    public static void setReadSettingInfo(ReadSettingInfo info) {
        putString("read_setting_info", new Gson().toJson(info));
    }

    /**
     * Set by MainActivity when the window gains focus.
     */
    public static boolean hasChinScreen() {
        return getBoolean("hasNotchInScreen", false);
    }

    public static void saveObject(Context context, String key, Object object) {
        // If serialization fails, putString gets null, which removes the key, so getObject then
        // reads it as nothing saved.
        sp(context).edit().putString(key, serObject(object)).apply();
    }

    public static Object getObject(Context context, String key) {
        // Returns null when the key is absent or the text can't be read back; the caller casts the
        // result.
        return deserObject(sp(context).getString(key, null));
    }

    /**
     * Java serialization of a Serializable object as Base64 text; null when that fails.
     */
    public static String serObject(Object object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The object and everything it holds must be Serializable, or writeObject throws and
            // null is returned. Closing before toByteArray flushes the stream's buffered data into
            // bos.
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            // NO_WRAP keeps the text on one line; deserObject decodes with the same flag.
            return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object deserObject(String text) {
        if (text == null) return null;
        // Any failure, including a stored class that no longer matches, gives null instead of
        // throwing.
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
