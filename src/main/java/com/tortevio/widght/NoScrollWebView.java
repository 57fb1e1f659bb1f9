/*
 * A WebView that enables JavaScript, keeps link navigation inside itself and, after each page
 * finishes, runs a script that caps every img at the page width and sets its height to auto. All
 * three constructors pass the context through getFixedContext and then apply the same setup in
 * initWebData.
 */
package com.tortevio.widght;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面加载完成后让图片宽度自适应的webview
 */
public  class  NoScrollWebView extends WebView {



    /**
     * On API 21 and 22 the WebView gets a context created from a new, empty Configuration; other
     * API levels get the caller's context unchanged.
     */
    public static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) // Android 5.x
            return context.createConfigurationContext(new Configuration());
        return context;
    }

    public NoScrollWebView(Context context) {
        super(getFixedContext(context));
        initWebData();
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
        initWebData();
    }

    public NoScrollWebView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
        initWebData();
    }
    private void imgReset() {

        this.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{" +
                "var img = objs[i]; " +
                " img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                "}" +
                "})()");

    }
    private void initWebData() {
        WebSettings webSettings = this.getSettings();
        // JavaScript has to stay enabled, or the javascript: URL that imgReset loads does nothing.
        webSettings.setJavaScriptEnabled(true);
            this.getSettings().setCacheMode(2);
        this.setWebViewClient(new ArticleWebViewClient());
    }
    public class ArticleWebViewClient extends WebViewClient {

        private ArticleWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every followed link inside this
            // WebView instead of passing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
