/*
 * Converts ConsentedSdk to and from a JSON object with the keys id and consentTypes, using a
 * string adapter and a list-of-enum adapter taken from Moshi. Writing emits both keys in a fixed
 * order. Reading accepts them in any order and skips unknown keys, building the object only after
 * the closing brace, so both keys must be present and non-null.
 */
package fr.m6.m6replay.feature.consent.device.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import fr.m6.m6replay.feature.consent.common.model.ConsentDetails

internal class ConsentedSdkJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConsentedSdk>() {

    override fun toString(): String = "GeneratedJsonAdapter(ConsentedSdk)"

    override fun toJson(writer: JsonWriter, value: ConsentedSdk?) {
        // Null values are refused here, so callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("consentTypes")
        listOfTypeAdapter.toJson(writer, value.consentTypes)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ConsentedSdk {
        var id: String? = null
        var consentTypes: List<ConsentDetails.Type>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                // How each string becomes a ConsentDetails.Type, and what an unknown one does,
                // depends on the enum adapter Moshi returns for that type.
                1 -> consentTypes = listOfTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "consentTypes", "consentTypes", reader
                )
            }
        }
        reader.endObject()

        // Missing keys are reported only now, after the whole object has been read.
        var result = ConsentedSdk(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            consentTypes = consentTypes ?: throw Util.missingProperty(
                "consentTypes", "consentTypes", reader
            ),
        )

        return result
    }

    private val options: JsonReader.Options = JsonReader.Options.of("id", "consentTypes",)

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val listOfTypeAdapter: JsonAdapter<List<ConsentDetails.Type>> = moshi.adapter(Types.newParameterizedType(List::class.java, ConsentDetails.Type::class.java), emptySet(), "consentTypes")
}
