/*
 * Converts DrmConfig to and from a JSON object of five string fields, all handled by one String
 * adapter. fromJson accepts the keys in any order, skips unrecognised ones, and throws when a
 * value is null or one of the five keys is absent. toJson writes all five keys in declaration
 * order and refuses a null DrmConfig.
 */
package com.obnomex.component.layout.data.core.model.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DrmConfigJsonAdapter(moshi: Moshi) : JsonAdapter<DrmConfig>() {
    /**
     * Each name's position is the index that selectName returns, matching the branches 0 to 4 in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("customerCode", "platform", "serviceCode", "contentId", "contentType")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "customerCode")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("DrmConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): DrmConfig {
        reader.beginObject()
        // Each local stays null until its key is read, which is how an absent key is detected
        // after the loop.
        var customerCode: String? = null
        var platform: String? = null
        var serviceCode: String? = null
        var contentId: String? = null
        var contentType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null throws unexpectedNull here, which is a different
                // error from a key that never appears.
                0 -> customerCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("customerCode", "customerCode", reader)
                1 -> platform = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("platform", "platform", reader)
                2 -> serviceCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("serviceCode", "serviceCode", reader)
                3 -> contentId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contentId", "contentId", reader)
                4 -> contentType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contentType", "contentType", reader)
                -1 -> {
                    // Unknown keys are skipped name and value together, so extra fields in the
                    // payload do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in parameter order, so the first absent field is the one reported; an object
        // holding only customerCode throws for platform.
        return DrmConfig(
            customerCode = customerCode
                ?: throw Util.missingProperty("customerCode", "customerCode", reader),
            platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
            serviceCode = serviceCode
                ?: throw Util.missingProperty("serviceCode", "serviceCode", reader),
            contentId = contentId ?: throw Util.missingProperty("contentId", "contentId", reader),
            contentType = contentType
                ?: throw Util.missingProperty("contentType", "contentType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DrmConfig?) {
        // A null value is rejected here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customerCode")
        stringAdapter.toJson(writer, value_.customerCode)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("serviceCode")
        stringAdapter.toJson(writer, value_.serviceCode)
        writer.name("contentId")
        stringAdapter.toJson(writer, value_.contentId)
        writer.name("contentType")
        stringAdapter.toJson(writer, value_.contentType)
        writer.endObject()
    }
}
