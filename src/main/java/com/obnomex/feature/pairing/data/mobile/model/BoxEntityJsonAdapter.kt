/*
 * Reads and writes BoxEntity against a fixed table of eight JSON names, one name per field. Each
 * field and its Alt twin come from two spellings of the same key. For example, "boxid" fills
 * boxIdAlt while "boxId" fills boxId, and "paireDat" fills pairedAtAlt. Names match exactly, case
 * included. Writing uses the same names in the same order, so each field goes back under the key
 * it was read from.
 */
package com.obnomex.feature.pairing.data.mobile.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import java.util.Date

internal class BoxEntityJsonAdapter(
    moshi: Moshi,
): JsonAdapter<BoxEntity>() {
    /**
     * The position of each name is the index selectName returns and the when below depends on.
     * Reordering this list shifts values into the wrong fields.
     */
    private val `options`: JsonReader.Options = JsonReader.Options.of("boxId", "boxid", "boxType", "boxtype", "boxname", "boxName", "pairedat", "paireDat")

    private val `stringAdapter`: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "boxId")

    private val `dateAdapter`: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "pairedat")

    override fun fromJson(reader: JsonReader): BoxEntity {
        var boxId: String? = null
        var boxIdAlt: String? = null
        var boxType: String? = null
        var boxTypeAlt: String? = null
        var boxName: String? = null
        var boxNameAlt: String? = null
        var pairedAt: Date? = null
        var pairedAtAlt: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its value are skipped, so the reader stays
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that appears twice overwrites the earlier value, so the last occurrence
                // wins.
                0 -> boxId = stringAdapter.fromJson(reader)
                1 -> boxIdAlt = stringAdapter.fromJson(reader)
                2 -> boxType = stringAdapter.fromJson(reader)
                3 -> boxTypeAlt = stringAdapter.fromJson(reader)
                4 -> boxName = stringAdapter.fromJson(reader)
                5 -> boxNameAlt = stringAdapter.fromJson(reader)
                6 -> pairedAt = dateAdapter.fromJson(reader)
                7 -> pairedAtAlt = dateAdapter.fromJson(reader)
            }
        }
        // Every field is optional and nothing is checked after the loop. An empty object yields an
        // entity with all fields null.
        reader.endObject()
        return BoxEntity(
            boxId = boxId,
            boxIdAlt = boxIdAlt,
            boxType = boxType,
            boxTypeAlt = boxTypeAlt,
            boxName = boxName,
            boxNameAlt = boxNameAlt,
            pairedAt = pairedAt,
            pairedAtAlt = pairedAtAlt,
        )
    }

    override fun toJson(writer: JsonWriter, value_: BoxEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Field-to-name pairs mirror the options table: boxName is written as "boxname" and
        // boxNameAlt as "boxName".
        writer.name("boxId")
        stringAdapter.toJson(writer, value_.boxId)
        writer.name("boxid")
        stringAdapter.toJson(writer, value_.boxIdAlt)
        writer.name("boxType")
        stringAdapter.toJson(writer, value_.boxType)
        writer.name("boxtype")
        stringAdapter.toJson(writer, value_.boxTypeAlt)
        writer.name("boxname")
        stringAdapter.toJson(writer, value_.boxName)
        writer.name("boxName")
        stringAdapter.toJson(writer, value_.boxNameAlt)
        writer.name("pairedat")
        dateAdapter.toJson(writer, value_.pairedAt)
        writer.name("paireDat")
        dateAdapter.toJson(writer, value_.pairedAtAlt)
        writer.endObject()
    }

    /**
     * The capacity is 31, the exact length of "GeneratedJsonAdapter(BoxEntity)": 20 + 1 + 9 + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter").append("(").append("BoxEntity").append(")")
    }
}
