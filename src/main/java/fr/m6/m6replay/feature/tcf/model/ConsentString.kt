package fr.m6.m6replay.feature.tcf.model

/**
 * The device's TCF consent string, as stored on the device and sent with the device consent:
 * none yet, one that has expired, or an encoded string.
 */
sealed class ConsentString {
    /** No consent string has been written. */
    object NoConsentString : ConsentString()

    /** The stored consent string has expired and must be asked for again. */
    object ExpiredConsentString : ConsentString()

    /** An encoded consent string. */
    data class ValidConsentString(val value: String) : ConsentString()
}
