package com.obnomex.component.account.domain.user.data.api

import r10.i0_2
import r10.q_2
import r10.u_2
import r10.z_2
import t10.f_2
import tk0.g_2

internal class DeleteAccountApiError_ErrorJsonAdapter(
    moshi: i0_2,
) : q_2<DeleteAccountApiError.Error>() {
    private val options = g_2.h(
        "status",
        "message",
    )

    private val intAdapter: q_2<Int> = moshi.c(Int::class.javaPrimitiveType!!, emptySet(), "status")

    private val stringAdapter: q_2<String> = moshi.c(String::class.java, emptySet(), "message")

    override fun b(reader: u_2): DeleteAccountApiError.Error {
        var status: Int? = null
        var message: String? = null

        reader.b()
        while (reader.e()) {
            when (reader.C(options)) {
                0 -> {
                    status = intAdapter.b(reader)
                    // A present key whose value reads as null throws immediately, naming that key.
                    if (status == null) {
                        throw f_2.m("status", "status", reader)
                    }
                }

                1 -> {
                    message = stringAdapter.b(reader)
                    if (message == null) {
                        throw f_2.m("message", "message", reader)
                    }
                }

                -1 -> {
                    reader.I()
                    reader.K()
                }
            }
        }
        reader.d()
        // Both fields are required. A missing status is reported first, even when message is
        // missing too.
        return when {
            status == null -> {
                throw f_2.g("status", "status", reader)
            }

            message == null -> {
                throw f_2.g("message", "message", reader)
            }

            else -> DeleteAccountApiError.Error(status = status, message = message)
        }
    }

    /**
     * Null input is refused; wrap the adapter to write nullable values.
     */
    override fun g(writer: z_2, value: DeleteAccountApiError.Error?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written as status, then message, with the same names the reader matches in
        // options.
        writer.b()
        writer.d("status")
        intAdapter.g(writer, value.status)
        writer.d("message")
        stringAdapter.g(writer, value.message)
        writer.c()
    }

    /**
     * 21 for "GeneratedJsonAdapter(", 27 for "DeleteAccountApiError.Error" and 1 for ')' give the
     * capacity of 49.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("DeleteAccountApiError.Error").append(')')
    }
}
