/*
 * Stores itself as a static singleton that other code reads as the app context. It then opens the
 * shared-preferences store and registers activity tracking. WeChat, JPush and Umeng start only
 * once UserProtocolTool reports the agreement accepted. The SmartRefreshLayout defaults are set in
 * a static block, before any layout can be inflated. initSdks is public so it can run later, and
 * its flag makes repeat calls do nothing. Activity stack calls are forwarded to ActivityStack.
 */
package com.tortevio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.core.ActivityLifecycleTracker;
import app.core.ActivityStack;
import app.util.SpUtil;
import app.util.UserProtocolTool;

import cn.jpush.android.api.JPushInterface;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

public class MainApplication extends Application {

    private static final String WX_APP_ID = "wx_example_app_id";

    /**
     * Null until initSdks has run.
     */
    public static IWXAPI wxApi;

    private static MainApplication instance;

    /**
     * Guards initSdks so the SDKs are set up at most once per process.
     */
    private boolean sdksInited;

    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static Context getAppContext() {
        return instance;
    }

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, because DensityUtils and others reach the context through
        // getAppContext.
        instance = this;
        new SpUtil(this, "tortevio", Context.MODE_PRIVATE);
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());
        // 同意用户协议之前不初始化第三方SDK
        if (UserProtocolTool.isAppStarted()) {
            initSdks();
        }
    }

    public void initSdks() {
        // A second call returns here, so the WeChat app is not registered twice.
        if (sdksInited) {
            return;
        }
        sdksInited = true;
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        JPushInterface.init(this);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public void addActivity(Activity activity) {
        ActivityStack.getInstance().push(activity);
    }

    public void removeActivity(Activity activity) {
        ActivityStack.getInstance().remove(activity);
    }

    public void exitApp() {
        ActivityStack.getInstance().exitApp();
    }
}
