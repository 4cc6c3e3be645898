/*
 * Holds three optional Long values that stay null unless given, so DrmValidity() carries none.
 */
package app.content3

data class DrmValidity(
    val expirationTimestamp: Long? = null,
    val firstPlayTimestamp: Long? = null,
    val playValidityDuration: Long? = null
)
