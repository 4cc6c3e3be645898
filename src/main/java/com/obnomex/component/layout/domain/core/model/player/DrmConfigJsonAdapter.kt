/*
 * Converts DrmConfig to and from JSON with Moshi. fromJson scans one object, routes each
 * recognised key to a local by its option index and skips unknown keys. Only after the object
 * closes does it check that all seven fields were present before building the DrmConfig. toJson
 * writes the same seven keys in declaration order, and every field goes through one String adapter
 * built from the Moshi instance passed to the constructor.
 */
package com.obnomex.component.layout.domain.core.model.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DrmConfigJsonAdapter(moshi: Moshi) : JsonAdapter<DrmConfig>() {

    /**
     * Order matters here: selectName returns a key's position, so "customerCode" is 0, "contentId"
     * is 3 and "uidType" is 6, matching the when branches below. Inserting a key in the middle of
     * the list would shift every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "customerCode",
        "platform",
        "serviceCode",
        "contentId",
        "contentType",
        "uid",
        "uidType"
    )

    /**
     * Requested under the customerCode name, but reused for all seven fields, since each is a
     * non-null String.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "customerCode")

    override fun fromJson(reader: JsonReader): DrmConfig {
        var customerCode: String? = null
        var platform: String? = null
        var serviceCode: String? = null
        var contentId: String? = null
        var contentType: String? = null
        var uid: String? = null
        var uidType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key simply replaces the earlier value. A null result for any key throws
            // unexpectedNull immediately rather than at the end.
            when (reader.selectName(options)) {
                0 -> customerCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "customerCode",
                    "customerCode",
                    reader
                )
                1 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "platform",
                    "platform",
                    reader
                )
                2 -> serviceCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "serviceCode",
                    "serviceCode",
                    reader
                )
                3 -> contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "contentId",
                    "contentId",
                    reader
                )
                4 -> contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "contentType",
                    "contentType",
                    reader
                )
                5 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "uid",
                    "uid",
                    reader
                )
                6 -> uidType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "uidType",
                    "uidType",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is required. For example, an object with every key except uid throws
        // missingProperty naming uid. Because the checks run in argument order, the first missing
        // field in this list is the one reported.
        return DrmConfig(
            customerCode = customerCode ?: throw Util.missingProperty(
                "customerCode",
                "customerCode",
                reader
            ),
            platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
            serviceCode = serviceCode ?: throw Util.missingProperty(
                "serviceCode",
                "serviceCode",
                reader
            ),
            contentId = contentId ?: throw Util.missingProperty("contentId", "contentId", reader),
            contentType = contentType ?: throw Util.missingProperty(
                "contentType",
                "contentType",
                reader
            ),
            uid = uid ?: throw Util.missingProperty("uid", "uid", reader),
            uidType = uidType ?: throw Util.missingProperty("uidType", "uidType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DrmConfig?) {
        // A null DrmConfig is refused, so callers that must write nulls should wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, whatever order they were read in.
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
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("uidType")
        stringAdapter.toJson(writer, value_.uidType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DrmConfig)"
}
