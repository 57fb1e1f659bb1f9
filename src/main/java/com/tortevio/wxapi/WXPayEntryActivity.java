/*
 * Takes the payment result that the WeChat SDK sends to this activity, posts it on the default
 * EventBus and closes. handleIntent reads the intent and calls back onReq or onResp; onNewIntent
 * does the same for an intent arriving at a running instance.
 */
package com.tortevio.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tortevio.MainApplication;
import com.tortevio.entity.EventBusMessageEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调页: 把支付结果以 EventBus 消息 1011 发给等待的支付页面(1000 成功, -1 失败)
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls then return the newest intent.
        setIntent(intent);
        MainApplication.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any code other than ERR_OK, a cancel included, becomes the failure value.
            EventBusMessageEntity message = new EventBusMessageEntity(resp.errCode == BaseResp.ErrCode.ERR_OK ? 1000 : -1);
            message.setMessageType(1011);
            EventBus.getDefault().post(message);
        }
        // Closes after every response, payment or not.
        finish();
    }
}
