/*
 * Moshi adapter that reads and writes SplashTaskStatus as a JSON object with the keys "succeeded"
 * and "statusCode". Reading collects the known fields and skips unknown ones. It builds the value
 * directly when statusCode was present, or through the reflective defaults constructor, cached
 * after the first lookup, so an absent statusCode takes its declared default. Writing passes
 * succeeded and then statusCode through their adapters.
 */
package com.obnomex.feature.splash.domain.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class SplashTaskStatusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SplashTaskStatus>() {
    /**
     * selectName maps "succeeded" to 0 and "statusCode" to 1; any other name gives -1.
     */
    private val options: Options = Options.of("succeeded", "statusCode")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "succeeded",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "statusCode",
        )

    /**
     * Constructor taking (Boolean, Int?, Int mask, marker), looked up the first time the defaults
     * path runs; volatile so other threads see the cached reference.
     */
    @Volatile
    private var constructorRef: Constructor<SplashTaskStatus>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SplashTaskStatus)"

    override fun fromJson(reader: JsonReader): SplashTaskStatus {
        var succeeded: Boolean? = null
        var statusCode: Int? = null

        // Bit mask of parameters still to default: -1 sets every bit, and bit 1 (value 2) stands
        // for statusCode.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    succeeded =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "succeeded",
                                "succeeded",
                                reader,
                            )
                }
                1 -> {
                    statusCode = nullableIntAdapter.fromJson(reader)
                    // -1 and -3 gives -3, which clears bit 1, so statusCode counts as supplied
                    // even when the JSON value was null.
                    mask0 = mask0 and -3
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 means statusCode was read, so the primary constructor is enough; succeeded must still
        // have been seen, else missingProperty throws.
        return if (mask0 == -3) {
            @Suppress("UNCHECKED_CAST")
            SplashTaskStatus(
                succeeded = succeeded ?: throw Util.missingProperty("succeeded", "succeeded", reader),
                statusCode = statusCode,
            )
        } else {
            // statusCode was absent, so the defaults constructor must fill it in.
            @Suppress("LocalVariableName")
            val localConstructor: Constructor<SplashTaskStatus> =
                this.constructorRef
                    ?: SplashTaskStatus::class.java.getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // Mask -1 still has bit 1 set, so the constructor swaps the passed null for
            // statusCode's default; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                succeeded ?: throw Util.missingProperty("succeeded", "succeeded", reader),
                statusCode,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: SplashTaskStatus?,
    ) {
        // Only non-null values are written here; null values need the adapter wrapped with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("succeeded")
        booleanAdapter.toJson(writer, value.succeeded)
        writer.name("statusCode")
        nullableIntAdapter.toJson(writer, value.statusCode)
        writer.endObject()
    }
}
