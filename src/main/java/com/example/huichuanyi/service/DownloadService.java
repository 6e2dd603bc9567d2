/*
 * Downloads a new install package on IntentService's worker thread. It streams the URL from the
 * intent's downloadUrl extra into update.apk in the app's external files directory. Intents are
 * handled one at a time, and both success and failure are only logged.
 */
package com.example.huichuanyi.service;

import android.app.IntentService;
import android.content.Intent;

import com.example.huichuanyi.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包：intent 带 downloadUrl，文件存到应用的下载目录
 */
public class DownloadService extends IntentService {

    private static final String TAG = "DownloadService";

    public DownloadService() {
        // The name passed to super names IntentService's worker thread.
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String downloadUrl = intent.getStringExtra("downloadUrl");
        // A fixed file name, so each download overwrites the previous package.
        File file = new File(getExternalFilesDir(null), "update.apk");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
            // try-with-resources closes both streams even when the copy throws, and the finally
            // block then disconnects.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                // read returns -1 only at end of stream; the write uses len because the last chunk
                // is usually shorter than 8192 bytes.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                connection.disconnect();
            }
            LogUtils.i(TAG, "下载完成：" + file.getAbsolutePath());
        } catch (Exception e) {
            // Any exception, whether from the URL, the connection or the file, ends up here; the
            // service neither retries nor reports to the caller.
            LogUtils.i(TAG, "下载失败：" + e);
        }
    }
}
