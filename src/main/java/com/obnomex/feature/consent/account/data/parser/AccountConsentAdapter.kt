package com.obnomex.feature.consent.account.data.parser

import com.obnomex.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails as GdprConsentDetails
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

/**
 * Reads an object keyed by consent type into AccountConsent. Unknown types are dropped, and a
 * non-object root gives an empty consent list.
 */
class AccountConsentAdapter {

    @FromJson
    fun fromJson(jsonReader: JsonReader): AccountConsent {
        val listConsents = mutableListOf<ConsentDetails>()

        // The JSON root element is a JsonObject
        if (jsonReader.peek() == JsonReader.Token.BEGIN_OBJECT) {
            jsonReader.beginObject()

            // Iterate over JsonObject elements
            while (jsonReader.hasNext()) {
                // When fromValue rejects the key, the name is already consumed but its value is
                // not. skipValue keeps the reader aligned on the next entry.
                try {
                    // for each JsonObject, the name is the type of consent (cf ConsentType)
                    val key = jsonReader.nextName()
                    // wrap value to a ConsentDetails (eventual ConsentType unknown)
                    val consentDetail = readConsentDetails(
                        type = ConsentDetails.ConsentType.fromValue(key),
                        reader = jsonReader,
                    )
                    // and add it to ConsentDetails list
                    listConsents.add(consentDetail)
                } catch (e: IllegalArgumentException) {
                    // unknown ConsentType
                    jsonReader.skipValue()
                }
            }

            jsonReader.endObject()
        } else {
            // A root that is not an object is skipped, so callers get AccountConsent with no
            // consents rather than an error.
            jsonReader.skipValue()
        }

        // AccountConsent holds the gdpr consent types, matched by value; a type it has no name for
        // (AD_TARGETING_DATA_SHARING) is dropped.
        return AccountConsent(
            consentDetails = listConsents.mapNotNull { consent ->
                GdprConsentDetails.Type.values().firstOrNull { it.value == consent.type.value }?.let { type ->
                    GdprConsentDetails(type, consent.consent, GdprConsentDetails.Form.valueOf(consent.form.name))
                }
            },
        )
    }

    @ToJson
    fun toJson(accountConsent: AccountConsent): String {
        // Writing is not supported. Any serialization of AccountConsent through this adapter
        // throws.
        throw NotImplementedError()
    }

    fun readConsentDetails(
        type: ConsentDetails.ConsentType,
        reader: JsonReader,
    ): ConsentDetails {
        // Defaults used when a field is absent: consent is false and form is NOT_SET.
        var consent = false
        var form = ConsentDetails.ConsentForm.NOT_SET

        reader.beginObject()

        while (reader.hasNext()) {
            // Any field other than consent and form is skipped, so extra fields in an entry are
            // tolerated.
            when (reader.nextName()) {
                "consent" -> {
                    consent = reader.nextBoolean()
                }
                "form" -> {
                    try {
                        // nextString has already consumed the value, so an unknown form only
                        // leaves form at NOT_SET and reading continues.
                        form = ConsentDetails.ConsentForm.fromValue(reader.nextString())
                    } catch (e: IllegalArgumentException) {
                        // unknown ConsentForm
                    }
                }
                else -> reader.skipValue()
            }
        }

        reader.endObject()

        return ConsentDetails(
            type = type,
            consent = consent,
            form = form,
        )
    }
}
