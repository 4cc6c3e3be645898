/*
 * Converts DrmConfig to and from a JSON object whose seven keys are all required strings. A single
 * String adapter, taken from Moshi once, decodes and encodes every field. fromJson fills nullable
 * locals as keys arrive and skips anything it does not recognise. Only after endObject does it
 * build the DrmConfig, failing on any key that never arrived. toJson emits the seven keys in
 * declaration order.
 */
package com.obnomex.component.layout.model.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DrmConfigJsonAdapter(moshi: Moshi) : JsonAdapter<DrmConfig>() {

    /**
     * selectName returns the position of a matched key in this list, which is how the when
     * branches 0 to 6 map to fields; unmatched keys yield -1.
     */
    val options = JsonReader.Options.of("customerCode", "platform", "serviceCode", "contentId", "contentType", "uid", "uidType")

    /**
     * Shared by all seven properties, since every one of them is a non-null String.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "customerCode")

    override fun toString(): String {
        return "GeneratedJsonAdapter(DrmConfig)"
    }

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
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with JSON null fails immediately through unexpectedNull,
                    // naming that property; a key given twice keeps its last value.
                    customerCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerCode", "customerCode", reader)
                }
                1 -> {
                    platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform", reader)
                }
                2 -> {
                    serviceCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceCode", "serviceCode", reader)
                }
                3 -> {
                    contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId", "contentId", reader)
                }
                4 -> {
                    contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType", "contentType", reader)
                }
                5 -> {
                    uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
                }
                6 -> {
                    uidType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uidType", "uidType", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole unknown value, nested objects or arrays
                    // included, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in declaration order, so an object containing only customerCode and platform
        // throws missingProperty for serviceCode, the first absent key, and reports no other.
        return DrmConfig(
                customerCode = customerCode ?: throw Util.missingProperty("customerCode", "customerCode", reader),
                platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
                serviceCode = serviceCode ?: throw Util.missingProperty("serviceCode", "serviceCode", reader),
                contentId = contentId ?: throw Util.missingProperty("contentId", "contentId", reader),
                contentType = contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
                uid = uid ?: throw Util.missingProperty("uid", "uid", reader),
                        uidType = uidType ?: throw Util.missingProperty("uidType", "uidType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DrmConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, with each name followed at once
        // by its value through the shared String adapter.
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
}
