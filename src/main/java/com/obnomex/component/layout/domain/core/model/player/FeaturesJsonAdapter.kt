/*
 * Converts a Features to and from a JSON object, handing each value to a primitive or nullable
 * Boolean adapter. fromJson gathers values into locals in any key order, then checks the required
 * flags. It then picks either the plain constructor or Kotlin's default-arguments constructor,
 * depending on whether pictureInPicture appeared. toJson writes the four keys in one fixed order.
 */
package com.obnomex.component.layout.domain.core.model.player

import java.lang.reflect.Constructor
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
class FeaturesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Features>() {

    /**
     * selectName returns positions in this list, so the when branches 0 to 3 must stay in this
     * same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("chromecast", "exportable", "startOver", "pictureInPicture")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "chromecast")

    /**
     * Uses the object Boolean type so a JSON null for startOver yields null instead of an error;
     * an absent key also leaves it null, so the two cases look the same.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "startOver")

    @Volatile
    private var constructorRef: Constructor<Features>? = null

    override fun fromJson(reader: JsonReader): Features {
        reader.beginObject()
        var chromecast: Boolean? = null
        var exportable: Boolean? = null
        var startOver: Boolean? = null
        var pictureInPicture: Boolean = false
        // Bit 3 is cleared once pictureInPicture has been read
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for a required flag throws here, while an absent key is
                    // only caught after the loop by missingProperty.
                    chromecast = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "chromecast",
                        "chromecast",
                        reader
                    )
                }
                1 -> {
                    exportable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "exportable",
                        "exportable",
                        reader
                    )
                }
                2 -> {
                    startOver = nullableBooleanAdapter.fromJson(reader)
                }
                3 -> {
                    pictureInPicture = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pictureInPicture",
                        "pictureInPicture",
                        reader
                    )
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits start all set, so -1 with bit 3 cleared is -9, meaning the one defaulted parameter
        // was supplied and the ordinary constructor can be used.
        if (mask0 == (1 shl 3).inv()) {
            return Features(
                chromecast = chromecast ?: throw Util.missingProperty("chromecast", "chromecast", reader),
                exportable = exportable ?: throw Util.missingProperty("exportable", "exportable", reader),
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
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // With pictureInPicture absent the mask is still -1, so the set bit 3 tells the
            // defaults constructor to use the declared true and ignore the false placeholder; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                chromecast ?: throw Util.missingProperty("chromecast", "chromecast", reader),
                exportable ?: throw Util.missingProperty("exportable", "exportable", reader),
                startOver,
                pictureInPicture,
                mask0,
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

    override fun toString(): String {
        return "GeneratedJsonAdapter(Features)"
    }
}
