/*
 * Pairs three verification failure kinds with fixed integer codes 1 to 3.
 */
package fr.m6.m6replay.media.ad.openmeasurement

internal enum class VerificationError(val code: Int) {
    VERIFICATION_RESOURCE_REJECTED(1),
    VERIFICATION_NOT_SUPPORTED(2),
    ERROR_RESOURCE_LOAD(3)
}
