/*
 * Moshi adapter that reads an AccountConsent from a JSON object whose keys name consent types and
 * whose values are objects with consent and form fields. Each key is turned into a
 * ConsentDetails.Type, and readConsentDetails must consume exactly that value object so that the
 * outer loop resumes at the next key.
 */
package fr.m6.m6replay.feature.consent.account.data.parser

import com.squareup.moshi.JsonReader

import fr.m6.m6replay.feature.gdpr.model.AccountConsent

import fr.m6.m6replay.feature.consent.common.model.ConsentDetails

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class AccountConsentAdapter {

    @FromJson
    fun fromJson(jsonReader: JsonReader): AccountConsent {
        val consentList = mutableListOf<ConsentDetails>()

        // Input that is not an object yields an empty AccountConsent, and its token is left
        // unread.
        if (jsonReader.peek() == JsonReader.Token.BEGIN_OBJECT) {
            jsonReader.beginObject()

            while (jsonReader.hasNext()) {
                try {
                    val type = ConsentDetails.Type.fromValue(jsonReader.nextName())
                    val consentDetails = readConsentDetails(type, jsonReader)
                    consentList.add(consentDetails)
                } catch (ignore: IllegalArgumentException) {
                    // nextName has already consumed the key, so skipValue drops only its value and
                    // the loop moves on to the next key.
                    jsonReader.skipValue()
                }
            }

            jsonReader.endObject()
        }

        return AccountConsent(consentList)
    }

    @ToJson
    fun toJson(accountConsent: AccountConsent): String {
        throw NotImplementedError()
    }

    fun readConsentDetails(type: ConsentDetails.Type, jsonReader: JsonReader): ConsentDetails {
        // Defaults apply when a field is absent: consent is false and form is NOT_SET. A form
        // string that fromValue rejects also leaves NOT_SET, because nextString has already
        // consumed it.
        var consent = false
        var form = ConsentDetails.Form.NOT_SET

        jsonReader.beginObject()

        while (jsonReader.hasNext()) {
            val name = jsonReader.nextName()
            when (name) {
                "consent" -> consent = jsonReader.nextBoolean()
                "form" -> {
                    try {
                        form = ConsentDetails.Form.fromValue(jsonReader.nextString())
                    } catch (ignore: IllegalArgumentException) {
                    }
                }
                else -> jsonReader.skipValue()
            }
        }

        jsonReader.endObject()

        return ConsentDetails(type, consent, form)
    }
}
