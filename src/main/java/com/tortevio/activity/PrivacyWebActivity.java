/*
 * Shows a web page in a WebView under a toolbar, loading the URL passed to launch after a 500 ms
 * delay with extra request headers and a JavaScript bridge named "android". Page events drive
 * shared state: onPageStarted starts an 8 s reload timer, and onPageFinished cancels it and sets
 * pageFinished. Progress updates fill the progress bar and post a handler message that hides it.
 * The toolbar title comes either from the intent or from the page title, chosen by
 * isShowTitleFromWebPage. Pausing swaps in a blank page and resuming loads the URL again, while
 * stopping turns JavaScript off and resuming turns it back on.
 */
package com.tortevio.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.SystemWebViewConfigurator;
import app.util.LogUtil;
import app.util.StatusBarUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.tortevio.R;
import com.tortevio.widght.MyToolBar;

import java.util.HashMap;
import java.util.Map;

public class PrivacyWebActivity extends AppCompatActivity {

    public static final long LOAD_TIMEOUT_MILLIS = 8000L;
    public static final int MSG_FINISH_LOAD = 256;
    public static final int MSG_START_LOAD = 257;

    public MyToolBar toolBar;
    public WebView webView;
    public ProgressBar progressBar;

    // 是否使用网页标题覆盖activity的标题 ， 默认显示网页标题
    public boolean isShowTitleFromWebPage = true;
    // 网页加载的url
    public String url;
    // 网页是否加载完毕
    public boolean pageFinished = false;
    // onPause 时是否替换成了空白页
    private boolean blankedOnPause = false;


    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FINISH_LOAD:
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (!pageFinished) {
                        logStage("handler_fail");
                    }
                    break;
                case MSG_START_LOAD:

                    loadWithHeaders(url);

                    break;
            }
            return true;
        }
    });

    // 超时timer
    public CountDownTimer loadTimeTimer = new CountDownTimer(8000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            LogUtil.debug("webview## " + " onTick");
        }

        @Override
        public void onFinish() {
            webView.reload();
            LogUtil.debug("webview## " + " 超时重新加载");
        }
    };

    /**
     * 展示 webview 已经加载完毕
     */
    public Runnable finshLoadRunnable = new Runnable() {
        @Override
        public void run() {
            progressBar.setVisibility(View.GONE);
            logStage("finshLoadRunnable");
        }
    };


    /**
     * Opens the page with the page title replacing activityTitle whenever the page supplies a
     * non-empty one.
     */
    public static void launch(Context context, String activityTitle, String url) {
        launchWithTitleFlag(context, activityTitle, url, true);
    }

    /**
     * 跳转页面 可以设置 网页中的标题是否覆盖传进来的标题
     */
    public static void launchWithTitleFlag(Context context, String activityTitle, String url, boolean flat) {
        if (context == null)
            return;
        Intent intent = new Intent(context, PrivacyWebActivity.class);
        intent.putExtra("activityTitle", activityTitle);
        intent.putExtra("url", url);
        intent.putExtra("isShowTitleFromWebPage", flat);
        context.startActivity(intent);
    }


    /**
     * Each call clears the WebView cache, including disk files, and then loads this.url. It sends
     * a "timestamp" header set to the current time in milliseconds and a "source" header of "0".
     * It then attaches a new JsBridge so the page can reach its methods through the "android"
     * object.
     */
    private void loadWithHeaders(String url) {
        Map<String, String> headers = new HashMap<>();
        headers.put("timestamp", String.valueOf(System.currentTimeMillis()));
        headers.put("source", String.valueOf(0));
        webView.clearCache(true);
        webView.loadUrl(this.url, headers);

        JsBridge bridge = new JsBridge(this);
        //打开js接口
        webView.addJavascriptInterface(bridge, "android");
    }

    // 初始化数据
    private void initData() {
        // 获取传递过来的参数
        Intent intent = getIntent();
        String title = intent.getStringExtra("activityTitle");
        url = intent.getStringExtra("url");
        isShowTitleFromWebPage = intent.getBooleanExtra("isShowTitleFromWebPage", true);
        // When page titles are not shown, the intent title is set once here; otherwise
        // onReceivedTitle fills it in.
        if (!isShowTitleFromWebPage) {
            toolBar.setCenterTitle(title);
        }
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);

        // 延迟 500ms 后开始加载网页
        handler.sendEmptyMessageDelayed(MSG_START_LOAD, 500);

    }


    // 初始化视图
    private void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(true)
                .init();
        toolBar = findViewById(R.id.common_toolbar);
        webView = findViewById(R.id.wv_privacy_web_view);
        progressBar = findViewById(R.id.web_progress);
        toolBar.setLeftImageView(R.mipmap.icon_left_arrow_black);
        toolBar.getRightTextviewText().setVisibility(View.GONE);
        toolBar.setLeftOnClickListener(view -> finish());
        // The status bar is made transparent above, so the toolbar is pushed down by the status
        // bar's height. The cast requires the toolbar's parent to be a ConstraintLayout.
        int statusbarH = StatusBarUtils.getStatusBarHeight(this);
        if (statusbarH > 0) {

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) toolBar.getLayoutParams();
            params.topMargin = statusbarH;
            toolBar.setLayoutParams(params);

        }

        SystemWebViewConfigurator.getInstance().configure(webView);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 停掉 加载计时器
                loadTimeTimer.cancel();
                // 网页加载结束
                handler.removeCallbacks(finshLoadRunnable);

                if (progressBar != null) progressBar.setVisibility(View.GONE);
                // pageFinished gates the MSG_FINISH_LOAD path in onProgressChanged and its
                // "handler_fail" log.
                pageFinished = true;
                logStage("onPageFinished");
                LogUtil.debug("webview## " + " onPageFinished");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // 开始加载计时器
                loadTimeTimer.start();
                progressBar.setVisibility(View.VISIBLE);
                LogUtil.debug("webview## " + " onPageStarted");
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书校验失败时中止加载
                sslErrorHandler.cancel();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                return true;

            }

            public void uploadMessage(ValueCallback<Uri> valueCallback) {
            }

            @SuppressLint({"SdCardPath", "NewApi"})
            public void uploadMessage(ValueCallback<Uri> valueCallback, String anyType) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                if (null != progressBar) {
                    progressBar.setProgress(newProgress);
                }
                // For example, with a max of 100, reaching 100 before onPageFinished posts
                // MSG_FINISH_LOAD 5 ms later. If onPageFinished arrives in between, the handler
                // only hides the bar and logs nothing.
                if (!pageFinished && newProgress == progressBar.getMax()) {
                    handler.sendEmptyMessageDelayed(MSG_FINISH_LOAD, 5);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //设置标题
                if (isShowTitleFromWebPage && !TextUtils.isEmpty(title)) {
                    toolBar.setCenterTitle(title);
                }

            }
        });


    }

    public void logStage(String tag) {
        LogUtil.debug("#### initViewAfterWebLoadingFinish " + " tag: " + tag);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_web);

        LogUtil.debug("###### [PrivacyWebActivity] ------------ onCreate ");
        // initView must run before initData, which uses toolBar and progressBar and schedules a
        // load on webView.
        initView();
        initData();


    }


    @Override
    public void onDestroy() {
        // Removing the queued start message and cancelling the timer keep loadWithHeaders and
        // reload from running on the destroyed WebView.
        handler.removeCallbacks(finshLoadRunnable);
        handler.removeMessages(MSG_START_LOAD);
        loadTimeTimer.cancel();
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }


    // 按键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                event.getRepeatCount();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            // Replaces the page while paused; onResume loads the original url again.
            webView.loadUrl("about:blank");
            blankedOnPause = true;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            // JavaScript is switched back on here because onStop turns it off.
            webView.getSettings().setJavaScriptEnabled(true);
            // After a pause has put up the blank page, the original URL is loaded again through
            // loadWithHeaders, which also clears the cache and attaches a new bridge.
            if (blankedOnPause) {
                blankedOnPause = false;
                loadWithHeaders(url);
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (webView != null) webView.getSettings().setJavaScriptEnabled(false);
    }


    public class JsBridge {
        public Activity activity;

        public JsBridge(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void goback() {
            activity.finish();
        }



        @JavascriptInterface
        public void movieJump(int id, int jumpType) {
            Log.i(PrivacyWebActivity.class.getSimpleName(), "movieJump: id:" + id + ";type:" + jumpType);
            if (jumpType == 1) {
                MoviePlayFreeActivity.launch(activity, MoviePlayFreeActivity.class, id);
            } else if (jumpType == 2) {
                MoviePlayTimingActivity.launch(activity, MoviePlayTimingActivity.class, id);
            }
        }
    }


}
