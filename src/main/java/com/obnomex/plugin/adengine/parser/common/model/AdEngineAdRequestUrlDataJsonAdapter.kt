/*
 * Moshi adapter that reads and writes AdEngineAdRequestUrlData as a JSON object with six named
 * fields. Reading walks the object once, keeps each recognized field in a local, skips unknown
 * ones, and then builds the data class, failing if host never appeared. Writing emits all six
 * names in a fixed order, including the null ones. The child adapters are obtained from Moshi
 * once, at construction.
 */
package com.obnomex.plugin.adengine.parser.common.model

import com.obnomex.component.ad.limiter.model.AdvertisingCapping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

@Suppress("unused")
class AdEngineAdRequestUrlDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdEngineAdRequestUrlData>() {

    /**
     * selectName returns an index into this list, so the order here must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "host",
        "hostTargetingSeparator",
        "targetingKeysSeparator",
        "targeting",
        "capping",
        "userAgent",
    )

    private val hostAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "host",
    )

    /**
     * One instance serves all three nullable string fields, whatever field name it was created
     * with.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "hostTargetingSeparator",
    )

    private val targetingAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java,
        ),
        emptySet(),
        "targeting",
    )

    private val cappingAdapter: JsonAdapter<AdvertisingCapping?> = moshi.adapter(
        AdvertisingCapping::class.java,
        emptySet(),
        "capping",
    )

    override fun fromJson(reader: JsonReader): AdEngineAdRequestUrlData {
        var host: String? = null
        var hostTargetingSeparator: String? = null
        var targetingKeysSeparator: String? = null
        var targeting: Map<String, String>? = null
        var capping: AdvertisingCapping? = null
        var userAgent: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for host is rejected at once, while the other fields
                // accept null.
                0 -> host = hostAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "host",
                    "host",
                    reader,
                )

                1 -> hostTargetingSeparator = nullableStringAdapter.fromJson(reader)
                2 -> targetingKeysSeparator = nullableStringAdapter.fromJson(reader)
                3 -> targeting = targetingAdapter.fromJson(reader)
                4 -> capping = cappingAdapter.fromJson(reader)
                5 -> userAgent = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If a name appears twice, the last value read wins; a host that never appeared throws
        // here rather than inside the loop.
        return AdEngineAdRequestUrlData(
            host = host ?: throw Util.missingProperty("host", "host", reader),
            hostTargetingSeparator = hostTargetingSeparator,
            targetingKeysSeparator = targetingKeysSeparator,
            targeting = targeting,
            capping = capping,
            userAgent = userAgent,
        )
    }

    /**
     * Null optional fields are still handed to their adapters, so each name is written with a null
     * value unless the writer is set to skip nulls.
     */
    override fun toJson(writer: JsonWriter, value: AdEngineAdRequestUrlData?) {
        if (value == null) {
            // A null object is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("host")
        hostAdapter.toJson(writer, value.host)
        writer.name("hostTargetingSeparator")
        nullableStringAdapter.toJson(writer, value.hostTargetingSeparator)
        writer.name("targetingKeysSeparator")
        nullableStringAdapter.toJson(writer, value.targetingKeysSeparator)
        writer.name("targeting")
        targetingAdapter.toJson(writer, value.targeting)
        writer.name("capping")
        cappingAdapter.toJson(writer, value.capping)
        writer.name("userAgent")
        nullableStringAdapter.toJson(writer, value.userAgent)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdEngineAdRequestUrlData)"
}
