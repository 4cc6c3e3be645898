package com.obnomex.component.layout.domain.core.model

import r10.i0_2
import r10.q_2
import r10.u_2
import r10.z_2
import t10.f_2
import tk0.g_2

/**
 * Maps Action to and from JSON. The icon property travels under the name "picto".
 */
class ActionJsonAdapter(moshi: i0_2) : q_2<Action>() {
    /**
     * The position in this list is the index matched in the when below, so both must keep the same
     * order.
     */
    private val options: g_2 = g_2.h("label", "picto", "target", "analytics")

    private val stringAdapter: q_2<String?> = moshi.c<String?>(String::class.java, emptySet(), "label")
    private val iconAdapter: q_2<Icon?> = moshi.c<Icon?>(Icon::class.java, emptySet(), "icon")
    private val targetAdapter: q_2<Target> = moshi.c<Target>(Target::class.java, emptySet(), "target")
    private val bagAdapter: q_2<Bag?> = moshi.c<Bag?>(Bag::class.java, emptySet(), "analytics")

    override fun b(reader: u_2): Action? {
        reader.b()
        var label: String? = null
        var icon: Icon? = null
        var target: Target? = null
        var analytics: Bag? = null
        while (reader.e()) {
            when (reader.C(options)) {
                0 -> label = stringAdapter.b(reader)
                1 -> icon = iconAdapter.b(reader)
                // Target is the only required field. An explicit null fails here, while a missing
                // name fails after the loop.
                2 -> target = targetAdapter.b(reader)
                    ?: throw f_2.m("target", "target", reader)
                3 -> analytics = bagAdapter.b(reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.I()
                    reader.K()
                }
            }
        }
        reader.d()
        // Label, icon and analytics stay null when their names are absent.
        return Action(
            label = label,
            icon = icon,
            target = target ?: throw f_2.g("target", "target", reader),
            analytics = analytics
        )
    }

    override fun g(writer: z_2, value: Action?) {
        // A null Action is rejected, not written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.d("label")
        stringAdapter.g(writer, value.label)
        writer.d("picto")
        iconAdapter.g(writer, value.icon)
        writer.d("target")
        targetAdapter.g(writer, value.target)
        writer.d("analytics")
        bagAdapter.g(writer, value.analytics)
        writer.c()
    }

    /**
     * 28 is the exact length of the text: 21 for "GeneratedJsonAdapter(", 6 for "Action" and 1 for
     * ")".
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Action").append(')')
    }
}
