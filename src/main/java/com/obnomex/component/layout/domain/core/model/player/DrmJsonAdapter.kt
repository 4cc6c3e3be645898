/*
 * Converts Drm, which pairs a DRM type with its DrmConfig, to and from JSON with Moshi. The nested
 * config is delegated to the DrmConfig adapter that the Moshi instance supplies, so a Drm object
 * carries a full config object inside it. Both keys are required when reading, and both are
 * written on output.
 */
package com.obnomex.component.layout.domain.core.model.player

import com.obnomex.component.layout.model.player.Drm
import com.obnomex.component.layout.model.player.DrmConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DrmJsonAdapter(moshi: Moshi) : JsonAdapter<Drm>() {

    /**
     * "type" selects branch 0 and "config" selects branch 1. Any other key returns -1 and is
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "config")

    private val typeAdapter: JsonAdapter<DrmType> =
        moshi.adapter(DrmType::class.java, emptySet(), "type")

    private val configAdapter: JsonAdapter<DrmConfig> =
        moshi.adapter(DrmConfig::class.java, emptySet(), "config")

    override fun fromJson(reader: JsonReader): Drm {
        var type: DrmType? = null
        var config: DrmConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )
                // A null config result fails here at once, while an absent config key fails only
                // after endObject.
                1 -> config = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "config",
                    "config",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // type is checked before config, so an object lacking both reports type.
        return Drm(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            config = config ?: throw Util.missingProperty("config", "config", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Drm?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("config")
        configAdapter.toJson(writer, value_.config)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Drm)"
}
