/*
 * Downloads one file from a URL into a fixed directory on a background thread, reporting progress,
 * completion and failure through a Handler to a DownloadCallBack, tagged with the list position
 * given at start. Callers construct it through getInstance, which always builds a new instance and
 * stores it in the static field, and then call startDownloadThread. The constructor decides the
 * target directory, startDownloadThread records the URL, position and target file, and
 * DownloadRunnable runs downloadUpdateFile and turns its boolean result into a handler message.
 * The url, position and updateFile fields are overwritten by each start, so one instance tracks
 * one download at a time.
 */
package com.rensarix.qingxiaoshuo.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.rensarix.qingxiaoshuo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PostDownloadImageManager {

    private Context context;

    /**
     * The three codes are the message.what values the handler switches on.
     */
    private final int DOWNLOAD_COMPLETE = 0;
    private final int DOWNLOADS_ING = 1;
    private final int DOWNLOAD_FAIL = -1;
    private String fileUrl;
    /**
     * Set only when external storage is mounted; startDownloadThread calls getPath on it, so
     * callers need mounted storage.
     */
    private File updateDir;
    private File updateFile = null;
    public DownloadCallBack downloadCallBack;
    public static PostDownloadImageManager downloadFileManager;
    private int position;


    /**
     * 下载完成回调接口
     */
    public interface DownloadCallBack {

        void success(int position,File file);

        void fail(int position);

        void getProgress(int position, int progress);
    }


    /**
     * fontfile is used as the target directory path, not as a file name.
     */
    public static PostDownloadImageManager getInstance(Context context, String fontfile, DownloadCallBack downloadCallback) {
        downloadFileManager = new PostDownloadImageManager(context, fontfile, downloadCallback);
        return downloadFileManager;
    }

    public static PostDownloadImageManager getInstance(Context context, DownloadCallBack downloadCallback) {
        downloadFileManager = new PostDownloadImageManager(context, Constants.FONTFILE, downloadCallback);
        return downloadFileManager;
    }


    /**
     * Created on the constructing thread's Looper, so the callbacks and toasts run there rather
     * than on the download thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case DOWNLOAD_FAIL:
                ToastUtil.showLong("下载失败");
                // Deleting the partial file matters because startDownloadThread skips any file
                // that already exists, so a retry would never start otherwise.
                updateFile.delete();
                if (downloadCallBack != null)
                    downloadCallBack.fail(position);
                break;
            case DOWNLOAD_COMPLETE:
                ToastUtil.showShort(R.string.saved_to_album);
                if (downloadCallBack != null)
                    downloadCallBack.success(position,updateFile);
                break;
            case DOWNLOADS_ING:
                // msg.obj carries the percentage computed in downloadUpdateFile.
                int msgCur = (int) msg.obj;
                if (downloadCallBack != null)
                    downloadCallBack.getProgress(position, msgCur);
                break;
        }
        return false;
    });

    public PostDownloadImageManager(Context context, String fileUrl, DownloadCallBack downloadCallBack) {
        this.context = context;
        this.downloadCallBack = downloadCallBack;
        // 判断sdcard是否存在
        boolean sdcardExist = android.os.Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState());

        if (sdcardExist) {
            updateDir = new File(fileUrl);
        }
    }

    /**
     * If the target file already exists, nothing starts and no callback fires.
     */
    public void startDownloadThread(int position, String fileName, String url) {
        this.fileUrl = url;
        this.position = position;
        updateFile = new File(updateDir.getPath(), fileName);
        if (!updateFile.exists())
            new Thread(new DownloadRunnable()).start();


    }

    /**
     * 下载文件
     *
     * @param downloadUrl 下载地址
     * @param saveFile    存储路径
     */
    private boolean downloadUpdateFile(String downloadUrl, File saveFile)
            throws Exception {
        // downloadCount counts progress messages sent, not a percentage.
        int downloadCount = 0;
        int currentSize = 0;
        long totalSize = 0;
        int updateTotalSize = 0;

        HttpURLConnection httpConnection = null;
        InputStream is = null;
        FileOutputStream fos = null;

        // The directory and an empty file are created before connecting, so on failure the handler
        // has a file to delete.
        if (!updateDir.exists()) {
            updateDir.mkdirs();
        }
        if (!updateFile.exists()) {
            updateFile.createNewFile();
        }
        try {
            URL url = new URL(downloadUrl);
            httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.setRequestProperty("User-Agent", "PacificHttpClient");

            httpConnection.setConnectTimeout(20000);
            httpConnection.setReadTimeout(120000);

            // This is -1 when the server gives no length; the final check then returns false. A
            // length of 0 makes the percent division throw, which the catch below absorbs, so the
            // result is also false.
            updateTotalSize = httpConnection.getContentLength();
            // Other error codes make getInputStream throw; the exception is caught below and the
            // byte check decides the outcome.
            if (httpConnection.getResponseCode() == 404) {
                throw new Exception("fail!");
            }

            is = httpConnection.getInputStream();

            fos = new FileOutputStream(saveFile, false);
            byte buffer[] = new byte[4096];
            int readsize = 0;
            while ((readsize = is.read(buffer)) > 0) {
                fos.write(buffer, 0, readsize);
                totalSize += readsize;

                // For example, 4096 bytes of 409600 gives (4096*100)/409600 = 1.
                currentSize = (int) ((totalSize * 100) / updateTotalSize);
                // The first chunk always reports; after that a message goes out only when the
                // percent reaches downloadCount + 2. With count 2, a percent of 4 sends (4 - 1 >
                // 2) and raises the count to 3.
                if (downloadCount == 0 || currentSize - 1 > downloadCount) {
                    downloadCount++;
                    // 通知下载进度
                    Message message = new Message();
                    message.obj = currentSize;
                    message.what = DOWNLOADS_ING;
                    handler.sendMessage(message);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
        // Success requires a positive declared length and exactly that many bytes written;
        // exceptions caught above reach here as false.
        return updateTotalSize > 0 && updateTotalSize == totalSize;
    }

    private class DownloadRunnable implements Runnable {
        /**
         * The message is obtained when the runnable is constructed, on the calling thread, and is
         * sent exactly once.
         */
        Message message = handler.obtainMessage();

        public void run() {
            // Defaults to complete and is switched to fail on a false result or an exception.
            message.what = DOWNLOAD_COMPLETE;
            try {
                if (!downloadUpdateFile(fileUrl, updateFile)) {
                    message.what = DOWNLOAD_FAIL;
                    handler.sendMessage(message);
                } else {
                    handler.sendMessage(message);
                }

            } catch (Exception e) {
                message.what = DOWNLOAD_FAIL;
                handler.sendMessage(message);
            }
        }
    }

}
