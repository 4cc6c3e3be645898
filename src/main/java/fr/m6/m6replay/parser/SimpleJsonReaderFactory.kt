/*
 * Helpers for building SimpleJsonReaders from strings and for turning org.json values into plain
 * Kotlin maps and lists. mapJSONValue and toList call each other recursively, so nested objects
 * and arrays at any depth become nested maps and lists.
 */
package fr.m6.m6replay.parser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject

object SimpleJsonReaderFactory {

    /**
     * Hands back the reader itself without consuming anything, so callers can reach a JsonReader
     * at the current position; writing is not supported.
     */
    val jsonReaderAdapter = object : JsonAdapter<JsonReader>() {
        override fun fromJson(reader: JsonReader) = reader

        override fun toJson(writer: JsonWriter, value: JsonReader?) { throw NotImplementedError() }
    }

    fun createFromString(stringSource: String): SimpleJsonReader {
        // The string is copied as UTF-8 into an in-memory buffer that the returned reader takes
        // its input from.
        val source = Buffer().apply { writeUtf8(stringSource) }
        return MoshiSimpleJsonReader(JsonReader.of(source))
    }

    /**
     * Converts a value taken from org.json into plain maps, lists or null.
     */
    fun mapJSONValue(valueFromJSONObject: Any?): Any? {
        return when {
            // The org.json null marker becomes a Kotlin null.
            valueFromJSONObject == JSONObject.NULL -> null
            valueFromJSONObject is JSONObject -> {
                val json = valueFromJSONObject
                // A LinkedHashMap keeps the keys in the order that keys() returns them.
                val result = LinkedHashMap<String, Any?>(json.length())
                val keys = json.keys()
                while (keys.hasNext()) {
                    val name = keys.next()
                    val value = mapJSONValue(json.opt(name))
                    result[name] = value
                }
                result
            }
            valueFromJSONObject is JSONArray -> {
                toList(valueFromJSONObject)
            }
            else -> valueFromJSONObject
        }
    }

    fun toList(array: JSONArray): List<Any?> {
        val size = array.length()
        val result = ArrayList<Any?>(size)
        // With an empty array the range 0..-1 is empty, so an empty list is returned.
        for (i in 0..size - 1) {
            val value = mapJSONValue(array.opt(i))
            result.add(value)
        }
        return result
    }
}
