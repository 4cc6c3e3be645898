/*
 * Moshi adapter that reads a JSON array into a list, dropping null elements, and writes each
 * element back out in order. The companion's factory hands this adapter to Moshi only for
 * unannotated List fields whose element raw type is the given class.
 */
package json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

/**
 * Reads a JSON array into a List, leaving out its null elements. create(type) gives the factory
 * that Moshi uses for List<type> fields.
 */
class NullSkippingListAdapter<T>(private val elementAdapter: JsonAdapter<T>) : JsonAdapter<List<T>>() {

    override fun fromJson(reader: JsonReader): List<T> {
        val result = ArrayList<T>()
        reader.beginArray()
        while (reader.hasNext()) {
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                // An element that the element adapter itself reads as null is dropped too, not
                // only a literal JSON null.
                elementAdapter.fromJson(reader)?.let { result.add(it) }
            }
        }
        reader.endArray()
        return result
    }

    override fun toJson(writer: JsonWriter, value: List<T>?) {
        writer.beginArray()
        value?.forEach { elementAdapter.toJson(writer, it) }
        writer.endArray()
    }

    companion object {
        fun create(elementType: Class<*>): JsonAdapter.Factory = JsonAdapter.Factory { type, annotations, moshi ->
            if (annotations.isNotEmpty() || Types.getRawType(type) != List::class.java) {
                null
            } else {
                val listElementType = Types.collectionElementType(type, List::class.java)
                // Returning null lets Moshi try its other factories, so lists of other element
                // types keep their usual adapter.
                if (Types.getRawType(listElementType) != elementType) {
                    null
                } else {
                    // nullSafe lets a whole JSON null read as a null list, since fromJson expects
                    // an array.
                    NullSkippingListAdapter(moshi.adapter<Any>(listElementType)).nullSafe()
                }
            }
        }
    }
}
