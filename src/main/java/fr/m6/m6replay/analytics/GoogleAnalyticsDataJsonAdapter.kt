/*
 * Converts GoogleAnalyticsData to and from a JSON object with Moshi. Reading walks the object's
 * names once, matches each against a fixed table of 29 keys, and stores the decoded string in a
 * local variable. After the loop it builds the data class from those locals. Writing emits the
 * same 29 keys in the same order, one name and one value each. The only state kept between calls
 * is the key table and one shared string adapter, so both directions depend on the table order
 * matching the when branches.
 */
package fr.m6.m6replay.analytics

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

/**
 * Moshi is needed only at construction, to get the string adapter. Each fromJson call keeps its
 * values in locals, so the instance holds nothing mutable.
 */
@Suppress("unused")
@OptIn(ExperimentalStdlibApi::class)
public class GoogleAnalyticsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoogleAnalyticsData>() {
    /**
     * A key's position in this list is the index selectName returns. For example, "dimension10" is
     * eighth, so selectName gives 7 and branch 7 sets dimension10. A new key must be appended
     * here, given a branch with its index in fromJson, and written in toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dimension1", "dimension2",
            "dimension3", "dimension4", "dimension5", "dimension6", "dimension7", "dimension10",
            "dimension11", "dimension12", "dimension13", "dimension14", "dimension15", "dimension16",
            "dimension17", "dimension19", "dimension20", "dimension24", "dimension29", "dimension31",
            "dimension32", "dimension33", "dimension34", "dimension35", "dimension36", "pageName",
            "eventAction", "eventLabel", "eventCategory")

    /**
     * All 29 properties are String?, so this single adapter decodes and encodes every value.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "dimension1")

    /**
     * Returns a fixed label naming the target type. It never includes any data.
     */
    public override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("GoogleAnalyticsData").append(')') }

    /**
     * The reader must be at the start of an object, or beginObject fails. Keys absent from the
     * input leave their property null. A key that appears twice keeps its last value, because each
     * branch simply reassigns.
     */
    public override fun fromJson(reader: JsonReader): GoogleAnalyticsData {
        // Starting every local at null is what lets a missing key produce a null property instead
        // of an error.
        var dimension1: String? = null
        var dimension2: String? = null
        var dimension3: String? = null
        var dimension4: String? = null
        var dimension5: String? = null
        var dimension6: String? = null
        var dimension7: String? = null
        var dimension10: String? = null
        var dimension11: String? = null
        var dimension12: String? = null
        var dimension13: String? = null
        var dimension14: String? = null
        var dimension15: String? = null
        var dimension16: String? = null
        var dimension17: String? = null
        var dimension19: String? = null
        var dimension20: String? = null
        var dimension24: String? = null
        var dimension29: String? = null
        var dimension31: String? = null
        var dimension32: String? = null
        var dimension33: String? = null
        var dimension34: String? = null
        var dimension35: String? = null
        var dimension36: String? = null
        var pageName: String? = null
        var eventAction: String? = null
        var eventLabel: String? = null
        var eventCategory: String? = null
        // This consumes the opening brace, so hasNext then reports whether another name follows
        // inside this object.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the matching key in options, or -1 for any name not listed.
            when (reader.selectName(options)) {
                0 -> dimension1 = stringAdapter.fromJson(reader)
                1 -> dimension2 = stringAdapter.fromJson(reader)
                2 -> dimension3 = stringAdapter.fromJson(reader)
                3 -> dimension4 = stringAdapter.fromJson(reader)
                4 -> dimension5 = stringAdapter.fromJson(reader)
                5 -> dimension6 = stringAdapter.fromJson(reader)
                6 -> dimension7 = stringAdapter.fromJson(reader)
                // Index 7 is dimension10, not dimension8. From here on, the indices follow the
                // list positions, not the numbers in the names.
                7 -> dimension10 = stringAdapter.fromJson(reader)
                8 -> dimension11 = stringAdapter.fromJson(reader)
                9 -> dimension12 = stringAdapter.fromJson(reader)
                10 -> dimension13 = stringAdapter.fromJson(reader)
                11 -> dimension14 = stringAdapter.fromJson(reader)
                12 -> dimension15 = stringAdapter.fromJson(reader)
                13 -> dimension16 = stringAdapter.fromJson(reader)
                14 -> dimension17 = stringAdapter.fromJson(reader)
                15 -> dimension19 = stringAdapter.fromJson(reader)
                16 -> dimension20 = stringAdapter.fromJson(reader)
                17 -> dimension24 = stringAdapter.fromJson(reader)
                18 -> dimension29 = stringAdapter.fromJson(reader)
                19 -> dimension31 = stringAdapter.fromJson(reader)
                20 -> dimension32 = stringAdapter.fromJson(reader)
                21 -> dimension33 = stringAdapter.fromJson(reader)
                22 -> dimension34 = stringAdapter.fromJson(reader)
                23 -> dimension35 = stringAdapter.fromJson(reader)
                24 -> dimension36 = stringAdapter.fromJson(reader)
                // Indices 25 to 28 cover the four named fields that follow the dimensions in
                // options.
                25 -> pageName = stringAdapter.fromJson(reader)
                26 -> eventAction = stringAdapter.fromJson(reader)
                27 -> eventLabel = stringAdapter.fromJson(reader)
                28 -> eventCategory = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName has already consumed the unknown name. skipValue then discards its
                    // value whatever its shape, including nested objects or arrays, so the loop
                    // resumes at the next name. For example, {"dimension8":"x"} is skipped because
                    // dimension8 is not in options.
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace, so the reader ends just past this object and an
        // enclosing reader can continue.
        reader.endObject()
        // Named arguments tie each local to its property, so the constructor's parameter order
        // does not matter here.
        return GoogleAnalyticsData(
            dimension1 = dimension1,
            dimension2 = dimension2,
            dimension3 = dimension3,
            dimension4 = dimension4,
            dimension5 = dimension5,
            dimension6 = dimension6,
            dimension7 = dimension7,
            dimension10 = dimension10,
            dimension11 = dimension11,
            dimension12 = dimension12,
            dimension13 = dimension13,
            dimension14 = dimension14,
            dimension15 = dimension15,
            dimension16 = dimension16,
            dimension17 = dimension17,
            dimension19 = dimension19,
            dimension20 = dimension20,
            dimension24 = dimension24,
            dimension29 = dimension29,
            dimension31 = dimension31,
            dimension32 = dimension32,
            dimension33 = dimension33,
            dimension34 = dimension34,
            dimension35 = dimension35,
            dimension36 = dimension36,
            pageName = pageName,
            eventAction = eventAction,
            eventLabel = eventLabel,
            eventCategory = eventCategory,
        )
    }

    /**
     * This writes one object whose keys are the same as options and in the same order. A null
     * property is still passed to stringAdapter under its name.
     */
    public override fun toJson(writer: JsonWriter, value_: GoogleAnalyticsData?) {
        // A null object is rejected rather than written, so a caller that may hold null must wrap
        // this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name/value pair below must sit between beginObject and endObject.
        writer.beginObject()
        writer.name("dimension1")
        stringAdapter.toJson(writer, value_.dimension1)
        writer.name("dimension2")
        stringAdapter.toJson(writer, value_.dimension2)
        writer.name("dimension3")
        stringAdapter.toJson(writer, value_.dimension3)
        writer.name("dimension4")
        stringAdapter.toJson(writer, value_.dimension4)
        writer.name("dimension5")
        stringAdapter.toJson(writer, value_.dimension5)
        writer.name("dimension6")
        stringAdapter.toJson(writer, value_.dimension6)
        writer.name("dimension7")
        stringAdapter.toJson(writer, value_.dimension7)
        writer.name("dimension10")
        stringAdapter.toJson(writer, value_.dimension10)
        writer.name("dimension11")
        stringAdapter.toJson(writer, value_.dimension11)
        writer.name("dimension12")
        stringAdapter.toJson(writer, value_.dimension12)
        writer.name("dimension13")
        stringAdapter.toJson(writer, value_.dimension13)
        writer.name("dimension14")
        stringAdapter.toJson(writer, value_.dimension14)
        writer.name("dimension15")
        stringAdapter.toJson(writer, value_.dimension15)
        writer.name("dimension16")
        stringAdapter.toJson(writer, value_.dimension16)
        writer.name("dimension17")
        stringAdapter.toJson(writer, value_.dimension17)
        writer.name("dimension19")
        stringAdapter.toJson(writer, value_.dimension19)
        writer.name("dimension20")
        stringAdapter.toJson(writer, value_.dimension20)
        writer.name("dimension24")
        stringAdapter.toJson(writer, value_.dimension24)
        writer.name("dimension29")
        stringAdapter.toJson(writer, value_.dimension29)
        writer.name("dimension31")
        stringAdapter.toJson(writer, value_.dimension31)
        writer.name("dimension32")
        stringAdapter.toJson(writer, value_.dimension32)
        writer.name("dimension33")
        stringAdapter.toJson(writer, value_.dimension33)
        writer.name("dimension34")
        stringAdapter.toJson(writer, value_.dimension34)
        writer.name("dimension35")
        stringAdapter.toJson(writer, value_.dimension35)
        writer.name("dimension36")
        stringAdapter.toJson(writer, value_.dimension36)
        writer.name("pageName")
        stringAdapter.toJson(writer, value_.pageName)
        writer.name("eventAction")
        stringAdapter.toJson(writer, value_.eventAction)
        writer.name("eventLabel")
        stringAdapter.toJson(writer, value_.eventLabel)
        writer.name("eventCategory")
        stringAdapter.toJson(writer, value_.eventCategory)
        // Closes the object opened above. Removing it would leave the writer inside an unfinished
        // object.
        writer.endObject()
    }
}
