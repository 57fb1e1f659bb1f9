/*
 * Singleton that downloads an update APK through DownloadManager. download deletes an older file
 * of the same name, enqueues the request, remembers its id and posts a ProgressPoller to a
 * main-looper Handler. The poller queries the download every PROGRESS_INTERVAL_MILLIS, turns its
 * status into callback calls on the main thread and posts itself again until the download
 * succeeds, fails or disappears; on success it calls onCompleted and then opens the installer
 * through installApk. lastDownloadId lets a caller ask isDownloadRunning later.
 */
package app.update;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import app.util.LogUtil;

import java.io.File;

/**
 * Downloads the update APK with the system DownloadManager into the app's external files
 * (Download/), reports its progress every half second and opens the installer when it is done.
 */
public class ApkDownloader {

    /**
     * Also the delay before the first poll after enqueueing.
     */
    public static final long PROGRESS_INTERVAL_MILLIS = 500L;

    /**
     * onPaused gets DownloadManager's pause reason, e.g. 2 = PAUSED_WAITING_FOR_NETWORK.
     */
    public interface DownloadCallback {
        /**
         * currentLength is bytes so far and progress a percentage from 0 to 100.
         */
        void onProgress(int currentLength, int progress);

        void onCompleted(String apkPath);

        void onPaused(int type);

        void onError();
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile ApkDownloader instance;

    /**
     * Bound to the main looper, so every callback runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * -1 until the first download; it is not reset when a download ends.
     */
    private long lastDownloadId = -1L;

    public static ApkDownloader getInstance() {
        if (instance == null) {
            synchronized (ApkDownloader.class) {
                if (instance == null) {
                    instance = new ApkDownloader();
                }
            }
        }
        return instance;
    }

    public long getLastDownloadId() {
        return lastDownloadId;
    }

    /**
     * True while the download is pending, running or paused.
     */
    public boolean isDownloadRunning(Context context, long downloadId) {
        // A negative id such as the initial -1 counts as not running without a query.
        if (downloadId < 0) {
            return false;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // try-with-resources closes the cursor; a download missing from the list counts as not
        // running.
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                return status == DownloadManager.STATUS_PENDING
                        || status == DownloadManager.STATUS_RUNNING
                        || status == DownloadManager.STATUS_PAUSED;
            }
        }
        return false;
    }

    public void download(Context context, String url, String fileName, DownloadCallback callback) {
        File apkFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        // DownloadManager would otherwise save under a new name next to an older APK.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Same folder and name as apkFile, so the poller and the installer point at the file that
        // DownloadManager writes.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = manager.enqueue(request);
        lastDownloadId = downloadId;
        LogUtil.debug("###### ApkDownloader  enqueue id: " + downloadId + ", url: " + url);
        // The application context keeps the poller from holding an Activity. Each call starts its
        // own poller for its own id.
        handler.postDelayed(new ProgressPoller(context.getApplicationContext(), manager, downloadId, apkFile, callback),
                PROGRESS_INTERVAL_MILLIS);
    }

    /**
     * Opens the system installer for the downloaded APK through the app's FileProvider.
     */
    public void installApk(Context context, File apkFile) {
        // The authority is the package name plus ".app.file.provider"; a FileProvider with that
        // authority, whose paths cover this file, must be declared, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".app.file.provider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows starting from the application context the poller holds; the read grant
        // lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private class ProgressPoller implements Runnable {
        private final Context context;
        private final DownloadManager manager;
        private final long downloadId;
        private final File apkFile;
        private final DownloadCallback callback;
        /**
         * -1 means no pause has been reported; running resets it, so a later pause with the same
         * reason is reported again.
         */
        private int lastPausedReason = -1;

        ProgressPoller(Context context, DownloadManager manager, long downloadId, File apkFile, DownloadCallback callback) {
            this.context = context;
            this.manager = manager;
            this.downloadId = downloadId;
            this.apkFile = apkFile;
            this.callback = callback;
        }

        @Override
        public void run() {
            int status;
            long soFar;
            long total;
            int reason;
            try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId))) {
                if (cursor == null || !cursor.moveToFirst()) {
                    // Removed from the download list, e.g. cancelled in the notification.
                    callback.onError();
                    return;
                }
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                soFar = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
            }
            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    // Reports 100 percent first, so a progress display ends full before
                    // onCompleted.
                    callback.onProgress((int) soFar, 100);
                    callback.onCompleted(apkFile.getAbsolutePath());
                    installApk(context, apkFile);
                    return;
                case DownloadManager.STATUS_FAILED:
                    LogUtil.debug("###### ApkDownloader  failed id: " + downloadId + ", reason: " + reason);
                    callback.onError();
                    return;
                // A pause reports no progress but keeps polling, so a resumed download is picked
                // up again.
                case DownloadManager.STATUS_PAUSED:
                    // Reported once per reason, not on every poll.
                    if (reason != lastPausedReason) {
                        lastPausedReason = reason;
                        callback.onPaused(reason);
                    }
                    break;
                // Covers pending and running. Example: 5,242,880 of 20,971,520 bytes gives 25; the
                // product is computed in long, and an unknown total gives 0.
                default:
                    lastPausedReason = -1;
                    callback.onProgress((int) soFar, total > 0 ? (int) (soFar * 100 / total) : 0);
                    break;
            }
            // Reached only for paused, pending or running; the terminal cases return above, which
            // ends the polling.
            handler.postDelayed(this, PROGRESS_INTERVAL_MILLIS);
        }
    }
}
