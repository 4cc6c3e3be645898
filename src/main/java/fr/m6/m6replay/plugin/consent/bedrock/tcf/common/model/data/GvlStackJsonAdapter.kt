/*
 * Converts GvlStack to and from JSON with Moshi. fromJson collects the five fields in any key
 * order, skips unknown keys, and throws on explicit nulls. After the object closes, it also throws
 * on any field that never appeared. No parameter has a default, so the primary constructor is
 * always used, with no bitmask or reflection. toJson rejects a null value and writes all five
 * fields in a fixed order.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class GvlStackJsonAdapter(moshi: Moshi) : JsonAdapter<GvlStack>() {
    /**
     * Order must match the when branches in fromJson, because selectName returns the index into
     * this list.
     */
    private val stackOptions = JsonReader.Options.of(
        "id",
        "name",
        "description",
        "specialFeatures",
        "purposes"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * One list adapter serves both list fields; elements use the boxed Integer type because
     * generic list elements cannot be primitives.
     */
    private val integerListAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Int::class.javaObjectType), emptySet(), "specialFeatures")

    override fun toString(): String {
        return "GeneratedJsonAdapter(GvlStack)"
    }

    override fun fromJson(reader: JsonReader): GvlStack {
        var id: Int? = null
        var name: String? = null
        var description: String? = null
        var specialFeatures: List<Int>? = null
        var purposes: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(stackOptions)) {
                -1 -> {
                    // Unknown keys are consumed name then value, keeping the reader aligned for
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id",
                        reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name",
                        reader)
                }
                2 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                        "description",
                        reader)
                }
                3 -> {
                    // An empty JSON array gives an empty list; only null is refused.
                    specialFeatures = integerListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("specialFeatures",
                            "specialFeatures",
                            reader)
                }
                4 -> {
                    purposes = integerListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purposes",
                        "purposes",
                        reader)
                }
            }
        }
        reader.endObject()
        // Any field still null here was never present, and the first such field in parameter order
        // is the one reported.
        return GvlStack(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            description ?: throw Util.missingProperty("description",
                "description",
                reader),
            specialFeatures ?: throw Util.missingProperty("specialFeatures",
                "specialFeatures",
                reader),
            purposes ?: throw Util.missingProperty("purposes", "purposes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GvlStack?) {
        // Null is rejected rather than written as JSON null; wrap with nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("specialFeatures")
        // Both lists go through the same adapter they were read with, so element types stay Int on
        // output.
        integerListAdapter.toJson(writer, value.specialFeatures)
        writer.name("purposes")
        integerListAdapter.toJson(writer, value.purposes)
        writer.endObject()
    }
}
