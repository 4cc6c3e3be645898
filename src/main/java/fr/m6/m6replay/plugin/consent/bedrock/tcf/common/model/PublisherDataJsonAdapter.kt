/*
 * Converts PublisherData to and from a JSON object with four keys, each holding an integer array.
 * Reading matches each key against a fixed option table and parses its array through one shared
 * Set<Int> adapter. The data class is built only after the object closes, so every key must have
 * appeared. Writing emits the same four keys in a fixed order through the same set adapter, and
 * both directions reject null instead of passing it through.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

// Code autogénéré par le plugin moshi

/**
 * ```
 * {
 *     "analytics": [2],
 *     "adTargeting": [2],
 *     "personalization": [],
 *     "multiDeviceMatching": []
 * }
 * ```
 */
internal class PublisherDataJsonAdapter(moshi: Moshi) : JsonAdapter<PublisherData>() {

    /**
     * The order of these names fixes the indices that selectName returns: adTargeting is 0 and
     * analytics is 3, matching the branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "adTargeting",
        "multiDeviceMatching",
        "personalization",
        "analytics"
    )

    /**
     * One adapter serves all four fields because each is a Set<Int>; the boxed Integer type is
     * needed because Java generics cannot hold primitive int, and emptySet() means no qualifier
     * annotations.
     */
    private val setOfIntAdapter = moshi.adapter<Set<Int>>(
        Types.newParameterizedType(Set::class.java, Int::class.javaObjectType), emptySet(),
        "adTargeting"
    )

    @Suppress("DuplicatedCode")
    override fun fromJson(reader: JsonReader): PublisherData {
        // Each starts null, so a key absent from the input can be told apart from one that was
        // read, and the constructor call below can raise missingProperty for it.
        var adTargeting: Set<Int>? = null
        var multiDeviceMatching: Set<Int>? = null
        var personalization: Set<Int>? = null
        var analytics: Set<Int>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read again and the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                0 -> {
                    adTargeting = setOfIntAdapter.fromJson(reader)
                    // An explicit JSON null for the key fails here, while still inside the object,
                    // rather than being stored.
                    if (adTargeting == null) {
                        throw unexpectedNull("adTargeting", "adTargeting", reader)
                    }
                }
                1 -> {
                    multiDeviceMatching = setOfIntAdapter.fromJson(reader)
                    if (multiDeviceMatching == null) {
                        throw unexpectedNull("multiDeviceMatching", "multiDeviceMatching", reader)
                    }
                }
                2 -> {
                    personalization = setOfIntAdapter.fromJson(reader)
                    if (personalization == null) {
                        throw unexpectedNull("personalization", "personalization", reader)
                    }
                }
                3 -> {
                    analytics = setOfIntAdapter.fromJson(reader)
                    if (analytics == null) {
                        throw unexpectedNull("analytics", "analytics", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next name, so {"foo":
                    // [1], "analytics": [2]} still reads analytics.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null and throws here, checked in argument
        // order; for example an object holding only adTargeting fails on multiDeviceMatching.
        return PublisherData(
            adTargeting ?: throw missingProperty("adTargeting", "adTargeting", reader),
            multiDeviceMatching ?: throw missingProperty(
                "multiDeviceMatching",
                "multiDeviceMatching",
                reader
            ),
            personalization ?: throw missingProperty(
                "personalization",
                "personalization",
                reader
            ),
            analytics ?: throw missingProperty("analytics", "analytics", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PublisherData?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are written in declaration order however they were read, so a read followed by a
        // write can reorder the input's keys and drops unknown ones.
        writer.beginObject()
        writer.name("adTargeting")
        setOfIntAdapter.toJson(writer, value.adTargeting)
        writer.name("multiDeviceMatching")
        setOfIntAdapter.toJson(writer, value.multiDeviceMatching)
        writer.name("personalization")
        setOfIntAdapter.toJson(writer, value.personalization)
        writer.name("analytics")
        setOfIntAdapter.toJson(writer, value.analytics)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PublisherData)"
}
