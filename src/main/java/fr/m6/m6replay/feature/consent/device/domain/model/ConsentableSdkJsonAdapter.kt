/*
 * Converts ConsentableSdk to and from a JSON object with the keys id and consents, handing each
 * value to adapters taken from the Moshi instance at construction. Reading gathers both fields in
 * nullable locals while keys arrive in any order. It builds the object only after the closing
 * brace, so a missing or null field fails with a JsonDataException naming it.
 */
package fr.m6.m6replay.feature.consent.device.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ConsentableSdkJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConsentableSdk>() {

    override fun toString(): String = "GeneratedJsonAdapter(ConsentableSdk)"

    override fun toJson(writer: JsonWriter, value: ConsentableSdk?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("consents")
        listOfStringAdapter.toJson(writer, value.consents)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ConsentableSdk {
        var id: String? = null
        var consents: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options for a known key and -1 for any other,
            // whose name and value are skipped so extra fields are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> consents = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consents", "consents", reader)
            }
        }
        reader.endObject()

        var result = ConsentableSdk(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            consents = consents ?: throw Util.missingProperty("consents", "consents", reader),
        )

        return result
    }

    /**
     * The order of names here fixes the indices matched above: 0 is id and 1 is consents.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "consents",)

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "consents")
}
