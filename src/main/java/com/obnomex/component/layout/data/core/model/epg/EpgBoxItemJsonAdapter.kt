/*
 * Converts EpgBoxItem to and from a JSON object with seven keys. The keys start, end, title and
 * extraTitle are required and non-null, and action, progressBar and image are optional. fromJson
 * fills one nullable local per property as keys arrive, then checks the required ones after
 * endObject. toJson writes all seven keys in a fixed order.
 */
package com.obnomex.component.layout.data.core.model.epg

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import com.squareup.moshi.internal.Util

import com.obnomex.component.layout.data.core.model.Action
import com.obnomex.component.layout.data.core.model.Image
import com.obnomex.component.layout.data.core.model.ProgressBar

class EpgBoxItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EpgBoxItem>() {

  /**
   * The position of each name here is its branch number in fromJson: 0 start, 1 end, 2 title, 3
   * extraTitle, 4 action, 5 progressBar, 6 image.
   */
  private val options: Options = Options.of("start", "end", "title",
      "extraTitle", "action", "progressBar", "image")

  /**
   * Shared by start and end, since both are DateTitle.
   */
  private val startAdapter: JsonAdapter<DateTitle> = moshi.adapter(DateTitle::class.java,
      emptySet(), "start")

  /**
   * Shared by title and extraTitle; "title" is only the label given to Moshi.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val actionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java,
      emptySet(), "action")

  private val progressBarAdapter: JsonAdapter<ProgressBar?> = moshi.adapter(ProgressBar::class.java,
      emptySet(), "progressBar")

  private val imageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java,
      emptySet(), "image")

  /**
   * The capacity 32 is the length of the returned text: 20 for the prefix plus 12 for
   * "(EpgBoxItem)".
   */
  override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(EpgBoxItem)") }

  override fun fromJson(reader: JsonReader): EpgBoxItem {
    var startValue: DateTitle? = null
    var endValue: DateTitle? = null
    var titleValue: String? = null
    var extraTitleValue: String? = null
    var actionValue: Action? = null
    var progressBarValue: ProgressBar? = null
    var imageValue: Image? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one, since each branch simply
      // assigns its local.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // For a required key, an explicit JSON null fails here at once, while a missing key
          // fails only after the loop.
          startValue = startAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("start", "start", reader)
        }
        1 -> {
          endValue = startAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("end", "end", reader)
        }
        2 -> {
          titleValue = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("title", "title", reader)
        }
        3 -> {
          extraTitleValue = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("extraTitle", "extraTitle", reader)
        }
        4 -> {
          // There is no null check here, so whatever the adapter returns is kept; an absent key
          // also leaves the value null. The same holds for progressBar and image below.
          actionValue = actionAdapter.fromJson(reader)
        }
        5 -> {
          progressBarValue = progressBarAdapter.fromJson(reader)
        }
        6 -> {
          imageValue = imageAdapter.fromJson(reader)
        }
      }
    }
    // Consumes the closing brace, so the reader sits just past this object for the enclosing
    // caller.
    reader.endObject()
    return EpgBoxItem(
        start = startValue ?: throw Util.missingProperty("start", "start", reader),
        end = endValue ?: throw Util.missingProperty("end", "end", reader),
        title = titleValue ?: throw Util.missingProperty("title", "title", reader),
        extraTitle = extraTitleValue ?: throw Util.missingProperty("extraTitle", "extraTitle", reader),
        action = actionValue,
        progressBar = progressBarValue,
        image = imageValue
    )
  }

  override fun toJson(writer: JsonWriter, value_: EpgBoxItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    startAdapter.toJson(writer, value_.start)
    writer.name("end")
    startAdapter.toJson(writer, value_.end)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("extraTitle")
    stringAdapter.toJson(writer, value_.extraTitle)
    writer.name("action")
    // The nullable properties are passed to their adapters as they are, so how a null is written
    // depends on those adapters.
    actionAdapter.toJson(writer, value_.action)
    writer.name("progressBar")
    progressBarAdapter.toJson(writer, value_.progressBar)
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.endObject()
  }
}
