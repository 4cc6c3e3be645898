/*
 * Converts Asset to and from JSON with Moshi. fromJson reads one object, matches each key against
 * a fixed option list, keeps each value in a local, and builds the Asset once the object closes.
 * toJson writes the six keys back in a fixed order. Each field uses an adapter taken from the
 * Moshi instance at construction, and reference, format and provider share one String adapter.
 */
package com.obnomex.component.layout.domain.core.model.player

import com.obnomex.component.layout.model.player.Drm
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AssetJsonAdapter(moshi: Moshi) : JsonAdapter<Asset>() {
    /**
     * selectName returns a key's position in this list, so the order must match the when branches
     * in fromJson. For example, "drm" yields 2 and "container" yields 5.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("reference", "quality", "drm", "format", "provider", "container")

    private val referenceAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "reference")

    private val qualityAdapter: JsonAdapter<Quality> =
        moshi.adapter(Quality::class.java, emptySet(), "quality")

    private val drmAdapter: JsonAdapter<Drm> =
        moshi.adapter(Drm::class.java, emptySet(), "drm")

    private val containerAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "container")

    override fun fromJson(reader: JsonReader): Asset {
        var reference: String? = null
        var quality: Quality? = null
        var drm: Drm? = null
        var format: String? = null
        var provider: String? = null
        var container: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, its last value wins, because each branch simply overwrites
            // the local.
            when (reader.selectName(options)) {
                // A required field rejects a null result from its adapter at once, and the error
                // names both the property and its JSON key.
                0 -> reference = referenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "reference",
                    "reference",
                    reader
                )
                1 -> quality = qualityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "quality",
                    "quality",
                    reader
                )
                // drm and container accept null and may be absent, in which case they stay null in
                // the result.
                2 -> drm = drmAdapter.fromJson(reader)
                3 -> format = referenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "format",
                    "format",
                    reader
                )
                4 -> provider = referenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "provider",
                    "provider",
                    reader
                )
                5 -> container = containerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing required key is reported only after the whole object has been read. For
        // example, an object with reference, quality and provider but no format throws
        // missingProperty for format.
        return Asset(
            reference = reference ?: throw Util.missingProperty("reference", "reference", reader),
            quality = quality ?: throw Util.missingProperty("quality", "quality", reader),
            drm = drm,
            format = format ?: throw Util.missingProperty("format", "format", reader),
            provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
            container = container
        )
    }

    override fun toJson(writer: JsonWriter, value_: Asset?) {
        // Null values are refused here, so callers that need nullable support must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reference")
        referenceAdapter.toJson(writer, value_.reference)
        writer.name("quality")
        qualityAdapter.toJson(writer, value_.quality)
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

    override fun toString(): String = "GeneratedJsonAdapter(Asset)"
}
