/*
 * Converts VideoItem to and from JSON with Moshi. fromJson walks the object's keys, matches each
 * against options by position, hands the value to that property's adapter and builds the item once
 * the object closes, while toJson writes all twelve keys back in a fixed order. Nested types go to
 * adapters fetched from the Moshi instance at construction; description, title and extraTitle
 * share one String adapter, and analytics and advertising share one Bag adapter.
 */
package com.obnomex.component.layout.model

import com.obnomex.component.layout.model.player.Video
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [VideoItem].
 */
class VideoItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VideoItem>() {
  /**
   * The index of each name here is the value selectName returns, so the when branches in fromJson
   * must keep this order; "pictos" at index 4 feeds icons.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "analytics", "id",
      "description", "pictos", "image", "progressBar", "title", "extraTitle", "contentAdvisory",
      "advertising", "video")
  private val actionAdapter: JsonAdapter<Action> = moshi.adapter(Action::class.java, emptySet(),
      "action")
  private val bagAdapter: JsonAdapter<Bag> = moshi.adapter(Bag::class.java, emptySet(), "analytics")
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")
  /**
   * Built from a parameterized List<Icon> type so Moshi can resolve the element adapter.
   */
  private val iconsAdapter: JsonAdapter<List<Icon?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Icon::class.java), emptySet(), "icons")
  private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(), "image")
  private val progressBarAdapter: JsonAdapter<ProgressBar> = moshi.adapter(ProgressBar::class.java,
      emptySet(), "progressBar")
  private val contentAdvisoryAdapter: JsonAdapter<ContentAdvisory> =
      moshi.adapter(ContentAdvisory::class.java, emptySet(), "contentAdvisory")

  private val videoAdapter: JsonAdapter<Video> = moshi.adapter(Video::class.java, emptySet(), "video")

  override fun toString(): String = "GeneratedJsonAdapter(VideoItem)"

  /**
   * Every field starts null so a key absent from the input can be told apart when building the
   * result; a repeated key overwrites, leaving its last value.
   */
  override fun fromJson(reader: JsonReader): VideoItem {
    var action: Action? = null
    var analytics: Bag? = null
    var id: String? = null
    var description: String? = null
    var icons: List<Icon?>? = null
    var image: Image? = null
    var progressBar: ProgressBar? = null
    var title: String? = null
    var extraTitle: String? = null
    var contentAdvisory: ContentAdvisory? = null
    var advertising: Bag? = null
    var video: Video? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Names not in options give -1; both name and value are skipped, so unknown keys are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> action = actionAdapter.fromJson(reader)
        1 -> analytics = bagAdapter.fromJson(reader)
        // A present key with a null value fails here with unexpectedNull, naming both the Kotlin
        // property and the JSON key.
        2 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        3 -> description = stringAdapter.fromJson(reader)
        4 -> icons = iconsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icons", "pictos", reader)
        5 -> image = imageAdapter.fromJson(reader)
        6 -> progressBar = progressBarAdapter.fromJson(reader)
        7 -> title = stringAdapter.fromJson(reader)
        8 -> extraTitle = stringAdapter.fromJson(reader)
        9 -> contentAdvisory = contentAdvisoryAdapter.fromJson(reader)
        10 -> advertising = bagAdapter.fromJson(reader)
        11 -> video = videoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("video", "video", reader)
      }
    }
    reader.endObject()
    // Required properties that never appeared fail with missingProperty; for example, an object
    // holding only id and video throws for icons, reported under the JSON name pictos.
    return VideoItem(
        action = action,
        analytics = analytics,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        description = description,
        icons = icons ?: throw Util.missingProperty("icons", "pictos", reader),
        image = image,
        progressBar = progressBar,
        title = title,
        extraTitle = extraTitle,
        contentAdvisory = contentAdvisory,
        advertising = advertising,
        video = video ?: throw Util.missingProperty("video", "video", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VideoItem?) {
    // A null item is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, each followed by its value through the
    // matching adapter.
    writer.beginObject()
    writer.name("action")
    actionAdapter.toJson(writer, value_.action)
    writer.name("analytics")
    bagAdapter.toJson(writer, value_.analytics)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("pictos")
    iconsAdapter.toJson(writer, value_.icons)
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.name("progressBar")
    progressBarAdapter.toJson(writer, value_.progressBar)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("extraTitle")
    stringAdapter.toJson(writer, value_.extraTitle)
    writer.name("contentAdvisory")
    contentAdvisoryAdapter.toJson(writer, value_.contentAdvisory)
    writer.name("advertising")
    bagAdapter.toJson(writer, value_.advertising)
    writer.name("video")
    videoAdapter.toJson(writer, value_.video)
    writer.endObject()
  }
}
