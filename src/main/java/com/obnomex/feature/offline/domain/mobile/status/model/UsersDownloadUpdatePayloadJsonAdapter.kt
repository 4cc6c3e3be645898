/*
 * Moshi adapter for UsersDownloadUpdatePayload objects that carry a string "downloadId" and a
 * UsersDownloadStatus "status". Fields may come in any order. Unknown names are skipped, and
 * parsing fails if either field is null or absent.
 */
package com.obnomex.feature.offline.domain.mobile.status.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * A [JsonAdapter] for [UsersDownloadUpdatePayload].
 */
public class UsersDownloadUpdatePayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UsersDownloadUpdatePayload>() {
    /**
     * Option indexes 0 and 1 match the when branches below, so reordering these names would send
     * values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("downloadId", "status")

    private val downloadIdAdapter: JsonAdapter<String> = moshi
            .adapter(String::class.java, emptySet(), "downloadId")

    /**
     * Status values are decoded and encoded by whatever adapter Moshi returns for
     * UsersDownloadStatus.
     */
    private val statusAdapter: JsonAdapter<UsersDownloadStatus> = moshi
            .adapter(UsersDownloadStatus::class.java, emptySet(), "status")


    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter").append('(').append("UsersDownloadUpdatePayload").append(')')
    }


    public override fun fromJson(reader: JsonReader): UsersDownloadUpdatePayload {
        var downloadId_: String? = null
        var status_: UsersDownloadStatus? = null
        reader.beginObject()
        // For example, {"status":"asked","downloadId":"a1"} fills status_ first and then
        // downloadId_. A repeated name overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> downloadId_ = downloadIdAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("downloadId", "downloadId", reader)

                1 -> status_ = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // The missing-field checks run after endObject, so they fire only once the whole object is
        // consumed. downloadId is checked before status.
        return UsersDownloadUpdatePayload(
            downloadId = downloadId_ ?: throw Util.missingProperty("downloadId", "downloadId",
                    reader),
            status = status_ ?: throw Util.missingProperty("status", "status", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: UsersDownloadUpdatePayload?): Unit {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both fields are always written in a fixed order, downloadId then status.
        writer.beginObject()
        writer.name("downloadId")
        downloadIdAdapter.toJson(writer, `value`.downloadId)
        writer.name("status")
        statusAdapter.toJson(writer, `value`.status)
        writer.endObject()
    }
}
