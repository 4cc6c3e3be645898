/*
 * Reads and writes UsersDownloadApiError as JSON, where "status" is required and "message" may be
 * absent. A bitmask records whether message was read. That decides between the plain constructor
 * and Kotlin's synthetic defaults constructor, which is found by reflection and cached.
 */
package fr.m6.m6replay.feature.offline.status.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * class UsersDownloadApiError(
 *    val status: Long,
 *    val message: String,
 * )
 * ```
 */
public class UsersDownloadApiErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UsersDownloadApiError>() {
  /**
   * Index 0 maps to status and index 1 to message; any other key gives -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "message")

  private val statusAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "status")

  private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Holds the reflected defaults constructor after the first parse that lacks a message. Being
   * volatile, other threads see the cached value once it is set.
   */
  @Volatile
  private var constructorRef: Constructor<UsersDownloadApiError>? = null

  public override fun fromJson(reader: JsonReader): UsersDownloadApiError {
    var status: Long? = null
    var message: String? = null
    // All bits start set. Bit 1 (value 2) stands for message, and a set bit asks the defaults
    // constructor to use the declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "status": null throws unexpectedNull, while an absent status is only caught
        // after the loop.
        0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        1 -> {
          message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
              "message", reader)
          // Clears the bit of the defaulted message parameter
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Trace: {"status":404,"message":"x"} leaves mask0 at 0xfffffffd and takes this branch.
    // {"status":404} leaves it at -1 and falls through, so message becomes "".
    if (mask0 == 0xfffffffd.toInt()) {
      // Every defaulted parameter was read, so the constructor is called directly
      return UsersDownloadApiError(
          status ?: throw Util.missingProperty("status", "status", reader),
          message as String
      )
    }
    // Otherwise the synthetic defaults constructor fills in the missing values
    return if (constructorRef == null) {
      // The signature is (long, String, int mask, DefaultConstructorMarker), and the final null
      // passed to newInstance fills the marker slot.
      UsersDownloadApiError::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Caches the lookup so later parses without a message skip reflection.
        constructorRef = it
      }
    } else {
      // Reached only when an earlier call stored the constructor, so the non-null assertion holds.
      constructorRef!!
    }.newInstance(
        status ?: throw Util.missingProperty("status", "status", reader),
        message,
        mask0,
        null
    )
  }

  /**
   * Always writes both names, including an empty message, so the output has the same shape whether
   * or not the input had a message.
   */
  public override fun toJson(writer: JsonWriter, value_: UsersDownloadApiError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("UsersDownloadApiError").append(')') }
}
