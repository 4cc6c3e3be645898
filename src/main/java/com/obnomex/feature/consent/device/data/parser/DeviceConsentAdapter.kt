/*
 * Moshi adapter that turns a consent response into DeviceConsent. The expected body is an object
 * whose "vendor" key holds an object with a "consentString", and whose other keys name consent
 * types, each holding an object with "consent" and "form". fromJson walks the keys in order, hands
 * each type's object to readConsentDetails, and skips values whose key it cannot map, so unknown
 * keys do not fail the parse.
 */
package com.obnomex.feature.consent.device.data.parser

import com.obnomex.feature.consent.common.model.ConsentDetails
import com.obnomex.feature.consent.common.model.ConsentDetails.ConsentForm
import com.obnomex.feature.consent.common.model.ConsentDetails.ConsentType
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails as DeviceConsentDetails
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import fr.m6.m6replay.feature.gdpr.model.VendorConsentDetails
import fr.m6.m6replay.feature.tcf.model.ConsentString

class DeviceConsentAdapter {

    /**
     * Missing fields keep the defaults, consent false and form NOT_SET; an unknown form string is
     * caught and also leaves NOT_SET.
     */
    private fun readConsentDetails(type: DeviceConsentDetails.Type, reader: JsonReader): DeviceConsentDetails {
        var consent = false
        var consentForm = ConsentForm.NOT_SET

        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            when (name) {
                "consent" -> {
                    consent = reader.nextBoolean()
                }
                "form" -> {
                    try {
                        consentForm = ConsentForm.fromValue(reader.nextString())
                    } catch ( iae: IllegalArgumentException) {}
                }
                else -> {
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The form is carried across enums by name, so ConsentForm and DeviceConsentDetails.Form
        // must share constant names.
        return DeviceConsentDetails(type, consent, DeviceConsentDetails.Form.valueOf(consentForm.name))
    }

    /**
     * Registered on the Moshi instance in DeviceConsentServerImpl, so Retrofit uses it to decode
     * DeviceConsent responses.
     */
    @FromJson
    fun fromJson(jsonReader: JsonReader): DeviceConsent {

        // A body that is not an object, such as null or an array, is consumed and replaced by
        // DeviceConsent(), so the parse does not fail.
        if (jsonReader.peek() != JsonReader.Token.BEGIN_OBJECT) {
            jsonReader.skipValue()
            return DeviceConsent()
        }

        val consentDetailsList = mutableListOf<DeviceConsentDetails>()
        // Stays NoConsentString when the body has no "vendor" key.
        var vendorConsent = VendorConsentDetails(ConsentString.NoConsentString)
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            val name = jsonReader.nextName()
            if (name == "vendor") {
                var consentString: ConsentString = ConsentString.NoConsentString
                jsonReader.beginObject()
                while (jsonReader.hasNext()) {
                    when (jsonReader.nextName()) {
                        "consentString" -> {
                            // Any string value is wrapped as ValidConsentString without further
                            // checks; a vendor object without this key gives NoConsentString.
                            consentString = ConsentString.ValidConsentString(jsonReader.nextString())
                        }
                        else -> {
                            jsonReader.skipValue()
                        }
                    }
                }
                jsonReader.endObject()
                vendorConsent = VendorConsentDetails(consentString)
            } else {
                try {
                    // The key is mapped through ConsentType.fromValue and then by enum name to
                    // DeviceConsentDetails.Type; if fromValue rejects the key, the catch skips its
                    // value. A type key that appears twice adds two entries.
                    consentDetailsList.add(
                        readConsentDetails(
                            DeviceConsentDetails.Type.valueOf(ConsentType.fromValue(name).name),
                            jsonReader
                        )
                    )
                } catch (iae: IllegalArgumentException) {
                    // In case we read an unknown type
                    jsonReader.skipValue()
                }
            }
        }
        jsonReader.endObject()

        return DeviceConsent(consentDetailsList, vendorConsent)
    }

    @ToJson
    fun toJson(deviceConsent: DeviceConsent): String {
        TODO()
    }
}
