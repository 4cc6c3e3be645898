/*
 * Keeps one device consent in memory and persists it as JSON in private SharedPreferences. It
 * loads the saved value once, when the singleton is built, and rewrites it on each assignment. The
 * two extension functions convert between DeviceConsent and the four-field
 * LocalExplicitDeviceConsent that the Moshi adapter reads and writes.
 */
package com.obnomex.plugin.consent.dummy.mobile

import android.content.Context
import com.obnomex.feature.consent.device.data.disk.LocalExplicitDeviceConsent
import com.obnomex.feature.consent.device.data.disk.LocalExplicitDeviceConsentJsonAdapter
import com.squareup.moshi.Moshi
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DummyDeviceConsentStorage @Inject constructor(context: Context) {
    /**
     * MODE_PRIVATE keeps this preference file readable only by the app.
     */
    private val preferences = context.getSharedPreferences("local_device_consent", Context.MODE_PRIVATE)
    private val adapter = LocalExplicitDeviceConsentJsonAdapter(Moshi.Builder().build())

    /**
     * Starts as the answer saved on the device (DeviceConsent() with defaults when none was) until a
     * dummy-screen button replaces it; each answer is saved, so the next start reads it back.
     */
    var consent: DeviceConsent = preferences.getString(KEY, null)?.let { adapter.fromJson(it) }?.toDeviceConsent() ?: DeviceConsent()
        set(value) {
            field = value
            // apply writes to disk in the background, so the in-memory field is current at once
            // even if the write has not landed yet.
            preferences.edit().putString(KEY, adapter.toJson(value.toLocal())).apply()
        }

    private companion object {
        const val KEY = "deviceConsent"

        // Only the answered (not NOT_SET) consents are saved, as explicit ones.
        fun DeviceConsent.toLocal(): LocalExplicitDeviceConsent {
            // An unanswered type maps to null; for example, AD_TARGETING with form NOT_SET is
            // saved as null rather than false.
            fun valueOf(type: ConsentDetails.Type) = getConsentByTypeOrDefault(type).takeIf { it.form != ConsentDetails.Form.NOT_SET }?.consent
            // The fifth field is always saved as null, so it holds no value when read back.
            return LocalExplicitDeviceConsent(valueOf(ConsentDetails.Type.AD_TARGETING), valueOf(ConsentDetails.Type.ANALYTICS),
                valueOf(ConsentDetails.Type.PERSONALIZATION), valueOf(ConsentDetails.Type.MULTIDEVICE_MATCHING), null)
        }

        /**
         * Inverse of toLocal for the four stored types. A null value comes back as NOT_SET with
         * false, so {true, null, null, null} reads as AD_TARGETING explicitly true and the other
         * three not set.
         */
        fun LocalExplicitDeviceConsent.toDeviceConsent(): DeviceConsent {
            val values = mapOf(ConsentDetails.Type.AD_TARGETING to adTargetingConsent, ConsentDetails.Type.ANALYTICS to analyticsConsent,
                ConsentDetails.Type.PERSONALIZATION to personalization, ConsentDetails.Type.MULTIDEVICE_MATCHING to multiDeviceMatching)
            // The list follows DeviceConsent.validTypes; a valid type outside the four map keys
            // gets NOT_SET, and vendor consent is always reset to its default.
            return DeviceConsent(DeviceConsent.validTypes.map { type ->
                values[type]?.let { ConsentDetails(type, it, ConsentDetails.Form.EXPLICIT) } ?: ConsentDetails(type, false, ConsentDetails.Form.NOT_SET)
            }, DeviceConsent.DEFAULT_VENDOR_CONSENT_DETAILS)
        }
    }
}
