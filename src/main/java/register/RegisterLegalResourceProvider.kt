package register

/**
 * Strings of the register flow's legal notice.
 */
interface RegisterLegalResourceProvider {
    fun generalTermsMessage(): String
}
