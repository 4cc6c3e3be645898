/*
 * Reads and writes a BoxJson as a JSON object with eight keys, which form four pairs that differ
 * only in letter case, such as boxId and boxid. fromJson walks the object's names and matches each
 * one against options to pick a field and the string or date adapter that decodes it. It skips any
 * other key. toJson writes all eight keys in the same order.
 */
package fr.m6.m6replay.feature.pairing.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class BoxJsonJsonAdapter(moshi: Moshi) : JsonAdapter<BoxJson>() {

    /**
     * selectName returns a position in this list, and the when in fromJson maps each position to a
     * field. Reordering or inserting a name must therefore be mirrored there. Matching is exact,
     * which keeps boxName and boxname apart.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "boxId",
        "boxid",
        "boxType",
        "boxtype",
        "boxname",
        "boxName",
        "pairedat",
        "paireDat"
    )
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "boxId")

    /**
     * Taken from the Moshi instance, so the date format is set by whatever Date adapter that
     * instance has.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi
        .adapter(Date::class.java, emptySet(), "pairedat")

    override fun fromJson(reader: JsonReader): BoxJson {
        reader.beginObject()

        // Every field starts null, so a key absent from the JSON stays null. A key that appears
        // twice keeps its last value.
        var boxId: String? = null
        var boxIdAlt: String? = null
        var boxType: String? = null
        var boxTypeAlt: String? = null
        var boxName: String? = null
        var boxNameAlt: String? = null
        var pairedAt: Date? = null
        var pairedAtAlt: Date? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> boxId = nullableStringAdapter.fromJson(reader)
                1 -> boxIdAlt = nullableStringAdapter.fromJson(reader)
                2 -> boxType = nullableStringAdapter.fromJson(reader)
                3 -> boxTypeAlt = nullableStringAdapter.fromJson(reader)
                4 -> boxName = nullableStringAdapter.fromJson(reader)
                5 -> boxNameAlt = nullableStringAdapter.fromJson(reader)
                6 -> pairedAt = nullableDateAdapter.fromJson(reader)
                7 -> pairedAtAlt = nullableDateAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // No key is required: for {} all eight fields come back null.
        return BoxJson(
            boxId = boxId,
            boxIdAlt = boxIdAlt,
            boxType = boxType,
            boxTypeAlt = boxTypeAlt,
            boxName = boxName,
            boxNameAlt = boxNameAlt,
            pairedAt = pairedAt,
            pairedAtAlt = pairedAtAlt
        )
    }

    /**
     * A null value throws instead of writing null. Each pair's two keys are written back to back.
     */
    override fun toJson(writer: JsonWriter, value: BoxJson?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("boxId")
        nullableStringAdapter.toJson(writer, value.boxId)
        writer.name("boxid")
        nullableStringAdapter.toJson(writer, value.boxIdAlt)
        writer.name("boxType")
        nullableStringAdapter.toJson(writer, value.boxType)
        writer.name("boxtype")
        nullableStringAdapter.toJson(writer, value.boxTypeAlt)
        writer.name("boxname")
        nullableStringAdapter.toJson(writer, value.boxName)
        writer.name("boxName")
        nullableStringAdapter.toJson(writer, value.boxNameAlt)
        writer.name("pairedat")
        nullableDateAdapter.toJson(writer, value.pairedAt)
        writer.name("paireDat")
        nullableDateAdapter.toJson(writer, value.pairedAtAlt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BoxJson)"
}
