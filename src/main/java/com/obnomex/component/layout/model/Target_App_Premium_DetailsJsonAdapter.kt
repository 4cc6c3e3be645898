package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The JSON key is freemiumProducts while the property is products. The error messages name both.
 */
class Target_App_Premium_DetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Target.App.Premium.Details>() {

    /**
     * Only freemiumProducts is listed, so a key named products is treated as unknown and skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("freemiumProducts")

    /**
     * The element type is passed as a parameterized type because List<String> loses its type
     * argument at runtime.
     */
    private val productsAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "products"
    )

    override fun fromJson(reader: JsonReader): Target.App.Premium.Details {
        var products: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null list throws, but an empty array is accepted as an empty list.
                0 -> products = productsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "products",
                    "freemiumProducts",
                    reader
                )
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

        // A missing freemiumProducts key is reported only after the whole object has been read.
        @Suppress("UNCHECKED_CAST")
        return Target.App.Premium.Details(
            products ?: throw Util.missingProperty(
                "products",
                "freemiumProducts",
                reader
            )
        )
    }

    /**
     * Null is rejected. The list is written back under the freemiumProducts key.
     */
    override fun toJson(writer: JsonWriter, value: Target.App.Premium.Details?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("freemiumProducts")
        productsAdapter.toJson(writer, value.products)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Target.App.Premium.Details)"
}
