/*
 * Reads and writes Target.Lock.GeolocationLock.Attributes, an object that holds two lists of area
 * strings, allowedAreas and clientAreas. fromJson gathers both lists in any order through one
 * shared List<String> adapter, skips names it does not know, and builds the value only after the
 * whole object has been read. An explicit null for either key fails as soon as it is met, and a
 * key that never appears fails after endObject. toJson always writes allowedAreas first and then
 * clientAreas.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Target_Lock_GeolocationLock_AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.GeolocationLock.Attributes>() {

    /**
     * Index 0 maps to allowedAreas and index 1 to clientAreas in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "allowedAreas",
        "clientAreas"
    )

    /**
     * One List<String> adapter serves both properties because they share a type.
     */
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "allowedAreas"
    )

    override fun fromJson(reader: JsonReader): Target.Lock.GeolocationLock.Attributes {
        reader.beginObject()
        var allowedAreas: List<String>? = null
        var clientAreas: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Repeated keys overwrite each other, so the last allowedAreas in the object is
                // the one kept.
                0 -> allowedAreas = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowedAreas", "allowedAreas", reader)
                1 -> clientAreas = stringListAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("clientAreas", "clientAreas", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must come before the constructor call so the reader is left just past this
        // object for whoever reads next.
        reader.endObject()
        // Example: {"allowedAreas":[]} passes with an empty list but then fails here because
        // clientAreas was never set; an empty list counts as present.
        return Target.Lock.GeolocationLock.Attributes(
            allowedAreas = allowedAreas ?: throw Util.missingProperty("allowedAreas", "allowedAreas", reader),
            clientAreas = clientAreas ?: throw Util.missingProperty("clientAreas", "clientAreas", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Target.Lock.GeolocationLock.Attributes?) {
        if (value_ == null) {
            // Refuses a null value; only wrapping with nullSafe() lets this adapter be used for
            // nullable fields.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allowedAreas")
        stringListAdapter.toJson(writer, value_.allowedAreas)
        writer.name("clientAreas")
        stringListAdapter.toJson(writer, value_.clientAreas)
        writer.endObject()
    }

    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("Target.Lock.GeolocationLock.Attributes").append(')')
    }
}
