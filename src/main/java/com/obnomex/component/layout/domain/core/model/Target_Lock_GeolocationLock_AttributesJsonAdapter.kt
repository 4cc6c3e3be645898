/*
 * Reads and writes Target.Lock.GeolocationLock.Attributes as a JSON object holding two required
 * string arrays, allowedAreas and clientAreas. One list adapter from the Moshi instance serves
 * both keys. fromJson gathers each list into a local, ignores unknown keys and constructs
 * Attributes only once the object is closed; toJson emits both arrays in a fixed order.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class Target_Lock_GeolocationLock_AttributesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Target.Lock.GeolocationLock.Attributes>() {
    /**
     * selectName returns 0 for allowedAreas and 1 for clientAreas, matching the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allowedAreas", "clientAreas")

    /**
     * Types.newParameterizedType makes Moshi resolve List<String> rather than a raw List; the last
     * argument only labels the field in messages, even though clientAreas uses this adapter too.
     */
    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "allowedAreas",
        )

    override fun fromJson(reader: JsonReader): Target.Lock.GeolocationLock.Attributes {
        var allowedAreas: List<String>? = null
        var clientAreas: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null array fails immediately, but an empty array [] is accepted and yields an
                // empty list.
                0 -> allowedAreas = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowedAreas", "allowedAreas", reader)
                1 -> clientAreas = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientAreas", "clientAreas", reader)
                -1 -> {
                    // An unknown key such as "areas" is skipped name first and then value, since
                    // selectName leaves an unmatched name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both lists are required, so an input of {"allowedAreas": []} fails here on clientAreas.
        return Target.Lock.GeolocationLock.Attributes(
            allowedAreas = allowedAreas ?: throw Util.missingProperty("allowedAreas", "allowedAreas", reader),
            clientAreas = clientAreas ?: throw Util.missingProperty("clientAreas", "clientAreas", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Target.Lock.GeolocationLock.Attributes?,
    ) {
        // Callers that need null must wrap this adapter with nullSafe(); otherwise a null value
        // throws before anything is written.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("allowedAreas")
        stringListAdapter.toJson(writer, value_.allowedAreas)
        writer.name("clientAreas")
        stringListAdapter.toJson(writer, value_.clientAreas)
        writer.endObject()
    }

    override fun toString(): String = buildString(capacity = 60) {
        append("GeneratedJsonAdapter(").append("Target.Lock.GeolocationLock.Attributes").append(')')
    }
}
