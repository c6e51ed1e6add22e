/*
 * Each start command runs the download on a thread of its own and calls stopSelf with its start id
 * when that thread ends. download() streams the response body into update.apk under getFilesDir(),
 * and onStartCommand then opens the package installer on a URI from Util.getUri. The broadcast
 * flag is one field shared by all starts, so the latest start decides whether progress is sent.
 */
package com.rensarix.qingxiaoshuo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.rensarix.qingxiaoshuo.utils.Constants;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new APK from "url" (AppDownloadDialog) into the app's files and then offers to
 * install it. With "needBroadcase" it reports to the dialog through ACTION_XS_APK_DOWNLOAD
 * broadcasts: step 2 for each percent gained (1 to 99), step 3 when done, step 1 on failure.
 */
public class UpdateAPKService extends Service {
    private boolean broadcast;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no URL there is nothing to do; stopSelf(startId) stops the service only if no newer
        // start has arrived.
        if (intent == null || intent.getStringExtra("url") == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        broadcast = intent.getBooleanExtra("needBroadcase", false);
        String url = intent.getStringExtra("url");
        new Thread(() -> {
            // Every download writes over the same file.
            File apk = new File(getFilesDir(), "update.apk");
            if (download(url, apk)) {
                // Step 3 with 100 is sent only after the whole body has been written and checked.
                send(3, 100);
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Util.getUri(this, apk.getPath()), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    // Starting the installer can fail, for example when no activity handles the
                    // type; the error is only logged, and step 3 has already been sent.
                    startActivity(install);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else send(1, 0);
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    private boolean download(String url, File apk) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(120000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
            long length = conn.getContentLength(), read = 0;
            int sent = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    read += n;
                    // Capped at 99 so that 100 comes only with step 3; e.g. 512 KB read of a 2048
                    // KB body gives 25, and the loop below sends steps 1 through 25 that are still
                    // missing. With an unknown length (-1) it stays 0, so no step-2 broadcast is
                    // sent.
                    int percent = length > 0 ? (int) Math.min(99, read * 100 / length) : 0;
                    while (sent < percent) send(2, ++sent);
                }
            }
            // An unknown length counts as success; a known length must equal the bytes read, so a
            // body cut short fails.
            return length <= 0 || read == length;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /**
     * Does nothing unless the latest start asked for broadcasts; setPackage keeps the broadcast
     * inside this app.
     */
    private void send(int step, int process) {
        if (broadcast)
            sendBroadcast(new Intent(Constants.ACTION_DOWNLOAD).setPackage(getPackageName())
                    .putExtra("step", step).putExtra("process", process));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
