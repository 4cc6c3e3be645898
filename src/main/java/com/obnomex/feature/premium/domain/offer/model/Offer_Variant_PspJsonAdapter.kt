/*
 * Reads and writes Offer.Variant.Psp as a JSON object with the keys code, product_id,
 * appMinVersion and type. Only code is required. appMinVersion and type each clear a bit in mask0
 * when present, while reading product_id clears none. After parsing, a mask with both bits cleared
 * calls the primary constructor directly. Otherwise Kotlin's defaults constructor is looked up
 * once by reflection, cached in constructorRef, and passed mask0 so that the absent parameters
 * take their declared defaults.
 */
package com.obnomex.feature.premium.domain.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Offer_Variant_PspJsonAdapter(moshi: Moshi) : JsonAdapter<Offer.Variant.Psp>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "product_id", "appMinVersion", "type")

    private val codeAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "code"
    )

    /**
     * product_id and type share this adapter, and both keep a null read from JSON.
     */
    private val productIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "productId"
    )

    private val appMinVersionAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(), "appMinVersion"
    )

    @Volatile
    private var constructorRef: Constructor<Offer.Variant.Psp>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Offer.Variant.Psp)"
    override fun fromJson(reader: JsonReader): Offer.Variant.Psp {
        var mask0 = -1
        var code: String? = null
        var productId: String? = null
        // A primitive slot needs a value before the key is seen. This 0 only counts when bit 2 is
        // cleared; otherwise the defaults constructor ignores it and applies the declared default.
        var appMinVersion: Long = 0
        var type: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = codeAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
                1 -> {
                    // Unlike appMinVersion and type, reading this key clears no mask bit, so its
                    // presence never changes which constructor path is taken.
                    productId = productIdAdapter.fromJson(reader)
                }
                2 -> {
                    appMinVersion = appMinVersionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "appMinVersion", "appMinVersion",
                            reader
                        )
                    // Bit 2 is the zero-based position of appMinVersion among the constructor
                    // parameters, and bit 3, cleared below, is the position of type.
                    mask0 = mask0 and 0xfffffffb.toInt() /* 0xfffffffb */
                }
                3 -> {
                    type = productIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt() /* 0xfffffff7 */
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff3 is -1 with bits 2 and 3 cleared. For example, {"code":"x","appMinVersion":5}
        // leaves mask0 at 0xfffffffb, so the reflective path runs, type takes its default and
        // appMinVersion is 5.
        if (mask0 == 0xfffffff3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Offer.Variant.Psp(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                productId = productId,
                appMinVersion = appMinVersion,
                type = type
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Offer.Variant.Psp> =
                this.constructorRef
                    ?: Offer.Variant.Psp::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java,
                        Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                        .also { this.constructorRef = it }
            // The arguments follow the declared parameter order, then mask0 and a null marker; a
            // missing code still fails before the instance is created.
            return localConstructor.newInstance(
                code ?: throw Util.missingProperty("code", "code", reader),
                productId,
                appMinVersion,
                type,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all four keys in a fixed order, reusing the product_id adapter for type.
     */
    override fun toJson(writer: JsonWriter, value: Offer.Variant.Psp?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.name("product_id")
        productIdAdapter.toJson(writer, value.productId)
        writer.name("appMinVersion")
        appMinVersionAdapter.toJson(writer, value.appMinVersion)
        writer.name("type")
        productIdAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
