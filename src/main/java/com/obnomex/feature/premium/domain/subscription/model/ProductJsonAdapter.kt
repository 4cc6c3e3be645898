/*
 * Moshi adapter mapping Product to a JSON object with the keys code, title, description and type.
 * One String adapter serves the three text fields, and type goes to whatever adapter the same
 * Moshi instance supplies for ProductType, so nested objects are parsed by that adapter. fromJson
 * accepts fields in any order and ignores unknown keys. It throws when a key is absent or its
 * value is null. toJson writes the four keys in declaration order.
 */
package com.obnomex.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {

    /**
     * Positions 0 to 3 match the when branches below, so reordering these names without changing
     * the branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "title", "description", "type")

    /**
     * The name hint "code" only labels the lookup, since this same adapter also reads title and
     * description.
     */
    private val `stringAdapter`: JsonAdapter<String> = moshi.adapter(String::class.java, setOf<Annotation>(), "code")

    private val `typeAdapter`: JsonAdapter<ProductType> = moshi.adapter(ProductType::class.java, setOf<Annotation>(), "type")

    override fun toString(): String = "GeneratedJsonAdapter(Product)"

    override fun fromJson(reader: JsonReader): Product {
        var `code`: String? = null
        var `title`: String? = null
        var `description`: String? = null
        var `type`: ProductType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    `code` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 ->
                    `title` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 ->
                    `description` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                3 ->
                    `type` = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object without description fails here with a missing-property error, even if
        // the other three keys parsed.
        return Product(
            code = `code` ?: throw Util.missingProperty("code", "code", reader),
            title = `title` ?: throw Util.missingProperty("title", "title", reader),
            description = `description` ?: throw Util.missingProperty("description", "description", reader),
            type = `type` ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Product?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
