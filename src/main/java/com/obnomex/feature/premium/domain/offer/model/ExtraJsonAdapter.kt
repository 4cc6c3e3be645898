/*
 * Reads and writes Extra as a JSON object with eight optional keys. fromJson fills local variables
 * while tracking, in a bit mask, which keys actually appeared. When all eight appeared, it calls
 * the constructor directly. Otherwise it reflects once onto Kotlin's synthetic default-argument
 * constructor, caches it, and passes the mask so absent fields take their declared defaults.
 * toJson writes every key in the same fixed order as the options list.
 */
package com.obnomex.feature.premium.domain.offer.model

import com.obnomex.feature.premium.domain.operator.OperatorsChannels
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
@Suppress("DEPRECATION")
public class ExtraJsonAdapter(moshi: Moshi) : JsonAdapter<Extra>() {
  /**
   * The position of each name here is the index that selectName returns and that the when branches
   * in fromJson match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "logoPath",
      "theme",
      "mosaicImageKeys",
      "operatorsChannels",
      "claimTitle",
      "claimDescription",
      "lockedContentTitle",
      "lockedTitle"
  )

  /**
   * One nullable String adapter serves all five String properties, logoPath, claimTitle,
   * claimDescription, lockedContentTitle and lockedTitle.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "logoPath")

  private val nullableThemeAdapter: JsonAdapter<Offer.Extra.Theme?> =
      moshi.adapter(Offer.Extra.Theme::class.java, emptySet(), "theme")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "mosaicImageKeys")

  private val nullableOperatorsChannelsAdapter: JsonAdapter<OperatorsChannels?> =
      moshi.adapter(OperatorsChannels::class.java, emptySet(), "operatorsChannels")

  /**
   * Caches the reflective constructor after the first partial object. Two threads may both look it
   * up, and either stored value behaves the same.
   */
  @Volatile
  private var constructorRef: Constructor<Extra>? = null

  override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Extra)") }

  override fun fromJson(reader: JsonReader): Extra {
    var logoPath: String? = null
    var theme: Offer.Extra.Theme? = null
    var mosaicImageKeys: List<String>? = null
    var operatorsChannels: OperatorsChannels? = null
    var claimTitle: String? = null
    var claimDescription: String? = null
    var lockedContentTitle: String? = null
    var lockedTitle: String? = null
    // Starts with all bits set. Each key read clears its own bit, bit 0 for logoPath through bit 7
    // for lockedTitle, even when the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->  {
          logoPath = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 ->  {
          theme = nullableThemeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 ->  {
          mosaicImageKeys = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 ->  {
          operatorsChannels = nullableOperatorsChannelsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 ->  {
          claimTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 ->  {
          claimDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 ->  {
          lockedContentTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 ->  {
          lockedTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 ->  {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST", "ConstantConditionIf")
    return if (mask0 == 0xffffff00.toInt()) {
      Extra(
          logoPath = logoPath,
          theme = theme,
          mosaicImageKeys = mosaicImageKeys,
          operatorsChannels = operatorsChannels,
          claimTitle = claimTitle,
          claimDescription = claimDescription,
          lockedContentTitle = lockedContentTitle,
          lockedTitle = lockedTitle
      )
    } else {
      // The lookup matches the eight properties, followed by the int mask and Moshi's marker type.
      // The set bits in the mask tell the constructor which parameters to replace with their
      // defaults.
      val localConstructorRef = this.constructorRef ?:
          Extra::class.java.getDeclaredConstructor(String::class.java, Offer.Extra.Theme::class.java,
          List::class.java, OperatorsChannels::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // The trailing null fills the marker parameter.
      localConstructorRef.newInstance(
          logoPath,
          theme,
          mosaicImageKeys,
          operatorsChannels,
          claimTitle,
          claimDescription,
          lockedContentTitle,
          lockedTitle,
          mask0,
          null
      )
    }
  }

  /**
   * Nullable property values are handed to the adapters as they are, so every key is written.
   */
  override fun toJson(writer: JsonWriter, value_: Extra?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("logoPath")
    nullableStringAdapter.toJson(writer, value_.logoPath)
    writer.name("theme")
    nullableThemeAdapter.toJson(writer, value_.theme)
    writer.name("mosaicImageKeys")
    nullableListOfStringAdapter.toJson(writer, value_.mosaicImageKeys)
    writer.name("operatorsChannels")
    nullableOperatorsChannelsAdapter.toJson(writer, value_.operatorsChannels)
    writer.name("claimTitle")
    nullableStringAdapter.toJson(writer, value_.claimTitle)
    writer.name("claimDescription")
    nullableStringAdapter.toJson(writer, value_.claimDescription)
    writer.name("lockedContentTitle")
    nullableStringAdapter.toJson(writer, value_.lockedContentTitle)
    writer.name("lockedTitle")
    nullableStringAdapter.toJson(writer, value_.lockedTitle)
    writer.endObject()
  }
}
