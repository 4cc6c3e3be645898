/*
 * Converts FormItemGroup to and from a JSON object with two required keys, formItems and
 * formItemGroupOrientation. Reading fills nullable locals in any key order and skips unknown keys.
 * It builds the group only after the object closes, so a missing key and a key set to null fail
 * with different errors. Writing emits both keys in a fixed order through per-field adapters that
 * are created once in the constructor.
 */
package com.obnomex.feature.form.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.obnomex.feature.form.domain.model.FormItemGroupOrientation

class FormItemGroupJsonAdapter(moshi: Moshi) : JsonAdapter<FormItemGroup>() {

    /**
     * Option index 0 matches formItems and index 1 matches formItemGroupOrientation, and the when
     * branches in fromJson rely on this order.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "formItems",
        "formItemGroupOrientation"
    )

    val formItemsAdapter: JsonAdapter<List<FormItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, FormItem::class.java),
        emptySet(),
        "formItems"
    )

    val orientationAdapter: JsonAdapter<FormItemGroupOrientation> = moshi.adapter(
        FormItemGroupOrientation::class.java,
        emptySet(),
        "formItemGroupOrientation"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(FormItemGroup)"
    }

    override fun fromJson(reader: JsonReader): FormItemGroup {
        var formItems: List<FormItem>? = null
        var orientation: FormItemGroupOrientation? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options without consuming it, so skipName
            // and then skipValue move past the whole unknown entry.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null fails here at once, while a key that is absent altogether
                // is caught after endObject.
                0 -> formItems = formItemsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "formItems",
                        "formItems",
                        reader
                    )

                1 -> orientation = orientationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "formItemGroupOrientation",
                        "formItemGroupOrientation",
                        reader
                    )

            }
        }

        reader.endObject()

        // A local is still null only when its key never appeared; for example, an object with just
        // formItems fails on formItemGroupOrientation.
        return FormItemGroup(
            formItems = formItems ?: throw Util.missingProperty(
                "formItems",
                "formItems",
                reader
            ),
            formItemGroupOrientation = orientation ?: throw Util.missingProperty(
                "formItemGroupOrientation",
                "formItemGroupOrientation",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: FormItemGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        with(writer) {
            beginObject()
            name("formItems")
            formItemsAdapter.toJson(
                writer,
                value_.formItems
            )
            name("formItemGroupOrientation")
            orientationAdapter.toJson(
                writer,
                value_.formItemGroupOrientation
            )
            endObject()
        }
    }
}
