/*
 * Reads and writes Service, whose two optional fields default to null. fromJson records which keys
 * appeared in a bit mask and picks a constructor from that mask. It caches the reflective
 * constructor for later calls.
 */
package fr.m6.m6replay.deeplink

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ServiceJsonAdapter(moshi: Moshi) : JsonAdapter<Service>() {

    val options: JsonReader.Options =
        JsonReader.Options.of("code", "code_url")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code"
    )

    @Volatile
    var constructorRef: Constructor<Service>? = null

    override fun fromJson(reader: JsonReader): Service {
        var code: String? = null
        var codeUrl: String? = null

        reader.beginObject()
        // All bits start set. Bit 0 is cleared when code is read and bit 1 when code_url is read,
        // and a bit that stays set marks a parameter that takes its default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    code = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    codeUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

            }
        }
        reader.endObject()

        // When both keys are seen the mask is 0xfffffffc and the plain constructor is used. With
        // only code present the mask is 0xfffffffe, so bit 1 stays set and the defaults
        // constructor gives codeUrl its default.
        return if (mask == 0xfffffffc.toInt()) {
            Service(code, codeUrl)
        } else {
            val constructorRef = this.constructorRef
                ?: Service::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // The trailing null fills the marker parameter of the defaults constructor.
            constructorRef.newInstance(code, codeUrl, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Service?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        with(writer) {
            beginObject()
            name("code")
            stringAdapter.toJson(
                writer,
                value_.code
            )
            name("code_url")
            stringAdapter.toJson(
                writer,
                value_.codeUrl
            )
            endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Service)"
    }
}
