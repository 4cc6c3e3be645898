/*
 * Reads and writes a Drm as a JSON object with the two keys type and config, handing each value to
 * an adapter that Moshi supplies. fromJson fills two local slots while scanning the object and
 * skips keys it does not know. It builds the Drm only after the closing brace, so a null value or
 * an absent key ends in an exception. toJson writes both keys in a fixed order.
 */
package com.obnomex.component.layout.model.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obnomex.component.layout.domain.core.model.player.DrmType as DrmSecurityLevel

class DrmJsonAdapter(moshi: Moshi) : JsonAdapter<Drm>() {
    /**
     * The order of these names fixes the indices 0 and 1 that fromJson matches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "config")

    private val typeAdapter: JsonAdapter<DrmSecurityLevel> = moshi.adapter<DrmSecurityLevel>(
            DrmSecurityLevel::class.java, emptySet(), "type")

    private val configAdapter: JsonAdapter<DrmConfig> = moshi.adapter<DrmConfig>(DrmConfig::class.java,
            emptySet(), "config")

    override fun fromJson(reader: JsonReader): Drm {
        var type: DrmSecurityLevel? = null
        var config: DrmConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> config = configAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("config", "config", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked here rather than inside the loop because a key may appear
        // anywhere in the object.
        return Drm(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                config = config ?: throw Util.missingProperty("config", "config", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: com.obnomex.component.layout.model.player.Drm?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("config")
        configAdapter.toJson(writer, value.config)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Drm)"
}
