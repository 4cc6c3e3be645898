/*
 * Supplies an observer for one activity, or null so that ActivityLifecycleManagerImpl adds none.
 */
package fr.m6.m6replay.lifecycle;

import android.app.Activity;
import androidx.lifecycle.LifecycleObserver;

public interface ActivityLifecycleObserverFactory {
    LifecycleObserver getActivityLifecycleObserver(Activity activity);
}
