/*
 * Reads and writes Target.Lock.RefreshAuthLock.Attributes as a JSON object with one required
 * string, profileUid. Reading skips unknown keys and rejects both an explicit null and a missing
 * key; writing emits profileUid alone.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class Target_Lock_RefreshAuthLock_AttributesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Target.Lock.RefreshAuthLock.Attributes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("profileUid")

    /**
     * The last argument only labels this adapter's field in messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(), "profileUid"
        )

    override fun fromJson(reader: JsonReader): Target.Lock.RefreshAuthLock.Attributes {
        var profileUid: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty string "" is accepted; only null is refused here.
                    profileUid =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "profileUid", "profileUid", reader
                        )
                }

                -1 -> {
                    // selectName leaves an unmatched name unread, which is why skipName is called
                    // separately.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An input of {} fails here, since profileUid never received a value.
        return Target.Lock.RefreshAuthLock.Attributes(
            profileUid = profileUid ?: throw Util.missingProperty(
                "profileUid", "profileUid", reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Target.Lock.RefreshAuthLock.Attributes?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("profileUid")
        stringAdapter.toJson(writer, value_.profileUid)
        writer.endObject()
    }

    /**
     * The capacity of 60 is 21 prefix characters, 38 for the type name and one parenthesis.
     */
    override fun toString(): String = buildString(capacity = 60) {
        append("GeneratedJsonAdapter(").append("Target.Lock.RefreshAuthLock.Attributes").append(')')
    }
}
