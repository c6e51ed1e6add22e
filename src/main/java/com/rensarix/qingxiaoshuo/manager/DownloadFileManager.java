package com.rensarix.qingxiaoshuo.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rensarix.qingxiaoshuo.utils.Constants;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file (a reader font or background) into a folder on a thread, as
 * utils.PostDownloadImageManager does, and reports progress and success on the main thread. The
 * file gets its name only when complete, so a file's presence means it is fully downloaded.
 */
public class DownloadFileManager {

    public interface DownloadCallBack {
        void success(int position);

        void getProgress(int position, int progress);
    }

    private final File dir;
    private final DownloadCallBack callBack;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private DownloadFileManager(String dir, DownloadCallBack callBack) {
        this.dir = new File(dir);
        this.callBack = callBack;
    }

    public static DownloadFileManager getInstance(Context context, String dir, DownloadCallBack callBack) {
        return new DownloadFileManager(dir, callBack);
    }

    /** Downloads into the font folder. */
    public static DownloadFileManager getInstance(Context context, DownloadCallBack callBack) {
        return new DownloadFileManager(Constants.FONTFILE, callBack);
    }

    public void startDownloadThread(int position, String fileName, String url) {
        File file = new File(dir, fileName);
        if (file.exists()) return;
        new Thread(() -> {
            File part = new File(dir, fileName + ".part");
            HttpURLConnection conn = null;
            try {
                dir.mkdirs();
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(20000);
                conn.setReadTimeout(120000);
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) throw new Exception("HTTP " + conn.getResponseCode());
                long length = conn.getContentLength(), read = 0;
                int last = -1;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        read += n;
                        int progress = length > 0 ? (int) (read * 100 / length) : 0;
                        if (progress != last) {
                            last = progress;
                            handler.post(() -> callBack.getProgress(position, progress));
                        }
                    }
                }
                if (length > 0 && read != length) throw new Exception("incomplete");
                if (!part.renameTo(file)) throw new Exception("rename failed");
                handler.post(() -> callBack.success(position));
            } catch (Exception e) {
                e.printStackTrace();
                part.delete();
                // The callback has no failure case: success ends the row's progress, and the row
                // finds no file, so it offers the download again.
                handler.post(() -> {
                    ToastUtil.showLong("下载失败");
                    callBack.success(position);
                });
            } finally {
                if (conn != null) conn.disconnect();
            }
        }).start();
    }
}
