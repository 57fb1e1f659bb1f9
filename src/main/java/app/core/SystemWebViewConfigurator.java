/*
 * Applies one fixed set of settings and client callbacks to a platform WebView, obtained through a
 * lazily created singleton. configure turns on JavaScript and DOM storage, and turns off cache use
 * for loads after clearing history, form data and cache. It keeps every followed link inside the
 * same view. The other client callbacks keep the default behaviour or do nothing.
 */
package app.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.ValueCallback;

import com.tortevio.MainApplication;

public class SystemWebViewConfigurator {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    public volatile static SystemWebViewConfigurator instance;

    public static SystemWebViewConfigurator getInstance() {
        if (instance == null) {
            synchronized (SystemWebViewConfigurator.class) {
                // Checked again under the lock, so two threads that both saw null still create
                // only one instance.
                if (instance == null) {
                    instance = new SystemWebViewConfigurator();
                }
            }

        }
        return instance;
    }


    public void configure(android.webkit.WebView webView) {
        android.webkit.WebSettings settings = webView.getSettings();
        // 开启 JavaScript 支持
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置编码
        settings.setDefaultTextEncodingName("utf-8");

        // 滚动条样式
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 初始聚焦
        settings.setNeedInitialFocus(false);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadsImagesAutomatically(true);
        // LOAD_NO_CACHE fetches every resource from the network. With the three clear calls that
        // follow, each configured view starts without earlier history, form data or cached files.
        settings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from API 21, hence the version check; NEVER_ALLOW
            // stops an HTTPS page from loading HTTP subresources.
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
        // 8 * 1024 * 1024 = 8,388,608 bytes, an 8 MB cap for the application cache kept in the
        // app's cache directory.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAppCachePath(MainApplication.getAppContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);

        webView.setWebViewClient(new android.webkit.WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String url) {
                // Loading the URL here and returning true keeps every followed link in this
                // WebView rather than handing it to another app.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
                // 证书无效时拒绝加载
                handler.cancel();
            }


            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
                request.getUrl();
                // The default returns null, so the WebView fetches the resource itself.
                return super.shouldInterceptRequest(view, request);
            }


            // 网页加载完成
            @Override
            public void onPageFinished(android.webkit.WebView webView, String s) {

            }

            // 网页开始加载
            @Override
            public void onPageStarted(android.webkit.WebView webView, String s, Bitmap bitmap) {

            }

            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {

            }


        });
        webView.setWebChromeClient(new android.webkit.WebChromeClient() {

            @Override
            public void onProgressChanged(android.webkit.WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsgs) {
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }

        });


    }

}
