/*
 * Reads and writes UserDownloadStatusPayload as a JSON object with one required "downloads" array.
 * Each array element is delegated to the UsersDownloadUpdatePayload adapter that Moshi supplies.
 */
package fr.m6.m6replay.feature.offline.status.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ```
 * class UserDownloadStatusPayload(
 *    val downloads: List<UsersDownloadUpdatePayload>
 * )
 * ```
 */
public class UserDownloadStatusPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserDownloadStatusPayload>() {
  /**
   * selectName returns 0 for "downloads" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("downloads")

  /**
   * The fieldName argument "downloads" only labels error messages; element parsing comes from the
   * adapter for UsersDownloadUpdatePayload.
   */
  private val downloadsAdapter: JsonAdapter<List<UsersDownloadUpdatePayload>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UsersDownloadUpdatePayload::class.java),
      emptySet(), "downloads")

  public override fun fromJson(reader: JsonReader): UserDownloadStatusPayload {
    var downloads: List<UsersDownloadUpdatePayload>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "downloads": null throws here rather than leaving the field unset. If the
        // key appears twice, the last value wins.
        0 -> downloads = downloadsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("downloads", "downloads", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appears, missingProperty is thrown. For example, {"other":1} fails, while
    // {"downloads":[]} yields an empty list.
    return UserDownloadStatusPayload(downloads ?: throw Util.missingProperty("downloads", "downloads",
        reader))
  }

  /**
   * A null payload is rejected, and the object is always written with exactly the one "downloads"
   * name.
   */
  public override fun toJson(writer: JsonWriter, value_: UserDownloadStatusPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("downloads")
    downloadsAdapter.toJson(writer, value_.downloads)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UserDownloadStatusPayload").append(')') }
}
