package com.obnomex.feature.premium.domain.operator

import a90.f_2
import bh0.a0_2
import bh0.j0_2
import bh0.r_2
import bh0.v_2
import com.obnomex.feature.premium.domain.operator.OperatorsChannels.Operator
import java.lang.reflect.Constructor

class OperatorsChannels_OperatorJsonAdapter(
    moshi: j0_2,
) : r_2<Operator>() {

    /**
     * The branch indices below follow this order. The JSON key "path" is index 2 and fills
     * logoPath.
     */
    private val options: f_2 = f_2.q("description", "title", "path", "link")

    private val stringNullableAdapter: r_2<String?> = moshi.c(String::class.java, emptySet(), "description")

    override fun toString(): String = "GeneratedJsonAdapter(OperatorsChannels.Operator)"

    override fun a(reader: v_2): Operator {
        var description: String? = null
        var title: String? = null
        var logoPath: String? = null
        var link: String? = null

        reader.b()
        // There is one bit per field, and each is cleared when its key is read. A bit that is
        // still set makes the defaults constructor use that parameter's default.
        var _mask0 = -1
        while (reader.g()) {
            when (reader.K(options)) {
                -1 -> {
                    // Nothing is assigned in this branch, so no mask bit is cleared.
                    reader.O()
                    reader.Q()
                }

                0 -> {
                    description = stringNullableAdapter.a(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    title = stringNullableAdapter.a(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    logoPath = stringNullableAdapter.a(reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    link = stringNullableAdapter.a(reader)
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.d()
        // 0xfffffff0 means bits 0 to 3 are all cleared, so every key appeared. For example, a body
        // with only title and link leaves 0xfffffff5 and takes the reflective path. Every default
        // is null, so both paths build equal objects.
        return if (_mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Operator(
                description = description,
                title = title,
                logoPath = logoPath,
                link = link
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Operator> =
                this.constructorRef ?: Operator::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    dh0.f_2.c
                ).also { this.constructorRef = it }
            localConstructor.newInstance(description, title, logoPath, link, _mask0, null)
        }
    }

    /**
     * The constructor is looked up once and then cached. A concurrent first read may look it up
     * twice, but with the same result.
     */
    @Volatile
    private var constructorRef: Constructor<Operator>? = null

    override fun g(writer: a0_2, value_: Operator?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.e("description")
        stringNullableAdapter.g(writer, value_.description)
        writer.e("title")
        stringNullableAdapter.g(writer, value_.title)
        // This is written under "path", not "logoPath", so the output reads back through the same
        // option.
        writer.e("path")
        stringNullableAdapter.g(writer, value_.logoPath)
        writer.e("link")
        stringNullableAdapter.g(writer, value_.link)
        writer.c()
    }
}
