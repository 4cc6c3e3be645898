/*
 * Wraps a raw JSON Web Token and reads its expiry from the payload. The constructor splits the
 * string on dots, Base64-decodes the second part, parses it with Moshi and turns a numeric exp
 * claim into a Date; toString returns the raw string.
 */
package token

import com.squareup.moshi.JsonReader
import okio.Buffer
import okio.ByteString.Companion.decodeBase64
import java.io.IOException
import java.util.Date

class JsonWebToken {
    @Throws(IOException::class)
    constructor(rawString: String) {
        this.token = rawString

        val portions: List<String> = rawString.split('.')
        if (portions.size < 2) {
            throw IllegalArgumentException("Invalid JSON Web Token")
        }

        val payload = portions[1]
        // The !! throws NullPointerException when the segment is not valid Base64.
        val decoded = payload.decodeBase64()!!

        val buffer = Buffer()
        buffer.write(decoded)
        val payloadJson = JsonReader.of(buffer).readJsonValue() as Map<*, *>
        // Moshi reads JSON numbers as Double, so exp 1700000000.9 becomes 1700000000 seconds, that
        // is 1700000000000 ms. A missing or non-numeric exp gives null.
        expiration = (payloadJson["exp"])?.let {
            if (it is Double) {
                Date(it.toLong() * 1000L)
            } else {
                null
            }
        }
    }

    val token: String
    val expiration: Date?

    override fun toString(): String {
        return token
    }
}
