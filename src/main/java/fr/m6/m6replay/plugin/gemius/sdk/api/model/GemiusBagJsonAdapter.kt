/*
 * Converts GemiusBag to and from JSON with Moshi. fromJson walks the object's names and matches
 * each against a prebuilt option list. It hands the value to a string, boxed-integer or string-map
 * adapter. Names it does not know are skipped, and names that never appear leave their property
 * null. toJson writes all seventeen names in a fixed order.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GemiusBagJsonAdapter(moshi: Moshi) : JsonAdapter<GemiusBag>() {

    /**
     * selectName returns the index of a name in this list, so the order must stay in step with the
     * when branches in fromJson. For example, nsfw_flag is index 13 and lands in nsfwFlag.
     */
    private val options = JsonReader.Options.of(
        "id", "playerId", "videoId", "premiereDate", "programId",
        "programType", "duration", "name", "series", "targeting", "key",
        "page_type", "age_rating", "nsfw_flag", "isLoggedIn", "userAgeBracket", "userGender")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * javaObjectType asks Moshi for the boxed Integer adapter, matching the nullable Int
     * properties read from duration and nsfw_flag.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "durationInSeconds")
    /**
     * Built from a parameterized Map<String, String> type so that Moshi looks up an adapter for
     * the full generic type rather than a raw Map.
     */
    private val targetingAdapter = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(), "targeting")

    override fun fromJson(reader: JsonReader): GemiusBag? {
        // beginObject makes any input that is not a JSON object fail before any field is read.
        reader.beginObject()
        var id: String? = null
        var playerId: String? = null
        var videoId: String? = null
        var premiereDate: String? = null
        var programId: String? = null
        var programType: String? = null
        var durationInSeconds: Int? = null
        var name: String? = null
        var series: String? = null
        var targeting: Map<String, String>? = null
        var key: String? = null
        var pageType: String? = null
        var ageRating: String? = null
        var nsfwFlag: Int? = null
        var isLoggedIn: String? = null
        var userAgeBracket: String? = null
        var userGender: String? = null
        while (reader.hasNext()) {
            // If a name appears twice, the later value overwrites the earlier one, since each
            // branch simply reassigns its local variable.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name comes back as -1. Both its name and its value must be
                    // skipped to leave the reader at the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> playerId = stringAdapter.fromJson(reader)
                2 -> videoId = stringAdapter.fromJson(reader)
                3 -> premiereDate = stringAdapter.fromJson(reader)
                4 -> programId = stringAdapter.fromJson(reader)
                5 -> programType = stringAdapter.fromJson(reader)
                6 -> durationInSeconds = integerAdapter.fromJson(reader)
                7 -> name = stringAdapter.fromJson(reader)
                8 -> series = stringAdapter.fromJson(reader)
                9 -> targeting = targetingAdapter.fromJson(reader)
                10 -> key = stringAdapter.fromJson(reader)
                11 -> pageType = stringAdapter.fromJson(reader)
                12 -> ageRating = stringAdapter.fromJson(reader)
                13 -> nsfwFlag = integerAdapter.fromJson(reader)
                14 -> isLoggedIn = stringAdapter.fromJson(reader)
                15 -> userAgeBracket = stringAdapter.fromJson(reader)
                16 -> userGender = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The bag is built once the object closes, even when every field is null, so this method
        // does not return null itself.
        return GemiusBag(
            id,
            playerId,
            videoId,
            premiereDate,
            programId,
            programType,
            durationInSeconds,
            name,
            series,
            targeting,
            key,
            pageType,
            ageRating,
            nsfwFlag,
            isLoggedIn,
            userAgeBracket,
            userGender
        )
    }

    override fun toJson(writer: JsonWriter, value: GemiusBag?) {
        // A null bag is refused with a NullPointerException; writing null is left to the
        // nullSafe() wrapper the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("playerId")
        stringAdapter.toJson(writer, value.playerId)
        writer.name("videoId")
        stringAdapter.toJson(writer, value.videoId)
        writer.name("premiereDate")
        stringAdapter.toJson(writer, value.premiereDate)
        writer.name("programId")
        stringAdapter.toJson(writer, value.programId)
        writer.name("programType")
        stringAdapter.toJson(writer, value.programType)
        // The property durationInSeconds is written under the JSON name duration, the same key
        // fromJson reads at index 6.
        writer.name("duration")
        integerAdapter.toJson(writer, value.durationInSeconds)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("series")
        stringAdapter.toJson(writer, value.series)
        writer.name("targeting")
        targetingAdapter.toJson(writer, value.targeting)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("page_type")
        stringAdapter.toJson(writer, value.pageType)
        writer.name("age_rating")
        stringAdapter.toJson(writer, value.ageRating)
        writer.name("nsfw_flag")
        integerAdapter.toJson(writer, value.nsfwFlag)
        writer.name("isLoggedIn")
        stringAdapter.toJson(writer, value.isLoggedIn)
        writer.name("userAgeBracket")
        stringAdapter.toJson(writer, value.userAgeBracket)
        writer.name("userGender")
        stringAdapter.toJson(writer, value.userGender)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GemiusBag)"
    }

}
