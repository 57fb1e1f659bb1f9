package com.tortevio;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.tortevio.activity.HomeActivity;
import com.tortevio.activity.LoginActivity;
import com.tortevio.activity.NewLauncherActivity;
import com.tortevio.utils.net.api.UserRetrofit;

import app.util.ClickThrottle;
import app.util.SpUtil;
import app.util.ToastUtils;
import app.util.UserProtocolTool;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Runs the app under Robolectric against the replacement backend, started once per JVM on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
public abstract class AppTestBase {
    /** A fresh backend for each test, seeded anew, so that no test sees another's changes. */
    protected static BackendServer server;
    /** The user the backend's seed data holds. */
    protected static final String USER_PHONE = "13800000000";
    protected static final String USER_PASSWORD = "abc12345";

    @Before
    public void pointAppAtServer() {
        // The seed's screenings lie hours from now and are meant for today, so each test runs at about noon, in a
        // zone chosen for the hour it starts.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - LocalTime.now(ZoneOffset.UTC).getHour())));
        server = BackendServer.start(0);
        System.setProperty("tortevio.base_url", server.baseUrl());
        UserRetrofit.retrofit = null;
        ToastUtils.toast = null; // each test runs a new app, whose toasts the old one would not show
        ClickThrottle.lastClickTime = 0; // the clock starts anew in each test
        screens.clear();
        ShadowPayTask.paid = false;
        // FileProvider keeps its roots across apps in the JVM, and each test's app has its own data folder.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // As installed with its permissions granted: the storage prompts are the system's, not the app's.
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The screens of the tests before are still subscribed to the bus, which outlives each test's app.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** An installed app whose user went through the welcome pages and accepted the agreement before. */
    protected static void acceptedBefore() {
        SpUtil.put("isFirstInstall", false);
        SpUtil.put(UserProtocolTool.APP_STARTED_KEY, true);
        SpUtil.put(UserProtocolTool.LAST_PROTOCOL_VERSION_KEY, UserProtocolTool.CURRENT_PROTOCOL_VERSION);
        ((MainApplication) app()).initSdks();
    }

    /** Starts the app from its launcher and lets the 3-second splash run out. */
    protected static void launchApp() {
        open(Robolectric.buildActivity(NewLauncherActivity.class));
        settle();
        passTime(3000);
    }

    /** The app as its user meets it every day: from the launcher to the home screen. */
    protected static HomeActivity openHome() {
        acceptedBefore();
        launchApp();
        HomeActivity home = follow(HomeActivity.class);
        settle();
        return home;
    }

    /** Real time for the backend's answers to arrive and be handled on the main thread. */
    protected static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The dialog shown last, which must be showing. */
    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertTrue("dialog not showing", dialog.isShowing());
        return dialog;
    }

    protected static void click(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        assertNotNull("no view in the dialog", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs an action that must end the app's process, stopping the exit before it ends the tests' JVM. */
    @SuppressWarnings("removal")
    protected static void expectExit(Runnable action) {
        class ExitRequested extends SecurityException {
        }
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitRequested();
            }
        });
        try {
            action.run();
            fail("the app did not exit");
        } catch (ExitRequested expected) {
            // the app asked to end its process
        } finally {
            System.setSecurityManager(before);
        }
    }

    protected static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static final String FORM = "application/x-www-form-urlencoded";

    /** Status and body of a reply of the backend. */
    protected static final class Reply {
        public final int status;
        public final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    /**
     * A call to the backend, as another client of it would make it: to a path under its base URL or to a full URL,
     * with a login token (or none) and a body of the given type (or none).
     */
    protected static Reply request(String method, String pathOrUrl, String token, String body, String contentType) {
        try {
            String url = pathOrUrl.startsWith("http") ? pathOrUrl : server.baseUrl() + pathOrUrl;
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new Reply(status, in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The login token the app keeps, or null when logged out. */
    protected static String userToken() {
        String token = SpUtil.getString("TOKEN", "");
        return token.isEmpty() ? null : token;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the main looper run posted work (network results, timers due now) until cond holds. */
    protected static void waitUntil(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Moves the app's clock on, running the timers that fall due. */
    protected static void passTime(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The screens the test has open, the top first, as the system's back stack would hold them. */
    private static final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    /** The activity the app asked to start last, started and shown over the screen that was on top. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Class<T> expected) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity started, expected " + expected.getSimpleName(), intent);
        while (intent.getComponent() == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app()).getNextStartedActivity();
            assertNotNull("no " + expected.getSimpleName() + " started", intent);
        }
        ActivityController<? extends Activity> top = screens.peek();
        if (top != null && !top.get().isFinishing()) top.pause().stop();
        return (T) open(Robolectric.buildActivity(expected, intent));
    }

    protected static <T extends Activity> T open(ActivityController<T> controller) {
        screens.push(controller.setup());
        return controller.get();
    }

    /** Back on the given screen once those above it have finished: it is restarted and resumed. */
    protected static void returnTo(Activity activity) {
        while (screens.peek() != null && screens.peek().get() != activity) {
            ActivityController<? extends Activity> finished = screens.pop();
            assertTrue(finished.get().getClass().getSimpleName() + " still open", finished.get().isFinishing());
            finished.pause().stop().destroy();
        }
        assertNotNull(activity.getClass().getSimpleName() + " is not open", screens.peek());
        screens.peek().restart().resume();
        settle();
    }

    /** A tap, a second after the last: the screens ignore taps that come too fast. */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        click(view);
    }

    protected static void click(View view) {
        passTime(1000);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The seeded user logs in with phone and password from the Mine tab, and is back on the home screen. */
    protected static void logIn(HomeActivity home) {
        click(home, R.id.home_tab_mine);
        settle();
        click(home, R.id.mine_loginstatus);
        LoginActivity login = follow(LoginActivity.class);
        click(login, R.id.login_tab_password);
        type(login, R.id.login_input_phone, USER_PHONE);
        type(login, R.id.login_et_input_verification, USER_PASSWORD);
        ((CheckBox) login.findViewById(R.id.login_user_agreement)).setChecked(true);
        click(login, R.id.login_btn);
        waitUntil("logged in", login::isFinishing);
        returnTo(home);
    }

    /** Every text that is shown on the screen, in layout order. */
    protected static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }

    protected static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }
}
