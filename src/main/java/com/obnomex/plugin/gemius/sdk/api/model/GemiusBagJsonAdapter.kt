/*
 * Converts GemiusBag to and from a JSON object with Moshi. fromJson walks the object's names and
 * matches each one against a fixed list whose positions stand for the properties. It hands each
 * value to one of three delegate adapters, for strings, integers and string maps, which are
 * fetched from Moshi once at construction. toJson writes all seventeen names in that same order,
 * including names whose value is null.
 */
package com.obnomex.plugin.gemius.sdk.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class GemiusBagJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GemiusBag>() {
  /**
   * A name's index here is its case number in fromJson, so adding, removing or reordering a name
   * means renumbering that when. For example, "duration" is index 6 and fills durationInSeconds.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "playerId", "videoId", "premiereDate", "programId",
      "programType", "duration", "name", "series", "targeting", "key", "page_type", "age_rating", "nsfw_flag",
      "isLoggedIn", "userAgeBracket", "userGender")

  /**
   * One string adapter serves all fourteen string properties. The last argument only labels the
   * property in Moshi error messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Uses the boxed Integer type so a JSON null can be read as null. It is shared by duration and
   * nsfw_flag.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "durationInSeconds")

  /**
   * Reads a JSON object with string keys and string values. It is used only for targeting.
   */
  private val mapAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "targeting")

  /**
   * Each local starts as null and stays null if its key is absent, so an empty or partial object
   * still yields a GemiusBag. If a key appears twice, the later value wins.
   */
  override fun fromJson(reader: JsonReader): GemiusBag {
    var id: String? = null
    var playerId: String? = null
    var videoId: String? = null
    var premiereDate: String? = null
    var programId: String? = null
    var programType: String? = null
    var durationInSeconds: Int? = null
    var name: String? = null
    var series: String? = null
    var targeting: Map<String, String>? = null
    var key: String? = null
    var pageType: String? = null
    var ageRating: String? = null
    var nsfwFlag: Int? = null
    var isLoggedIn: String? = null
    var userAgeBracket: String? = null
    var userGender: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched name in options, or -1 for a name not in the
      // list.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> playerId = stringAdapter.fromJson(reader)
        2 -> videoId = stringAdapter.fromJson(reader)
        3 -> premiereDate = stringAdapter.fromJson(reader)
        4 -> programId = stringAdapter.fromJson(reader)
        5 -> programType = stringAdapter.fromJson(reader)
        6 -> durationInSeconds = integerAdapter.fromJson(reader)
        7 -> name = stringAdapter.fromJson(reader)
        8 -> series = stringAdapter.fromJson(reader)
        9 -> targeting = mapAdapter.fromJson(reader)
        10 -> key = stringAdapter.fromJson(reader)
        11 -> pageType = stringAdapter.fromJson(reader)
        12 -> ageRating = stringAdapter.fromJson(reader)
        13 -> nsfwFlag = integerAdapter.fromJson(reader)
        14 -> isLoggedIn = stringAdapter.fromJson(reader)
        15 -> userAgeBracket = stringAdapter.fromJson(reader)
        16 -> userGender = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the next loop pass would read the
          // unknown value as a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments keep each local bound to its own property, even though most share the type
    // String?.
    return GemiusBag(
        id = id,
        playerId = playerId,
        videoId = videoId,
        premiereDate = premiereDate,
        programId = programId,
        programType = programType,
        durationInSeconds = durationInSeconds,
        name = name,
        series = series,
        targeting = targeting,
        key = key,
        pageType = pageType,
        ageRating = ageRating,
        nsfwFlag = nsfwFlag,
        isLoggedIn = isLoggedIn,
        userAgeBracket = userAgeBracket,
        userGender = userGender
    )
  }

  override fun toJson(writer: JsonWriter, value: GemiusBag?) {
    if (value == null) {
      // The adapter rejects a null GemiusBag itself. Null properties inside a non-null bag are
      // still handed to the delegates below.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name is written immediately before its value, in the same order as options.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("playerId")
    stringAdapter.toJson(writer, value.playerId)
    writer.name("videoId")
    stringAdapter.toJson(writer, value.videoId)
    writer.name("premiereDate")
    stringAdapter.toJson(writer, value.premiereDate)
    writer.name("programId")
    stringAdapter.toJson(writer, value.programId)
    writer.name("programType")
    stringAdapter.toJson(writer, value.programType)
    writer.name("duration")
    integerAdapter.toJson(writer, value.durationInSeconds)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("series")
    stringAdapter.toJson(writer, value.series)
    writer.name("targeting")
    mapAdapter.toJson(writer, value.targeting)
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("page_type")
    stringAdapter.toJson(writer, value.pageType)
    writer.name("age_rating")
    stringAdapter.toJson(writer, value.ageRating)
    writer.name("nsfw_flag")
    integerAdapter.toJson(writer, value.nsfwFlag)
    writer.name("isLoggedIn")
    stringAdapter.toJson(writer, value.isLoggedIn)
    writer.name("userAgeBracket")
    stringAdapter.toJson(writer, value.userAgeBracket)
    writer.name("userGender")
    stringAdapter.toJson(writer, value.userGender)
    writer.endObject()
  }

  /**
   * The capacity of 31 matches the length of "GeneratedJsonAdapter(GemiusBag)", so the builder
   * never grows.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("GemiusBag").append(')')
  }
}
