package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * originalTarget is required and non-null. action may be missing or null.
 */
class RedirectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Redirection>() {

    /**
     * The order here fixes the index that selectName returns, so it must match the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("originalTarget", "action")

    /**
     * Delegates to whatever adapter this Moshi instance provides for Target.
     */
    private val originalTargetAdapter: JsonAdapter<Target> =
        moshi.adapter(Target::class.java, emptySet(), "originalTarget")

    private val actionAdapter: JsonAdapter<Action?> =
        moshi.adapter(Action::class.java, emptySet(), "action")

    override fun fromJson(reader: JsonReader): Redirection {
        var originalTarget: Target? = null
        var action: Action? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> originalTarget =
                    originalTargetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "originalTarget",
                        "originalTarget",
                        reader
                    )
                // There is no null check here, so an explicit null and a missing key both leave
                // action null.
                1 -> action = actionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed too, or the reader falls out of step with the
                    // object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing originalTarget is reported only after the whole object has been read.
        @Suppress("UNCHECKED_CAST")
        return Redirection(
            originalTarget ?: throw Util.missingProperty(
                "originalTarget",
                "originalTarget",
                reader
            ),
            action
        )
    }

    /**
     * Null is rejected. Callers that need to write null wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Redirection?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("originalTarget")
        originalTargetAdapter.toJson(writer, value.originalTarget)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Redirection)"
}
