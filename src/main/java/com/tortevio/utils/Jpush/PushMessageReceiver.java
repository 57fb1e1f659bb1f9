package com.tortevio.utils.Jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.LogUtil;
import app.util.StringUtils;

import com.google.gson.Gson;
import com.tortevio.entity.EventBusMessageEntity;
import com.tortevio.entity.PushMessageBean;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.JPushInterface;

/**
 * Receives the push service's custom message about a screening: its extra JSON holds the
 * PushMessageBean fields. The message is kept for the home page's floating notice, and an open
 * home page is told to refresh it (EventBus type 1017). The manifest declares it for that message's action only.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        LogUtil.debug("###### PushMessageReceiver  extra: " + extra);
        if (StringUtils.isEmptyOrNullString(extra)) {
            return;
        }
        JPUshInfoManager.getInstance().savePushMessageInfo(new Gson().fromJson(extra, PushMessageBean.class));
        EventBus.getDefault().post(new EventBusMessageEntity(1017));
    }
}
