/*
 * Downloads an update package in an Android service and hands it to the system to open. A client
 * binds with an intent carrying an "UpdateInfo" extra; onBind stores it, marks the update dialog
 * as shown and calls startDownload. startDownload builds a DownloadInfo and runs downloadFile on a
 * DownloadThread. The client reaches the service through LocalBinder and may register a
 * ProgressCallback, which the download thread calls with percentages. When the file is written,
 * the thread starts an activity to open it and caches its full path in PreferenceStore.
 */
package com.meltavia.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.meltavia.domain.DownloadInfo;
import com.meltavia.domain.UpdateInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import unnamed.DownloadHandler;
import unnamed.FileUtils;
import unnamed.PreferenceStore;
import unnamed.ProgressCallback;

public class DownLoadService extends Service {

    private static String TAG = "DownLoadService";
    /**
     * The update being downloaded, taken from the binding or starting intent; startDownload reads
     * its URL, so it must be set before that call.
     */
    private UpdateInfo updateInfo;

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "onBind");
        // Store the update first, because startDownload below reads its URL.
        this.setUpdateInfo((UpdateInfo) intent.getSerializableExtra("UpdateInfo"));
        PreferenceStore.setUpdateDialogShown(true);
        startDownload();
        return new LocalBinder();
    }

    @Override
    public void onStart(Intent intent, int position) {
        super.onStart(intent, position);
        Log.i(TAG, "onstart");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand");
        // A started service only records the update here; no download is started from this path,
        // only from onBind.
        this.setUpdateInfo((UpdateInfo) intent.getSerializableExtra("UpdateInfo"));
        PreferenceStore.setUpdateDialogShown(true);
        return super.onStartCommand(intent, flags, startId);
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    public void startDownload() {
        final String url = updateInfo.getUrl();
        // Takes the text after the last '/', so a URL ending in /files/app.apk yields app.apk;
        // with no '/' the index is -1 + 1 = 0 and the whole URL is used.
        String filename = url.substring(url.lastIndexOf("/") + 1);
        long filesize = 0;
        try {
            URL myURL = new URL(updateInfo.getUrl());
            HttpURLConnection http = (HttpURLConnection) myURL.openConnection();

            // The server's declared length, or -1 when it is not known; it stays 0 if opening the
            // connection throws, since the catch below does nothing.
            filesize = http.getContentLength();

        } catch (Exception e) {

        }


        // 准备线程的下载信息
        downloader = new DownloadHandler();
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setStatus(0);
        downloadInfo.setFilename(filename);
        downloadInfo.setFileurl(url);
        downloadInfo.setFilesize(filesize);

        String filepath = FileUtils.getExternalStoragePath();
        if (filepath == "") {
            Toast.makeText(this, "内存卡不存在", Toast.LENGTH_SHORT).show();
        } else {
            // Files go to a meltavia/tmp folder under the external storage path; downloadFile
            // creates it when missing.
            downloadInfo.setFilepath(filepath + File.separator + "meltavia" + File.separator + "tmp");

            // 开始下载
            DownloadThread downloadThread = new DownloadThread();
            downloadThread.setDownloadInfo(downloadInfo);
            // The network transfer runs off the calling thread, so startDownload returns right
            // away.
            downloadThread.start();

        }
    }

    /**
     * Set through the service obtained from LocalBinder; while it is null, downloadFile reports no
     * progress.
     */
    private ProgressCallback listener;
    private DownloadHandler downloader;
    /**
     * Last percentage computed in downloadFile's loop, written by the download thread.
     */
    private int progress = 0;

    public void setListener(ProgressCallback listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return progress;
    }

    class DownloadThread extends Thread {
        private DownloadInfo downloadInfo;

        private DownloadThread() {
        }

        public DownloadInfo getDownloadInfo() {
            return downloadInfo;
        }

        public void setDownloadInfo(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void run() {
            super.run();
            // Blocks until the whole file is written or an exception makes downloadFile return
            // false; on false nothing further happens.
            boolean result = downloadFile(downloadInfo.getFileurl(), downloadInfo.getFilepath(), downloadInfo.getFilename());
            if (result) {
                String filePath = downloadInfo.getFilepath() + File.separator + downloadInfo.getFilename();
                Intent intent = FileUtils.createOpenFileIntent(filePath);
                DownLoadService.this.startActivity(intent);

                // 缓存当前下载的更新包文件全路径
                PreferenceStore.setUpdateChecked(true);
                // Records the full package path in PreferenceStore alongside the update-checked
                // flag.
                PreferenceStore.setCachedValue(filePath);
                Log.i(TAG, "下载完成");
            }
        }
    }

    /**
     * Streams url into filePath/fileName and returns true on success, false if any exception
     * occurs; the folder is created if needed and an existing file with that name is deleted
     * first.
     */
    private boolean downloadFile(String url, String filePath, String fileName) {

        InputStream is = null;
        OutputStream os = null;
        boolean b = true;
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        filePath = filePath + File.separator + fileName;
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();//删除已存在文件
        }

        try {
            URL uri = new URL(url);
            URLConnection conn = uri.openConnection();

            int contentLength = conn.getContentLength();
            is = conn.getInputStream();

            // Each read may fill less than the 1024 bytes, so only the returned count i is written
            // and added to the total.
            byte[] buffer = new byte[1024];

            os = new FileOutputStream(filePath);
            boolean progressStatus = false;
            int totolReadLength = 0;
            while (true) {
                int i = is.read(buffer);
                if (i == -1) {
                    break;
                }
                totolReadLength += i;
                os.write(buffer, 0, i);
                // progressStatus flips on every chunk, so progress is reported on every second
                // chunk only, and only when the length is known. Example: contentLength 2048000
                // with 1024000 bytes read gives 1024000*100/2048000 = 50; the long multiply keeps
                // the product from overflowing int once more than about 21 MB has been read.
                if (progressStatus && listener != null && contentLength > 0) {
                    progress = (int) (totolReadLength * 100L / contentLength);
                    listener.onProgress(progress);//同步更新进度
                }
                if (!progressStatus) {
                    progressStatus = true;//跳过一次进度更新
                } else {
                    progressStatus = false;//恢复本次进度更新
                }
            }
            //确保最终进度为100
            if (listener != null) {
                // Sent even when the length was unknown or the last chunk skipped its update, so
                // on success the listener ends at 100.
                listener.onProgress(100);
            }
            os.close();
            is.close();
        } catch (Exception e) {
            b = false;
            e.printStackTrace();
        } finally {
            // Closing here also covers the exception path, where the explicit closes above were
            // skipped.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return b;
    }


    /**
     * Lets a bound client get this service instance to call setListener or getProgress.
     */
    public class LocalBinder extends Binder {

        public DownLoadService getService() {
            return DownLoadService.this;
        }
    }
}
