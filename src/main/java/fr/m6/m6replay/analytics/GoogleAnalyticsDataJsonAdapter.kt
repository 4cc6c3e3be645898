package fr.m6.m6replay.analytics

import xk.c0_2
import xk.g0_2
import xk.u_2
import xk.x_2

/**
 * Maps GoogleAnalyticsData to an object with exactly the 29 keys listed in options, in both
 * directions. Any other key is skipped when reading.
 */
@Suppress("unused")
@OptIn(ExperimentalStdlibApi::class)
public class GoogleAnalyticsDataJsonAdapter(
    moshi: g0_2
) : u_2<GoogleAnalyticsData>() {
    /**
     * The branch numbers in c() follow each name's position in this list: dimension1 is 0,
     * dimension10 is 7 and eventCategory is 28. Inserting, removing or reordering a name means
     * renumbering those branches and keeping the order used in g().
     */
    private val options: x_2.b_2 = x_2.b_2.a("dimension1", "dimension2",
            "dimension3", "dimension4", "dimension5", "dimension6", "dimension7", "dimension10",
            "dimension11", "dimension12", "dimension13", "dimension14", "dimension15", "dimension16",
            "dimension17", "dimension19", "dimension20", "dimension24", "dimension29", "dimension31",
            "dimension32", "dimension33", "dimension34", "dimension35", "dimension36", "pageName",
            "eventAction", "eventLabel", "eventCategory")

    /**
     * One adapter serves all 29 properties, because each one is a nullable String.
     */
    private val stringAdapter: u_2<String?> = moshi.c(String::class.java, emptySet(),
            "dimension1")

    public override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("GoogleAnalyticsData").append(')') }

    /**
     * Every local starts as null, and no property is required, so an empty object gives an
     * instance with all fields null and never raises a missing-property error. If a key appears
     * twice, the later value overwrites the earlier one.
     */
    public override fun c(reader: x_2): GoogleAnalyticsData {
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
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.i(options)) {
                0 -> dimension1 = stringAdapter.c(reader)
                1 -> dimension2 = stringAdapter.c(reader)
                2 -> dimension3 = stringAdapter.c(reader)
                3 -> dimension4 = stringAdapter.c(reader)
                4 -> dimension5 = stringAdapter.c(reader)
                5 -> dimension6 = stringAdapter.c(reader)
                6 -> dimension7 = stringAdapter.c(reader)
                7 -> dimension10 = stringAdapter.c(reader)
                8 -> dimension11 = stringAdapter.c(reader)
                9 -> dimension12 = stringAdapter.c(reader)
                10 -> dimension13 = stringAdapter.c(reader)
                11 -> dimension14 = stringAdapter.c(reader)
                12 -> dimension15 = stringAdapter.c(reader)
                13 -> dimension16 = stringAdapter.c(reader)
                14 -> dimension17 = stringAdapter.c(reader)
                15 -> dimension19 = stringAdapter.c(reader)
                16 -> dimension20 = stringAdapter.c(reader)
                17 -> dimension24 = stringAdapter.c(reader)
                18 -> dimension29 = stringAdapter.c(reader)
                19 -> dimension31 = stringAdapter.c(reader)
                20 -> dimension32 = stringAdapter.c(reader)
                21 -> dimension33 = stringAdapter.c(reader)
                22 -> dimension34 = stringAdapter.c(reader)
                23 -> dimension35 = stringAdapter.c(reader)
                24 -> dimension36 = stringAdapter.c(reader)
                25 -> pageName = stringAdapter.c(reader)
                26 -> eventAction = stringAdapter.c(reader)
                27 -> eventLabel = stringAdapter.c(reader)
                28 -> eventCategory = stringAdapter.c(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.l()
                    reader.skipValue()
                }
            }
        }
        // Pairs with beginObject above, so the reader is left past this object for whatever
        // encloses it.
        reader.endObject()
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
     * A null value throws instead of being written as null. Callers that may hold null need the
     * nullSafe wrapper named in the message.
     */
    public override fun g(writer: c0_2, value_: GoogleAnalyticsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 29 keys are written in the same order as options, whether or not their value is
        // null. Reading the output back therefore yields an equal object.
        writer.b()
        writer.g("dimension1")
        stringAdapter.g(writer, value_.dimension1)
        writer.g("dimension2")
        stringAdapter.g(writer, value_.dimension2)
        writer.g("dimension3")
        stringAdapter.g(writer, value_.dimension3)
        writer.g("dimension4")
        stringAdapter.g(writer, value_.dimension4)
        writer.g("dimension5")
        stringAdapter.g(writer, value_.dimension5)
        writer.g("dimension6")
        stringAdapter.g(writer, value_.dimension6)
        writer.g("dimension7")
        stringAdapter.g(writer, value_.dimension7)
        writer.g("dimension10")
        stringAdapter.g(writer, value_.dimension10)
        writer.g("dimension11")
        stringAdapter.g(writer, value_.dimension11)
        writer.g("dimension12")
        stringAdapter.g(writer, value_.dimension12)
        writer.g("dimension13")
        stringAdapter.g(writer, value_.dimension13)
        writer.g("dimension14")
        stringAdapter.g(writer, value_.dimension14)
        writer.g("dimension15")
        stringAdapter.g(writer, value_.dimension15)
        writer.g("dimension16")
        stringAdapter.g(writer, value_.dimension16)
        writer.g("dimension17")
        stringAdapter.g(writer, value_.dimension17)
        writer.g("dimension19")
        stringAdapter.g(writer, value_.dimension19)
        writer.g("dimension20")
        stringAdapter.g(writer, value_.dimension20)
        writer.g("dimension24")
        stringAdapter.g(writer, value_.dimension24)
        writer.g("dimension29")
        stringAdapter.g(writer, value_.dimension29)
        writer.g("dimension31")
        stringAdapter.g(writer, value_.dimension31)
        writer.g("dimension32")
        stringAdapter.g(writer, value_.dimension32)
        writer.g("dimension33")
        stringAdapter.g(writer, value_.dimension33)
        writer.g("dimension34")
        stringAdapter.g(writer, value_.dimension34)
        writer.g("dimension35")
        stringAdapter.g(writer, value_.dimension35)
        writer.g("dimension36")
        stringAdapter.g(writer, value_.dimension36)
        writer.g("pageName")
        stringAdapter.g(writer, value_.pageName)
        writer.g("eventAction")
        stringAdapter.g(writer, value_.eventAction)
        writer.g("eventLabel")
        stringAdapter.g(writer, value_.eventLabel)
        writer.g("eventCategory")
        stringAdapter.g(writer, value_.eventCategory)
        writer.f()
    }
}
