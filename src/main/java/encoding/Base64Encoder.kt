package encoding

/**
 * Implemented by AndroidBase64Encoder.
 */
interface Base64Encoder {
    fun encode(input: ByteArray): String
}
