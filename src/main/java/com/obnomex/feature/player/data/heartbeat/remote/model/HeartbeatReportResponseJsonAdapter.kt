/*
 * Converts HeartbeatReportResponse to and from JSON, mapping the snake_case key view_information
 * onto the viewInformation property. The nested value is parsed and written by whatever
 * ViewInformation adapter the Moshi instance returns at construction. Unknown keys are skipped,
 * and the object is only built after endObject, so a missing key or a JSON null throws.
 */
package com.obnomex.feature.player.data.heartbeat.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HeartbeatReportResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HeartbeatReportResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("view_information")

    private val viewInformationAdapter: JsonAdapter<ViewInformation> = moshi.adapter(ViewInformation::class.java,
            emptySet(), "viewInformation")

    override fun toString(): String = "GeneratedJsonAdapter(HeartbeatReportResponse)"

    override fun fromJson(reader: JsonReader): HeartbeatReportResponse {
        var viewInformation: ViewInformation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"view_information":null} the read succeeds at the reader level but yields
                // null, which is turned into an unexpectedNull error naming both the property and
                // the JSON key.
                0 -> viewInformation = viewInformationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "viewInformation", "view_information", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HeartbeatReportResponse(
                viewInformation = viewInformation ?: throw Util.missingProperty("viewInformation", "view_information",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HeartbeatReportResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("view_information")
        viewInformationAdapter.toJson(writer, value.viewInformation)
        writer.endObject()
    }
}
