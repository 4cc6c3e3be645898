/*
 * Provides a base Application.ActivityLifecycleCallbacks in which every callback does nothing.
 * Subclasses can override only onActivityResumed, because all the other callbacks are final.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class ActivityLogCallbacks : Application.ActivityLifecycleCallbacks {
    final override fun onActivityPaused(activity: Activity) {
    }

    final override fun onActivityStarted(activity: Activity) {
    }

    final override fun onActivityDestroyed(activity: Activity) {
    }

    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * This is the only callback a subclass can override. With the empty default, registering this
     * class unchanged reacts to no lifecycle event.
     */
    override fun onActivityResumed(activity: Activity) {
    }

    final override fun onActivityStopped(activity: Activity) {
    }

    final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }
}
