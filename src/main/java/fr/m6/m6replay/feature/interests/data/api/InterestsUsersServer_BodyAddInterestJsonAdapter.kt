/*
 * Converts BodyAddInterest to and from JSON as an object with one required integer field,
 * interestId. Reading skips unknown names, and writing rejects a null value.
 */
package fr.m6.m6replay.feature.interests.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import fr.m6.m6replay.feature.interests.data.api.InterestsUsersServer.BodyAddInterest

class InterestsUsersServer_BodyAddInterestJsonAdapter(moshi: Moshi) : JsonAdapter<BodyAddInterest>() {
    /**
     * selectName returns the index into these names, which is 0 for interestId, or -1 for any name
     * not listed.
     */
    private val options: Options = Options.of(
            "interestId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "interestId")

    override fun fromJson(reader: JsonReader): BodyAddInterest {
        var interestId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected at once, and a repeated key keeps the last value read.
                0 -> interestId = (intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("interestId", "interestId", reader))
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, interestId is still null and a missing-property error is
        // thrown, so {} fails while {"interestId": 3, "x": 1} yields BodyAddInterest(3).
        return BodyAddInterest(
                interestId = interestId
                        ?: throw Util.missingProperty("interestId", "interestId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BodyAddInterest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always has exactly one key.
        writer.beginObject()
        writer.name("interestId")
        intAdapter.toJson(writer, value.interestId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InterestsUsersServer.BodyAddInterest)"
}
