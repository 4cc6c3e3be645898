/*
 * Reads and writes Target.Lock.GeolocationLock.Attributes, a JSON object holding two string
 * arrays, allowedAreas and clientAreas. Both arrays go through one list adapter built for
 * List<String>, which parses each array element by element into a list. The object is created only
 * when both keys are present with non-null arrays. An empty array is accepted and becomes an empty
 * list, and unknown keys are skipped.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.obnomex.component.layout.domain.core.model.Target

internal class Target_Lock_GeolocationLock_AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.GeolocationLock.Attributes>() {
    private val options = JsonReader.Options.of("allowedAreas", "clientAreas")

    /**
     * A class literal alone cannot carry the String type argument, so Types.newParameterizedType
     * describes List<String> at runtime. Both fields share this one adapter.
     */
    private val listOfStringAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ), emptySet(), "allowedAreas"
    )

    override fun toString(): String = "GeneratedJsonAdapter(Target.Lock.GeolocationLock.Attributes)"

    override fun fromJson(reader: JsonReader): Target.Lock.GeolocationLock.Attributes {
        var allowedAreas: List<String>? = null
        var clientAreas: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"allowedAreas": [], "clientAreas": null} passes this branch with
                // an empty list, then throws unexpectedNull for clientAreas on the next branch.
                0 -> allowedAreas = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowedAreas", "allowedAreas", reader)
                1 -> clientAreas = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientAreas", "clientAreas", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Target.Lock.GeolocationLock.Attributes(
            allowedAreas ?: throw Util.missingProperty("allowedAreas", "allowedAreas", reader),
            clientAreas ?: throw Util.missingProperty("clientAreas", "clientAreas", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Target.Lock.GeolocationLock.Attributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allowedAreas")
        listOfStringAdapter.toJson(writer, value.allowedAreas)
        writer.name("clientAreas")
        listOfStringAdapter.toJson(writer, value.clientAreas)
        writer.endObject()
    }
}
