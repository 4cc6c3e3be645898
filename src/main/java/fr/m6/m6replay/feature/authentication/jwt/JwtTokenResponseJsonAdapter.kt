/*
 * Moshi adapter that maps JwtTokenResponse to a JSON object with a single token field. fromJson
 * reads only that field and skips all others, while toJson always writes it, null or not.
 */
package fr.m6.m6replay.feature.authentication.jwt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

/** @see JwtTokenResponse
 */
class JwtTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<JwtTokenResponse>() {
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): JwtTokenResponse {
        var token: String? = null
        // Records whether the key appeared, so an absent key leaves the property at its default
        // instead of assigning it.
        var token_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for token and -1 for any other name, and both that name and its
            // value are skipped.
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    token_set = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = JwtTokenResponse()
        if (token_set) {
            result.token = token
        }
        return result
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: JwtTokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(JwtTokenResponse)"
    }

    init {
        options = JsonReader.Options.of("token")
        // The String adapter is resolved once, with no qualifiers, and reused for every read and
        // write.
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "token")
    }
}
