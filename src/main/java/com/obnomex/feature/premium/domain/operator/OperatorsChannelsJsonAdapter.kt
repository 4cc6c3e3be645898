package com.obnomex.feature.premium.domain.operator

import a90.f_2
import bh0.a0_2
import bh0.j0_2
import bh0.r_2
import bh0.v_2
import com.obnomex.feature.premium.domain.operator.OperatorsChannels.Operator
import ea0.l_2
import java.lang.reflect.Constructor

class OperatorsChannelsJsonAdapter(
    moshi: j0_2,
) : r_2<OperatorsChannels>() {

    /**
     * The when branches below use the index of each name in this list: 0 is caption, 1 is
     * imagePath and 2 is channels. Keep the list and the branch numbers in step.
     */
    private val options: f_2 = f_2.q("caption", "imagePath", "channels")

    private val stringNullableAdapter: r_2<String?> = moshi.c(String::class.java, emptySet(), "caption")

    private val listOfOperatorAdapter: r_2<List<Operator>> =
        moshi.c(
            l_2.g0(List::class.java, Operator::class.java),
            emptySet(),
            "channels",
        )

    override fun toString(): String = "GeneratedJsonAdapter(OperatorsChannels)"

    override fun a(reader: v_2): OperatorsChannels {
        var caption: String? = null
        var imagePath: String? = null
        var channels: List<Operator>? = null

        reader.b()
        // The mask starts with every bit set, and reading a field clears its bit. The defaults
        // constructor gives each parameter whose bit is still set its declared default.
        var _mask0 = -1
        while (reader.g()) {
            when (reader.K(options)) {
                -1 -> {
                    // Nothing is assigned in this branch, so no mask bit is cleared.
                    reader.O()
                    reader.Q()
                }

                0 -> {
                    caption = stringNullableAdapter.a(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    imagePath = stringNullableAdapter.a(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    // An explicit null for channels is rejected. It does not fall back to the
                    // empty-list default.
                    channels = listOfOperatorAdapter.a(reader)
                        ?: throw dh0.f_2.l(
                            "channels",
                            "channels",
                            reader
                        )
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.d()
        // 0xfffffff8 is -1 with bits 0 to 2 cleared, so all three fields were present. For
        // example, if only caption was read the mask is 0xfffffffe, and imagePath and channels
        // take their defaults.
        return if (_mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST") OperatorsChannels(
                caption = caption,
                imagePath = imagePath,
                channels = channels as List<Operator>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<OperatorsChannels> =
                this.constructorRef ?: OperatorsChannels::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    dh0.f_2.c
                ).also { this.constructorRef = it }
            localConstructor.newInstance(caption, imagePath, channels, _mask0, null)
        }
    }

    /**
     * The constructor is looked up once and then cached. Two threads reading at the same time may
     * each look it up, but both get the same result.
     */
    @Volatile
    private var constructorRef: Constructor<OperatorsChannels>? = null

    override fun g(writer: a0_2, value_: OperatorsChannels?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.e("caption")
        stringNullableAdapter.g(writer, value_.caption)
        writer.e("imagePath")
        stringNullableAdapter.g(writer, value_.imagePath)
        writer.e("channels")
        listOfOperatorAdapter.g(writer, value_.channels)
        writer.c()
    }
}
