package com.obnomex.feature.consent.device.data.parser

import com.obnomex.feature.consent.common.model.ConsentDetails
import com.obnomex.feature.consent.common.model.ConsentDetails.ConsentForm
import com.obnomex.feature.consent.common.model.ConsentDetails.ConsentType
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import model.ConsentData
import sylarex.ConsentRequest
import model.VendorConsent

class DeviceConsentAdapter {

    /**
     * Reads one consent object. A missing field keeps consent false and form NOT_SET, and so does
     * an unknown form value. Other keys are skipped.
     */
    private fun readConsentDetails(type: ConsentType, reader: JsonReader): ConsentDetails {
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

        return ConsentDetails(type, consent, consentForm)
    }

    @FromJson
    fun fromJson(jsonReader: JsonReader): ConsentData {

        // A body that is not an object, such as null or an array, is consumed and replaced by
        // ConsentData(), so the parse does not fail.
        if (jsonReader.peek() != JsonReader.Token.BEGIN_OBJECT) {
            jsonReader.skipValue()
            return ConsentData()
        }

        val consentDetailsList = mutableListOf<ConsentDetails>()
        var vendorConsent = VendorConsent(ConsentRequest.NoConsentString)
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            val name = jsonReader.nextName()
            // The "vendor" object carries the consent string. If it is absent or has no
            // consentString, the result keeps NoConsentString.
            if (name == "vendor") {
                var consentString: ConsentRequest = ConsentRequest.NoConsentString
                jsonReader.beginObject()
                while (jsonReader.hasNext()) {
                    when (jsonReader.nextName()) {
                        "consentString" -> {
                            // Moshi's nextString throws on a JSON null here, which fails the whole
                            // parse.
                            consentString = ConsentRequest.ValidConsentString(jsonReader.nextString())
                        }
                        else -> {
                            jsonReader.skipValue()
                        }
                    }
                }
                jsonReader.endObject()
                vendorConsent = VendorConsent(consentString)
            } else {
                // Any other key is taken as a consent type. An unknown type throws in fromValue
                // before the reader moves, so its value is skipped instead.
                try {
                    consentDetailsList.add(
                        readConsentDetails(
                            ConsentType.fromValue(name),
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

        // Consents follow the JSON key order. A repeated type key adds a second entry.
        return ConsentData(consentDetailsList, vendorConsent)
    }

    @ToJson
    fun toJson(deviceConsent: ConsentData): String {
        TODO()
    }
}
