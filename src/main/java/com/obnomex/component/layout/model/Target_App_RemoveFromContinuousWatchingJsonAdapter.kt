/*
 * A Moshi adapter for this target. It walks the object's names through JsonReader.Options, hands
 * each known value to a String or Details delegate, and builds the target only once both values
 * are set. Serialization writes section first, then details. The delegates come from the Moshi
 * instance passed to the constructor.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Reads and writes Target.App.RemoveFromContinuousWatching: its section and its details (the content's id and title). */
class Target_App_RemoveFromContinuousWatchingJsonAdapter(moshi: Moshi) : JsonAdapter<Target.App.RemoveFromContinuousWatching>() {
    /**
     * The position of each name in this list is the number selectName returns, and the when
     * branches below depend on that position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("section", "details")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "section")

    private val detailsAdapter: JsonAdapter<Target.App.RemoveFromContinuousWatching.Details> =
        moshi.adapter(Target.App.RemoveFromContinuousWatching.Details::class.java, emptySet(), "details")

    override fun fromJson(reader: JsonReader): Target.App.RemoveFromContinuousWatching {
        var section: String? = null
        var details: Target.App.RemoveFromContinuousWatching.Details? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A value of JSON null fails at once with JsonDataException. If the key occurs
                // again, its later value replaces the earlier one.
                0 -> section = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section", "section", reader)
                1 -> details = detailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details", "details", reader)
                -1 -> {
                    // For a name outside the options, both the name and its value are consumed, so
                    // the loop continues at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Either field missing throws JsonDataException, which names the absent property.
        return Target.App.RemoveFromContinuousWatching(
            section = section ?: throw Util.missingProperty("section", "section", reader),
            details = details ?: throw Util.missingProperty("details", "details", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Target.App.RemoveFromContinuousWatching?) {
        // Writing null directly fails; wrapping with nullSafe() handles null before this adapter
        // is called.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        stringAdapter.toJson(writer, value.section)
        writer.name("details")
        detailsAdapter.toJson(writer, value.details)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Target.App.RemoveFromContinuousWatching)"
}
