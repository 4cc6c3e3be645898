package fr.m6.m6replay.feature.register

/**
 * The legal text under the register form.
 */
interface RegisterLegalResourceManager {
    fun getFooterText(): String
}
