/*
 * Converts AppRatingEligibilityParams to and from a JSON object with six fields, using Moshi.
 * Reading matches each name against a fixed option list and hands the value to one of three shared
 * adapters for Int, Boolean or Long. The object is built only after the whole JSON object is
 * consumed, so fields may come in any order. A JSON null in any field fails at once, a field still
 * absent at the end fails during construction, and unknown names are skipped. Writing emits the
 * six names in a fixed order and rejects a null value.
 */
package fr.m6.m6replay.analytics.feature

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AppRatingTaggingPlan_AppRatingEligibilityParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppRatingTaggingPlan.AppRatingEligibilityParams>() {
    /**
     * The position of each name here is the index that selectName returns and that the branches in
     * fromJson match on; reordering one without the other assigns values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "coldStartNumber",
        "requiredColdStartNumber",
        "hasEnoughColdStarts",
        "lastRequestTime",
        "timeBeforeAskingAgainInMillis",
        "hasEnoughTimePast"
    )

    /**
     * One Int adapter serves both cold start counts; the name given is only a label for the
     * lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "coldStartNumber"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "hasEnoughColdStarts"
    )

    /**
     * Shared by lastRequestTime and timeBeforeAskingAgainInMillis.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "lastRequestTime"
    )

    override fun fromJson(reader: JsonReader): AppRatingTaggingPlan.AppRatingEligibilityParams {
        // Each local starts as null so that an absent field can be told apart from a real 0 or
        // false.
        var coldStartNumber: Int? = null
        var requiredColdStartNumber: Int? = null
        var hasEnoughColdStarts: Boolean? = null
        var lastRequestTime: Long? = null
        var timeBeforeAskingAgainInMillis: Long? = null
        var hasEnoughTimePast: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a name appears twice, the later value overwrites the earlier one.
                0 -> coldStartNumber = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "coldStartNumber",
                        "coldStartNumber", reader
                    )
                1 -> requiredColdStartNumber = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "requiredColdStartNumber",
                        "requiredColdStartNumber", reader
                    )
                2 -> hasEnoughColdStarts = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "hasEnoughColdStarts", "hasEnoughColdStarts",
                        reader
                    )
                3 -> lastRequestTime = longAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "lastRequestTime",
                        "lastRequestTime", reader
                    )
                4 -> timeBeforeAskingAgainInMillis = longAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "timeBeforeAskingAgainInMillis",
                        "timeBeforeAskingAgainInMillis", reader
                    )
                5 -> hasEnoughTimePast = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "hasEnoughTimePast", "hasEnoughTimePast",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The six fields are checked only after the closing brace, in constructor order, so the
        // first absent field is the one reported; with requiredColdStartNumber and lastRequestTime
        // both missing, the error names requiredColdStartNumber.
        reader.endObject()
        return AppRatingTaggingPlan.AppRatingEligibilityParams(
            coldStartNumber = coldStartNumber ?: throw
            missingProperty("coldStartNumber", "coldStartNumber", reader),
            requiredColdStartNumber = requiredColdStartNumber ?: throw
            missingProperty(
                "requiredColdStartNumber", "requiredColdStartNumber",
                reader
            ),
            hasEnoughColdStarts = hasEnoughColdStarts ?: throw
            missingProperty(
                "hasEnoughColdStarts", "hasEnoughColdStarts", reader
            ),
            lastRequestTime = lastRequestTime ?: throw
            missingProperty("lastRequestTime", "lastRequestTime", reader),
            timeBeforeAskingAgainInMillis = timeBeforeAskingAgainInMillis
                ?: throw missingProperty(
                    "timeBeforeAskingAgainInMillis", "timeBeforeAskingAgainInMillis",
                    reader
                ),
            hasEnoughTimePast = hasEnoughTimePast ?: throw
            missingProperty(
                "hasEnoughTimePast", "hasEnoughTimePast",
                reader
            )
        )
    }

    /**
     * The parameter is nullable only to match the JsonAdapter signature; null is rejected, and
     * callers that need nulls must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: AppRatingTaggingPlan.AppRatingEligibilityParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six names are always written, in the same order as the options list, and since every
        // property is non-null no JSON null is produced.
        writer.beginObject()
        writer.name("coldStartNumber")
        intAdapter.toJson(writer, value_.coldStartNumber)
        writer.name("requiredColdStartNumber")
        intAdapter.toJson(writer, value_.requiredColdStartNumber)
        writer.name("hasEnoughColdStarts")
        booleanAdapter.toJson(writer, value_.hasEnoughColdStarts)
        writer.name("lastRequestTime")
        longAdapter.toJson(writer, value_.lastRequestTime)
        writer.name("timeBeforeAskingAgainInMillis")
        longAdapter.toJson(writer, value_.timeBeforeAskingAgainInMillis)
        writer.name("hasEnoughTimePast")
        booleanAdapter.toJson(writer, value_.hasEnoughTimePast)
        writer.endObject()
    }

    /**
     * The capacity of 64 only presizes the buffer.
     */
    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("AppRatingTaggingPlan.AppRatingEligibilityParams")
            .append(')')
    }
}
