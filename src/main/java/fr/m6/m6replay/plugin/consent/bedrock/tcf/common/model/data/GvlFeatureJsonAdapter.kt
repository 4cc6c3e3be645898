/*
 * Converts a GvlFeature to and from a JSON object using Moshi. Reading fills nullable locals for
 * id and the three strings, skipping unknown keys, and builds the feature once the object closes.
 * Writing emits id, name, description and descriptionLegal in that order.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import json.JsonWriteHelper

class GvlFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<GvlFeature>() {
    /**
     * The indices 0 to 3 in fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description", "descriptionLegal")
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * One string adapter serves name, description and descriptionLegal; the name passed in only
     * labels Moshi errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * An absent key throws missingProperty after the object is read, a JSON null value throws
     * unexpectedNull at once, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): GvlFeature {
        var id: Int? = null
        var name: String? = null
        var description: String? = null
        var descriptionLegal: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = integerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                2 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)

                3 -> descriptionLegal = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("descriptionLegal", "descriptionLegal", reader)

                -1 -> {
                    // The unmatched name must be consumed before its value is skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With description and descriptionLegal both absent, the error names description, the
        // first missing property in argument order.
        return GvlFeature(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            description ?: throw Util.missingProperty("description", "description", reader),
            descriptionLegal ?: throw Util.missingProperty("descriptionLegal", "descriptionLegal", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GvlFeature?) {
        // Nothing is written when the value is null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        // Writes the int value, then the name of the following property
        JsonWriteHelper.writeNamedValue(value.id, integerAdapter, writer, "name")
        // This value has no writer.name call of its own, because "name" was passed to the helper
        // call above.
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("descriptionLegal")
        stringAdapter.toJson(writer, value.descriptionLegal)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GvlFeature)"
}
