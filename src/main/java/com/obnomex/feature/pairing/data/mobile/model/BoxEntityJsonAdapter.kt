package com.obnomex.feature.pairing.data.mobile.model

import a90.f_2
import bh0.a0_2
import bh0.j0_2
import bh0.r_2
import bh0.v_2
import java.util.Date

internal class BoxEntityJsonAdapter(
    moshi: j0_2,
): r_2<BoxEntity>() {
    /**
     * Names are case-sensitive, so "boxId" and "boxid" are separate keys. The position of each
     * name here matches a branch index in the read loop and the write order below, so they must be
     * reordered together.
     */
    private val `options`: f_2 = f_2.q("boxId", "boxid", "boxType", "boxtype", "boxname", "boxName", "pairedat", "paireDat")

    private val `stringAdapter`: r_2<String> = moshi.c(String::class.java, emptySet(), "boxId")

    private val `dateAdapter`: r_2<Date> = moshi.c(Date::class.java, emptySet(), "pairedat")

    override fun a(reader: v_2): BoxEntity {
        // Keys missing from the payload leave their field null. No field is required.
        var boxId: String? = null
        var boxIdAlt: String? = null
        var boxType: String? = null
        var boxTypeAlt: String? = null
        var boxName: String? = null
        var boxNameAlt: String? = null
        var pairedAt: Date? = null
        var pairedAtAlt: Date? = null
        reader.b()
        while (reader.g()) {
            // Indices 4 and 5 are "boxname" and "boxName", which fill boxName and boxNameAlt.
            // Indices 6 and 7 fill pairedAt and pairedAtAlt.
            when(reader.K(options)) {
                -1 -> {
                    reader.O()
                    reader.Q()
                }
                0 -> boxId = stringAdapter.a(reader)
                1 -> boxIdAlt = stringAdapter.a(reader)
                2 -> boxType = stringAdapter.a(reader)
                3 -> boxTypeAlt = stringAdapter.a(reader)
                4 -> boxName = stringAdapter.a(reader)
                5 -> boxNameAlt = stringAdapter.a(reader)
                6 -> pairedAt = dateAdapter.a(reader)
                7 -> pairedAtAlt = dateAdapter.a(reader)
            }
        }
        reader.d()
        return BoxEntity(
            boxId = boxId,
            boxIdAlt = boxIdAlt,
            boxType = boxType,
            boxTypeAlt = boxTypeAlt,
            boxName = boxName,
            boxNameAlt = boxNameAlt,
            pairedAt = pairedAt,
            pairedAtAlt = pairedAtAlt,
        )
    }

    override fun g(writer: a0_2, value_: BoxEntity?) {
        if (value_ == null) {
            // A null entity is rejected outright, never written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight names are always written in this fixed order, whatever their values.
        writer.b()
        writer.e("boxId")
        stringAdapter.g(writer, value_.boxId)
        writer.e("boxid")
        stringAdapter.g(writer, value_.boxIdAlt)
        writer.e("boxType")
        stringAdapter.g(writer, value_.boxType)
        writer.e("boxtype")
        stringAdapter.g(writer, value_.boxTypeAlt)
        writer.e("boxname")
        stringAdapter.g(writer, value_.boxName)
        writer.e("boxName")
        stringAdapter.g(writer, value_.boxNameAlt)
        writer.e("pairedat")
        dateAdapter.g(writer, value_.pairedAt)
        writer.e("paireDat")
        dateAdapter.g(writer, value_.pairedAtAlt)
        writer.c()
    }

    /**
     * The capacity is the exact length: 20 + 1 + 9 + 1 = 31 characters for
     * "GeneratedJsonAdapter(BoxEntity)".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter").append("(").append("BoxEntity").append(")")
    }
}
