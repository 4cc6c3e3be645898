/*
 * Decodes a value with a delegate adapter and falls back to a fixed default when the delegate
 * throws JsonDataException. The delegate reads from a peeked copy, so a failure partway through
 * leaves the real reader untouched at the start of the value. Other exceptions propagate, and
 * writing is not supported.
 */
package fr.m6.m6replay.parser.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class DefaultValueJsonAdapter<T>(
    private val delegate: JsonAdapter<T>,
    private val defaultValue: T
) : JsonAdapter<T>() {
    override fun fromJson(reader: JsonReader): T? {
        return reader.peekJson().use { peeker ->
            try {
                delegate.fromJson(peeker)
            } catch (e: JsonDataException) {
                defaultValue
            }
        }.also {
            // Skipping the value on the real reader moves it past the value whether decoding
            // succeeded or fell back.
            reader.skipValue()
        }
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        throw NotImplementedError()
    }
}
