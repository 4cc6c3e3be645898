/*
 * Maps the attributes of a content rating lock between Kotlin and JSON. The snake_case JSON
 * members from_title and until_title become the properties fromTitle and untilTitle. Both must be
 * present and non-null strings. Reading gathers them in any order and checks them once the object
 * closes. Writing emits them under their snake_case names in a fixed order.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Target_Lock_ContentRatingLock_AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.ContentRatingLock.Attributes>() {
    /**
     * Position 0 is from_title and position 1 is until_title, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("from_title",
            "until_title")

    /**
     * One String adapter serves both titles; fromTitle is only the label used in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "fromTitle")

    public override fun fromJson(reader: JsonReader): Target.Lock.ContentRatingLock.Attributes {
        var fromTitle: String? = null
        var untilTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A null title throws immediately, naming the Kotlin property and the snake_case key.
            // A duplicated key keeps the later value.
            when (reader.selectName(options)) {
                0 -> fromTitle = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("fromTitle", "from_title", reader)
                1 -> untilTitle = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("untilTitle", "until_title", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown name is skipped before its value because selectName did not
                    // consume it.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A title that never appeared throws here, so an object holding only from_title fails on
        // untilTitle.
        return Target.Lock.ContentRatingLock.Attributes(
                fromTitle = fromTitle ?: throw Util.missingProperty("fromTitle", "from_title", reader),
                untilTitle = untilTitle ?: throw Util.missingProperty("untilTitle", "until_title", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Target.Lock.ContentRatingLock.Attributes?) {
        // Writing null is refused; nullSafe() must wrap this adapter for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from_title")
        stringAdapter.toJson(writer, value_.fromTitle)
        writer.name("until_title")
        stringAdapter.toJson(writer, value_.untilTitle)
        writer.endObject()
    }

    /**
     * 62 = 21 + 40 for Target.Lock.ContentRatingLock.Attributes + 1.
     */
    public override fun toString(): String = buildString(62) {
            append("GeneratedJsonAdapter(").append("Target.Lock.ContentRatingLock.Attributes").append(')') }
}
