package com.obnomex.feature.pushnotification.data

import android.app.Application
import com.obnomex.feature.pushnotification.PushActivityLifecycleCallbacks
import com.obnomex.feature.pushnotification.domain.PushNotificationPermissionFlow
import com.obnomex.feature.pushnotification.domain.PushNotificationTaggingPlan
import com.obnomex.feature.pushnotification.domain.PushStateManager
import ef0.b_2
import ge0.o_2
import javax.inject.Inject
import q2.a3_2

class PushStateManagerImpl @Inject constructor(
    private val applicationContext: Application,
    private val notificationPermissionFlow: PushNotificationPermissionFlow,
    private val taggingPlan: PushNotificationTaggingPlan
) : PushStateManager {

    /**
     * Property initialisers and init blocks run in declaration order, so this runs before
     * enabledState is assigned.
     */
    init {
        applicationContext.registerActivityLifecycleCallbacks(
            PushActivityLifecycleCallbacks(this)
        )
    }

    /**
     * Seeded once, from the permission check made at construction.
     */
    private val enabledState: b_2<Boolean> = b_2.B(a3_2(applicationContext).a())

    /**
     * Unlike enabledState, this is re-evaluated on every call.
     */
    override fun isPushNotificationPermissionGranted(): Boolean =
        a3_2(applicationContext).a()

    override fun getEnabledState(): o_2<Boolean> = enabledState

    /**
     * Inside with, this is the Boolean. The value is tagged before it reaches enabledState.
     */
    override fun setPushNotificationEnabled(enabled: Boolean) = with(enabled) {
        taggingPlan.tagPushNotificationEnabled(this)
        enabledState.d(this)
    }
}
