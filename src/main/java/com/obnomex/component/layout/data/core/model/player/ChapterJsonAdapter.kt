/*
 * Reads and writes Chapter as a JSON object with the keys tcStart, tcEnd, type and title, handing
 * each value to an adapter obtained from the given Moshi instance. fromJson accepts keys in any
 * order, skips unknown ones, throws on a null or missing required value, and records in a bitmask
 * whether title appeared, which decides how the Chapter is built. toJson always writes the four
 * keys in one fixed order.
 */
package com.obnomex.component.layout.data.core.model.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ChapterJsonAdapter(moshi: Moshi) : JsonAdapter<Chapter>() {
    /**
     * The option indexes 0 to 3 match the branches in fromJson, so reordering these names changes
     * which field each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tcStart", "tcEnd", "type", "title")

    /**
     * One Int adapter serves both timecodes.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "tcStartInSeconds")

    private val chapterTypeAdapter: JsonAdapter<ChapterType> =
        moshi.adapter(ChapterType::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<Chapter>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Chapter").append(')')
    }

    override fun fromJson(reader: JsonReader): Chapter {
        reader.beginObject()
        // -1 sets every bit, marking every defaulted parameter as absent; only bit 3, for title as
        // the fourth constructor parameter, is ever cleared.
        var mask0 = -1
        var tcStartInSeconds: Int? = null
        var tcEndInSeconds: Int? = null
        var type: ChapterType? = null
        var title: String? = null
        while (reader.hasNext()) {
            // An explicit JSON null for a required key throws unexpectedNull here, while an absent
            // key is caught after the loop by missingProperty.
            when (reader.selectName(options)) {
                0 -> tcStartInSeconds = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tcStartInSeconds", "tcStart", reader)
                1 -> tcEndInSeconds = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tcEndInSeconds", "tcEnd", reader)
                2 -> type = chapterTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // Clear the default bit of "title": it was present in the JSON
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Both the name and its value must be skipped to keep the reader positioned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality with 0xfffffff7 means title was present, so the primary constructor can be
        // called directly. For example, {"tcStart":0,"tcEnd":90,"type":"intro"} leaves mask0 at -1
        // and takes the else branch.
        if (mask0 == 0xfffffff7.toInt()) {
            return Chapter(
                tcStartInSeconds = tcStartInSeconds
                    ?: throw Util.missingProperty("tcStartInSeconds", "tcStart", reader),
                tcEndInSeconds = tcEndInSeconds
                    ?: throw Util.missingProperty("tcEndInSeconds", "tcEnd", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                title = title
            )
        } else {
            // Some defaulted parameters are missing: use the synthetic defaults constructor
            val localConstructor: Constructor<Chapter> = this.constructorRef
                ?: Chapter::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    ChapterType::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Kotlin applies title's default wherever its bit in mask0 is still set; the final
            // null fills the marker parameter required by the defaults constructor.
            return localConstructor.newInstance(
                tcStartInSeconds ?: throw Util.missingProperty("tcStartInSeconds", "tcStart", reader),
                tcEndInSeconds ?: throw Util.missingProperty("tcEndInSeconds", "tcEnd", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                title,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Chapter?) {
        // Only non-null values can be written; nullable values must go through nullSafe(), as the
        // message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tcStart")
        intAdapter.toJson(writer, value_.tcStartInSeconds)
        writer.name("tcEnd")
        intAdapter.toJson(writer, value_.tcEndInSeconds)
        writer.name("type")
        chapterTypeAdapter.toJson(writer, value_.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
