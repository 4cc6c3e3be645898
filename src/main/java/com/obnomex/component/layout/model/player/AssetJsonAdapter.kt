/*
 * Converts Asset to and from a JSON object with Moshi, resolving one adapter per value type up
 * front and reusing them for every read and write. fromJson collects each key into a nullable
 * local and builds the Asset only after the whole object is consumed, so required fields are
 * checked once at the end. toJson writes all six keys in a fixed order whatever their values.
 */
package com.obnomex.component.layout.model.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obnomex.component.layout.domain.core.model.player.Quality

class AssetJsonAdapter(moshi: Moshi) : JsonAdapter<Asset>() {

    /**
     * The index of a key in this list is what selectName returns, so the numbers in fromJson's
     * when branches must follow this exact order.
     */
    val options = JsonReader.Options.of("reference", "quality", "drm", "format", "provider", "container")

    /**
     * This String adapter also serves format and provider, which are read and written through it.
     */
    val referenceAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "reference")
    val qualityAdapter: JsonAdapter<Quality> = moshi.adapter(Quality::class.java, emptySet(), "quality")
    val drmAdapter: JsonAdapter<Drm?> = moshi.adapter(Drm::class.java, emptySet(), "drm")
    val containerAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "container")

    override fun toString(): String {
        return "GeneratedJsonAdapter(Asset)"
    }

    override fun fromJson(reader: JsonReader): Asset {
        var reference: String? = null
        var quality: Quality? = null
        var drm: Drm? = null
        var format: String? = null
        var provider: String? = null
        var container: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a JSON null value fails at once through
                    // unexpectedNull; a repeated key simply overwrites the earlier value.
                    reference = referenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reference", "reference", reader)
                }
                1 -> {
                    quality = qualityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quality", "quality", reader)
                }
                2 -> {
                    // 'null' value is allowed
                    drm = drmAdapter.fromJson(reader)
                }
                3 -> {
                    format = referenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format", "format", reader)
                }
                4 -> {
                    provider = referenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider", "provider", reader)
                }
                5 -> {
                    // 'null' value is allowed
                    container = containerAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent required keys fail here with missingProperty, while an absent drm or container
        // stays null; for example, an object holding only reference and quality throws for format.
        val result = Asset(
            reference = reference ?: throw Util.missingProperty("reference", "reference", reader),
            quality = quality ?: throw Util.missingProperty("quality", "quality", reader),
                    drm = drm,
                    format = format ?: throw Util.missingProperty("format", "format", reader),
                    provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
                    container = container
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value_: Asset?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reference")
        referenceAdapter.toJson(writer, value_.reference)
        writer.name("quality")
        qualityAdapter.toJson(writer, value_.quality)
        // drm and container are written even when null, and their adapters decide what a null
        // value produces.
        writer.name("drm")
        drmAdapter.toJson(writer, value_.drm)
        writer.name("format")
        referenceAdapter.toJson(writer, value_.format)
        writer.name("provider")
        referenceAdapter.toJson(writer, value_.provider)
        writer.name("container")
        containerAdapter.toJson(writer, value_.container)
        writer.endObject()
    }
}
