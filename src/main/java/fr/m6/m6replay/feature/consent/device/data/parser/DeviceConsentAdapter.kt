/*
 * Reads a DeviceConsent from JSON with Moshi's JsonReader. The "vendor" key becomes the TCF vendor
 * consent with its consent string, and every other key is taken as a consent type name whose
 * object readConsentDetails turns into one ConsentDetails. Unknown type names and unknown form
 * values are caught as IllegalArgumentException and ignored, so one bad entry does not abort the
 * parse.
 */
package fr.m6.m6replay.feature.consent.device.data.parser

import com.squareup.moshi.JsonReader
import fr.m6.m6replay.feature.tcf.model.ConsentString
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import fr.m6.m6replay.feature.gdpr.model.VendorConsentDetails as TcfConsent
import fr.m6.m6replay.feature.consent.common.model.ConsentDetails
import jsonadapter.FromJsonMethod
import jsonadapter.ToJsonMethod
import java.io.IOException

class DeviceConsentAdapter {
    @FromJsonMethod
    @Throws(IOException::class)
    fun fromJson(jsonReader: JsonReader): DeviceConsent {
        // Any token other than an object is consumed by skipValue and yields a default
        // DeviceConsent, so the reader still ends up past this value.
        return when (jsonReader.peek()) {
            JsonReader.Token.BEGIN_OBJECT -> {
                val consentDetails = mutableListOf<ConsentDetails>()
                // Without a "vendor" key the result still carries a vendor consent, holding
                // NoConsentString.
                var tcfConsent: TcfConsent = TcfConsent(ConsentString.NoConsentString)
                jsonReader.beginObject()
                while (jsonReader.hasNext()) {
                    val name = jsonReader.nextName()
                    if (name == "vendor") {
                        // Each vendor object starts from NoConsentString and only a
                        // "consentString" key replaces it; if that key repeats, the last value is
                        // kept.
                        var consentString: ConsentString = ConsentString.NoConsentString
                        jsonReader.beginObject()
                        while (jsonReader.hasNext()) {
                            when (jsonReader.nextName()) {
                                "consentString" -> {
                                    consentString = ConsentString.ValidConsentString(jsonReader.nextString())
                                }
                                else -> jsonReader.skipValue()
                            }
                        }
                        jsonReader.endObject()
                        // A second "vendor" key overwrites the first, while duplicate type keys
                        // are appended and so appear twice in consentDetails.
                        tcfConsent = TcfConsent(consentString)
                    } else {
                        // The type argument is resolved before the reader is touched, so when
                        // fromValue throws, the whole value is still unread and skipValue drops it
                        // cleanly.
                        try {
                            // consomme tout l'objet
                            // et vient y extraire le consentement 'métier' de ce type
                            consentDetails +=
                                readConsentDetails(
                                    type = ConsentDetails.Type.Companion.fromValue(name),
                                    reader = jsonReader,
                                )
                        } catch (e: IllegalArgumentException) {
                            // type inconnu : on ignore la valeur
                            jsonReader.skipValue()
                        }
                    }
                }

                jsonReader.endObject()
                DeviceConsent(consentDetails, tcfConsent)
            }

            else -> {
                jsonReader.skipValue()
                DeviceConsent()
            }
        }
    }

    @Throws(IOException::class)
    fun readConsentDetails(type: ConsentDetails.Type, reader: JsonReader): ConsentDetails {
        // Missing keys keep these defaults, so {"consent":true} gives consent true with form
        // NOT_SET, and {} gives false with NOT_SET.
        var consent = false
        var form: ConsentDetails.Form = ConsentDetails.Form.NOT_SET

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "consent" -> consent = reader.nextBoolean()
                "form" ->
                    try {
                        // The string is consumed before fromValue runs, so a rejected form value
                        // still leaves the reader past it.
                        val nextString = reader.nextString()

                        form = ConsentDetails.Form.Companion.fromValue(nextString)
                    } catch (e: IllegalArgumentException) {
                        // forme inconnue : on conserve NOT_SET
                    }

                else -> reader.skipValue()
            }
        }
        reader.endObject()

        return ConsentDetails(type = type, consent = consent, form = form)
    }


    @ToJsonMethod
    fun toJson(deviceConsent: DeviceConsent): String {
        TODO()
    }
}
