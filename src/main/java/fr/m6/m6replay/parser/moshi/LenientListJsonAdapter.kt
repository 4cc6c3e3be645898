/*
 * Reads a JSON array while dropping elements that fail to decode or that decode to null, so one
 * bad item does not fail the whole list. Each element is decoded from a peeked copy, so the real
 * reader never stops partway through an element. Writing is not supported.
 */
package fr.m6.m6replay.parser.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class LenientListJsonAdapter<T>(private val delegate: JsonAdapter<T>) : JsonAdapter<List<T?>>() {
    override fun fromJson(reader: JsonReader): List<T?> {
        val elements = mutableListOf<T>()
        reader.beginArray()
        while (reader.hasNext()) {
            try {
                reader.peekJson().use { peeker ->
                    val element = delegate.fromJson(peeker)
                    element?.let {
                        elements += it
                    }
                }
            } catch (e: JsonDataException) {
                // Ignore
            }
            // This skip runs after both success and failure, moving the reader to the next
            // element; without it the loop would read the same element again.
            reader.skipValue()
        }
        reader.endArray()
        return elements
    }

    override fun toJson(writer: JsonWriter, value: List<T?>?) {
        throw NotImplementedError()
    }

    companion object {
        private val TAG = LenientListJsonAdapter::class.java.name
        fun <T> newFactory(type: Class<T>): JsonAdapter.Factory {
            return LenientListFactory(type)
        }
    }
}
