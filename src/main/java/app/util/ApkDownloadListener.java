/*
 * Receives progress, completion, pause and error callbacks from the APK downloader and forwards
 * them to DownloadHelper's progress display, showing a short toast when a download pauses or
 * fails.
 */
package app.util;

import app.update.ApkDownloader.DownloadCallback;
import app.update.DownloadHelper;

public class ApkDownloadListener  implements DownloadCallback {

    public final DialogUtils2 dialog;


    public ApkDownloadListener(DialogUtils2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgress(int currentLength, int progress) {
        DownloadHelper.updateProgress(currentLength,progress);
    }

    @Override
    public void onCompleted(String apkpath) {
        LogUtil.debug("3##### DownloadApkUril_DialogUtils_download  completed_apkpath: " + apkpath);
        DownloadHelper.hideProgress();
    }

    @Override
    public void onPaused(int type) {
        // Pause type 2 means waiting for the network, so the progress display stays up; any other
        // pause type hides it.
        if (type == 2) {
            ToastUtils.showShortToast("下载暂停，等待网络连接");
        } else {
            ToastUtils.showShortToast("下载暂停");
            DownloadHelper.hideProgress();

        }

    }

    @Override
    public void onError() {
        ToastUtils.showShortToast("下载出错");
        DownloadHelper.hideProgress();
    }
}
