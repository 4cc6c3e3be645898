/*
 * Converts a Features value to and from a JSON object with the keys chromecast, exportable,
 * startOver, pictureInPicture and preferences. fromJson walks the object once, storing each known
 * key in a local and skipping the rest. It then checks the required fields and builds the result
 * in one of two ways, chosen by the mask0 bit for pictureInPicture: directly, or through the
 * reflected default-argument constructor. That constructor is looked up on first need and kept in
 * constructorCache for later calls, while toJson writes the five fields in a fixed order.
 */
package com.obnomex.component.layout.data.core.model.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [Features].
 */
public class FeaturesJsonAdapter(moshi: Moshi) : JsonAdapter<Features>() {
    /**
     * selectName returns the index into this list, so the order here must match the when branches
     * in fromJson; unknown keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "chromecast", "exportable", "startOver", "pictureInPicture", "preferences"
    )
    /**
     * Shared by the three non-null Boolean fields: chromecast, exportable and pictureInPicture.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "chromecast")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "startOver")
    private val nullableVideoPreferencesAdapter: JsonAdapter<VideoPreferences?> =
        moshi.adapter(VideoPreferences::class.java, emptySet(), "preferences")

    @Volatile
    private var constructorCache: Constructor<Features>? = null

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").append("Features").append(')') }

    override fun fromJson(reader: JsonReader): Features {
        var chromecast: Boolean? = null
        var exportable: Boolean? = null
        var startOver: Boolean? = null
        // Starts as false rather than null so the value passed for the primitive constructor
        // parameter is never null, even on the path where Features ignores it.
        var pictureInPicture: Boolean? = false
        var preferences: VideoPreferences? = null
        // Each set bit marks a parameter whose default Features should apply; -1 starts with every
        // bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value, since each branch simply overwrites its
            // local.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    chromecast = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "chromecast", "chromecast", reader
                    )
                }

                1 -> {
                    exportable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "exportable", "exportable", reader
                    )
                }

                // Nullable, so a JSON null and an absent key both leave startOver as null.
                2 -> startOver = nullableBooleanAdapter.fromJson(reader)

                3 -> {
                    pictureInPicture = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pictureInPicture", "pictureInPicture", reader
                    )
                    // Clears bit 3 (value 8), the position of pictureInPicture as the fourth
                    // constructor parameter, because a value was supplied: -1 becomes 0xfffffff7.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    preferences = nullableVideoPreferencesAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // When pictureInPicture was read, the primary constructor is used; otherwise the
        // default-argument constructor fills in its default.
        return if (mask0 == 0xfffffff7.toInt()) {
            // Example: {"chromecast":true,"exportable":false,"pictureInPicture":true} leaves mask0
            // at 0xfffffff7 and lands here; the cast holds because branch 3 only stores non-null
            // values.
            Features(
                chromecast = chromecast ?: throw Util.missingProperty(
                    "chromecast", "chromecast", reader
                ),
                exportable = exportable ?: throw Util.missingProperty(
                    "exportable", "exportable", reader
                ),
                startOver = startOver,
                pictureInPicture = pictureInPicture as Boolean,
                preferences = preferences
            )
        } else {
            // The parameter types mirror the five fields, then an Int bitmask and the marker type,
            // which is how Kotlin exposes a constructor with default arguments;
            // {"chromecast":true,"exportable":true} keeps mask0 at -1 and routes here.
            val localConstructor = constructorCache
                ?: Features::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    VideoPreferences::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorCache = it }
            // Bit 3 is still set, so Features uses its own default for pictureInPicture and
            // ignores the false passed in; the trailing null fills the marker slot.
            val instance =
                localConstructor.newInstance(
                    chromecast ?: throw Util.missingProperty(
                        "chromecast", "chromecast", reader
                    ), // chromecast
                    exportable ?: throw Util.missingProperty(
                        "exportable", "exportable", reader
                    ), // exportable
                    startOver, // startOver
                    pictureInPicture, // pictureInPicture
                    preferences, // preferences
                    mask0, // mask0
                    null // DefaultConstructorMarker
                )
            instance
        }
    }

    override fun toJson(writer: JsonWriter, value: Features?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as the options list, whatever order they were read in.
        writer.beginObject()
        writer.name("chromecast")
        booleanAdapter.toJson(writer, value.chromecast)
        writer.name("exportable")
        booleanAdapter.toJson(writer, value.exportable)
        writer.name("startOver")
        // startOver and preferences go through the nullable adapters, so null values are written
        // instead of failing.
        nullableBooleanAdapter.toJson(writer, value.startOver)
        writer.name("pictureInPicture")
        booleanAdapter.toJson(writer, value.pictureInPicture)
        writer.name("preferences")
        nullableVideoPreferencesAdapter.toJson(writer, value.preferences)
        writer.endObject()
    }
}
