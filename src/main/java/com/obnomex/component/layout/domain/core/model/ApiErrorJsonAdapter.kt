package com.obnomex.component.layout.domain.core.model

import r10.i0_2
import r10.q_2
import r10.u_2
import r10.z_2
import t10.f_2
import tk0.g_2

class ApiErrorJsonAdapter(moshi: i0_2) : q_2<ApiError>() {
    private val options: g_2 = g_2.h("error", "message")

    /**
     * Error is a non-null Int, so a null result throws rather than defaulting to 0.
     */
    private val intAdapter: q_2<Int> = moshi.c<Int>(Int::class.javaPrimitiveType!!, emptySet(), "error")
    private val stringAdapter: q_2<String> = moshi.c<String>(String::class.java, emptySet(), "message")

    override fun b(reader: u_2): ApiError? {
        reader.b()
        var error: Int? = null
        var message: String? = null
        while (reader.e()) {
            when (reader.C(options)) {
                0 -> error = intAdapter.b(reader)
                    ?: throw f_2.m("error", "error", reader)
                1 -> message = stringAdapter.b(reader)
                    ?: throw f_2.m("message", "message", reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.I()
                    reader.K()
                }
            }
        }
        reader.d()
        return ApiError(
            error = error ?: throw f_2.g("error", "error", reader),
            message = message ?: throw f_2.g("message", "message", reader)
        )
    }

    /**
     * A null ApiError is rejected, not written as JSON null.
     */
    override fun g(writer: z_2, value: ApiError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.d("error")
        intAdapter.g(writer, value.error)
        writer.d("message")
        stringAdapter.g(writer, value.message)
        writer.c()
    }

    /**
     * 30 is the exact length of the text: 21 + 8 for "ApiError" + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ApiError").append(')')
    }
}
