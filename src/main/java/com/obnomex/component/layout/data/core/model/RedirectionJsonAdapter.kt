/*
 * Converts a Redirection to and from a JSON object with the keys originalTarget and action. Each
 * value goes to an adapter that Moshi supplies for Target or Action. Only originalTarget is
 * required, and action may be absent or null.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obnomex.component.layout.domain.core.model.Target

class RedirectionJsonAdapter(moshi: Moshi): JsonAdapter<Redirection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("originalTarget", "action")
    private val originalTargetAdapter: JsonAdapter<Target> =
        moshi.adapter<Target>(Target::class.java, emptySet(), "originalTarget")
    private val actionAdapter: JsonAdapter<Action?> =
        moshi.adapter<Action?>(Action::class.java, emptySet(), "action")

    /**
     * 33 is the exact result length: 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Redirection").append(')')
    }

    override fun fromJson(reader: JsonReader): Redirection {
        var localOriginalTarget: Target? = null
        var localAction: Action? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is originalTarget and 1 is action, following options, and -1 skips an
            // unknown key together with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null target fails here immediately, while a missing one fails only
                // after endObject.
                0 -> localOriginalTarget = originalTargetAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("originalTarget", "originalTarget", reader)
                // An absent action and a null action both leave this null.
                1 -> localAction = actionAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Redirection(
            originalTarget = localOriginalTarget ?: throw Util.missingProperty("originalTarget",
                "originalTarget", reader),
            action = localAction
        )
    }

    /**
     * A null Redirection throws, so a caller that needs null output must use nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: Redirection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("originalTarget")
        originalTargetAdapter.toJson(writer, value.originalTarget)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.endObject()
    }
}
