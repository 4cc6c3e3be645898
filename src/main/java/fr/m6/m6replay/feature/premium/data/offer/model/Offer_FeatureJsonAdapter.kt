/*
 * Converts Offer.Feature to and from a JSON object whose single key, code, holds the title
 * property. fromJson skips every other key and fails when code is absent or null. toJson writes
 * only code and refuses a null object.
 */
package fr.m6.m6replay.feature.premium.data.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Offer_FeatureJsonAdapter(moshi: Moshi) : JsonAdapter<Offer.Feature>() {
    /**
     * The JSON key is code, but the Kotlin property is title. The error calls pass title first and
     * code second.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(java.lang.String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(Offer.Feature)"

    override fun fromJson(reader: JsonReader): Offer.Feature {
        reader.beginObject()
        var title: String? = null
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index != -1) {
                if (index != 0) continue
                title = stringAdapter.fromJson(reader)
                if (title == null) {
                    // An explicit null throws here. An absent key is caught after the loop by
                    // missingProperty.
                    throw Util.unexpectedNull("title", "code", reader)
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        if (title == null) {
            throw Util.missingProperty("title", "code", reader)
        }
        return Offer.Feature(title)
    }

    override fun toJson(writer: JsonWriter, value: Offer.Feature?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        // Writes title back under the key code, so JSON written here can be read again by fromJson
        // above.
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
