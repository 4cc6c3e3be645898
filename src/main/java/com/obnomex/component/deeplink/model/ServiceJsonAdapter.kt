/*
 * Reads and writes Service as a JSON object with "code" and "code_url" keys, both parsed by one
 * String adapter. fromJson records which keys it saw in a bit mask. When both keys appear, it
 * calls the constructor directly. Otherwise it calls the defaults-aware constructor by reflection,
 * so the missing fields take their declared defaults. toJson always writes both keys.
 */
package com.obnomex.component.deeplink.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceJsonAdapter(moshi: Moshi) : JsonAdapter<Service>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "code_url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * The reflective constructor lookup is cached here after its first use, and it is volatile so
     * other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<Service>? = null

    override fun fromJson(reader: JsonReader): Service {
        var code: String? = null
        var codeUrl: String? = null
        // All bits start set; clearing bit 0 marks code as read and clearing bit 1 marks codeUrl
        // as read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    codeUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is all ones with bits 0 and 1 cleared, so this branch runs only when both
        // keys were present; JSON with only "code" leaves mask0 at 0xfffffffd (-3) and takes the
        // reflective path instead.
        if (mask0 == 0xfffffffc.toInt()) {
            return Service(
                    code = code,
            codeUrl = codeUrl
            )
        } else {
            // Two threads may both miss the cache and look the constructor up; each stores an
            // equal reference.
            val localConstructor: Constructor<Service> = this.constructorRef ?:
            Service::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Set bits in the mask tell this constructor which parameters to replace with their
            // declared defaults, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    code,
                    codeUrl,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Service?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("code_url")
        stringAdapter.toJson(writer, value.codeUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Service)"
}
