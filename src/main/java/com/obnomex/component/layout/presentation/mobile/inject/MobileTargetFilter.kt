/*
 * Decides which navigation targets the mobile layout may show, returning true to keep one. Most
 * targets map to a fixed answer. Logout depends on whether the user is connected, and the three
 * feedback-style targets ask FeedbackEntryFilter whether their entry is enabled. Lock targets are
 * judged by the target they wrap, recursing until a non-lock target is reached. An optional auth
 * lock with no wrapped target is kept.
 */
package com.obnomex.component.layout.presentation.mobile.inject

import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.feature.feedback.presentation.FeedbackEntry
import feedback.FeedbackEntryFilter
import fr.m6.m6replay.user.UserManager2 as UserManager

import filter.TargetFilter

import javax.inject.Inject

class MobileTargetFilter @Inject constructor(
    private val userManager: UserManager,
    private val feedbackEntryFilter: FeedbackEntryFilter
) : TargetFilter {
    /**
     * The when is used as an expression without an else branch, so the compiler demands that every
     * Target subtype be listed; a new subtype must be put in one group before this compiles.
     */
    override fun invoke(target: Target): Boolean = when (target) {
        is Target.Unknown,
        is Target.App.Unknown,
        is Target.App.Play,
        is Target.App.RemoveFromContinuousWatching,
        is Target.Lock.FreemiumLock,
        is Target.Lock.GeolocationLock,
        is Target.Lock.ContentRatingLock,
        is Target.Lock.ContentRatingAdvisoryLock,
        is Target.Lock.UnsupportedLock,
        is Target.Lock.LiveLock,
        is Target.Download,
        is Target.App.RevokeDevice,
        is Target.App.Bookmark -> false
        is Target.App.Account,
        is Target.App.AccountBilling,
        is Target.App.AccountConsentManagement,
        is Target.App.AccountHelp,
        is Target.App.AccountInformation,
        is Target.App.AccountLegalConditions,
        is Target.App.AccountNewsletters,
        is Target.App.AccountPairing,
        is Target.App.AccountParentalControl,
        is Target.App.AccountNorreMex,
        is Target.App.AccountPrivacyPolicy,
        is Target.App.AccountProfileManagement,
        is Target.App.AccountProfileManagementCreation,
        is Target.App.AccountTermsSubscriptions,
        is Target.App.AccountTermsOfUse,
        is Target.App.AccountCoupon,
        is Target.App.DeviceSettings,
        is Target.App.DeviceConsentManagement,
        is Target.App.Downloads,
        is Target.App.Folders,
        is Target.App.Lives,
        is Target.App.NotificationCenter,
        is Target.App.Premium,
        is Target.App.Search,
        is Target.App.Services,
        is Target.App.Settings,
        is Target.Layout,
        is Target.Url -> true
        is Target.App.Logout -> userManager.isConnected()
        is Target.App.Feedback -> feedbackEntryFilter.isEntryEnabled(FeedbackEntry.FEEDBACK)
        is Target.App.FeatureSuggestion -> feedbackEntryFilter.isEntryEnabled(FeedbackEntry.FEATURE_SUGGESTION)
        is Target.App.QuadeRo -> feedbackEntryFilter.isEntryEnabled(FeedbackEntry.ISSUE_REPORTING)
        is Target.Lock.ParentalCodeLock,
        is Target.Lock.NorreMexLock,
        is Target.Lock.DeleteDeviceLock,
        is Target.Lock.RefreshAuthLock,
        is Target.Lock.RequireAuthLock,
        is Target.Lock.RequireSubscriptionLock,
        is Target.Lock.RequireAdvertisingConsentLock -> {
            // A lock is shown only if what it guards would be shown: a RequireAuthLock wrapping
            // Logout passes only when the user is connected, and one wrapping Download never
            // passes.
            invoke((target as Target.Lock).originalTarget)
        }
        is Target.OptionalTargetLock.RequireAuthLock -> target.originalTarget?.let { invoke(it) } ?: true
    }
}
