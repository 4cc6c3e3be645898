package com.obnomex.feature.bookmark.data.remote

import r10.i0_2
import r10.q_2
import r10.u_2
import r10.z_2
import t10.f_2
import tk0.g_2

internal class BodyAddBookmarkJsonAdapter(moshi: i0_2) :
    q_2<BodyAddBookmark>() {
    /**
     * programId is the only known name. It is option 0, so any other name falls to the -1 branch.
     */
    private val options: g_2 = g_2.h("programId")

    private val longAdapter: q_2<Long> = moshi.c(Long::class.java, emptySet(),
        "programId")

    public override fun toString(): String = "GeneratedJsonAdapter(BodyAddBookmark)"

    public override fun b(reader: u_2): BodyAddBookmark {
        // Stays null until a programId entry is read. An explicit null throws inside the loop, and
        // a missing key throws after it.
        var programId: Long? = null
        reader.b()
        while (reader.e()) {
            when (reader.C(options)) {
                0 -> programId =
                    longAdapter.b(reader) ?: throw f_2.m("programId",
                        "programId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.I()
                    reader.K()
                }
            }
        }
        reader.d()
        // programId has no default, so a body without it is an error rather than 0.
        return BodyAddBookmark(
            programId = programId ?: throw f_2.g("programId", "programId",
                    reader)
        )
    }

    public override fun g(writer: z_2, value_: BodyAddBookmark?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.d("programId")
        longAdapter.g(writer, value_.programId)
        writer.c()
    }
}
