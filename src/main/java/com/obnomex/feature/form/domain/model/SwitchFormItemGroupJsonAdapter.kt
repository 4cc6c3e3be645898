/*
 * Moshi adapter that reads and writes SwitchFormItemGroup as a JSON object with four keys. Parsing
 * records which defaulted keys were present in a bitmask. When both sizes were read it calls the
 * normal constructor; otherwise it uses the reflective defaults constructor cached in
 * constructorRef. Writing always emits all four keys.
 */
package com.obnomex.feature.form.domain.model

import com.obnomex.feature.form.domain.model.item.field.SwitchFormItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SwitchFormItemGroupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SwitchFormItemGroup>() {
    /**
     * selectName returns the index in this list, so the order here must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("headerItem", "items", "formItemGroupWidth", "formItemGroupHeight")

    private val headerItemAdapter: JsonAdapter<SwitchFormItem> =
        moshi.adapter<SwitchFormItem>(
            SwitchFormItem::class.java,
            emptySet(),
            "headerItem",
        )

    private val itemsAdapter: JsonAdapter<List<SwitchFormItem>> =
        moshi.adapter<List<SwitchFormItem>>(
            Types.newParameterizedType(
                MutableList::class.java,
                SwitchFormItem::class.java,
            ),
            emptySet(),
            "items",
        )

    /**
     * One Int adapter serves both width and height; the name passed only labels it.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(
            Int::class.javaPrimitiveType,
            emptySet(),
            "formItemGroupWidth",
        )

    /**
     * Volatile so a constructor found by one thread is seen by others; concurrent first parses may
     * each look it up, but they store the same constructor.
     */
    @Volatile private var constructorRef: Constructor<SwitchFormItemGroup>? = null

    override fun fromJson(reader: JsonReader): SwitchFormItemGroup {
        var headerItem: SwitchFormItem? = null
        var items: List<SwitchFormItem>? = null
        // Placeholder 0 only matters when the key is absent, and then the mask makes the defaults
        // constructor ignore it.
        var formItemGroupWidth: Int? = 0
        var formItemGroupHeight: Int? = 0

        // All bits set means use the default for every parameter; bit n stands for constructor
        // parameter n, so width is bit 2 and height bit 3.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull, while an absent key is reported
                // later as missingProperty.
                0 -> headerItem = headerItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "headerItem",
                        "headerItem",
                        reader
                    )
                1 -> items = itemsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "items",
                        "items",
                        reader
                    )
                2 -> {
                    formItemGroupWidth = intAdapter.fromJson(reader)
                    if (formItemGroupWidth == null) {
                        throw Util.unexpectedNull(
                            "formItemGroupWidth",
                            "formItemGroupWidth",
                            reader
                        )
                    }

                    // Clearing bit 2 marks width as supplied, so its default is not applied.
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    formItemGroupHeight = intAdapter.fromJson(reader)
                    if (formItemGroupHeight == null) {
                        throw Util.unexpectedNull(
                            "formItemGroupHeight",
                            "formItemGroupHeight",
                            reader
                        )
                    }

                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are discarded rather than rejected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both sizes read, mask0 is -1 with bits 2 and 3 cleared, which is 0xfffffff3; for
        // example, a JSON with width only leaves 0xfffffff7, so the else branch runs and height
        // falls back to WRAP_CONTENT.
        return if (mask0 == 0xfffffff3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            SwitchFormItemGroup(
                headerItem = headerItem ?: throw Util.missingProperty(
                    "headerItem",
                    "headerItem",
                    reader
                ),
                items = items ?: throw Util.missingProperty("items", "items", reader),
                formItemGroupWidth = formItemGroupWidth!!,
                formItemGroupHeight = formItemGroupHeight!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: SwitchFormItemGroup::class.java.getDeclaredConstructor(
                SwitchFormItem::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot, and mask0 tells the
            // constructor which Int arguments to replace with their defaults.
            localConstructor.newInstance(
                headerItem ?: throw Util.missingProperty("headerItem", "headerItem", reader),
                items ?: throw Util.missingProperty("items", "items", reader),
                formItemGroupWidth,
                formItemGroupHeight,
                mask0,
                null
            )
        }
    }

    /**
     * Null is refused, so nullable fields must wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: SwitchFormItemGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("headerItem")
        headerItemAdapter.toJson(writer, value_.headerItem)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("formItemGroupWidth")
        intAdapter.toJson(writer, value_.formItemGroupWidth)
        writer.name("formItemGroupHeight")
        intAdapter.toJson(writer, value_.formItemGroupHeight)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("SwitchFormItemGroup").append(')')
    }
}
