/*
 * Accepts or rejects each layout Target: most kinds map to a fixed true or false, Logout follows
 * the user's connection state, the three feedback-related targets follow the feedback entry
 * filter, and several lock kinds defer to the target they guard. The when is the return value and
 * has no else branch, so the compiler requires a branch for every Target subtype. A new subtype
 * will not build until it is placed in one of these groups.
 */
package fr.m6.m6replay.feature.layout.inject

import com.obnomex.component.layout.model.Target
import feedback.FeedbackEntryFilter
import com.obnomex.feature.feedback.presentation.FeedbackEntry
import layouttarget.TargetPredicate
import fr.m6.m6replay.user.UserManager2
import javax.inject.Inject

/**
 * Both dependencies are queried on every call and never cached, so the same target can switch
 * between accepted and rejected, for example Logout once the user disconnects. userManager only
 * matters for Logout, and feedbackEntryFilter only for Feedback, FeatureSuggestion and QuadeRo.
 */
class MobileTargetFilter @Inject constructor(
        private val userManager: UserManager2,
        private val feedbackEntryFilter: FeedbackEntryFilter
) : TargetPredicate {

    /**
     * Lock branches recurse through originalTarget until a non-lock target decides. For example, a
     * ParentalCodeLock guarding a RequireAuthLock that guards a Replay returns true, while a
     * RequireAuthLock guarding a Download returns false. The explicit cast is needed because a
     * branch listing several types gets no smart cast. FreemiumLock, GeolocationLock and the other
     * locks in the first false group are rejected outright, without looking at what they guard.
     */
    override fun invoke(target: Target): Boolean =
            when (target) {
                is Target.Unknown -> false

                is Target.App.Unknown,
                is Target.App.Play,
                is Target.App.Bookmark,
                is Target.App.RemoveFromContinuousWatching,

                is Target.Lock.FreemiumLock,
                is Target.Lock.GeolocationLock,
                is Target.Lock.ContentRatingLock,
                is Target.Lock.ContentRatingAdvisoryLock,
                is Target.Lock.UnsupportedLock,
                is Target.Lock.LiveLock,
                is Target.App.RevokeDevice -> false

                is Target.Download -> false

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
                is Target.App.AccountPushNotificationManagement,
                is Target.App.AccountPrivacyPolicy,
                is Target.App.AccountPrivacyPolicyCookies,
                is Target.App.AccountPrivacyPolicyPersonalInformation,
                is Target.App.AccountProfileManagement,
                is Target.App.AccountProfileManagementCreation,
                is Target.App.AccountTermsSubscriptions,
                is Target.App.AccountTermsUsage,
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
                is Target.Live,
                is Target.Replay -> true

                is Target.Url -> true

                is Target.App.Logout -> userManager.isConnected()
                is Target.App.Feedback -> feedbackEntryFilter.isEntryEnabled(FeedbackEntry.FEEDBACK)
                is Target.App.FeatureSuggestion -> feedbackEntryFilter.isEntryEnabled(FeedbackEntry.FEATURE_SUGGESTION)
                is Target.App.QuadeRo -> feedbackEntryFilter.isEntryEnabled(FeedbackEntry.ISSUE_REPORTING)
                // A lock is supported when the target it guards is
                is Target.Lock.ParentalCodeLock,
                is Target.Lock.NorreMexLock,
                is Target.Lock.DeleteDeviceLock,
                is Target.Lock.RefreshAuthLock,
                is Target.Lock.RequireAuthLock,
                is Target.Lock.RequireAdvertisingConsentLock -> invoke((target as Target.Lock).originalTarget)
                // With no guarded target, only the sign-in itself is asked for
                is Target.OptionalTargetLock.RequireAuthLock -> target.originalTarget?.let { invoke(it) } ?: true
            }
}
