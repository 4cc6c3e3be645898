/*
 * Declares analytics hooks for app launch, launch errors with their parameters and reason, and the
 * install referrer.
 */
package fr.m6.m6replay.analytics.feature

import fr.m6.m6replay.analytics.TaggingPlanMarker

interface StartupTaggingPlan : TaggingPlanMarker {
    fun reportAppLaunchStartEvent(isFirstLaunch: Boolean)
    fun reportAppLaunchError(params: Map<String, String>, reason: String)
    fun reportInstallReferrerEvent(referrer: String)
}
