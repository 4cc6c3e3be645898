package com.obnomex.component.layout.domain.core.model.player

import r10.i0_2
import r10.q_2
import r10.u_2
import r10.z_2
import t10.f_2
import tk0.g_2

class LiveJsonAdapter(
        moshi: i0_2
) : q_2<Live>() {

    private val options: g_2 =
            g_2.h("startTimestamp", "endTimestamp")

    private val longAdapter: q_2<Long> =
            moshi.c(Long::class.java, emptySet(), "startTimestamp")

    /**
     * The boxed Long type lets endTimestamp be null, while longAdapter uses the primitive type for
     * the required field.
     */
    private val nullableLongAdapter: q_2<Long?> =
            moshi.c(Long::class.javaObjectType, emptySet(), "endTimestamp")

    /**
     * startTimestamp is required, so a null value or a missing key throws. endTimestamp may be
     * null or absent. A repeated key keeps the last value.
     */
    override fun b(reader: u_2): Live {
        reader.b()
        var startTimestamp: Long? = null
        var endTimestamp: Long? = null
        while (reader.e()) {
            when (reader.C(options)) {
                0 -> {
                    startTimestamp = longAdapter.b(reader) ?: throw f_2.m(
                            "startTimestamp",
                            "startTimestamp",
                            reader
                    )
                }
                1 -> {
                    endTimestamp = nullableLongAdapter.b(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.I()
                    reader.K()
                }
            }
        }
        reader.d()
        return Live(
                startTimestamp = startTimestamp ?: throw f_2.g("startTimestamp", "startTimestamp", reader),
                endTimestamp = endTimestamp
        )
    }

    /**
     * endTimestamp is written even when null, so both keys always appear.
     */
    override fun g(writer: z_2, value: Live?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.d("startTimestamp")
        longAdapter.g(writer, value.startTimestamp)
        writer.d("endTimestamp")
        nullableLongAdapter.g(writer, value.endTimestamp)
        writer.c()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Live)"
    }
}
