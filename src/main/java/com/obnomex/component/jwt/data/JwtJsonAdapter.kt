/*
 * Reads a JwtToken from a JSON string holding an encoded token, keeping the raw string and the
 * payload parsed from its second dot-separated segment. Writing emits the raw string again, so a
 * read and a write give back the same text. The factory hands this adapter to Moshi only for
 * JwtToken.
 */
package com.obnomex.component.jwt.data

import com.obnomex.component.jwt.data.model.JwtResult
import com.obnomex.component.jwt.data.model.JwtToken
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import okio.ByteString.Companion.decodeBase64

internal class JwtJsonAdapter(
    private val delegate: JsonAdapter<JwtResult.Success.Decoded>
) : JsonAdapter<JwtToken>() {

    @FromJson
    override fun fromJson(reader: JsonReader): JwtToken? {
        val raw = reader.nextString() ?: return null
        // The payload is the second, Base64-encoded segment of the token
        val decoded = raw.split('.')[1].decodeBase64()?.utf8() ?: return null

        // The decoded segment text is parsed as Decoded, and invalid Base64 or a JSON null payload
        // makes the whole token null.
        val payload = delegate.fromJson(decoded) ?: return null
        return JwtToken(raw, payload)
    }

    @ToJson
    override fun toJson(writer: JsonWriter, jwtToken: JwtToken?) {
        writer.value(jwtToken?.raw)
    }

    companion object {
        fun factory(): JsonAdapter.Factory = JsonAdapter.Factory { type, _, moshi ->
            if (type == JwtToken::class.java) {
                JwtJsonAdapter(moshi.adapter(JwtResult.Success.Decoded::class.java))
            } else {
                null
            }
        }
    }
}
