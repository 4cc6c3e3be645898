package crypto

import java.security.MessageDigest

/**
 * Message digests of strings, and their lowercase hexadecimal form.
 */
object HashUtils {
    private val HEX_DIGITS = "0123456789abcdef".toCharArray()

    /** The [algorithm] digest ("MD5", "SHA1", ...) of the UTF-8 bytes of [input]. */
    @JvmStatic
    fun digest(algorithm: String, input: String): ByteArray =
        MessageDigest.getInstance(algorithm).digest(input.toByteArray(Charsets.UTF_8))

    /** Two lowercase hex digits per byte, high nibble first. */
    @JvmStatic
    fun toHex(bytes: ByteArray): CharArray {
        val chars = CharArray(bytes.size * 2)
        bytes.forEachIndexed { i, b ->
            val v = b.toInt() and 0xff
            chars[i * 2] = HEX_DIGITS[v ushr 4]
            chars[i * 2 + 1] = HEX_DIGITS[v and 0x0f]
        }
        return chars
    }
}
