/*
 * Maps InterestImage to and from JSON, using the snake_case keys external_key and sort_index.
 * fromJson reads the keys in any order and stores each field in a nullable local. It builds the
 * object only after the whole JSON object has been read.
 */
package fr.m6.m6replay.feature.interests.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InterestImageJsonAdapter(moshi: Moshi) : JsonAdapter<InterestImage>() {
    /**
     * The option order fixes the indices used in fromJson: 0 id, 1 role, 2 title, 3 external_key,
     * 4 sort_index. Reordering this list means changing the when branches too.
     */
    private val options: Options = Options.of("id",
            "role",
            "title",
            "external_key",
            "sort_index")
    /**
     * One Int adapter serves both id and sort_index, and the String adapter below serves role,
     * title and external_key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "role")
    override fun fromJson(reader: JsonReader): InterestImage {
        var id: Int? = null
        var role: String? = null
        var title: String? = null
        var externalKey: String? = null
        var sortIndex: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> role = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("role", "role", reader)
                2 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                // Errors name both the Kotlin property and the JSON key, so a null external_key
                // also reports externalKey.
                3 -> externalKey = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("externalKey", "external_key", reader)
                4 -> sortIndex = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sortIndex", "sort_index", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in declaration order, so an object that lacks both role and
        // title reports role. A key given twice keeps its last value.
        return InterestImage(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                role = role ?: throw Util.missingProperty("role", "role", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                externalKey = externalKey ?: throw Util.missingProperty("externalKey", "external_key", reader),
                sortIndex = sortIndex ?: throw Util.missingProperty("sortIndex", "sort_index", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InterestImage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order that matches the options, whatever order they were
        // read in.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("role")
        stringAdapter.toJson(writer, value.role)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("external_key")
        stringAdapter.toJson(writer, value.externalKey)
        writer.name("sort_index")
        intAdapter.toJson(writer, value.sortIndex)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InterestImage)"
}
