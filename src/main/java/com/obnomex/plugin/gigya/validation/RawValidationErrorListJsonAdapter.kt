/*
 * Reads and writes RawValidationErrorList, whose only property has a default. fromJson records in
 * a bit mask whether the validationErrors key was read. If it was, the primary constructor is
 * called. Otherwise the synthetic defaults constructor is looked up by reflection, cached, and
 * invoked with the mask so that the default applies. Elements are handled by the adapter Moshi
 * supplies for List<RawValidationError>.
 */
package com.obnomex.plugin.gigya.validation

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RawValidationErrorListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RawValidationErrorList>() {
  private val options: Options = Options.of("validationErrors")

  /**
   * Types.newParameterizedType builds the List<RawValidationError> type so that Moshi returns a
   * list adapter that decodes each element as a RawValidationError.
   */
  private val validationErrorsAdapter: JsonAdapter<List<RawValidationError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RawValidationError::class.java), emptySet(),
      "validationErrors")

  @Volatile
  private var cachedConstructor: Constructor<RawValidationErrorList>? = null

  override fun fromJson(reader: JsonReader): RawValidationErrorList {
    var validationErrors: List<RawValidationError>? = null
    // -1 has every bit set, meaning no defaulted parameter has been supplied yet; bit 0 stands for
    // validationErrors.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // Reading the key clears bit 0 even when its value is an explicit null, so that null
          // then goes through the direct constructor.
          validationErrors = this.validationErrorsAdapter.fromJson(reader)
          // $mask is the inverted set of bits that would be set from nullable properties
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"validationErrors":[]} leaves mask0 at 0xfffffffe (-2) and calls the constructor
    // directly; {} leaves -1, and the reflective call passes bit 0 set so the default null is
    // used.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      RawValidationErrorList(
          validationErrors = validationErrors
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("unchecked_cast")
      val localConstructor: Constructor<RawValidationErrorList> =
          this.cachedConstructor ?: RawValidationErrorList::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.cachedConstructor = it
        }
      // The arguments follow the synthetic constructor's signature: the property value, the mask,
      // and null for the marker parameter.
      localConstructor.newInstance(
          validationErrors,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: RawValidationErrorList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("validationErrors")
    this.validationErrorsAdapter.toJson(writer, value.validationErrors)
    writer.endObject()
  }

  /**
   * Capacity 44 is the exact length of "GeneratedJsonAdapter(RawValidationErrorList)": 21 + 22 +
   * 1.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RawValidationErrorList").append(')') }
}
