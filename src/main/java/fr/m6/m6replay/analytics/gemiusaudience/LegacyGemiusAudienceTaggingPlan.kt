/*
 * Sends a Gemius Audience screen for each page view reported through AnalyticsEventTracker, while
 * service-enter and event calls do nothing. A consent flag follows the device analytics consent
 * stream, which is subscribed to at construction. Page type and login state are always sent, and
 * the age bracket and gender are added only while consent is set. Age and gender are read from the
 * account only when the user is connected; otherwise they fall back to "unknown".
 */
package fr.m6.m6replay.analytics.gemiusaudience

import analytics.AnalyticsEventTracker
import android.content.Context
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import fr.m6.m6replay.user.UserManager2
import io.reactivex.rxjava3.disposables.Disposable
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusAudienceApi
import java.util.Calendar
import javax.inject.Inject
import fr.m6.m6replay.user.Gender
import age.getAge
import io.reactivex.rxjava3.core.Observer

open class LegacyGemiusAudienceTaggingPlan @Inject constructor(
    private val context: Context,
    private val gemiusAudienceApi: GemiusAudienceApi,
    deviceConsentSupplier: DeviceConsentSupplier,
    private val userManager: UserManager2,
) : AnalyticsEventTracker() {
    /**
     * Replaces each run of whitespace in the page type with a single hyphen.
     */
    private val whitespacePattern = Regex("\\s+")

    @Volatile
    private var consentGiven = false

    init {
        // Errors and completion are ignored, so the flag keeps its last received value.
        deviceConsentSupplier.analyticsConsentObservable.subscribe(object : Observer<ConsentDetails> {
            override fun onSubscribe(d: Disposable) {
                // no-op
            }

            override fun onNext(t: ConsentDetails) {
                consentGiven = t.consent
            }

            override fun onError(e: Throwable) {
                // no-op
            }

            override fun onComplete() {
                // no-op
            }
        })
    }

    override fun trackServiceEnter(service: Service?) {
        // Nothing to do here
        return
    }

    override fun sendPageView(pageName: String, vararg params: Pair<String, String>) {
        val data = mutableMapOf<String, String>()

        // Built as the page name, a slash, then the params joined by joinParams with "/", after
        // which whitespace becomes hyphens. For example, "my page" with joined params "x" gives
        // "my-page/x".
        val pageType = "$pageName/${joinParams(arrayOf(*params), separator = "/")}"
            .let { whitespacePattern.replace(it, "-") }
        data["page_type"] = pageType
        data["isLoggedIn"] = userManager.isConnected().toString()

        if (consentGiven) {

            val currentDate = Calendar.getInstance()
            // Null when there is no account, the user is not connected, or getAge returns null.
            val userAge = userManager.getAccount()
                ?.let { user -> user.takeIf { userManager.isConnected() } }
                ?.let { userInfo ->
                    getAge(userInfo, currentDate)?.toInt()
                }

            // A null age matches no range and falls to "unknown", as do negative ages. For
            // example, 27 gives "2529" and any age of 60 or more gives "6000".
            val ageBracket = when {
                userAge in IntRange(0, 12) -> "012"
                userAge in IntRange(13, 17) -> "1317"
                userAge in IntRange(18, 24) -> "1824"
                userAge in IntRange(25, 29) -> "2529"
                userAge in IntRange(30, 39) -> "3039"
                userAge in IntRange(40, 49) -> "4049"
                userAge in IntRange(50, 59) -> "5059"
                userAge in IntRange(60, Int.MAX_VALUE) -> "6000"
                else -> "unknown"
            }

            data["userAgeBracket"] = ageBracket

            val gender = userManager.getAccount()
                ?.takeIf { userManager.isConnected() }
                ?.gender

            // Any other gender, including null for a missing or disconnected account, is sent as
            // "unknown".
            data["userGender"] = when (gender) {
                Gender.MALE -> "male"
                Gender.FEMALE -> "female"
                else -> "unknown"
            }
        }

        // Sent whether or not consent is set; only the userAgeBracket and userGender keys depend
        // on it.
        gemiusAudienceApi.sendScreen(context, data)
    }

    override fun sendEvent(eventSectionType: String, eventCategoryType: String, eventActionType: String, vararg params: Pair<String, String>) {
        return
    }
}
