/*
 * Sends Google Analytics screen views and events only while analytics consent is held, through one
 * Tracker whose "&uid" and "&npa" fields follow the current consent and account. Two consent
 * observables subscribed in init each rewrite a volatile flag and rebuild the tracker; the
 * analytics one also switches Firebase Analytics collection. refreshTracker rebuilds the tracker
 * on demand so the user id follows the signed-in account.
 */
package fr.m6.m6replay.analytics.legacygoogleanalytics

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import javax.inject.Inject
import app.resources4.TrackerResources
import tracking.GoogleAnalyticsTracker
import fr.m6.m6replay.user.UserManager2

@SuppressLint("CheckResult")
internal class LegacyGoogleAnalyticsTrackerImpl @Inject constructor(
    context: Context,
    deviceConsentSupplier: DeviceConsentSupplier,
    private val userManager: UserManager2,
) : GoogleAnalyticsTracker {
    private val googleAnalytics = GoogleAnalytics.getInstance(context)
    /**
     * Replaced wholesale by updateTracker, never edited in place; this first instance has neither
     * "&uid" nor "&npa" set until updateTracker runs.
     */
    private var tracker: Tracker = googleAnalytics.newTracker(TrackerResources.global_tracker)

    /**
     * Starts false, so no hit is sent until the analytics observable emits a true consent.
     */
    @Volatile
    private var analyticsConsent: Boolean = false

    @Volatile
    private var adsConsent: Boolean = false

    init {
        // Collection begins disabled and is only switched on by the analytics-consent subscription
        // below.
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(false)

        deviceConsentSupplier
            .analyticsConsentObservable
            .subscribe {
                analyticsConsent = it.consent
                updateTracker()
                // Runs after updateTracker, so the Firebase setting and the tracker's "&uid" are
                // both derived from the same new flag.
                FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(analyticsConsent)
            }

        deviceConsentSupplier
            .adTargetingConsentObservable
            .subscribe {
                adsConsent = it.consent
                updateTracker()
            }
    }

    override fun trackScreenView(screen: String?) {
        if (analyticsConsent) {
            tracker.run {
                setScreenName(screen)
                send(HitBuilders.ScreenViewBuilder().build())
            }
        }
    }

    override fun trackEvent(category: String, action: String?, label: String) {
        if (analyticsConsent) {
            tracker.run {
                send(HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build())
            }
        }
    }

    fun updateTracker() {
        // A fresh tracker is built each time instead of clearing fields on the old one, so a
        // "&uid" set earlier is gone once consent is withdrawn or getAccount returns null.
        googleAnalytics.newTracker(TrackerResources.global_tracker).let { newTracker ->
            val user = userManager.getAccount()?.id
            if (analyticsConsent && user != null) {
                newTracker.set("&uid", user)
            }

            // "&npa" is "0" only while ad-targeting consent is held and "1" in every other case.
            if (adsConsent) {
                newTracker.set("&npa", "0")
            } else {
                newTracker.set("&npa", "1")
            }
            tracker = newTracker
        }
    }

    override fun refreshTracker() {
        updateTracker()
    }
}
