/*
 * Reads and writes Target.App.Premium.Details, whose single property products is a list of strings
 * under the JSON key freemiumProducts. The key is required and must not be null. An empty array is
 * accepted and gives an empty list.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class Target_App_Premium_DetailsJsonAdapter(moshi: Moshi) :
        JsonAdapter<Target.App.Premium.Details>() {
    private val options: JsonReader.Options = JsonReader.Options.of("freemiumProducts")

    /**
     * The parameterized List<String> type lets Moshi read each array element as a String.
     */
    private val productsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
            MutableList::class.java, String::class.java), emptySet(), "products")

    override fun fromJson(reader: JsonReader): Target.App.Premium.Details {
        var products: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Only index 0 exists; every other key is skipped.
                0 -> products = productsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "products", "freemiumProducts", reader)
            }
        }
        reader.endObject()
        // An object without freemiumProducts, such as {}, throws and names both products and
        // freemiumProducts.
        return Target.App.Premium.Details(
                products = products ?: throw Util.missingProperty("products",
                        "freemiumProducts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Target.App.Premium.Details?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("freemiumProducts")
        productsAdapter.toJson(writer, value_.products)
        writer.endObject()
    }

    /**
     * 48 is 21 + 26 + 1.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("Target.App.Premium.Details").append(')')
    }
}
