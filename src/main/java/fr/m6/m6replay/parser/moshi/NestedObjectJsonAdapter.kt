/*
 * Unwraps a value stored under one key of a JSON object. The delegate reads that key's value, and
 * every other field is skipped. For example, with key "data", {"meta":1,"data":{...}} gives the
 * delegate {...}. When optional is set and a look-ahead finds no such key, the delegate instead
 * reads the whole value as it stands.
 */
package fr.m6.m6replay.parser.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class NestedObjectJsonAdapter<T>(
    private val delegate: JsonAdapter<T>,
    private val key: String,
    private val optional: Boolean
) : JsonAdapter<T>() {
    private val keyOptions: JsonReader.Options = JsonReader.Options.of(key)

    override fun fromJson(reader: JsonReader): T? {
        if (optional) {
            // When the key is missing, the delegate reads the whole object itself
            val hasKey = reader.peekJson().use { peeker ->
                peeker.setFailOnUnknown(false)
                if (peeker.peek() == JsonReader.Token.BEGIN_OBJECT) {
                    peeker.beginObject()
                    while (peeker.hasNext()) {
                        if (peeker.selectName(keyOptions) != -1) {
                            // Leaving the object partway through is harmless, because use closes
                            // the peeker and the real reader has not moved.
                            return@use true
                        }
                        peeker.skipName()
                        peeker.skipValue()
                    }
                    peeker.endObject()
                }
                return@use false
            }
            if (!hasKey) {
                return delegate.fromJson(reader)
            }
        }

        reader.beginObject()
        while (reader.hasNext()) {
            if (reader.selectName(keyOptions) == -1) {
                reader.skipName()
                reader.skipValue()
            } else {
                val value = delegate.fromJson(reader)
                // The remaining fields are drained so that endObject succeeds and the reader ends
                // just after the enclosing object.
                while (reader.hasNext()) {
                    reader.skipName()
                    reader.skipValue()
                }
                reader.endObject()
                return value
            }
        }
        // Reached when the object ends without the key and optional is false, or when the optional
        // look-ahead found it but this pass did not.
        throw JsonDataException("Key for nested object '$key' not found at ${reader.path}")
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        throw NotImplementedError()
    }
}
