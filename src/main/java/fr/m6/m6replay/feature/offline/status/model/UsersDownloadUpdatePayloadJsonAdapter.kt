/*
 * Reads and writes UsersDownloadUpdatePayload as a JSON object whose "downloadId" and "status" are
 * both required and non-null. The status travels as its @Json wire name through Moshi's enum
 * adapter.
 */
package fr.m6.m6replay.feature.offline.status.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * class UsersDownloadUpdatePayload(
 *    val downloadId: String,
 *    val status: UsersDownloadStatus
 * )
 * ```
 */
public class UsersDownloadUpdatePayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UsersDownloadUpdatePayload>() {
  /**
   * selectName returns 0 for downloadId, 1 for status and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("downloadId", "status")

  /**
   * A plain String adapter; the "downloadId" argument only names the field in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "downloadId")

  /**
   * Moshi's built-in enum adapter maps names such as "asked" or "canceled" to constants. A value
   * outside the six names throws JsonDataException.
   */
  private val statusAdapter: JsonAdapter<UsersDownloadStatus> =
      moshi.adapter(UsersDownloadStatus::class.java, emptySet(), "status")

  public override fun fromJson(reader: JsonReader): UsersDownloadUpdatePayload {
    var downloadId: String? = null
    var status: UsersDownloadStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for either field throws unexpectedNull right away, naming that field.
        0 -> downloadId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("downloadId", "downloadId", reader)
        1 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // downloadId is checked before status, so when both are missing the error names downloadId.
    // For example, {"status":"asked"} fails on downloadId.
    return UsersDownloadUpdatePayload(downloadId ?: throw Util.missingProperty("downloadId",
        "downloadId", reader), status ?: throw Util.missingProperty("status", "status", reader))
  }

  /**
   * Rejects a null payload, then writes downloadId before status.
   */
  public override fun toJson(writer: JsonWriter, value_: UsersDownloadUpdatePayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("downloadId")
    stringAdapter.toJson(writer, value_.downloadId)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UsersDownloadUpdatePayload").append(')') }
}
