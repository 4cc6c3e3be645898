/*
 * Converts Target.Lock.RefreshAuthLock to and from a JSON object with two required keys:
 * reasonAttributes, which holds the attributes property, and originalTarget. Nested values are
 * read and written by adapters that the Moshi instance supplies at construction. fromJson fills
 * nullable locals in any key order, skips unknown keys and builds the lock only after the object
 * ends, so an explicit null and an absent key are reported at different points.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class Target_Lock_RefreshAuthLockJsonAdapter(moshi: Moshi) :
    JsonAdapter<Target.Lock.RefreshAuthLock>() {
    /**
     * The order fixes the selectName results: 0 for reasonAttributes and 1 for originalTarget.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("reasonAttributes", "originalTarget")

    /**
     * The property is called attributes while its JSON key is reasonAttributes, and the error
     * calls below name both.
     */
    private val attributesAdapter: JsonAdapter<Target.Lock.RefreshAuthLock.Attributes> =
        moshi.adapter(Target.Lock.RefreshAuthLock.Attributes::class.java, emptySet(), "attributes")

    private val originalTargetAdapter: JsonAdapter<Target> =
        moshi.adapter(Target::class.java, emptySet(), "originalTarget")

    override fun fromJson(reader: JsonReader): Target.Lock.RefreshAuthLock {
        var attributes: Target.Lock.RefreshAuthLock.Attributes? = null
        var originalTarget: Target? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null here fails immediately, naming both attributes and reasonAttributes.
                    attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes",
                        "reasonAttributes", reader)
                }
                1 -> {
                    originalTarget = originalTargetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalTarget",
                        "originalTarget", reader)
                }

                -1 -> {
                    // Unknown keys are dropped by skipping the unread name and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so an object that has originalTarget but lacks
        // reasonAttributes fails on attributes.
        return Target.Lock.RefreshAuthLock(attributes = attributes ?: throw Util.missingProperty("attributes",
            "reasonAttributes", reader), originalTarget = originalTarget ?: throw Util.missingProperty(
            "originalTarget", "originalTarget", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Target.Lock.RefreshAuthLock?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reasonAttributes")
        attributesAdapter.toJson(writer, value_.attributes)
        writer.name("originalTarget")
        originalTargetAdapter.toJson(writer, value_.originalTarget)
        writer.endObject()
    }

    /**
     * 21 prefix characters, the 27-character type name and one parenthesis give the capacity of
     * 49.
     */
    override fun toString(): String = buildString(capacity = 49) {
        append("GeneratedJsonAdapter(").append("Target.Lock.RefreshAuthLock").append(')')
    }
}
