/*
 * Starts the app at its launcher screen under Robolectric, then moves the main looper's clock on
 * in 500 ms steps for 15 seconds. Whenever the app has asked to start an activity, that activity
 * is built from the recorded intent and shown. Each shown screen is settled, its visible texts are
 * printed, and its window is drawn at 720×1280 into a numbered PNG under target/screens.
 */
package com.tortevio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tortevio.activity.NewLauncherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command: the replacement backend in-process, then the app from its launcher, like a device:
 * time runs and each screen the app itself opens is started, printed (activity, visible texts) and drawn to
 * target/screens/. It taps nothing.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
    /**
     * Total clock time walked through; in 500 ms steps the loop runs 30 times.
     */
    private static final long RUN_MILLIS = 15000;
    /**
     * Counts the screens shown so far, so the PNG names sort in the order the screens appeared.
     */
    private int screens;

    @Test
    public void run() throws Exception {
        Activity current = open(Robolectric.buildActivity(NewLauncherActivity.class));
        show(current);
        for (long t = 0; t < RUN_MILLIS; t += 500) {
            passTime(500);
            settle();
            // The shadow hands back one recorded start per call, so only one new screen is opened
            // per step; a second start from the same step waits for a later step.
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null) {
                // The intent must name an explicit component, because its class name is loaded
                // here and checked to be an Activity subclass.
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The screen below is neither paused nor stopped; open sets up the new one and
                // pushes it onto the base class's screen stack.
                current = open(Robolectric.buildActivity(screen, next));
                show(current);
            }
        }
    }

    private void show(Activity activity) throws Exception {
        settle();
        // The two-digit, zero-padded prefix orders the files, e.g. "03-HomeActivity".
        String name = String.format("%02d-%s", ++screens, activity.getClass().getSimpleName());
        System.out.println("=== screen " + name);
        for (String text : visibleTexts(activity)) System.out.println("    " + text);
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the decor view to exactly this phone-sized frame, whatever its
        // content asks for, and the layout places it at the origin before drawing.
        int width = 720, height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // An I/O failure ends the run instead of being swallowed.
            throw new RuntimeException(e);
        }
        System.out.println("    -> " + png.getPath());
    }
}
