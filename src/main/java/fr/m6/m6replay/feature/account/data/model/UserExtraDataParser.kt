/*
 * Decodes a JSON array of dataSet/dataKey/dataValue records into a two-level map, from dataSet to
 * dataKey to value, for properties marked @UserExtraData. UserExtraDataAdapterFactory hands out
 * the parser only for Map types that carry that qualifier. Records that lack a field, or whose
 * value is not a boolean, string or number, are dropped without failing the whole read.
 */
package fr.m6.m6replay.feature.account.data.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import fr.m6.m6replay.feature.account.data.api.UserExtraData
import java.lang.reflect.Type

class UserExtraDataParser private constructor() : JsonAdapter<Map<String, Map<String, Any>>>() {

    // Reads an array of {dataSet, dataKey, dataValue} objects and groups the values by dataSet, then dataKey
    @FromJson
    override fun fromJson(reader: JsonReader): Map<String, Map<String, Any>> {
        // Any top-level token other than an array is skipped and yields an empty map, so the
        // surrounding document keeps parsing.
        return if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray()
            val result = mutableMapOf<String, MutableMap<String, Any>>()
            while (reader.hasNext()) {
                val entry = if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                    reader.beginObject()
                    val dataKeys = mutableMapOf<String, String?>()
                    val dataValues = mutableMapOf<String, Any?>()
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "dataSet" -> dataKeys["dataSet"] = reader.nextString()
                            "dataKey" -> dataKeys["dataKey"] = reader.nextString()
                            "dataValue" -> dataValues["dataValue"] =
                                when (reader.peek()) {
                                    JsonReader.Token.BOOLEAN -> reader.nextBoolean()
                                    JsonReader.Token.STRING -> reader.nextString()
                                    // Numbers are read as Long, so a value of 3 arrives as a Long,
                                    // not an Int or Double.
                                    JsonReader.Token.NUMBER -> reader.nextLong()
                                    else -> {
                                        // Null, object and array values are consumed but leave
                                        // dataValue null, which later drops the entry.
                                        reader.skipValue()
                                        null
                                    }
                                }
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()

                    // An entry is kept only when all three fields are present and non-null. For
                    // example, {"dataSet":"a","dataKey":"k"} yields nothing.
                    if (dataKeys["dataSet"] != null && dataKeys["dataKey"] != null && dataValues["dataValue"] != null) {
                        Entry(
                            dataKeys["dataSet"]!!,
                            dataKeys["dataKey"]!!,
                            dataValues["dataValue"]!!
                        )
                    } else {
                        null
                    }
                } else {
                    // Array elements that are not objects are skipped, not treated as errors.
                    reader.skipValue()
                    null
                }

                if (entry != null) {
                    val dataSet = entry.dataSet
                    val dataKey = entry.dataKey
                    val dataValue = entry.dataValue
                    // Entries that share a dataSet merge into one inner map, and a repeated
                    // dataKey keeps the last value. For example, records (a,k,1), (a,j,true),
                    // (a,k,2) give {a:{k:2,j:true}}.
                    if (result.keys.contains(dataSet)) {
                        result[dataSet]!!.put(dataKey, dataValue)
                    } else {
                        result[dataSet] = mutableMapOf(dataKey to dataValue)
                    }
                }
            }
            reader.endArray()

            return result
        } else {
            reader.skipValue()
            return emptyMap()
        }
    }

    @ToJson
    override fun toJson(jsonWriter: JsonWriter, value: Map<String, Map<String, Any>>?) {
        throw NotImplementedError()
    }

    data class Entry(
        val dataSet: String,
        val dataKey: String,
        val dataValue: Any
    )

    class UserExtraDataAdapterFactory : JsonAdapter.Factory {
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            // Returning null lets Moshi try its other factories for types that are unqualified or
            // not a Map.
            if (Types.getRawType(type) != Map::class.java) {
                return null
            }
            if (!annotations.any { it.annotationClass == UserExtraData::class }) {
                return null
            }
            return UserExtraDataParser()
        }
    }
}
