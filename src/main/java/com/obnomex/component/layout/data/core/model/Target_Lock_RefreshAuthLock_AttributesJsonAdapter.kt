/*
 * Reads and writes Target.Lock.RefreshAuthLock.Attributes as a JSON object that holds one required
 * string, profileUid. Unknown members are skipped on read, and writing always emits exactly the
 * profileUid member.
 */
package com.obnomex.component.layout.data.core.model

import com.obnomex.component.layout.domain.core.model.Target
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Target_Lock_RefreshAuthLock_AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.RefreshAuthLock.Attributes>() {

    /**
     * There is a single option, so selectName yields 0 for profileUid and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("profileUid")

    private val profileUidAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "profileUid")

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("Target.Lock.RefreshAuthLock.Attributes").append(')')
    }

    override fun fromJson(reader: JsonReader): Target.Lock.RefreshAuthLock.Attributes {
        reader.beginObject()
        var profileUid: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit null throws a JsonDataException here. A later duplicate key replaces
                // the earlier string.
                0 -> profileUid = this.profileUidAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("profileUid", "profileUid", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name is still pending after selectName, which is why skipName
                    // runs before skipValue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} or {"other":1} ends the loop with profileUid still null, so missingProperty
        // throws instead of building an Attributes.
        return Target.Lock.RefreshAuthLock.Attributes(
                profileUid = profileUid ?: throw Util.missingProperty("profileUid", "profileUid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Target.Lock.RefreshAuthLock.Attributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profileUid")
        this.profileUidAdapter.toJson(writer, value.profileUid)
        writer.endObject()
    }
}
