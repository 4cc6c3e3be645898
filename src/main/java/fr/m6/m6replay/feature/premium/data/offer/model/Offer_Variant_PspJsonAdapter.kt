/*
 * Converts between JSON objects and Offer.Variant.Psp values, each one an entry of a variant's
 * psps list. fromJson matches keys by their index in options and requires code. It reads
 * product_id and type as nullable strings and appMinVersion as a non-null long. A bit mask records
 * whether appMinVersion and type appeared, which chooses between the plain constructor and the
 * Kotlin default-argument one. toJson writes all four keys back.
 */
package fr.m6.m6replay.feature.premium.data.offer.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class Offer_Variant_PspJsonAdapter(moshi: Moshi) : JsonAdapter<Offer.Variant.Psp>() {
    /**
     * A key's index in this list is its branch number in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "product_id",
        "appMinVersion",
        "type",
    )
    private val codeAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "code",
    )
    /**
     * Also used for type, the other nullable string.
     */
    private val productIdAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "productId",
    )
    private val appMinVersionAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),
        "appMinVersion",
    )

    @Volatile
    private var constructorRef: Constructor<Offer.Variant.Psp>? = null
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Offer.Variant.Psp").append(')')
    }

    override fun fromJson(reader: JsonReader): Offer.Variant.Psp {
        var code: String? = null
        var productId: String? = null
        // Starts at 0L rather than null, so no missing-property check is needed. When the key is
        // absent, its mask bit stays set and the constructor default replaces this placeholder.
        var appMinVersion: Long? = 0L
        var type: String? = null
        // Only bits 2 (appMinVersion) and 3 (type) are ever cleared. productId is passed as read,
        // and is null when absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code", "code", reader
                    )
                }
                1 -> {
                    productId = productIdAdapter.fromJson(reader)
                }
                2 -> {
                    // An explicit JSON null fails here even though the key itself is optional.
                    appMinVersion = appMinVersionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "appMinVersion", "appMinVersion", reader
                        )
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    type = productIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // All optional properties were read: the primary constructor can be used directly
        if (mask0 == 0xfffffff3.toInt()) {
            return Offer.Variant.Psp(
                code = code ?: throw Util.missingProperty(
                    "code", "code", reader
                ),
                productId = productId,
                appMinVersion = appMinVersion as Long,
                type = type
            )
        } else {
            // The parameters are the four properties, then the Int mask and the default-argument
            // marker. The constructor is looked up once and cached in constructorRef.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
                ?: Offer.Variant.Psp::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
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
     * A null value throws here; wrap the adapter with nullSafe() to accept null.
     */
    override fun toJson(writer: JsonWriter, value_: Offer.Variant.Psp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value_.code)
        writer.name("product_id")
        productIdAdapter.toJson(writer, value_.productId)
        writer.name("appMinVersion")
        appMinVersionAdapter.toJson(writer, value_.appMinVersion)
        writer.name("type")
        productIdAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
