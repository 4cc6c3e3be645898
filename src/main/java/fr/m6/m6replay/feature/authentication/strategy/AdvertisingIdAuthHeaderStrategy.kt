/*
 * Adds a header to the outgoing request builder whose value is a JSON object with an advertising
 * id and a consent flag. Both come from the device's advertising info, except that when
 * do-not-track is set they become the id "0" and false consent. reset has no state to clear.
 */
package fr.m6.m6replay.feature.authentication.strategy

import advertising.AdvertisingIdProvider

import android.content.Context

import authentication.AuthHeaderStrategy

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation

import okhttp3.Request

import org.json.JSONObject

@Instrumented
class AdvertisingIdAuthHeaderStrategy(val context: Context) : AuthHeaderStrategy {
    override fun addAuthHeaders(
        request: Request,
        builder: Request.Builder
    ): Boolean {

        val advertisingInfo = AdvertisingIdProvider.getAdvertisingInfo(context, true)
        val advertisingIdJson = JSONObject()

        // If DoNotTrack is set to true, send 0s
        if (advertisingInfo.doNotTrack) {
            advertisingIdJson.put("google_advertising_id", "0")
            advertisingIdJson.put("os_consent", false)
        } else {
            advertisingIdJson.put("google_advertising_id", advertisingInfo.id)
            // Consent is the inverse of limit-ad-tracking, so a device that limits tracking sends
            // false.
            advertisingIdJson.put("os_consent", !advertisingInfo.isLimitAdTrackingEnabled)
        }

        builder.addHeader("X-Auth-additional-ad-ids", JSONObjectInstrumentation.toString(advertisingIdJson))

        // Always reports that a header was added, whichever branch ran.
        return true
    }

    override fun reset(params: AuthHeaderStrategy.Params?) {
        // nothing to do
    }
}
