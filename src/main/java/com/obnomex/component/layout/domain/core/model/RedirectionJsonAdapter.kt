/*
 * Maps Redirection to and from a JSON object with the keys originalTarget and action. Both values
 * are handed to Moshi adapters for Target and Action, so their nested shape is decided by those
 * adapters. This adapter only enforces that originalTarget is present and non-null, while action
 * may be null or absent.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RedirectionJsonAdapter(moshi: Moshi) : JsonAdapter<Redirection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("originalTarget", "action")

    private val targetAdapter: JsonAdapter<Target> = moshi.adapter(Target::class.java, emptySet(),
            "originalTarget")

    private val actionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java,
            emptySet(), "action")

    override fun fromJson(reader: JsonReader): Redirection {
        var originalTarget: Target? = null
        var action: Action? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched keys give -1 and are skipped; a second originalTarget replaces the first.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> originalTarget = targetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "originalTarget", "originalTarget", reader)
                1 -> action = actionAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing originalTarget throws; a missing action becomes null, just like an explicit
        // null.
        return Redirection(
                originalTarget = originalTarget ?: throw Util.missingProperty("originalTarget",
                        "originalTarget", reader),
                action = action
        )
    }

    override fun toJson(writer: JsonWriter, value_: Redirection?) {
        // Throws on a null Redirection; wrap the adapter with nullSafe() to accept one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("originalTarget")
        targetAdapter.toJson(writer, value_.originalTarget)
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.endObject()
    }

    /**
     * 33 is 21 + 11 + 1 characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Redirection").append(')')
    }
}
