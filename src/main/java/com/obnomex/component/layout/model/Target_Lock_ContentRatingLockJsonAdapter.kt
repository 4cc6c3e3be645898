/*
 * Converts a JSON object to and from Target.Lock.ContentRatingLock, which pairs an Attributes
 * value with the Target it wraps. The JSON key "reasonAttributes" maps to the Kotlin property
 * "attributes", and "originalTarget" keeps its name. Both nested values go through adapters
 * obtained from Moshi when this adapter is built, so decoding delegates to them rather than
 * parsing their fields here. Both keys are required and neither may be null.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class Target_Lock_ContentRatingLockJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Target.Lock.ContentRatingLock>() {
    /**
     * Position 0 is the JSON key "reasonAttributes", which is stored in the property "attributes".
     * Position 1 is "originalTarget".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reasonAttributes",
        "originalTarget")

    private val attributesAdapter: JsonAdapter<Target.Lock.ContentRatingLock.Attributes> =
            moshi.adapter(Target.Lock.ContentRatingLock.Attributes::class.java, emptySet(),
            "attributes")

    private val targetAdapter: JsonAdapter<Target> = moshi.adapter(Target::class.java,
        emptySet(), "originalTarget")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Target.Lock.ContentRatingLock {
        reader.beginObject()
        var attributes: Target.Lock.ContentRatingLock.Attributes? = null
        var originalTarget: Target? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each Util error gets both the Kotlin property name and the JSON key, so a null
                // "reasonAttributes" reports both names.
                0 -> attributes = attributesAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("attributes", "reasonAttributes", reader)
                1 -> originalTarget = targetAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("originalTarget", "originalTarget", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"reasonAttributes":{...}} with no "originalTarget" throws a missing-property error
        // here, after the whole object has been consumed.
        return Target.Lock.ContentRatingLock(
            attributes = attributes ?: throw Util.missingProperty("attributes",
                    "reasonAttributes", reader),
            originalTarget = originalTarget ?: throw Util.missingProperty("originalTarget",
                    "originalTarget", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Target.Lock.ContentRatingLock?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The value is written under "reasonAttributes", not the property name "attributes", so
        // fromJson reads the output back with the same keys.
        writer.name("reasonAttributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.name("originalTarget")
        targetAdapter.toJson(writer, value.originalTarget)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Target.Lock.ContentRatingLock)"
}
