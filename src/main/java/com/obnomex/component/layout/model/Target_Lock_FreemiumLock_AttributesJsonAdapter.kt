/*
 * Reads and writes Target.Lock.FreemiumLock.Attributes as a JSON object with two string arrays,
 * freemiumPacks and freemiumProducts. fromJson walks the object's names and matches each against
 * options by index. Both matched values go through one shared List<String> adapter, and names it
 * does not know are skipped. Both keys are required: a JSON null fails as soon as it is read, and
 * an absent key fails only after the object is closed. toJson writes the same two keys in a fixed
 * order, so its output reads back into equal lists.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Target_Lock_FreemiumLock_AttributesJsonAdapter(moshi: Moshi) :
    JsonAdapter<Target.Lock.FreemiumLock.Attributes>() {

    /**
     * The index of each name here drives the when in fromJson: 0 is freemiumPacks and 1 is
     * freemiumProducts, so reordering these names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "freemiumPacks",
        "freemiumProducts",
    )

    /**
     * Both properties are List<String>, so this one adapter serves freemiumPacks and
     * freemiumProducts alike.
     */
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ),
        emptySet(),
        "freemiumPacks",
    )

    override fun fromJson(reader: JsonReader): Target.Lock.FreemiumLock.Attributes {
        reader.beginObject()
        // Null here means the key has not been seen yet; the checks after endObject turn a field
        // that is still null into a missing-property error.
        var freemiumPacks: List<String>? = null
        var freemiumProducts: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears more than once, each occurrence overwrites the last, so the
                // final value wins.
                0 -> freemiumPacks = stringListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "freemiumPacks",
                        "freemiumPacks",
                        reader,
                    )

                1 -> freemiumProducts = stringListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "freemiumProducts",
                        "freemiumProducts",
                        reader,
                    )

                -1 -> {
                    // selectName gives -1 for any name not in options; skipName and skipValue then
                    // drop the pair, including a nested array or object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Target.Lock.FreemiumLock.Attributes(
            freemiumPacks = freemiumPacks ?: throw Util.missingProperty(
                "freemiumPacks",
                "freemiumPacks",
                reader,
            ),
            freemiumProducts = freemiumProducts ?: throw Util.missingProperty(
                "freemiumProducts",
                "freemiumProducts",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Target.Lock.FreemiumLock.Attributes?) {
        if (value_ == null) {
            // The adapter does not accept null itself; callers that may hold null must wrap it
            // with nullSafe().
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("freemiumPacks")
        stringListAdapter.toJson(writer, value_.freemiumPacks)
        writer.name("freemiumProducts")
        stringListAdapter.toJson(writer, value_.freemiumProducts)
        writer.endObject()
    }

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("Target.Lock.FreemiumLock.Attributes").append(')')
    }
}
