/*
 * Reads and writes Drm as a JSON object with the keys type and config, handing the DrmType and the
 * nested DrmConfig to adapters obtained from the Moshi instance. Both keys are required and must
 * not be null, and unknown keys are skipped; toJson writes type before config.
 */
package com.obnomex.component.layout.data.core.model.player

import com.obnomex.component.layout.model.player.Drm
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DrmJsonAdapter(moshi: Moshi) : JsonAdapter<Drm>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "config")

    private val drmTypeAdapter: JsonAdapter<DrmType> =
        moshi.adapter(DrmType::class.java, emptySet(), "type")

    /**
     * The nested config object is parsed by whatever adapter Moshi returns for DrmConfig, so its
     * own missing or null fields fail inside that call.
     */
    private val drmConfigAdapter: JsonAdapter<DrmConfig> =
        moshi.adapter(DrmConfig::class.java, emptySet(), "config")

    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("Drm").append(')')
    }

    override fun fromJson(reader: JsonReader): Drm {
        reader.beginObject()
        var type: DrmType? = null
        var config: DrmConfig? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = drmTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> config = drmConfigAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("config", "config", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Drm is built from positional arguments, type first and then config.
        return Drm(
            type ?: throw Util.missingProperty("type", "type", reader),
            config ?: throw Util.missingProperty("config", "config", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Drm?) {
        // A null Drm is rejected; callers writing nullable values must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        drmTypeAdapter.toJson(writer, value_.type)
        writer.name("config")
        drmConfigAdapter.toJson(writer, value_.config)
        writer.endObject()
    }
}
