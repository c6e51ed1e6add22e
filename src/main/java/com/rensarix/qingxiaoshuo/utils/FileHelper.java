package com.rensarix.qingxiaoshuo.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Objects kept as JSON files in the app's files directory, one file per name.
 */
public class FileHelper {

    /**
     * The object stored under the name, or null when there is none.
     */
    public static <T> T readObjectFromJsonFile(Context context, String name, Class<T> cls) {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) return null;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores the object under the name; null removes what was stored.
     */
    public static void writeObjectToJsonFile(Context context, String name, Object object) {
        File file = new File(context.getFilesDir(), name);
        if (object == null) {
            file.delete();
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Gson().toJson(object, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object getEntity() {
        return readObjectFromJsonFile(MyApplication.getInstance(), Constants.USER_INFO, UserInfo.class);
    }

    public static void saveEntity(UserInfo userInfo) {
        writeObjectToJsonFile(MyApplication.getInstance(), Constants.USER_INFO, userInfo);
    }
}
