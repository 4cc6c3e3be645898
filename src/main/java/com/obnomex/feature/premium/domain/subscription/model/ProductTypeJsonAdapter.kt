/*
 * Moshi adapter that reads and writes ProductType as a JSON object with the keys code and title.
 * Both fields share one String adapter. fromJson matches names against the Options table and skips
 * unknown keys. It fails at once on a null value, but a missing key fails only after the whole
 * object is consumed. toJson writes code, then title, and refuses a null value unless the adapter
 * is wrapped with nullSafe.
 */
package com.obnomex.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductTypeJsonAdapter(moshi: Moshi) : JsonAdapter<ProductType>() {

    /**
     * Index 0 is code and index 1 is title, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "title")

    private val `stringAdapter`: JsonAdapter<String> = moshi.adapter(String::class.java, setOf<Annotation>(), "code")

    override fun toString(): String = "GeneratedJsonAdapter(ProductType)"

    override fun fromJson(reader: JsonReader): ProductType {
        var `code`: String? = null
        var `title`: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    `code` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 ->
                    `title` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"code":"a","extra":1,"title":"b"} skips extra and yields ProductType("a",
        // "b").
        return ProductType(
            code = `code` ?: throw Util.missingProperty("code", "code", reader),
            title = `title` ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductType?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
