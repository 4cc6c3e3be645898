/*
 * Converts LinearFormItemGroup to and from JSON by hand with two keys, items and
 * formItemGroupOrientation. Each value is delegated to a nested adapter obtained from Moshi when
 * the adapter is built. fromJson accepts the keys in any order and skips unknown ones. It throws
 * if either value is null or missing. toJson always writes both keys in a fixed order and rejects
 * a null value.
 */
package com.obnomex.feature.form.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import form.Orientation

class LinearFormItemGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinearFormItemGroup>() {
    /**
     * selectName returns each key's index in this list, so the order must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "items", "formItemGroupOrientation"
    )

    /**
     * The element type is passed as a parameterized List type so that Moshi resolves a list
     * adapter for FormItem elements.
     */
    private val itemsAdapter: JsonAdapter<List<FormItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FormItem::class.java
            ), emptySet(), "items"
        )

    private val orientationAdapter: JsonAdapter<Orientation> =
        moshi.adapter(Orientation::class.java, emptySet(), "formItemGroupOrientation")

    override fun toString(): String = "GeneratedJsonAdapter(LinearFormItemGroup)"

    override fun fromJson(reader: JsonReader): LinearFormItemGroup {
        var items: List<FormItem>? = null
        var formItemGroupOrientation: Orientation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here, while an absent key is caught after the loop.
                0 -> items =
                    itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "items",
                        "items",
                        reader
                    )
                1 -> formItemGroupOrientation =
                    orientationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "formItemGroupOrientation",
                        "formItemGroupOrientation",
                        reader
                    )
            }
        }
        reader.endObject()
        // Each value still null at this point means its key never appeared in the object.
        return LinearFormItemGroup(
            items = items ?: throw Util.missingProperty("items", "items", reader),
            formItemGroupOrientation = formItemGroupOrientation
                ?: throw Util.missingProperty("formItemGroupOrientation", "formItemGroupOrientation", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LinearFormItemGroup?) {
        // A null value is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("formItemGroupOrientation")
        orientationAdapter.toJson(writer, value_.formItemGroupOrientation)
        writer.endObject()
    }
}
