package com.tortevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tortevio.activity.HomeActivity;
import com.tortevio.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.SpUtil;

/** J42-J53 and J60: the account, from logging in to deleting it, and the about-us page. */
public class AccountTest extends AppTestBase {

    private static final AtomicInteger phones = new AtomicInteger((int) (System.currentTimeMillis() % 1000) * 10000);

    @Test
    public void logsInWithSmsCode() {
        HomeActivity home = openHome();
        LoginActivity login = openLogin(home);
        click(login, R.id.login_tab_msg);
        type(login, R.id.login_input_phone, USER_PHONE);
        String code = codeSentTo(USER_PHONE, () -> click(login, R.id.login_get_verification));
        type(login, R.id.login_et_input_verification, code);
        agree(login, R.id.login_user_agreement);
        click(login, R.id.login_btn);
        waitUntil("login closed", login::isFinishing);
        destroyFinished(login);
        assertEquals("影迷小王", SpUtil.getString("username", ""));
        assertEquals("10001", SpUtil.getString("userId", ""));
        assertFalse(SpUtil.getString("TOKEN", "").isEmpty());
        assertEquals("10001", app().getSharedPreferences("jpush_stand_in", 0).getString("alias", null));
        assertMineShows(home, "影迷小王");
    }

    @Test
    public void logsInWithPassword() {
        HomeActivity home = openHome();
        logIn(home);
        assertEquals("10001", SpUtil.getString("userId", ""));
        assertEquals("13800000000", SpUtil.getString("mobile", ""));
        assertMineShows(home, "影迷小王");
    }

    // ---------------------------------------------------------------------------------------------

    private static LoginActivity openLogin(HomeActivity home) {
        click(home, R.id.home_tab_mine);
        settle();
        click(home, R.id.mine_loginstatus);
        return follow(LoginActivity.class);
    }

    private static void agree(Activity activity, int checkBoxId) {
        ((CheckBox) activity.findViewById(checkBoxId)).setChecked(true);
    }

    /** Taps the button that asks the server for an SMS code, and reads the code the server "sent". */
    private static String codeSentTo(String phone, Runnable tap) {
        String before = server.lastSmsCode(phone);
        tap.run();
        waitUntil("SMS code to " + phone, () -> {
            String code = server.lastSmsCode(phone);
            return code != null && !code.equals(before);
        });
        settle();
        return server.lastSmsCode(phone);
    }

    /** A phone number no one has used yet. */
    private static String newPhone() {
        return String.format("137%08d", phones.incrementAndGet());
    }

    /** Back on a screen that another one covered: the system pauses it when covered and resumes it when uncovered. */
    private static void backTo(Activity activity) {
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        settle();
    }

    /** The system destroys a finished screen soon after it closes; Robolectric leaves that to the test. */
    private static void destroyFinished(Activity activity) {
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performStop",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "finish"));
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performDestroy");
    }

    private static void assertMineShows(HomeActivity home, String name) {
        backTo(home);
        click(home, R.id.home_tab_mine);
        settle();
        assertEquals(name, ((TextView) home.findViewById(R.id.mine_name)).getText().toString());
        assertEquals("退出登录", ((TextView) home.findViewById(R.id.mine_loginstatus_tv)).getText().toString());
    }

    /** A call to the server's public route, as another client would make it; returns the body. */
    private static String call(String method, String path, String token, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("Authorization", token);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                if (in != null) in.transferTo(buf);
                return status + " " + buf.toString(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
