/*
 * Reads and writes GemiusData as a JSON object through Moshi, using child adapters fetched once
 * from the Moshi instance at construction. fromJson matches each key against options by position
 * and stores its value in a nullable local. Only after endObject does it check that every field
 * except premiereDate was present, then it builds GemiusData from the locals. toJson writes the
 * same ten keys in a fixed order, and the JSON key duration maps to the durationInSeconds property
 * in both directions.
 */
package com.obnomex.player.reporter.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class GemiusDataJsonAdapter(moshi: Moshi) : JsonAdapter<GemiusData>() {

    /**
     * Order matters here: selectName returns the matched key's position in this list, and the when
     * branches in fromJson depend on those positions, so adding or reordering keys means
     * renumbering the branches.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "playerId",
        "videoId",
        "premiereDate",
        "programId",
        "programType",
        "duration",
        "name",
        "series",
        "targeting"
    )

    /**
     * One instance serves all seven required string fields.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "durationInSeconds"
    )

    /**
     * Same String type as stringAdapter, but declared nullable so that a JSON null for
     * premiereDate can be stored without the unexpectedNull check the required fields get.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "premiereDate"
    )

    /**
     * Uses Types.newParameterizedType because Map<String, String> loses its type arguments at
     * runtime, and Moshi needs them to choose the adapters for keys and values.
     */
    val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        ),
        emptySet(),
        "targeting"
    )

    override fun fromJson(reader: JsonReader): GemiusData {
        reader.beginObject()
        // Each local starts as null, so after the loop null means the key never appeared; a
        // repeated key just overwrites the earlier value.
        var id: String? = null
        var playerId: String? = null
        var videoId: String? = null
        var premiereDate: String? = null
        var programId: String? = null
        var programType: String? = null
        var duration: Int? = null
        var name: String? = null
        var series: String? = null
        var targeting: Map<String, String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so it is skipped explicitly
                    // before its value; unknown keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with a null value fails here through unexpectedNull,
                    // which is a different error from the missingProperty raised later for an
                    // absent key.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }
                1 -> {
                    playerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "playerId",
                        "playerId",
                        reader
                    )
                }
                2 -> {
                    videoId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "videoId",
                        "videoId",
                        reader
                    )
                }
                3 -> {
                    premiereDate = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    programId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "programId",
                        "programId",
                        reader
                    )
                }
                5 -> {
                    programType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "programType",
                        "programType",
                        reader
                    )
                }
                6 -> {
                    // The property name comes first and the JSON key second, so {"duration": null}
                    // reports durationInSeconds with JSON name duration.
                    duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "durationInSeconds",
                        "duration",
                        reader
                    )
                }
                7 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                }
                8 -> {
                    series = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "series",
                        "series",
                        reader
                    )
                }
                9 -> {
                    targeting = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "targeting",
                        "targeting",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // Required locals are checked in constructor-argument order, so when several keys are
        // missing the error names the first null one among id, playerId, videoId, programId,
        // programType, durationInSeconds, name, series and targeting.
        return GemiusData(
            id = id ?: throw Util.missingProperty(
                "id",
                "id",
                reader
            ),
            playerId = playerId ?: throw Util.missingProperty(
                "playerId",
                "playerId",
                reader
            ),
            videoId = videoId ?: throw Util.missingProperty(
                "videoId",
                "videoId",
                reader
            ),
            premiereDate = premiereDate,
            programId = programId ?: throw Util.missingProperty(
                "programId",
                "programId",
                reader
            ),
            programType = programType ?: throw Util.missingProperty(
                "programType",
                "programType",
                reader
            ),
            durationInSeconds = duration ?: throw Util.missingProperty(
                "durationInSeconds",
                "duration",
                reader
            ),
            name = name ?: throw Util.missingProperty(
                "name",
                "name",
                reader
            ),
            series = series ?: throw Util.missingProperty(
                "series",
                "series",
                reader
            ),
            targeting = targeting
                ?: throw Util.missingProperty(
                    "targeting",
                    "targeting",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: GemiusData?) {
        // Callers that need to write a null GemiusData must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Inside with(writer), name(...) resolves to writer.name, and each name call must be
        // followed by exactly one value write to keep the object well formed.
        with(writer) {
            name("id")
            stringAdapter.toJson(writer, value.id)
            name("playerId")
            stringAdapter.toJson(writer, value.playerId)
            name("videoId")
            stringAdapter.toJson(writer, value.videoId)
            name("premiereDate")
            nullableStringAdapter.toJson(writer, value.premiereDate)
            name("programId")
            stringAdapter.toJson(writer, value.programId)
            name("programType")
            stringAdapter.toJson(writer, value.programType)
            name("duration")
            intAdapter.toJson(writer, value.durationInSeconds)
            name("name")
            stringAdapter.toJson(writer, value.name)
            name("series")
            stringAdapter.toJson(writer, value.series)
            name("targeting")
            mapOfStringStringAdapter.toJson(writer, value.targeting)
        }
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GemiusData)"
    }
}
