/*
 * Converts Asset to and from JSON. The three required plain-string keys, reference, format and
 * provider, share one non-null String adapter. Container uses a separate nullable String adapter
 * so that JSON null is accepted there. fromJson fills locals in whatever key order arrives and
 * checks the required keys after the object closes. toJson writes all six keys in declaration
 * order.
 */
package com.obnomex.component.layout.data.core.model.player

import com.obnomex.component.layout.model.player.Drm
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AssetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Asset>() {
    /**
     * Positions 0 to 5 match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reference",
            "quality", "drm", "format", "provider", "container")

    /**
     * The same adapter also reads and writes format and provider, so changing it changes how all
     * three keys are handled.
     */
    private val referenceAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "reference")

    private val qualityAdapter: JsonAdapter<Quality> = moshi.adapter(Quality::class.java,
            emptySet(), "quality")

    /**
     * drm may be JSON null or absent, and both cases give a null drm.
     */
    private val drmAdapter: JsonAdapter<Drm?> = moshi.adapter(Drm::class.java, emptySet(),
            "drm")

    private val containerAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "container")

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
                0 -> reference = referenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reference",
                        "reference", reader)
                1 -> quality = qualityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quality",
                        "quality", reader)
                2 -> drm = drmAdapter.fromJson(reader)
                // format and provider go through the reference adapter, but each null check passes
                // its own key name, so the error names the failing key.
                3 -> format = referenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format",
                        "format", reader)
                4 -> provider = referenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
                        "provider", reader)
                5 -> container = containerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognised keys are dropped without being stored in any local.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with reference, quality and format but no provider gets through
        // the loop and fails here on provider. drm and container are allowed to stay null.
        return Asset(
                reference = reference ?: throw Util.missingProperty("reference", "reference", reader),
                quality = quality ?: throw Util.missingProperty("quality", "quality", reader),
                drm = drm,
                format = format ?: throw Util.missingProperty("format", "format", reader),
                provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
                container = container
        )
    }

    override fun toJson(writer: JsonWriter, value: Asset?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reference")
        referenceAdapter.toJson(writer, value.reference)
        writer.name("quality")
        qualityAdapter.toJson(writer, value.quality)
        writer.name("drm")
        drmAdapter.toJson(writer, value.drm)
        writer.name("format")
        referenceAdapter.toJson(writer, value.format)
        writer.name("provider")
        referenceAdapter.toJson(writer, value.provider)
        writer.name("container")
        containerAdapter.toJson(writer, value.container)
        writer.endObject()
    }

    /**
     * 27 = 21 for "GeneratedJsonAdapter(" + 5 for "Asset" + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("Asset").append(')') }
}
