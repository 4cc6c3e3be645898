/*
 * Converts ConcurrentBlock to and from a JSON object with keys id, title, image, content and
 * analytics. id and title are required strings and share one String adapter. image, content and
 * analytics are optional and use nullable adapters from Moshi for Image, ConcurrentBlockContent
 * and Bag. fromJson collects each value into a local and builds the block once the object closes,
 * and toJson writes all five names in a fixed order.
 */
package com.obnomex.component.layout.domain.core.model

import com.obnomex.component.layout.model.Bag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ConcurrentBlockJsonAdapter(moshi: Moshi) : JsonAdapter<ConcurrentBlock>() {
  public override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("ConcurrentBlock").append(')') }

  private val options: Options = Options.of("id", "title", "image", "content", "analytics")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "id")

  private val imageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java, setOf(), "image")

  private val contentAdapter: JsonAdapter<ConcurrentBlockContent?> =
      moshi.adapter(ConcurrentBlockContent::class.java, setOf(), "content")

  private val analyticsAdapter: JsonAdapter<Bag?> = moshi.adapter(Bag::class.java, setOf(),
      "analytics")

  public override fun fromJson(reader: JsonReader): ConcurrentBlock? {
    var id: String? = null
    var title: String? = null
    var image: Image? = null
    var content: ConcurrentBlockContent? = null
    var analytics: Bag? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index follows the order in options: 0 id, 1 title, 2 image, 3 content, 4 analytics. -1
      // means an unknown key, which is skipped with its value.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
        1 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
              "title", reader)
        // Optional fields treat a JSON null and an absent key alike, leaving the property null,
        // whereas id and title throw on an explicit null.
        2 -> image = this.imageAdapter.fromJson(reader)
        3 -> content = this.contentAdapter.fromJson(reader)
        4 -> analytics = this.analyticsAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: {"id":"a","title":"b","x":1} yields id a, title b and null image, content and
    // analytics; removing title makes missingProperty throw.
    return ConcurrentBlock(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        image = image,
        content = content,
        analytics = analytics
    )
  }

  public override fun toJson(writer: JsonWriter, value: ConcurrentBlock?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value.id)
    writer.name("title")
    this.stringAdapter.toJson(writer, value.title)
    writer.name("image")
    this.imageAdapter.toJson(writer, value.image)
    writer.name("content")
    this.contentAdapter.toJson(writer, value.content)
    writer.name("analytics")
    this.analyticsAdapter.toJson(writer, value.analytics)
    writer.endObject()
  }
}
