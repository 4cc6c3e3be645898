package com.obnomex.component.account.domain.user.data.api

import r10.i0_2
import r10.q_2
import r10.u_2
import r10.z_2
import t10.f_2
import tk0.g_2

internal class DeleteAccountApiErrorJsonAdapter(
    moshi: i0_2,
) : q_2<DeleteAccountApiError>() {
    private val options = g_2.h(
        "error",
    )

    private val errorAdapter: q_2<DeleteAccountApiError.Error> =
        moshi.c(DeleteAccountApiError.Error::class.java, emptySet(), "error")

    override fun b(reader: u_2): DeleteAccountApiError {
        var error: DeleteAccountApiError.Error? = null

        reader.b()
        while (reader.e()) {
            when (reader.C(options)) {
                0 -> {
                    error = errorAdapter.b(reader)
                    // A present "error" key whose value reads as null throws at once.
                    if (error == null) {
                        throw f_2.m("error", "error", reader)
                    }
                }

                -1 -> {
                    reader.I()
                    reader.K()
                }
            }
        }
        reader.d()
        // A missing "error" key throws after the loop, so a successful result always holds a
        // non-null error.
        return when {
            error == null -> {
                throw f_2.g("error", "error", reader)
            }

            else -> DeleteAccountApiError(error = error)
        }
    }

    override fun g(writer: z_2, value: DeleteAccountApiError?) {
        // Null input is refused rather than written; callers must wrap the adapter to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.d("error")
        errorAdapter.g(writer, value.error)
        writer.c()
    }

    /**
     * The capacity is the exact length: 21 for "GeneratedJsonAdapter(", 21 for the class name and
     * 1 for ')', giving 43.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("DeleteAccountApiError").append(')')
    }
}
