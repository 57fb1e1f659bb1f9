/*
 * Counts started activities through the platform's lifecycle callbacks to tell whether any is
 * visible, and notifies listeners when that count leaves or returns to zero. Creation and
 * destruction are mirrored into the shared ActivityStack. Nothing is tracked until the Application
 * registers this object as its lifecycle callbacks.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static ActivityLifecycleTracker instance;

    /**
     * Rises on each start and falls on each stop; two started activities give 2, and stopping both
     * brings it back to 0.
     */
    public int startedCount = 0;

    public static ActivityLifecycleTracker getInstance() {
        if (instance == null) {
            instance = new ActivityLifecycleTracker();
        }
        return instance;
    }

    /**
     * Copy-on-write, so a listener may register or unregister another listener from inside a
     * callback without breaking the loop in progress.
     */
    public CopyOnWriteArrayList<ForegroundListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ForegroundListener listener) {
        listeners.remove(listener);
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStack.getInstance().push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

        // Listeners are told before the increment, so only the step from 0 to 1 fires
        // onBecameForeground.
        if (startedCount <= 0) {
            for (ForegroundListener listener : listeners) {
                listener.onBecameForeground();
            }
        }
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        --startedCount;
        // Only the step from 1 to 0 fires onBecameBackground.
        if (startedCount == 0) {
            for (ForegroundListener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.getInstance().remove(activity);
    }

    public interface ForegroundListener {

        void onBecameForeground();

        void onBecameBackground();
    }
}
