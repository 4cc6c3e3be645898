/*
 * Converts Video to and from JSON with Moshi, using one delegate adapter per field that the Moshi
 * instance supplies at construction. fromJson stores each decoded value in a local and builds the
 * Video only after endObject, so key order in the input does not matter. The five non-null fields
 * fail on a JSON null and on a missing key, while the other three stay null. toJson writes all
 * eight keys in a fixed order.
 */
package com.obnomex.component.layout.data.core.model.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import com.obnomex.component.layout.data.core.model.Icon

/**
 * This file was generated
 */
class VideoJsonAdapter(moshi: Moshi) : JsonAdapter<Video>() {
    /**
     * Position in this list fixes the index selectName returns: "images" is 0 and
     * "persistentPictos" is 7, so reordering it without changing the when branches would route
     * values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("images", "chapters", "assets", "progress", "features", "duration", "originalLanguage", "persistentPictos"))

    private val imagesAdapter: JsonAdapter<Images> = moshi.adapter(Images::class.java, setOf<Annotation>(), "images")

    private val chaptersAdapter: JsonAdapter<List<Chapter>> = moshi.adapter(Types.newParameterizedType(List::class.java, Chapter::class.java), setOf<Annotation>(), "chapters")

    private val assetsAdapter: JsonAdapter<List<Asset>> = moshi.adapter(Types.newParameterizedType(List::class.java, Asset::class.java), setOf<Annotation>(), "assets")

    private val progressAdapter: JsonAdapter<Progress> = moshi.adapter(Progress::class.java, setOf<Annotation>(), "progress")

    private val featuresAdapter: JsonAdapter<Features> = moshi.adapter(Features::class.java, setOf<Annotation>(), "features")

    /**
     * The boxed java.lang.Long type is used so that a JSON null can be held, which a primitive
     * long could not.
     */
    private val durationAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, setOf<Annotation>(), "duration")

    private val originalLanguageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf<Annotation>(), "originalLanguage")

    /**
     * The field name given here differs from the JSON key "persistentPictos" that options matches
     * and toJson writes.
     */
    private val persistentIconsAdapter: JsonAdapter<List<Icon>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Icon::class.java), setOf<Annotation>(), "persistentIcons")

    override fun fromJson(reader: JsonReader): Video {
      var images: Images? = null
      var chapters: List<Chapter>? = null
      var assets: List<Asset>? = null
      var progress: Progress? = null
      var features: Features? = null
      var durationValue: Long? = null
      var originalLanguage: String? = null
      var persistentIcons: List<Icon>? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // A repeated key is decoded again and overwrites the earlier value.
        when (reader.selectName(options)) {
          // For {"images": null} this throws at once, naming the field and the reader path, before
          // the missing-key check is reached.
          0 -> images = imagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images",
              "images", reader)

          1 -> chapters = chaptersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapters",
              "chapters", reader)

          2 -> assets = assetsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assets",
              "assets", reader)

          3 -> progress = progressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress",
              "progress", reader)

          4 -> features = featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features",
              "features", reader)

          5 -> durationValue = durationAdapter.fromJson(reader)
          6 -> originalLanguage = originalLanguageAdapter.fromJson(reader)
          7 -> persistentIcons = persistentIconsAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Both the unmatched name and its whole value, such as the array in {"extra": [1, 2]},
            // must be consumed before the loop can read the next key.
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Absence is checked only here: an input with no "progress" key gets through the loop and
      // then throws, while duration, originalLanguage and persistentIcons are passed on even when
      // null.
      return Video(
          images = images ?: throw Util.missingProperty("images", "images", reader),
          chapters = chapters ?: throw Util.missingProperty("chapters", "chapters", reader),
          assets = assets ?: throw Util.missingProperty("assets", "assets", reader),
          progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
          features = features ?: throw Util.missingProperty("features", "features", reader),
          duration = durationValue,
          originalLanguage = originalLanguage,
          persistentIcons = persistentIcons)
    }

    /**
     * Throws on a null Video, so callers that need to write null must wrap the adapter with
     * nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: Video?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("images")
      imagesAdapter.toJson(writer, value_.images)
      writer.name("chapters")
      chaptersAdapter.toJson(writer, value_.chapters)
      writer.name("assets")
      assetsAdapter.toJson(writer, value_.assets)
      writer.name("progress")
      progressAdapter.toJson(writer, value_.progress)
      writer.name("features")
      featuresAdapter.toJson(writer, value_.features)
      writer.name("duration")
      durationAdapter.toJson(writer, value_.duration)
      writer.name("originalLanguage")
      originalLanguageAdapter.toJson(writer, value_.originalLanguage)
      writer.name("persistentPictos")
      persistentIconsAdapter.toJson(writer, value_.persistentIcons)
      writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Video)"
}
