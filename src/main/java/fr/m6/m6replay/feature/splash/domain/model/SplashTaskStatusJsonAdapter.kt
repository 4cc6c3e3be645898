/*
 * Converts SplashTaskStatus to and from JSON objects with Moshi. fromJson matches each key against
 * the two known names and reads values through the boolean and nullable-int delegate adapters. It
 * also tracks in a bit mask whether statusCode appeared. When statusCode appeared, the primary
 * constructor is called directly; otherwise the defaults constructor is looked up by reflection
 * once and cached in constructorRef. toJson always writes both keys, including a null statusCode.
 */
package fr.m6.m6replay.feature.splash.domain.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DeprecatedCallableAddReplaceWith")
class SplashTaskStatusJsonAdapter(moshi: Moshi) : JsonAdapter<SplashTaskStatus>() {
  /**
   * selectName returns 0 for succeeded and 1 for statusCode, following this order, and -1 for any
   * other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("succeeded", "statusCode")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      kotlin.collections.emptySet(), "succeeded")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      kotlin.collections.emptySet(), "statusCode")

  @Volatile
  private var constructorRef: Constructor<SplashTaskStatus>? = null

  override fun fromJson(reader: JsonReader): SplashTaskStatus {
    var succeeded: Boolean? = null
    var statusCode: Int? = null
    // Bit 1 is cleared once statusCode has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for succeeded throws here instead of leaving the variable null.
        0 -> succeeded = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("succeeded", "succeeded", reader)
        1 -> {
          statusCode = nullableIntAdapter.fromJson(reader)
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
    // Starting from -1, clearing bit 1 gives exactly 0xfffffffd, so equality means the statusCode
    // key was read, even when its value was null.
    if (mask0 == 0xfffffffd.toInt()) {
      return SplashTaskStatus(
          succeeded = succeeded ?: throw Util.missingProperty("succeeded", "succeeded", reader),
          statusCode = statusCode
      )
    } else {
      // statusCode was absent, so the synthetic defaults constructor fills it in.
      val localConstructor: Constructor<SplashTaskStatus> = this.constructorRef ?:
          SplashTaskStatus::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask still has bit 1 set, which makes the constructor use the default null for
      // statusCode; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          succeeded ?: throw Util.missingProperty("succeeded", "succeeded", reader),
          statusCode,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SplashTaskStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("succeeded")
    booleanAdapter.toJson(writer, value_.succeeded)
    writer.name("statusCode")
    nullableIntAdapter.toJson(writer, value_.statusCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SplashTaskStatus").append(')') }
}
