package com.obnomex.component.layout.domain.core.model.player

import r10.i0_2
import r10.q_2
import r10.u_2
import r10.z_2
import t10.f_2
import tk0.g_2

class ProgressJsonAdapter(
        moshi: i0_2
) : q_2<Progress>() {

    private val options: g_2 =
            g_2.h("startTitle", "endTitle", "tcResume", "live")

    private val stringAdapter: q_2<String> =
            moshi.c(String::class.java, emptySet(), "startTitle")

    /**
     * The boxed Int type lets tcResume be null.
     */
    private val integerAdapter: q_2<Int?> =
            moshi.c(Int::class.javaObjectType, emptySet(), "tcResume")

    /**
     * A nested live object is read and written through the adapter moshi returns for Live.
     */
    private val liveAdapter: q_2<Live?> =
            moshi.c(Live::class.java, emptySet(), "live")

    /**
     * startTitle and endTitle are required, so a null value or a missing key throws. tcResume and
     * live may be null or absent. A repeated key keeps the last value.
     */
    override fun b(reader: u_2): Progress {
        reader.b()
        var startTitle: String? = null
        var endTitle: String? = null
        var tcResume: Int? = null
        var live: Live? = null
        while (reader.e()) {
            when (reader.C(options)) {
                0 -> {
                    startTitle = stringAdapter.b(reader)
                            ?: throw f_2.m("startTitle", "startTitle", reader)
                }
                1 -> {
                    endTitle = stringAdapter.b(reader) ?: throw f_2.m("endTitle", "endTitle", reader)
                }
                2 -> {
                    tcResume = integerAdapter.b(reader)
                }
                3 -> {
                    live = liveAdapter.b(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.I()
                    reader.K()
                }
            }
        }
        reader.d()
        return Progress(
                startTitle = startTitle ?: throw f_2.g("startTitle", "startTitle", reader),
                endTitle = endTitle ?: throw f_2.g("endTitle", "endTitle", reader),
                tcResume = tcResume,
                live = live
        )
    }

    /**
     * All four keys are always written in this order, including null tcResume and live.
     */
    override fun g(writer: z_2, value: Progress?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.d("startTitle")
        stringAdapter.g(writer, value.startTitle)
        writer.d("endTitle")
        stringAdapter.g(writer, value.endTitle)
        writer.d("tcResume")
        integerAdapter.g(writer, value.tcResume)
        writer.d("live")
        liveAdapter.g(writer, value.live)
        writer.c()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Progress)"
    }
}
