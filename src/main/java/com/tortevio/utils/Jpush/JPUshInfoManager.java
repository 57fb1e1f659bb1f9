package com.tortevio.utils.Jpush;

import app.util.SpUtil;
import app.util.StringUtils;

import com.google.gson.Gson;
import com.tortevio.entity.PushMessageBean;

/**
 * Keeps the latest screening push message in the preferences, for the home page's floating
 * notice.
 */
public class JPUshInfoManager {

    public static final String PUSH_MESSAGE_INFO_KEY = "jpush_message_info";

    private static volatile JPUshInfoManager instance;

    public static JPUshInfoManager getInstance() {
        if (instance == null) {
            synchronized (JPUshInfoManager.class) {
                if (instance == null) {
                    instance = new JPUshInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * null clears the stored message.
     */
    public void savePushMessageInfo(PushMessageBean pushMessageBean) {
        if (pushMessageBean == null) {
            SpUtil.remove(PUSH_MESSAGE_INFO_KEY);
            SpUtil.commit();
        } else {
            SpUtil.put(PUSH_MESSAGE_INFO_KEY, new Gson().toJson(pushMessageBean));
        }
    }

    /**
     * null when no message is stored.
     */
    public PushMessageBean getPushMessageInfo() {
        String json = SpUtil.getString(PUSH_MESSAGE_INFO_KEY, "");
        if (StringUtils.isEmptyOrNullString(json)) {
            return null;
        }
        return new Gson().fromJson(json, PushMessageBean.class);
    }

    /**
     * The user turns the notice off with its close button ("show_notice" false); each app start
     * turns it on again.
     */
    public boolean isShowNoticeFloatDialog() {
        return SpUtil.getBoolean("show_notice", false);
    }
}
