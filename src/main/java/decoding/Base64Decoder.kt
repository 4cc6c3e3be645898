package decoding

/**
 * Implemented by AndroidBase64Decoder.
 */
interface Base64Decoder {
    fun decode(encoded: String): ByteArray
}
