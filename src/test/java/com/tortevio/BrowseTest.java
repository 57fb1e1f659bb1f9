package com.tortevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortevio.activity.AdvertisingActivity;
import com.tortevio.activity.HomeActivity;
import com.tortevio.activity.MoviePlayFreeActivity;
import com.tortevio.dev04.NewHomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.config2.AppConstants;
import app.util.SpUtil;

/** J4-J18: browsing from the app's start: startup ad, update, home film, notice, calendar, exhibitions, discover, search. */
public class BrowseTest extends AppTestBase {

    @Test
    public void startupAdIsSkippedByItsButtonOrEndsByItsCountdown() {
        openHome();
        AdvertisingActivity ad = follow(AdvertisingActivity.class);
        TextView jump = ad.findViewById(R.id.jump_tv);
        assertEquals("跳过 3", jump.getText().toString());
        passTime(1000);
        assertEquals("跳过 2", jump.getText().toString());
        click(jump);
        assertTrue("the jump button closes the ad", ad.isFinishing());

        launchApp();
        follow(HomeActivity.class);
        AdvertisingActivity again = follow(AdvertisingActivity.class);
        passTime(2000);
        assertFalse(again.isFinishing());
        passTime(1000);
        assertTrue("the countdown closes the ad", again.isFinishing());
    }

    @Test
    public void updateCheckOffersNewVersionAndDownloadsItsApk() throws Exception {
        HomeActivity home = openHome();
        waitUntil("update dialog", () -> ShadowDialog.getLatestDialog() != null);
        View update = dialog().getWindow().getDecorView();
        assertTrue(visibleTexts(update).contains("最新版本：V1.0.9"));
        assertTrue(visibleTexts(update).toString().contains("选座购票体验优化"));

        click(dialog(), R.id.version_update_determine);
        ProgressDialog progress = (ProgressDialog) dialog();
        DownloadManager manager = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        assertEquals(1, downloads.getRequestCount());
        long id = app.update.ApkDownloader.getInstance().getLastDownloadId();
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
        assertEquals(server.baseUrl().replace("api/", "files/") + "apk/tortevio-1.0.9.apk", request.getUri().toString());
        File apk = new File(request.getDestination().getPath());
        assertEquals(new File(app().getExternalFilesDir("Download"), "示例片库.apk"), apk);
        assertEquals("SP keeps the offered version", "1.0.9", SpUtil.getString(AppConstants.lastUpdateVersionInfoKey, ""));

        // The system's download service, which does not run here: it fetches the server's file and reports it.
        long size = fetch(request.getUri().toString(), apk);
        request.setTotalSize(size);
        request.setBytesSoFar(size / 2);
        request.setStatus(DownloadManager.STATUS_RUNNING);
        passTime(500);
        assertEquals((int) (size / 2 * 100 / size), progress.getProgress());
        request.setBytesSoFar(size);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        passTime(500);
        assertFalse(progress.isShowing());
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("示例片库.apk"));
    }

    @Test
    public void tappingTheRecommendedFilmOpensIt() {
        HomeActivity home = openHome();
        NewHomeFragment tab = (NewHomeFragment) home.fragments.get(0);
        waitUntil("home film", () -> tab.movie != null);
        View poster = home.findViewById(R.id.home_image);
        passTime(1000);
        touch(poster, MotionEvent.ACTION_DOWN, 100, 200);
        touch(poster, MotionEvent.ACTION_UP, 110, 190);
        MoviePlayFreeActivity film = follow(MoviePlayFreeActivity.class);
        waitUntil("film page shows 天堂电影院", () -> visibleTexts(film).contains("天堂电影院"));
    }

    @Test
    public void sharingTheHomePosterShowsPosterQrAndPlatforms() {
        HomeActivity home = openHome();
        NewHomeFragment tab = (NewHomeFragment) home.fragments.get(0);
        waitUntil("home film", () -> tab.movie != null);
        click(home, R.id.home_share);
        assertEquals(View.GONE, home.findViewById(R.id.home_share).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.shareLl).getVisibility());
        RecyclerView platforms = home.findViewById(R.id.shareRecyclerView);
        settle();
        assertEquals(3, platforms.getAdapter().getItemCount());
        assertTrue(visibleTexts(platforms).containsAll(java.util.Arrays.asList("微信", "微信朋友圈", "微博")));
        waitUntil("poster and QR code drawn", () -> ((ImageView) home.findViewById(R.id.on_share)).getDrawable() != null
                && ((ImageView) home.findViewById(R.id.share_qr)).getDrawable() != null);

        click(platforms.findViewHolderForAdapterPosition(0).itemView);
        settle();
        assertEquals("the panel stays after the platform answers", View.VISIBLE, home.findViewById(R.id.shareLl).getVisibility());
        click(home, R.id.share_close);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.shareLl).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_share).getVisibility());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static long fetch(String url, File to) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        to.getParentFile().mkdirs();
        try (InputStream in = c.getInputStream()) {
            return Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
