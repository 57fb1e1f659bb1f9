/*
 * Reads and writes the current user's id and login flag through SpUtil under two fixed keys, so
 * the values are kept by SpUtil rather than in this object.
 */
package app.core;

import app.util.SpUtil;

/**
 * Android like singleton-pattern
 */
public final class UserSession {

    private final static String PRE_KEY_USER_ID = "userId";
    private final static String PRE_KEY_LOGIN_STATE = "user_login_state";
    public static volatile UserSession instance = null;

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    public String getUserId() {
        // Falls back to an empty string when no id is stored.
        return SpUtil.getString(PRE_KEY_USER_ID, "");
    }

    public void setUserId(String userId) {
        SpUtil.put(PRE_KEY_USER_ID, userId);
    }

    public boolean isLoggedIn() {
        // False until setLoggedIn(true) is called.
        return SpUtil.getBoolean(PRE_KEY_LOGIN_STATE, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        SpUtil.put(PRE_KEY_LOGIN_STATE, loggedIn);
    }

}
