/*
 * Reads and writes Target.Lock.RequireSubscriptionLock.Attributes as a JSON object with one
 * required member, unlockTarget. Its value is a Target, decoded and encoded through the Target
 * adapter supplied by Moshi. Other members are skipped on read, and writing emits only
 * unlockTarget.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obnomex.component.layout.domain.core.model.Target

class Target_Lock_RequireSubscriptionLock_AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.RequireSubscriptionLock.Attributes>() {

    private val options: JsonReader.Options = JsonReader.Options.of("unlockTarget")

    private val unlockTargetAdapter: JsonAdapter<Target> = moshi.adapter(Target::class.java, emptySet(), "unlockTarget")

    /**
     * 68 = 21 + 46 + 1, which is the exact length of the returned text.
     */
    override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(").append("Target.Lock.RequireSubscriptionLock.Attributes")
                .append(')')
    }

    override fun fromJson(reader: JsonReader): Target.Lock.RequireSubscriptionLock.Attributes {
        reader.beginObject()
        var unlockTarget: Target? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A null unlockTarget throws a JsonDataException immediately. A repeated key keeps
                // its last value.
                0 -> unlockTarget = this.unlockTargetAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("unlockTarget", "unlockTarget", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName did not consume the name on a miss, so it is skipped here before
                    // its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"unlockTarget":{...}} yields an Attributes holding that Target. An object
        // without the key throws through missingProperty.
        return Target.Lock.RequireSubscriptionLock.Attributes(
                unlockTarget = unlockTarget ?: throw Util.missingProperty("unlockTarget", "unlockTarget", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Target.Lock.RequireSubscriptionLock.Attributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unlockTarget")
        // The member's JSON shape is whatever the Target adapter writes; this class only adds the
        // name.
        this.unlockTargetAdapter.toJson(writer, value.unlockTarget)
        writer.endObject()
    }
}
