/*
 * Lifecycle observer that reports an app launch start event to StartupTaggingPlan on every onStart
 * and flags only the first of them. Its other callbacks add no behaviour of their own.
 */
package com.obnomex.shared.common.analytics

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import javax.inject.Inject
import fr.m6.m6replay.analytics.feature.StartupTaggingPlan

class AnalyticsProcessLifecycleObserver @Inject constructor(
    private val taggingPlan: StartupTaggingPlan
) : DefaultLifecycleObserver {

    /**
     * Stays true until the first onStart has reported, so only that call passes true.
     */
    private var firstStart = true

    override fun onStart(owner: LifecycleOwner) {
        taggingPlan.reportAppLaunchStartEvent(firstStart)
        // Cleared after reporting, so any later onStart on this same instance reports false.
        firstStart = false
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
