/*
 * Shows a progress dialog titled with the app name and "正在下载...", then starts the APK download.
 */
package com.tortevio.utils;

import android.content.Context;

import app.update.ApkDownloader;
import app.update.DownloadHelper;
import app.util.ApkDownloadListener;
import app.util.DialogUtils2;

/**
 * Starts the APK download of an update link with its progress dialog.
 */
public class DownloadApp {

    public static void showDownloadDialog(Context context, String url, String fileName, String appName) {
        DownloadHelper.showDownloadProgress(context, appName + "正在下载...", true, null);
        // The downloader gets the application context while the dialog uses the caller's context.
        // The listener is built on the shared DialogUtils2 instance.
        ApkDownloader.getInstance().download(context.getApplicationContext(), url, fileName,
                new ApkDownloadListener(DialogUtils2.getInstance()));
    }
}
