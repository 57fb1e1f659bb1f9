/*
 * Keeps one static ProgressDialog for the APK download and opens a link in the browser.
 * showDownloadProgress first dismisses any dialog already shown, then builds a 0–100 horizontal
 * dialog; updateProgress does nothing when no dialog exists, and hideProgress dismisses and
 * forgets it. As dialogs, these calls belong on the main thread.
 */
package app.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * The progress dialog of the APK download, and opening a non-APK update link in the browser.
 */
public class DownloadHelper {

    /**
     * Holds the Context it was built with until hideProgress clears it.
     */
    private static ProgressDialog progressDialog;

    public static void showDownloadProgress(Context context, String title, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        hideProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(title);
        progressDialog.setMax(100);
        // null hides the number text until the first updateProgress.
        progressDialog.setProgressNumberFormat(null);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(cancelListener);
        progressDialog.show();
    }

    /**
     * currentLength is in bytes, progress in percent.
     */
    public static void updateProgress(int currentLength, int progress) {
        if (progressDialog == null) {
            return;
        }
        progressDialog.setProgress(progress);
        // Example: 5,242,880 bytes shows "5.0M"; Locale.CHINA fixes the dot as decimal separator.
        progressDialog.setProgressNumberFormat(String.format(Locale.CHINA, "%.1fM", currentLength / 1048576f));
    }

    public static void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws ActivityNotFoundException when no app handles the URL.
        context.startActivity(intent);
    }
}
