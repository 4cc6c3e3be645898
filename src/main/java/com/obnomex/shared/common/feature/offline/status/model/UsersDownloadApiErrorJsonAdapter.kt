package com.obnomex.shared.common.feature.offline.status.model

import a90.f_2

import bh0.a0_2
import bh0.j0_2
import bh0.r_2
import bh0.v_2

import java.lang.reflect.Constructor

class UsersDownloadApiErrorJsonAdapter(
    moshi: j0_2
) : r_2<UsersDownloadApiError>() {

    /**
     * Option index 0 is "status" and index 1 is "message", matching the branches in the read loop.
     */
    private val options: f_2 = f_2.q("status", "message")

    private val longAdapter: r_2<Long> =
        moshi.c(Long::class.java, emptySet(), "status")

    private val stringAdapter: r_2<String> =
        moshi.c(String::class.java, emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<UsersDownloadApiError>? = null

    override fun a(reader: v_2): UsersDownloadApiError {
        var status: Long? = null
        var message: String? = null
        // A set bit 1 means message was not read and its default must apply. -1 starts with every
        // bit set.
        var mask = -1

        reader.b()
        while (reader.g()) {
            when (reader.K(options)) {
                0 -> {
                    // A JSON null for status is rejected here rather than left to the
                    // missing-field check.
                    status = longAdapter.a(reader)
                        ?: throw dh0.f_2.l("status", "status", reader)
                }
                1 -> {
                    message = stringAdapter.a(reader)
                        ?: throw dh0.f_2.l("message", "message", reader)
                    // Clears bit 1, so -1 (0xffffffff) becomes -3 (0xfffffffd).
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // For unknown names, both the name and its value are skipped.
                    reader.O()
                    reader.Q()
                }
            }
        }
        reader.d()

        // -3 means message was read, so the plain constructor can be used without defaults.
        return if (mask == -3) {
            @Suppress("UNCHECKED_CAST")
            UsersDownloadApiError(
                status = status ?: throw dh0.f_2.f("status", "status", reader),
                message = message as String,
            )
        } else {
            // Otherwise Kotlin's default-arguments constructor takes the mask. It is looked up
            // once and reused.
            val localConstructor = constructorRef ?: UsersDownloadApiError::class.java
                .getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, dh0.f_2.c)
                .also { constructorRef = it }
            localConstructor.newInstance(
                status ?: throw dh0.f_2.f("status", "status", reader),
                message,
                mask,
                null
            )
        }
    }

    override fun g(writer: a0_2, value: UsersDownloadApiError?) {
        // Null is rejected; callers needing nulls must wrap the adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.e("status")
        longAdapter.g(writer, value.status)
        writer.e("message")
        stringAdapter.g(writer, value.message)
        writer.c()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UsersDownloadApiError)"
}
