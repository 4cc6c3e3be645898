package com.obnomex.feature.pushnotification

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.obnomex.feature.pushnotification.domain.PushStateManager

/**
 * Keeps the push state in step with the system permission, which the user may change in the
 * system settings while the app is away: checked each time an activity comes back.
 */
class PushActivityLifecycleCallbacks(private val pushStateManager: PushStateManager) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        val granted = pushStateManager.isPushNotificationPermissionGranted()
        if (pushStateManager.getEnabledState().blockingFirst() != granted) {
            pushStateManager.setPushNotificationEnabled(granted)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
