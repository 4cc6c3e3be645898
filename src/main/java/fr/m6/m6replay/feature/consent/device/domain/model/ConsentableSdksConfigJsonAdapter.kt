/*
 * Reads and writes ConsentableSdksConfig as a JSON object with a single consentableSdks array,
 * handing each element to whatever adapter Moshi resolves for ConsentableSdk. Parsing keeps the
 * list in a nullable local until the object closes. It then throws a JsonDataException if the key
 * never appeared.
 */
package fr.m6.m6replay.feature.consent.device.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ConsentableSdksConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConsentableSdksConfig>() {

    override fun toString(): String = "GeneratedJsonAdapter(ConsentableSdksConfig)"

    override fun toJson(writer: JsonWriter, value: ConsentableSdksConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("consentableSdks")
        listOfConsentableSdkAdapter.toJson(writer, value.consentableSdks)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ConsentableSdksConfig {
        var consentableSdks: List<ConsentableSdk>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values, and an explicit null
            // for consentableSdks is rejected at once rather than treated as empty.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> consentableSdks = listOfConsentableSdkAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "consentableSdks", "consentableSdks", reader
                )
            }
        }
        reader.endObject()

        var result = ConsentableSdksConfig(
            consentableSdks = consentableSdks ?: throw Util.missingProperty(
                "consentableSdks", "consentableSdks", reader
            ),
        )

        return result
    }

    private val options: JsonReader.Options = JsonReader.Options.of("consentableSdks",)

    /**
     * Resolving List<ConsentableSdk> through Moshi lets Moshi supply the element adapter, so this
     * class holds no per-entry parsing itself.
     */
    private val listOfConsentableSdkAdapter: JsonAdapter<List<ConsentableSdk>> = moshi.adapter(Types.newParameterizedType(List::class.java, ConsentableSdk::class.java), emptySet(), "consentableSdks")
}
