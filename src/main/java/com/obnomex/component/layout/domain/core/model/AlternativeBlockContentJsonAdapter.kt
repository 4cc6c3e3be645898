package com.obnomex.component.layout.domain.core.model

import r10.i0_2
import r10.q_2
import r10.u_2
import r10.z_2
import t10.f_2
import tk0.g_2

/**
 * Both fields are required. An explicit null throws at that field, and a missing name throws after
 * the loop.
 */
class AlternativeBlockContentJsonAdapter(moshi: i0_2) : q_2<AlternativeBlockContent>() {
    /**
     * The position in this list is the index matched in the when below.
     */
    private val options: g_2 = g_2.h("selectorTemplateId", "concurrentBlocks")

    private val stringAdapter: q_2<String> = moshi.c<String>(String::class.java, emptySet(), "selectorTemplateId")
    private val listAdapter: q_2<List<ConcurrentBlock>> = moshi.c(kotlin.jvm.internal.m_2.i0(List::class.java, ConcurrentBlock::class.java), emptySet(), "concurrentBlocks")

    override fun b(reader: u_2): AlternativeBlockContent? {
        reader.b()
        var selectorTemplateId: String? = null
        var concurrentBlocks: List<ConcurrentBlock>? = null
        while (reader.e()) {
            when (reader.C(options)) {
                0 -> selectorTemplateId = stringAdapter.b(reader)
                    ?: throw f_2.m("selectorTemplateId", "selectorTemplateId", reader)
                1 -> concurrentBlocks = listAdapter.b(reader)
                    ?: throw f_2.m("concurrentBlocks", "concurrentBlocks", reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.I()
                    reader.K()
                }
            }
        }
        reader.d()
        return AlternativeBlockContent(
            selectorTemplateId = selectorTemplateId ?: throw f_2.g("selectorTemplateId", "selectorTemplateId", reader),
            concurrentBlocks = concurrentBlocks ?: throw f_2.g("concurrentBlocks", "concurrentBlocks", reader)
        )
    }

    override fun g(writer: z_2, value: AlternativeBlockContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.d("selectorTemplateId")
        stringAdapter.g(writer, value.selectorTemplateId)
        writer.d("concurrentBlocks")
        listAdapter.g(writer, value.concurrentBlocks)
        writer.c()
    }

    /**
     * 45 is the exact length of the text: 21 + 23 for "AlternativeBlockContent" + 1.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AlternativeBlockContent").append(')')
    }
}
