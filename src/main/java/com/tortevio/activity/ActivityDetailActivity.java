/*
 * Web page screen: launch puts the title, URL and title flag into the Intent, and initToolBar
 * shows the given title. initView reads the extras, configures the X5 WebView, installs its own
 * clients and loads the URL. The WebViewClient keeps links inside the view and shows the progress
 * bar while a page loads. The WebChromeClient advances the bar and, when the flag allows, puts the
 * page's title on the toolbar. onKeyDown and onDestroy handle the WebView's history and teardown.
 */
package com.tortevio.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import app.core.X5WebViewConfigurator;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tortevio.R;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BasePresenter;

/**
 * Web page of an activity, a news item, the agreements or a map link, with a progress bar under
 * the toolbar. Back goes back in the page history first.
 */
public class ActivityDetailActivity extends BaseActivity {

    @BindView(R.id.web_view)
    public WebView mWebView;
    @BindView(R.id.web_progress)
    public ProgressBar mWebProgress;

    // 是否使用网页标题覆盖传进来的标题
    public boolean isShowTitleFromWebPage = true;
    /**
     * Read from the Intent in initView; null when the caller passed none.
     */
    public String url;

    public static void launch(Context context, String activityTitle, String url) {
        // Defaults showTitleFromWebPage to true, as startWithUrl does.
        launch(context, activityTitle, url, true);
    }

    /**
     * showTitleFromWebPage: the page's own title replaces activityTitle once it is known.
     */
    public static void launch(Context context, String activityTitle, String url, boolean showTitleFromWebPage) {
        Intent intent = new Intent(context, ActivityDetailActivity.class);
        intent.putExtra("activityTitle", activityTitle);
        intent.putExtra("url", url);
        intent.putExtra("isShowTitleFromWebPage", showTitleFromWebPage);
        context.startActivity(intent);
    }

    public static void startWithUrl(Context context, String activityTitle, String url) {
        launch(context, activityTitle, url, true);
    }

    /**
     * This screen sends no requests, so it creates no presenter.
     */
    @Override
    public BasePresenter newPresenter() {
        return null;
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_detail;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setLeftImageView(R.mipmap.icon_left_arrow_black);
        mCommonToolbar.setCenterTitle(getIntent().getStringExtra("activityTitle"));
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar().statusBarDarkFont(true)
                .init();
        url = getIntent().getStringExtra("url");
        // The default of true matches the three-argument launch.
        isShowTitleFromWebPage = getIntent().getBooleanExtra("isShowTitleFromWebPage", true);

        X5WebViewConfigurator.getInstance().configure(mWebView);
        // Replaces the configurator's clients, keeping its in-page navigation.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Every link loads in this view and true is returned, so the WebView does not hand
                // the URL elsewhere.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                // Each new page, including links followed inside the view, shows the bar again.
                mWebProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                mWebProgress.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                mWebProgress.setProgress(newProgress);
                // Compared with the bar's max rather than a fixed 100; onPageFinished also hides
                // the bar, whichever happens first.
                if (newProgress >= mWebProgress.getMax()) {
                    mWebProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // Empty titles are skipped, so the title from the Intent stays until a real page
                // title arrives.
                if (isShowTitleFromWebPage && !TextUtils.isEmpty(title)) {
                    mCommonToolbar.setCenterTitle(title);
                }
            }
        });

        // Shown before loadUrl, so the bar is visible before onPageStarted fires.
        mWebProgress.setVisibility(View.VISIBLE);
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through page history; only when there is none does the screen close.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Destroyed before super.onDestroy, where unbind clears mWebView.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
