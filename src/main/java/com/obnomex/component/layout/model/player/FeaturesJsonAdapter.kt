/*
 * Converts Features to and from JSON and handles its one defaulted parameter through the
 * constructor Kotlin provides for default arguments. fromJson records in a bit mask whether
 * pictureInPicture was read. If it was, the ordinary constructor is used. Otherwise a reflected
 * constructor receives the mask, and Kotlin substitutes the default value. That constructor is
 * looked up once and cached in a volatile field for later calls.
 */
package com.obnomex.component.layout.model.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeaturesJsonAdapter(moshi: Moshi) : JsonAdapter<Features>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chromecast", "exportable",
            "startOver", "pictureInPicture")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "chromecast")

    /**
     * Boxed Boolean type, so an explicit JSON null is accepted for startOver instead of throwing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaObjectType,
            emptySet(), "startOver")

    /**
     * Concurrent first calls may each look up the constructor and store the same one, so the cache
     * only saves repeated reflection.
     */
    @Volatile
    private var constructorRef: Constructor<Features>? = null

    override fun fromJson(reader: JsonReader): Features {
        var chromecast: Boolean? = null
        var exportable: Boolean? = null
        var startOver: Boolean? = null
        // When the key is absent, this false is passed but ignored, because bit 3 of the mask
        // tells the default-argument constructor to use true.
        var pictureInPicture: Boolean? = false
        // All bits set means every parameter starts as "use the default"; the only bit ever
        // cleared is bit 3, for the fourth parameter, pictureInPicture.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> chromecast = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chromecast", "chromecast", reader)
                1 -> exportable = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("exportable", "exportable", reader)
                2 -> startOver = nullableBooleanAdapter.fromJson(reader)
                3 -> {
                    pictureInPicture = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pictureInPicture",
                                    "pictureInPicture", reader)
                    mask = mask and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the defaulted parameter was read, so the primary constructor can be used directly
        if (mask == 0xfffffff7.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return Features(
                chromecast = chromecast ?: throw Util.missingProperty("chromecast", "chromecast",
                        reader),
                exportable = exportable ?: throw Util.missingProperty("exportable", "exportable",
                        reader),
                startOver = startOver,
                pictureInPicture = pictureInPicture as Boolean
            )
        } else {
            val localConstructor: Constructor<Features> = constructorRef ?:
                Features::class.java.getDeclaredConstructor(Boolean::class.java,
                        Boolean::class.java, Boolean::class.javaObjectType, Boolean::class.java,
                        Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            constructorRef = it
                        }
            // The trailing null fills the DefaultConstructorMarker parameter; a missing chromecast
            // or exportable still throws before the call.
            return localConstructor.newInstance(
                chromecast ?: throw Util.missingProperty("chromecast", "chromecast", reader),
                exportable ?: throw Util.missingProperty("exportable", "exportable", reader),
                startOver,
                pictureInPicture,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Features?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chromecast")
        booleanAdapter.toJson(writer, value.chromecast)
        writer.name("exportable")
        booleanAdapter.toJson(writer, value.exportable)
        writer.name("startOver")
        nullableBooleanAdapter.toJson(writer, value.startOver)
        writer.name("pictureInPicture")
        booleanAdapter.toJson(writer, value.pictureInPicture)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Features)"
}
