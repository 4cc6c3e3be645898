package com.obnomex.feature.consent.account.analytics

/**
 * The tagging plan that the account consent screens report to.
 */
interface MandatorilyExplicitAccountConsentTaggingPlan {
    fun notifyAudioStateChanged(isActive: Boolean)

    fun notifyVideoStateChanged(isActive: Boolean)

    fun notifyAccountUpdated()

    fun reportScreenDisplayed()

    fun trackTcfEnabled(enabled: Boolean)
}
