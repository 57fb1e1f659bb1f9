/*
 * Routes alias requests to JPush: a TagAliasBean says whether to set or delete the alias.
 * handleAction passes the caller's sequence number straight through, so the JPush result can be
 * matched to that request.
 */
package com.tortevio.utils.Jpush;

import android.content.Context;

import app.util.LogUtil;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets or deletes the JPush alias (the user id) at login, registration, phone binding and logout.
 * Each request carries its own sequence number, which JPush hands back with the result.
 */
public class TagAliasOperatorHelper {

    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    /**
     * Public and mutable; nothing in this class reads or advances it, because handleAction takes
     * its own sequence argument.
     */
    public static int sequence = 1;

    private static volatile TagAliasOperatorHelper instance;

    /**
     * Double-checked creation on the volatile field, so concurrent first calls still get one
     * instance.
     */
    public static TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            synchronized (TagAliasOperatorHelper.class) {
                if (instance == null) {
                    instance = new TagAliasOperatorHelper();
                }
            }
        }
        return instance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        LogUtil.debug("###### TagAliasOperatorHelper  sequence: " + sequence + ", " + tagAliasBean);
        // Any action other than ACTION_SET or ACTION_DELETE is ignored, including 0, the value of
        // a bean whose setAction was never called. For example, action 2 with alias "42" calls
        // setAlias(context, sequence, "42").
        switch (tagAliasBean.action) {
            case ACTION_SET:
                JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
            default:
                break;
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        /**
         * Stored and printed by toString, but handleAction does not read it.
         */
        public boolean isAliasAction;

        public void setAction(int action) {
            this.action = action;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setAliasAction(boolean aliasAction) {
            isAliasAction = aliasAction;
        }

        @Override
        public String toString() {
            return "TagAliasBean{action=" + action + ", alias='" + alias + "', isAliasAction=" + isAliasAction + "}";
        }
    }
}
