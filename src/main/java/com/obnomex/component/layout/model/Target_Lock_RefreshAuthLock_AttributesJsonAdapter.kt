/*
 * Reads and writes Target.Lock.RefreshAuthLock.Attributes as an object with a single required
 * string, profileUid. fromJson keeps only that key, skips all others and requires a non-null
 * string. toJson writes it back as the only key in the object.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Target_Lock_RefreshAuthLock_AttributesJsonAdapter(moshi: Moshi) :
    JsonAdapter<Target.Lock.RefreshAuthLock.Attributes>() {

    /**
     * profileUid is the only name matched; it maps to index 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "profileUid",
    )

    /**
     * Moshi's String adapter reads only JSON strings, so a number or boolean given for profileUid
     * is rejected by it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "profileUid",
    )

    override fun fromJson(reader: JsonReader): Target.Lock.RefreshAuthLock.Attributes {
        reader.beginObject()
        var profileUid: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for profileUid throws here; an empty string passes, since it is not
                // null.
                0 -> profileUid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "profileUid",
                        "profileUid",
                        reader,
                    )

                -1 -> {
                    // Every other key, whatever its value, is skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"other":1} skips other, leaves profileUid null and fails here as missing.
        return Target.Lock.RefreshAuthLock.Attributes(
            profileUid = profileUid ?: throw Util.missingProperty("profileUid", "profileUid", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Target.Lock.RefreshAuthLock.Attributes?) {
        // Refuses a null value; nullSafe() must wrap the adapter for nullable use.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("profileUid")
        stringAdapter.toJson(writer, value_.profileUid)
        writer.endObject()
    }

    override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("Target.Lock.RefreshAuthLock.Attributes").append(')')
    }
}
