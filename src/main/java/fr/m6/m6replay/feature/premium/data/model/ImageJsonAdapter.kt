/*
 * Reads and writes Image as a JSON object with a single externalKey string through Moshi. fromJson
 * walks the object's names against a prebuilt options list, storing the key and skipping any other
 * field. It fails if the key never appears, and toJson writes that one field and rejects a null
 * Image.
 */
package fr.m6.m6replay.feature.premium.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("externalKey")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "externalKey")

    override fun toString(): String = "GeneratedJsonAdapter(Image)"

    override fun fromJson(reader: JsonReader): Image {
        var externalKey: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options, so 0 means externalKey and -1 means any
            // other name. An explicit JSON null for the key throws at once.
            when (reader.selectName(options)) {
                0 -> externalKey =
                        stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'externalKey' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws here instead of building an Image.
        return Image(
                externalKey = externalKey ?: throw JsonDataException("Required property 'externalKey' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: Image?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("externalKey")
        stringAdapter.toJson(writer, value.externalKey)
        writer.endObject()
    }
}
