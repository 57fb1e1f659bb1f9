/*
 * Applies the same fixed settings as the platform WebView configurator to the WebView from the
 * com.tencent.smtt SDK, through the same kind of lazily created singleton. Beyond those settings
 * it turns cookie acceptance on, syncs the cookie store and then clears it, so every configure
 * call leaves the shared store without cookies. Followed links load inside the same view. The
 * other client callbacks keep the SDK defaults or do nothing.
 */
package app.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tortevio.MainApplication;

public class X5WebViewConfigurator {

    /**
     * Volatile so the double-checked creation in getInstance publishes a complete object to other
     * threads.
     */
    public volatile static X5WebViewConfigurator instance;

    public static X5WebViewConfigurator getInstance() {
        if (instance == null) {
            synchronized (X5WebViewConfigurator.class) {
                if (instance == null) {
                    instance = new X5WebViewConfigurator();
                }
            }

        }
        return instance;
    }


    public void configure(WebView webView) {

        WebSettings settings = webView.getSettings();
        // 开启 JavaScript 支持
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置编码
        settings.setDefaultTextEncodingName("utf-8");

        // 滚动条样式
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 初始聚焦
        settings.setNeedInitialFocus(false);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadsImagesAutomatically(true);
        // 不使用缓存
        settings.setCacheMode(2);
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The platform's constant is passed to the SDK settings. From API 21 on, NEVER_ALLOW
            // keeps HTTPS pages from loading HTTP subresources.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //不允许自动保存密码
        settings.setSavePassword(false);
        //不允许访问任意文件
        settings.setAllowFileAccessFromFileURLs(false);

        /**使用localStorage则必须打开
         * 开启本地DOM存储
         */
        settings.setDomStorageEnabled(true);
        // 设置数据库
        settings.setDatabaseEnabled(true);
        //开启缓存
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes, an 8 MB cap for the application cache.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAppCachePath(MainApplication.getAppContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        // createInstance comes first so the getInstance call that follows has an instance to
        // return.
        CookieSyncManager.createInstance(webView.getContext());
        CookieSyncManager.getInstance().sync();

        // This local variable shadows the static instance field within the method; it holds the
        // process-wide cookie manager.
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        // Session cookies and then all cookies are removed, so logins held by earlier pages are
        // dropped each time a view is configured. Acceptance stays on for new responses.
        instance.removeSessionCookie();
        instance.removeAllCookie();


        webView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Loading here and returning true keeps followed links in this view instead of
                // passing them to another app.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                request.getUrl();
                // The default returns null, so the view loads the resource itself.
                return super.shouldInterceptRequest(view, request);
            }


            // 网页加载完成
            @Override
            public void onPageFinished(WebView webView, String s) {

            }

            // 网页开始加载
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }


        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
                return true;
            }


            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

            }


            public void openFileChooser(ValueCallback<Uri> uploadMsg) {


            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {


            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }

        });
    }

}
