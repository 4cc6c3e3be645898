package com.obnomex.component.layout.domain.core.model.player

import java.lang.reflect.Constructor
import r10.i0_2
import r10.q_2
import r10.u_2
import r10.z_2
import t10.f_2
import tk0.g_2

/**
 * A null value for chromecast, exportable or pictureInPicture throws, and chromecast or exportable
 * missing at the end also throws. startOver may be null or absent, and an absent pictureInPicture
 * takes its declared default of true.
 */
class FeaturesJsonAdapter(
    moshi: i0_2
) : q_2<Features>() {

    private val options: g_2 =
        g_2.h("chromecast", "exportable", "startOver", "pictureInPicture")

    private val booleanAdapter: q_2<Boolean> =
        moshi.c(Boolean::class.java, emptySet(), "chromecast")

    private val nullableBooleanAdapter: q_2<Boolean?> =
        moshi.c(Boolean::class.javaObjectType, emptySet(), "startOver")

    /**
     * Volatile so a constructor cached by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<Features>? = null

    override fun b(reader: u_2): Features {
        reader.b()
        var chromecast: Boolean? = null
        var exportable: Boolean? = null
        var startOver: Boolean? = null
        // false is only a placeholder. When the key is absent, mask0 keeps bit 3 set and the
        // constructor uses the default of true instead.
        var pictureInPicture: Boolean = false
        // Bit 3 is cleared once pictureInPicture has been read
        var mask0 = -1
        while (reader.e()) {
            when (reader.C(options)) {
                0 -> {
                    chromecast = booleanAdapter.b(reader) ?: throw f_2.m(
                        "chromecast",
                        "chromecast",
                        reader
                    )
                }
                1 -> {
                    exportable = booleanAdapter.b(reader) ?: throw f_2.m(
                        "exportable",
                        "exportable",
                        reader
                    )
                }
                2 -> {
                    startOver = nullableBooleanAdapter.b(reader)
                }
                3 -> {
                    pictureInPicture = booleanAdapter.b(reader) ?: throw f_2.m(
                        "pictureInPicture",
                        "pictureInPicture",
                        reader
                    )
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.I()
                    reader.K()
                }
            }
        }
        reader.d()
        // (1 shl 3).inv() is -9, meaning pictureInPicture was read, so the plain constructor can
        // take all values directly.
        if (mask0 == (1 shl 3).inv()) {
            return Features(
                chromecast = chromecast ?: throw f_2.g("chromecast", "chromecast", reader),
                exportable = exportable ?: throw f_2.g("exportable", "exportable", reader),
                startOver = startOver,
                pictureInPicture = pictureInPicture
            )
        } else {
            // Go through the synthetic constructor so the default of pictureInPicture applies
            val localConstructor: Constructor<Features> = this.constructorRef
                ?: Features::class.java.getDeclaredConstructor(
                    Boolean::class.java,
                    Boolean::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.java,
                    Int::class.java,
                    f_2.c
                ).also { this.constructorRef = it }
            // Racing threads may each look the constructor up, which only repeats the same lookup.
            // Here mask0 is still -1, so bit 3 selects the default for pictureInPicture.
            return localConstructor.newInstance(
                chromecast ?: throw f_2.g("chromecast", "chromecast", reader),
                exportable ?: throw f_2.g("exportable", "exportable", reader),
                startOver,
                pictureInPicture,
                mask0,
                null
            )
        }
    }

    /**
     * startOver is written even when null, and all four keys always appear in this fixed order.
     */
    override fun g(writer: z_2, value: Features?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.d("chromecast")
        booleanAdapter.g(writer, value.chromecast)
        writer.d("exportable")
        booleanAdapter.g(writer, value.exportable)
        writer.d("startOver")
        nullableBooleanAdapter.g(writer, value.startOver)
        writer.d("pictureInPicture")
        booleanAdapter.g(writer, value.pictureInPicture)
        writer.c()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Features)"
    }
}
