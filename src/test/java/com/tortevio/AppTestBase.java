package com.tortevio;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortevio.utils.net.api.UserRetrofit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Runs the app under Robolectric against the replacement backend, started once per JVM on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final BackendServer server = BackendServer.start(0);

    @Before
    public void pointAppAtServer() {
        System.setProperty("tortevio.base_url", server.baseUrl());
        UserRetrofit.retrofit = null;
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

    /** The activity the app asked to start last, started and shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Class<T> expected) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity started, expected " + expected.getSimpleName(), intent);
        while (!expected.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app()).getNextStartedActivity();
            assertNotNull("no " + expected.getSimpleName() + " started", intent);
        }
        return (T) Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
