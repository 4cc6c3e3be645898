/*
 * Converts between Accesses and a JSON object with a single "products" field, delegating the list
 * itself to the adapter Moshi supplies for List<Product>. Reading fails when that field is absent
 * or null, and other keys are skipped.
 */
package com.obnomex.feature.premium.data.subscription.model

import com.obnomex.feature.premium.domain.subscription.model.Product
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AccessesJsonAdapter(moshi: Moshi) : JsonAdapter<Accesses>() {
    /**
     * Index 0 in this options table is what the when branch below matches for "products".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("products")

    private val productsAdapter: JsonAdapter<List<Product>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java),
            emptySet(), "products")

    override fun fromJson(reader: JsonReader): Accesses {
        var products: List<Product>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "products" appears more than once, the last value read wins.
                0 -> products = productsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("products", "products", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check covers an object that has no "products" key at all. An explicit null was
        // already rejected above.
        return Accesses(
                products = products ?: throw Util.missingProperty("products", "products", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: Accesses?) {
        // A null Accesses is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Accesses").append(')')
    }
}
