/*
 * Converts YouboraData to and from a JSON object whose keys are the dotted names in options.
 * fromJson matches each key to an index, parses its value with the adapter for that type, and
 * builds the object once the whole object has been read. toJson writes all fifteen keys in a fixed
 * order. Three delegate adapters obtained from Moshi serve every field: one for Boolean, one for
 * Int, and one shared by all thirteen strings.
 */
package com.obnomex.feature.player.domain.youbora

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class YouboraDataJsonAdapter(moshi: Moshi) : JsonAdapter<YouboraData>() {
  /**
   * The position of each name is the index that selectName returns. The when branches in fromJson
   * depend on this order, so a name must be inserted here and in the when together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "content.isLive", "content.title", "content.duration", "accountCode", "user.name", "content.id",
      "content.channel", "content.program", "content.customDimension.1", "content.customDimension.2",
      "content.customDimension.3", "content.customDimension.4", "content.customDimension.5", "content.customDimension.6",
      "content.customDimension.10")

  /**
   * Uses the boxed Boolean type, which lets a JSON null be read as a null field.
   */
  private val isLiveAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "isLive")

  /**
   * The "title" label is passed with the lookup, but this one adapter reads and writes all
   * thirteen string fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * A number that is not a whole int, such as 30.5, makes reading fail rather than being rounded.
   */
  private val durationAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")

  /**
   * Each local starts as null, so an absent key leaves its field null. If a key appears twice, the
   * later value wins.
   */
  public override fun fromJson(reader: JsonReader): YouboraData? {
    reader.beginObject()
    var isLive: Boolean? = null
    var title: String? = null
    var duration: Int? = null
    var accountCode: String? = null
    var userName: String? = null
    var contentId: String? = null
    var contentChannel: String? = null
    var contentProgram: String? = null
    var customDimension1: String? = null
    var customDimension2: String? = null
    var customDimension3: String? = null
    var customDimension4: String? = null
    var customDimension5: String? = null
    var customDimension6: String? = null
    var customDimension10: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> isLive = isLiveAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> duration = durationAdapter.fromJson(reader)
        3 -> accountCode = stringAdapter.fromJson(reader)
        4 -> userName = stringAdapter.fromJson(reader)
        5 -> contentId = stringAdapter.fromJson(reader)
        6 -> contentChannel = stringAdapter.fromJson(reader)
        7 -> contentProgram = stringAdapter.fromJson(reader)
        8 -> customDimension1 = stringAdapter.fromJson(reader)
        9 -> customDimension2 = stringAdapter.fromJson(reader)
        10 -> customDimension3 = stringAdapter.fromJson(reader)
        11 -> customDimension4 = stringAdapter.fromJson(reader)
        12 -> customDimension5 = stringAdapter.fromJson(reader)
        13 -> customDimension6 = stringAdapter.fromJson(reader)
        14 -> customDimension10 = stringAdapter.fromJson(reader)
      }
    }
    // Fails if the reader is not at the end of the object.
    reader.endObject()
    // No property is required, so this call never fails because a key is missing.
    return YouboraData(
        isLive = isLive,
        title = title,
        duration = duration,
        accountCode = accountCode,
        userName = userName,
        contentId = contentId,
        contentChannel = contentChannel,
        contentProgram = contentProgram,
        customDimension1 = customDimension1,
        customDimension2 = customDimension2,
        customDimension3 = customDimension3,
        customDimension4 = customDimension4,
        customDimension5 = customDimension5,
        customDimension6 = customDimension6,
        customDimension10 = customDimension10
    )
  }

  /**
   * Writing a null directly is rejected; callers that need it wrap the adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: YouboraData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content.isLive")
    // A null field is passed to the delegate, which writes a JSON null. Whether the key is kept
    // then depends on the writer's serializeNulls setting.
    isLiveAdapter.toJson(writer, value_.isLive)
    writer.name("content.title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("content.duration")
    durationAdapter.toJson(writer, value_.duration)
    writer.name("accountCode")
    stringAdapter.toJson(writer, value_.accountCode)
    writer.name("user.name")
    stringAdapter.toJson(writer, value_.userName)
    writer.name("content.id")
    stringAdapter.toJson(writer, value_.contentId)
    writer.name("content.channel")
    stringAdapter.toJson(writer, value_.contentChannel)
    writer.name("content.program")
    stringAdapter.toJson(writer, value_.contentProgram)
    writer.name("content.customDimension.1")
    stringAdapter.toJson(writer, value_.customDimension1)
    writer.name("content.customDimension.2")
    stringAdapter.toJson(writer, value_.customDimension2)
    writer.name("content.customDimension.3")
    stringAdapter.toJson(writer, value_.customDimension3)
    writer.name("content.customDimension.4")
    stringAdapter.toJson(writer, value_.customDimension4)
    writer.name("content.customDimension.5")
    stringAdapter.toJson(writer, value_.customDimension5)
    writer.name("content.customDimension.6")
    stringAdapter.toJson(writer, value_.customDimension6)
    writer.name("content.customDimension.10")
    stringAdapter.toJson(writer, value_.customDimension10)
    writer.endObject()
  }

  /**
   * The capacity of 33 is the exact length of "GeneratedJsonAdapter(YouboraData)".
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(YouboraData)") }
}
