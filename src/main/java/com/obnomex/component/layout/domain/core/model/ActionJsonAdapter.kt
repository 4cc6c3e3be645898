/*
 * Moshi adapter that maps Action to and from a JSON object with the keys label, picto, target and
 * analytics. Reading walks the object once, sends each key by its index in options to a per-field
 * adapter, and skips unknown keys. Only target must be present and non-null. Writing always emits
 * all four keys in a fixed order.
 */
package com.obnomex.component.layout.domain.core.model

import com.obnomex.component.layout.model.Bag
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
class ActionJsonAdapter(moshi: Moshi) : JsonAdapter<Action>() {
    /**
     * The index of each name here is the case matched in fromJson, so the two must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "picto", "target", "analytics")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "label")
    private val iconAdapter: JsonAdapter<Icon?> = moshi.adapter<Icon?>(Icon::class.java, emptySet(), "icon")
    private val targetAdapter: JsonAdapter<Target> = moshi.adapter<Target>(Target::class.java, emptySet(), "target")
    private val bagAdapter: JsonAdapter<Bag?> = moshi.adapter<Bag?>(Bag::class.java, emptySet(), "analytics")

    override fun fromJson(reader: JsonReader): Action? {
        reader.beginObject()
        var label: String? = null
        var icon: Icon? = null
        var target: Target? = null
        var analytics: Bag? = null
        // Keys may arrive in any order; a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                1 -> icon = iconAdapter.fromJson(reader)
                // A JSON null for target throws right away, before the missing-property check
                // after the loop.
                2 -> target = targetAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("target", "target", reader)
                3 -> analytics = bagAdapter.fromJson(reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Action(
            label = label,
            icon = icon,
            target = target ?: throw Util.missingProperty("target", "target", reader),
            analytics = analytics
        )
    }

    override fun toJson(writer: JsonWriter, value: Action?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("picto")
        iconAdapter.toJson(writer, value.icon)
        writer.name("target")
        targetAdapter.toJson(writer, value.target)
        writer.name("analytics")
        bagAdapter.toJson(writer, value.analytics)
        writer.endObject()
    }

    /**
     * Capacity 28 is the exact length of GeneratedJsonAdapter(Action): 21 + 6 + 1.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Action").append(')')
    }
}
