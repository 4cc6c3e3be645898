/*
 * Converts EPG grid items between JSON and ItemContent with Moshi, using one adapter for each
 * property. fromJson finds each key by its index in options, keeps the last value seen for a
 * repeated key and skips unknown keys. It fails when channel or epgBox is null or absent, while
 * action and ucid may be missing. toJson writes the keys in the fixed order action, channel,
 * epgBox, ucid.
 */
package com.obnomex.component.layout.data.core.model.epg

import com.obnomex.component.layout.data.core.model.Action
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** Reads an EPG grid item (one channel and its programmes) as its JSON names it. */
class ItemContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ItemContent>() {
  /**
   * The indexes 0 to 3 of these names are the cases of the when in fromJson, so adding or
   * reordering a name means changing those cases too.
   */
  private val options: Options = Options.of("action", "channel", "epgBox", "ucid")

  private val actionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java, emptySet(), "action")

  private val channelAdapter: JsonAdapter<Channel> = moshi.adapter(Channel::class.java, emptySet(), "channel")

  /**
   * The JSON key epgBox fills the property epgBoxItems, which is why the error calls below pass
   * both names.
   */
  private val listOfEpgBoxItemAdapter: JsonAdapter<List<EpgBoxItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EpgBoxItem::class.java), emptySet(), "epgBoxItems")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ucid")

  override fun toString(): String = "GeneratedJsonAdapter(ItemContent)"

  override fun fromJson(reader: JsonReader): ItemContent {
    var action: Action? = null
    var channel: Channel? = null
    var epgBoxItems: List<EpgBoxItem>? = null
    var ucid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> action = actionAdapter.fromJson(reader)
        // An explicit null for channel fails here, during the loop. A missing channel key is only
        // caught after the loop.
        1 -> channel = channelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel", reader)
        2 -> epgBoxItems = listOfEpgBoxItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("epgBoxItems", "epgBox", reader)
        3 -> ucid = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A required key can only be known to be absent once the whole object has been read, so
    // missing channel or epgBox fails here.
    return ItemContent(
        action = action,
        channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
        epgBoxItems = epgBoxItems ?: throw Util.missingProperty("epgBoxItems", "epgBox", reader),
        ucid = ucid
    )
  }

  override fun toJson(writer: JsonWriter, value_: ItemContent?) {
    if (value_ == null) {
      // This adapter always expects a value, so a nullable ItemContent needs the nullSafe wrapper
      // around it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    actionAdapter.toJson(writer, value_.action)
    writer.name("channel")
    channelAdapter.toJson(writer, value_.channel)
    writer.name("epgBox")
    listOfEpgBoxItemAdapter.toJson(writer, value_.epgBoxItems)
    writer.name("ucid")
    nullableStringAdapter.toJson(writer, value_.ucid)
    writer.endObject()
  }
}
