/*
 * Tracks whether push notifications are enabled and publishes the changes as an Observable. The
 * starting value is read from the system notification setting. Later values come from
 * setPushNotificationEnabled, which tags each change before emitting it.
 */
package com.obnomex.feature.pushnotification.data

import android.app.Application
import com.obnomex.feature.pushnotification.PushActivityLifecycleCallbacks
import com.obnomex.feature.pushnotification.domain.PushNotificationPermissionFlow
import com.obnomex.feature.pushnotification.domain.PushNotificationTaggingPlan
import com.obnomex.feature.pushnotification.domain.PushStateManager
import androidx.core.app.NotificationManagerCompat
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject

class PushStateManagerImpl @Inject constructor(
    private val applicationContext: Application,
    private val notificationPermissionFlow: PushNotificationPermissionFlow,
    private val taggingPlan: PushNotificationTaggingPlan
) : PushStateManager {

    init {
        // Registers process-wide activity callbacks that hold this manager, so they stay attached
        // until they are unregistered from the Application.
        applicationContext.registerActivityLifecycleCallbacks(
            PushActivityLifecycleCallbacks(this)
        )
    }

    private val enabledState: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(NotificationManagerCompat.from(applicationContext).areNotificationsEnabled())

    /**
     * Queries the system on every call, so the result can differ from the last value emitted on
     * enabledState.
     */
    override fun isPushNotificationPermissionGranted(): Boolean =
        NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()

    override fun getEnabledState(): Observable<Boolean> = enabledState

    override fun setPushNotificationEnabled(enabled: Boolean) = with(enabled) {
        // Tagging runs before the emission, so subscribers react only after the change has been
        // recorded.
        taggingPlan.tagPushNotificationEnabled(this)
        enabledState.onNext(this)
    }
}
