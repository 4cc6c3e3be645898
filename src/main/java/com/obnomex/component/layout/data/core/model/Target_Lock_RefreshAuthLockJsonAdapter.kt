/*
 * Converts Target.Lock.RefreshAuthLock to and from a JSON object with two required members,
 * reasonAttributes and originalTarget. Each member is handled by its own nested adapter, obtained
 * from the Moshi instance once at construction and shared by fromJson and toJson. Reading accepts
 * the members in any order and skips unknown ones before building the object. Writing always emits
 * both members, reasonAttributes first.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obnomex.component.layout.domain.core.model.Target

class Target_Lock_RefreshAuthLockJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.RefreshAuthLock>() {

    /**
     * selectName returns an index into this list, 0 for reasonAttributes and 1 for originalTarget,
     * and fromJson branches on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reasonAttributes",
            "originalTarget")

    /**
     * The Kotlin property is attributes, but the JSON name is reasonAttributes; both reading and
     * writing use the JSON name.
     */
    private val attributesAdapter: JsonAdapter<Target.Lock.RefreshAuthLock.Attributes> = moshi.adapter(Target.Lock.RefreshAuthLock.Attributes::class.java, emptySet(), "attributes")

    private val originalTargetAdapter: JsonAdapter<Target> = moshi.adapter(Target::class.java, emptySet(), "originalTarget")

    /**
     * Capacity 49 is the exact output length: 21 characters of prefix, 27 of type name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("Target.Lock.RefreshAuthLock").append(')')
    }

    override fun fromJson(reader: JsonReader): Target.Lock.RefreshAuthLock {
        reader.beginObject()
        var attributes: Target.Lock.RefreshAuthLock.Attributes? = null
        var originalTarget: Target? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. An explicit JSON null fails at once
            // with a JsonDataException that names both the property and the JSON name.
            when (reader.selectName(this.options)) {
                0 -> attributes = this.attributesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attributes", "reasonAttributes", reader)
                1 -> originalTarget = this.originalTargetAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("originalTarget", "originalTarget", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so the name must be skipped
                    // before its value or the reader would stay misaligned.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both members are required. If either one never appeared, missingProperty raises a
        // JsonDataException, and this happens only after the whole object has been consumed.
        return Target.Lock.RefreshAuthLock(attributes = attributes ?: throw Util.missingProperty("attributes", "reasonAttributes", reader),
        originalTarget = originalTarget ?: throw Util.missingProperty("originalTarget", "originalTarget", reader))
    }

    override fun toJson(writer: JsonWriter, value: Target.Lock.RefreshAuthLock?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reasonAttributes")
        this.attributesAdapter.toJson(writer, value.attributes)
        writer.name("originalTarget")
        this.originalTargetAdapter.toJson(writer, value.originalTarget)
        writer.endObject()
    }
}
