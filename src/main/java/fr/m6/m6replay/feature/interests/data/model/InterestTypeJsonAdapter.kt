/*
 * Converts InterestType to and from JSON by hand, matching keys by their position in a fixed
 * option list. Reading collects each field into a nullable local, skips unknown keys, and builds
 * the record only after the object closes. Writing emits the four keys in one fixed order. Two
 * delegate adapters do all value parsing and formatting.
 */
package fr.m6.m6replay.feature.interests.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InterestTypeJsonAdapter(moshi: Moshi) : JsonAdapter<InterestType>() {
    /**
     * The order matters: selectName returns the index of the matched key in this list, so the when
     * branches 0 to 3 depend on it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "id", "label", "sort_index")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        kotlin.collections.emptySet(), "code"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        kotlin.collections.emptySet(), "id"
    )

    /**
     * A key seen twice keeps its last value. A JSON null for any field throws at once, while an
     * absent key throws only after endObject.
     */
    override fun fromJson(reader: JsonReader): InterestType {
        var code: String? = null
        var id: Int? = null
        var label: String? = null
        var sortIndex: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> label = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("label", "label", reader)
                3 -> sortIndex = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sortIndex", "sort_index", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the key and skipValue consumes the
                    // whole value, nested or not. For example, "extra":{...} is dropped entirely.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InterestType(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            sortIndex = sortIndex
                ?: throw Util.missingProperty("sortIndex", "sort_index", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InterestType?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("code")
        stringAdapter.toJson(this, value_.code)
        name("id")
        intAdapter.toJson(this, value_.id)
        name("label")
        stringAdapter.toJson(this, value_.label)
        name("sort_index")
        intAdapter.toJson(this, value_.sortIndex)
        endObject()
    }

    /**
     * This is a label only, shown when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(InterestType)"
}
