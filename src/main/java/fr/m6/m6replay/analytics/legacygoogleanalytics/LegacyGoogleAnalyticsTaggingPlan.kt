/*
 * Maps the generic analytics calls onto a Google Analytics tracker: events become
 * category/action/label hits, page views become screen views with their params dropped, and
 * account connection or disconnection rebuilds the tracker so its user settings follow the
 * session.
 */
package fr.m6.m6replay.analytics.legacygoogleanalytics

import analytics.AnalyticsEventTracker
import javax.inject.Inject
import tracking.GoogleAnalyticsTracker
import fr.m6.m6replay.user.User

class LegacyGoogleAnalyticsTaggingPlan @Inject constructor(
    private val googleAnalyticsTracker: GoogleAnalyticsTracker,
) : AnalyticsEventTracker() {
    override fun sendEvent(mainCategory: String, subCategory: String, action: String, vararg params: Pair<String, String>) {
        val mainCategoryFinal = if (subCategory.isEmpty()) mainCategory else "$mainCategory > $subCategory"
        // With an empty subCategory the category is just mainCategory; with params the label is
        // the action, an underscore, then whatever joinParams gives for the params joined by ", ",
        // while the action field stays bare.
        val actionAndParams = if (params.isEmpty()) action else action + "_" + joinParams(arrayOf(*params), ", ")
        googleAnalyticsTracker.trackEvent(
            mainCategoryFinal,
            action,
            actionAndParams
        )
    }

    override fun sendPageView(screenName: String, vararg params: Pair<String, String>) {
        googleAnalyticsTracker.trackScreenView(screenName)
    }

    override fun reportAccountConnectionEvent(user: User) {
        googleAnalyticsTracker.refreshTracker()
    }

    override fun reportAccountDisconnectionEvent(user: User) {
        googleAnalyticsTracker.refreshTracker()
    }
}
