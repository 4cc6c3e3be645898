/*
 * Reads and writes Geoloc JSON with Moshi, handing each field to a per-type adapter made once in
 * the constructor. Reading accepts fields in any order and skips unknown names. It records in a
 * bit mask which defaulted fields (offset, is_anonymous) were present, and the mask picks either
 * the plain constructor or Kotlin's defaults-aware synthetic one. Writing emits all seven names in
 * a fixed order.
 */
package com.obnomex.component.geoloc

import java.lang.reflect.Constructor

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class GeolocJsonAdapter(moshi: Moshi) : JsonAdapter<Geoloc>() {
  /**
   * Names are matched by index, so the positions in fromJson's when branches must follow this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("areas", "country_code", "offset", "ip", "isp", "asn",
      "is_anonymous")

  private val intArrayAdapter: JsonAdapter<IntArray?> = moshi.adapter(IntArray::class.java,
      emptySet(), "areas")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "countryCode")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "lag")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isAnonymous")

  /**
   * The synthetic constructor is looked up by reflection on first need and reused; there is no
   * lock, so concurrent first calls may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<Geoloc>? = null

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Geoloc").append(')') }

  public override fun fromJson(reader: JsonReader): Geoloc {
    // Each set bit makes the synthetic constructor use that parameter's default; bit 2 is offset
    // and bit 6 is is_anonymous, matching their constructor positions.
    var mask = -1
    var areas1: IntArray? = null
    var countryCode: String? = null
    var lag: Float = 0.0f
    var ip: String? = null
    var isp: String? = null
    var asn: String? = null
    var isAnonymous: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> areas1 = intArrayAdapter.fromJson(reader)
        1 -> countryCode = stringAdapter.fromJson(reader)
        2 -> {
          // An explicit JSON null for offset throws instead of falling back to the default.
          lag = floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("lag", "offset", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> ip = stringAdapter.fromJson(reader)
        4 -> isp = stringAdapter.fromJson(reader)
        5 -> asn = stringAdapter.fromJson(reader)
        6 -> {
          isAnonymous = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAnonymous", "is_anonymous", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When both defaulted fields were read, clearing bits 2 and 6 from -1 leaves 0xffffffbb, so
    // the primary constructor takes the values as read.
    if (mask == 0xffffffbb.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return Geoloc(
        areas = areas1,
        countryCode = countryCode,
        offset = lag,
        ip = ip,
        isp = isp,
        asn = asn,
        isAnonymous = isAnonymous
      )
    } else {
      // Fields that were absent keep their bits. For example, if offset was read but is_anonymous
      // was not, the mask is 0xfffffffb, so isAnonymous takes its default of true and the local
      // false is ignored.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Geoloc> = this.constructorRef ?:
          Geoloc::class.java.getDeclaredConstructor(IntArray::class.java, String::class.java,
          Float::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          areas1, // 0
          countryCode, // 1
          lag, // 2
          ip, // 3
          isp, // 4
          asn, // 5
          isAnonymous, // 6
          mask, // 7
          null
      )
    }
  }

  /**
   * Writes the same seven names that fromJson reads; a null Geoloc is rejected rather than
   * written.
   */
  public override fun toJson(writer: JsonWriter, value_: Geoloc?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("areas")
    intArrayAdapter.toJson(writer, value_.areas)
    writer.name("country_code")
    stringAdapter.toJson(writer, value_.countryCode)
    writer.name("offset")
    floatAdapter.toJson(writer, value_.offset)
    writer.name("ip")
    stringAdapter.toJson(writer, value_.ip)
    writer.name("isp")
    stringAdapter.toJson(writer, value_.isp)
    writer.name("asn")
    stringAdapter.toJson(writer, value_.asn)
    writer.name("is_anonymous")
    booleanAdapter.toJson(writer, value_.isAnonymous)
    writer.endObject()
  }
}
