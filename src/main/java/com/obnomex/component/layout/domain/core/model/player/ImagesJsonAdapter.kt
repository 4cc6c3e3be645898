package com.obnomex.component.layout.domain.core.model.player

import com.obnomex.component.layout.domain.core.model.Image
import r10.i0_2
import r10.q_2
import r10.u_2
import r10.z_2
import tk0.g_2

class ImagesJsonAdapter(
        moshi: i0_2
) : q_2<Images>() {

    private val options: g_2 =
            g_2.h("jingle", "ad_jingle", "ad_slate", "storyboard")

    /**
     * One adapter serves all four fields because they share the type Image?.
     */
    private val imageAdapter: q_2<Image?> =
            moshi.c(Image::class.java, emptySet(), "jingle")

    /**
     * Every field is optional, so an absent key and a null value both leave null, and an empty
     * object gives Images with all four null. A repeated key overwrites the earlier value.
     */
    override fun b(reader: u_2): Images {
        reader.b()
        var jingle: Image? = null
        var adJingle: Image? = null
        var adSlate: Image? = null
        var storyboard: Image? = null
        while (reader.e()) {
            when (reader.C(options)) {
                0 -> {
                    jingle = imageAdapter.b(reader)
                }
                1 -> {
                    adJingle = imageAdapter.b(reader)
                }
                2 -> {
                    adSlate = imageAdapter.b(reader)
                }
                3 -> {
                    storyboard = imageAdapter.b(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.I()
                    reader.K()
                }
            }
        }
        reader.d()
        return Images(jingle, adJingle, adSlate, storyboard)
    }

    /**
     * Keys are written with the same snake_case names as options, so the output can be read back
     * by this adapter.
     */
    override fun g(writer: z_2, value: Images?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.d("jingle")
        imageAdapter.g(writer, value.jingle)
        writer.d("ad_jingle")
        imageAdapter.g(writer, value.adJingle)
        writer.d("ad_slate")
        imageAdapter.g(writer, value.adSlate)
        writer.d("storyboard")
        imageAdapter.g(writer, value.storyboard)
        writer.c()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Images)"
    }
}
