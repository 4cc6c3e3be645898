/*
 * Reads and writes JwtTokenResponse as a JSON object with one required "token" field, passing the
 * value to Moshi's JwtToken adapter. Unknown keys are skipped, and a missing or null token throws.
 */
package com.obnomex.component.jwt.data

import com.obnomex.component.jwt.data.model.JwtToken
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class JwtTokenResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JwtTokenResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val tokenAdapter: JsonAdapter<JwtToken> = moshi.adapter(
        JwtToken::class.java,
        emptySet(),
        "token",
    )

    override fun fromJson(reader: JsonReader): JwtTokenResponse {
        reader.beginObject()

        var token: JwtToken? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "token" key overwrites the earlier value.
                0 -> token = tokenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    // Unrecognised names give -1, and both the name and its value are skipped so
                    // the reader stays in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The missing-token check runs only after the object is closed.
        return JwtTokenResponse(
            token = token ?: throw Util.missingProperty("token", "token", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: JwtTokenResponse?) {
        // Null values are rejected here, and writing one needs a nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(${"JwtTokenResponse"})"
}
