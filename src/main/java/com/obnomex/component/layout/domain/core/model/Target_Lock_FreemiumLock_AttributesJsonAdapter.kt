/*
 * Maps freemium lock attributes to and from a JSON object with two required arrays of strings,
 * freemiumPacks and freemiumProducts. One list adapter built for List<String> handles both arrays.
 * Reading collects them in any order and checks them after the object ends. Writing emits packs
 * first and then products.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class Target_Lock_FreemiumLock_AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.FreemiumLock.Attributes>() {
    /**
     * 0 is freemiumPacks and 1 is freemiumProducts.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("freemiumPacks",
            "freemiumProducts")

    /**
     * Types.newParameterizedType describes List<String> so that Moshi returns a list adapter whose
     * elements are read by its String adapter. Both members share it, and freemiumPacks is only
     * the error-message label.
     */
    private val listAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "freemiumPacks")

    public override fun fromJson(reader: JsonReader): Target.Lock.FreemiumLock.Attributes {
        var freemiumPacks: List<String>? = null
        var freemiumProducts: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An empty JSON array is accepted as an empty list, but a JSON null throws at once. A
            // repeated key replaces the earlier list.
            when (reader.selectName(options)) {
                0 -> freemiumPacks = listAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("freemiumPacks", "freemiumPacks", reader)
                1 -> freemiumProducts = listAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("freemiumProducts", "freemiumProducts", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name is skipped before its value because selectName did not consume it.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing lists throw here, packs first; for example, an object with only freemiumProducts
        // fails on freemiumPacks.
        return Target.Lock.FreemiumLock.Attributes(
                freemiumPacks = freemiumPacks ?: throw Util.missingProperty("freemiumPacks",
                        "freemiumPacks", reader),
                freemiumProducts = freemiumProducts ?: throw Util.missingProperty("freemiumProducts", "freemiumProducts", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Target.Lock.FreemiumLock.Attributes?) {
        // A null attributes value is refused; wrap with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("freemiumPacks")
        listAdapter.toJson(writer, value_.freemiumPacks)
        writer.name("freemiumProducts")
        listAdapter.toJson(writer, value_.freemiumProducts)
        writer.endObject()
    }

    /**
     * 57 = 21 + 35 for Target.Lock.FreemiumLock.Attributes + 1.
     */
    public override fun toString(): String = buildString(57) {
            append("GeneratedJsonAdapter(").append("Target.Lock.FreemiumLock.Attributes").append(')') }
}
